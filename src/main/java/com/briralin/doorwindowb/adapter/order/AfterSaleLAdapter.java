/*
 * Shows orders that carry an after-sale record as list rows with the goods image, name, amount,
 * after-sale number and type text, and sets two action buttons from the after-sale status. Tapping
 * the row opens the after-sale detail screen. btn1 asks for a refusal reason and posts it. btn2
 * asks for confirmation and then posts the step that matches the current status. After any
 * successful post, a refresh event addressed to the after-sale list fragment's simple class name
 * is sent, so the rows are reloaded rather than edited in place.
 */
package com.briralin.doorwindowb.adapter.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralin.base.BaseFragment;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.order.AfterSaleDetailActivity;
import com.briralin.doorwindowb.bean.Goods;
import com.briralin.doorwindowb.bean.Order;
import com.briralin.doorwindowb.fragment.order.AfterSaleListFragment;
import com.briralin.widget.dialog.EditDialog;
import com.briralin.widget.dialog.MsgDialog;

public class AfterSaleLAdapter  extends BaseListAdapter<Order,AfterSaleLAdapter.Holder> {

    /**
     * Activity that hosts the edit and confirmation dialogs opened by the button handlers.
     */
    private Activity context;

    public AfterSaleLAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_after_sale_ing;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Order item, int position) {
        // The after-sale status decides the buttons: 1 shows both, 2 and 3 show only btn2, and any
        // other value shows neither.
        int state = item.getAfterSale().getAsStatus();
        Goods goods = item.getCommodityInfo();
        ImageLoader.getInstance().loadImage(goods.getCdPicUrl(), holder.imageView, false);
        holder.tvTitle.setText(goods.getCdName());
        holder.tvMoney.setText(item.getOrderInfo().getSoiAmt());
        holder.tvOrderNum.setText(item.getAfterSale().getAsOddNumbers());
        holder.tvState.setText(item.getAfterSale().getAsTypeValue());
        // btn2 is made visible first because a recycled holder may still have it hidden from an
        // earlier row; only the final else branch hides it again.
        holder.btn2.setVisibility(View.VISIBLE);
        if (state == 1) {
            holder.btn1.setVisibility(View.VISIBLE);
            holder.btn2.setText("同意");
        } else if (state == 2) {
            holder.btn1.setVisibility(View.GONE);
            // After-sale type 3 takes the refund label, and every other type takes the
            // returned-goods label; bt2Click uses the same check to pick its confirmation prompt.
            if (item.getAfterSale().getAsType() == 3) {
                holder.btn2.setText("确定退款");
            } else {
                holder.btn2.setText("收到退货");
            }
        } else if (state == 3) {
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setText("完成售后");
        } else {
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views. The row itself and both buttons share a single click listener, which
     * dispatches by view id.
     */
    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView tvOrderNum;
        private TextView tvTitle;
        private TextView tvMoney;
        private TextView tvState;
        private TextView btn1;
        private TextView btn2;

        public Holder(View itemView) {
            super(itemView);
            imageView =  itemView.findViewById(R.id.iv);  ;
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvState = itemView.findViewById(R.id.tv_state);
            btn1 = itemView.findViewById(R.id.btn1);
            btn2 =  itemView.findViewById(R.id.btn2);
            itemView.setOnClickListener(this);
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Button taps look up the order with getItem, but the row tap below maps the adapter
            // position through getRelPosition before it indexes getList.
            Order order = getItem(getAdapterPosition());
            switch (v.getId()) {
                case R.id.btn1:
                    bt1Click(order);
                    break;
                case R.id.btn2:
                    bt2Click(order);
                    break;
                default:
                    Intent intent = new Intent(v.getContext(), AfterSaleDetailActivity.class);
                    intent.putExtra("bean", getList().get(getRelPosition(getAdapterPosition())));
                    v.getContext().startActivity(intent);
                    break;
            }

        }
    }

    /**
     * Only rows with status 1 show btn1. After the dialog's positive button, the after-sale id and
     * the typed reason are posted as "id" and "memo".
     */
    private void bt1Click(final Order order) {
        new EditDialog(context, "请输入拒绝原因").setclickListener(new EditDialog.EditDialogClick() {
            @Override
            public void buttonClick(boolean bt, String text) {
                if (bt) {
                    RequestParams params = new RequestParams("http://www.shop.example//shop/afterSale/refuse");
                    params.addParamter("id", order.getAfterSale().getAsId());
                    params.addParamter("memo", text);
                    HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response, String responseStr) {
                            // The receiver is keyed by the after-sale list fragment's simple class
                            // name, and ACTION_REFRESH tells that fragment to reload.
                            EventReceiver receiver = new EventReceiver(AfterSaleListFragment.class.getSimpleName());
                            receiver.setAction(BaseFragment.ACTION_REFRESH);
                            EventUtils.postEvent(receiver);
                        }
                    });
                }
            }
        }).showDialog();
    }

    /**
     * Maps status 1, 2 and 3 to their endpoints and prompts. Any other status does nothing, which
     * matches bindHolder hiding btn2 for those values.
     */
    private void bt2Click(Order order) {
        switch (order.getAfterSale().getAsStatus()) {
            case 1:
                changeState("http://www.shop.example//shop/afterSale/adopt", order.getAfterSale().getAsId(), "同意申请？");
                break;
            case 2:
                changeState("http://www.shop.example//shop/afterSale/process", order.getAfterSale().getAsId(), order.getAfterSale().getAsType() == 3 ? "确定退款？" : "您已收到退货？");
                break;
            case 3:
                changeState("http://www.shop.example//shop/afterSale/complete", order.getAfterSale().getAsId(), "售后已完成？");
                break;
        }
    }


    /**
     * Shows a yes/no dialog with the tips text. Only a positive answer posts the after-sale id as
     * "id" to the given url and then sends the same refresh event as a refusal does.
     */
    private void changeState(final String url, final String orderId, String tips) {
        new MsgDialog(context, tips).setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                if (bt) {
                    RequestParams params = new RequestParams(url);
                    params.addParamter("id", orderId);
                    HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response, String responseStr) {
                            EventReceiver receiver = new EventReceiver(AfterSaleListFragment.class.getSimpleName());
                            receiver.setAction(BaseFragment.ACTION_REFRESH);
                            EventUtils.postEvent(receiver);
                        }
                    });
                }
            }
        }).showDialog();
    }


}
