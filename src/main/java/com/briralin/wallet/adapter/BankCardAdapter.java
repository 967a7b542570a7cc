/*
 * Lists the user's bank cards in a RecyclerView with the bank name, a masked card number and a
 * default badge. In select mode a tap returns the card to the calling activity as its result, and
 * in any mode a long press offers "set default" or "delete". Deleting takes two steps: the private
 * delete confirms, stores the card id in tempId and opens PayPsdActivity, and the public
 * delete(Context) later sends the request using that stored id. A successful set-default or delete
 * posts an EventBus EventReceiver tagged with BankCardActivity's simple name.
 */
package com.briralin.wallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.pay.widget.PayPsdActivity;
import com.briralin.wallet.BankCardActivity;
import com.briralin.wallet.R;
import com.briralin.wallet.bean.BankCardList;
import com.briralin.widget.dialog.ListDialog;
import com.briralin.widget.dialog.MsgDialog;

import org.greenrobot.eventbus.EventBus;

public class BankCardAdapter extends BaseListAdapter<BankCardList, BankCardAdapter.Holder> {

    private boolean isSelect;//是否是选择银行卡 选择支付方式
    /**
     * Card id saved when a delete is confirmed and read by delete(Context); it is null until the
     * first confirmation and is overwritten by each later one.
     */
    private String tempId;

    public BankCardAdapter(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_bank_card;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, BankCardList item, int position) throws Exception {
        // Alternates row backgrounds: even positions get the green drawable and odd positions the
        // red one.
        holder.itemView.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_green_r : R.drawable.bg_red2_r);
        BankCardList bankCard = getItem(position);
        holder.tvType.setText("储蓄卡");
        String num = bankCard.getbCCardNum();
        // Takes the last four characters of the card number, so "1234567890" gives "7890". A
        // number shorter than four characters throws here, and bindHolder declares throws
        // Exception.
        String last = num.substring(num.length() - 4, num.length());
        // Strips a "(last four)" suffix from the bank name so the digits are not shown twice, e.g.
        // "Some Bank(7890)" becomes "Some Bank".
        holder.tvName.setText(bankCard.getbCBankName().replace("(" + last + ")", ""));
        holder.tvNum.setText("**** **** **** " + last);
        // The badge shows only when bCDefault equals 1.
        holder.tvDef.setVisibility(bankCard.getbCDefault() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts the card id to the set-default endpoint; the context argument is not used. Only the
     * success callback posts the refresh event.
     */
    private void setDefault(Context context, String id) {
        RequestParams params = new RequestParams("https://www.api-host.example/api/app/bankCard/setDefaultCard");
        params.addParamter("bcId", id);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                EventBus.getDefault().post(new EventReceiver(BankCardActivity.class.getSimpleName()));
            }
        });
    }

    /**
     * Asks for confirmation only and sends no request. On confirm it stores the id and starts
     * PayPsdActivity, passing "rec_name" as a one-element array holding BankCardActivity's simple
     * name.
     */
    private void delete(final Context context, final String id) {
        new MsgDialog(context, "确定删除该卡？")
                .setclickListener(new MsgDialog.MsgDialogClick() {
                    @Override
                    public void buttonClick(boolean sure) {
                        if (sure) {
                            tempId = id;
                            Intent intent = new Intent(context, PayPsdActivity.class);
                            intent.putExtra("rec_name", new String[]{BankCardActivity.class.getSimpleName()});
                            context.startActivity(intent);
                        }
                    }
                }).showDialog();
    }

    /**
     * Sends the delete request for tempId, so the private delete(Context, String) must have run
     * first to set it.
     */
    public void delete(Context context) {
        RequestParams params = new RequestParams("https://www.api-host.example/api/app/bankCard/delCard");
        params.addParamter("bcId", tempId);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                EventBus.getDefault().post(new EventReceiver(BankCardActivity.class.getSimpleName()));
            }
        });
    }

    /**
     * Caches the row's text views and registers itself as both the click and the long-click
     * listener for the whole row.
     */
    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView tvName, tvType, tvNum, tvDef;

        public Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvDef = (TextView) itemView.findViewById(R.id.tv_def);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps outside select mode do nothing.
            if (isSelect) {
                Activity activity = (Activity) v.getContext();
                Intent intent = new Intent();
                // Converts the adapter position through getRelPosition before getItem, the same
                // way onLongClick does. The card is then put into the result intent under "bean"
                // before the activity finishes.
                intent.putExtra("bean", getItem(getRelPosition(getAdapterPosition())));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }

        @Override
        public boolean onLongClick(final View v) {
            new ListDialog(v.getContext()).setData(new String[]{"设为默认", "删除该卡"})
                    .setOnDialogItemClick(new ListDialog.OnDialogItemClick() {
                        @Override
                        public void onDialogItemClick(int postition, String text) {
                            // Looks the id up when an option is chosen rather than when the dialog
                            // opens. Option 0 sets the card as default, and any other option
                            // starts the delete flow.
                            String id = getItem(getRelPosition(getAdapterPosition())).getbCId();
                            if (postition == 0) {
                                setDefault(v.getContext(), id);
                            } else {
                                delete(v.getContext(), id);
                            }
                        }
                    }).showDialog();
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    }
}
