/*
 * Shows coupons and styles each as expired or valid by comparing its end date with a time taken
 * when the adapter is built. Each row has edit and delete actions. Edit opens AddCouponActivity
 * with the coupon in the "bean" extra. Delete asks for confirmation, posts a remove request with
 * the coupon id, and on success sends a refresh event addressed to CouponActivity. Colours are
 * resolved once in the constructor, so binding needs no resource lookups.
 */
package com.briralin.doorwindowb.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.DateUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.goods.AddCouponActivity;
import com.briralin.doorwindowb.activity.goods.CouponActivity;
import com.briralin.doorwindowb.bean.Coupon;
import com.briralin.widget.dialog.MsgDialog;

public class CouponAdapter extends BaseListAdapter<Coupon, CouponAdapter.Holder> {

    /**
     * Captured once at construction, so a coupon whose end date passes while the list is open
     * keeps its valid styling until a new adapter is created.
     */
    private long now = System.currentTimeMillis();
    private int grey;
    private int blue;
    private int red;

    public CouponAdapter(Context context) {
        grey = ContextCompat.getColor(context, R.color.font_grey);
        red = ContextCompat.getColor(context, R.color.font_red);
        blue = ContextCompat.getColor(context, R.color.blue);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_coupon;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View v, int viewType) {
        return new Holder(v);
    }

    @Override
    public void bindHolder(Holder holder, Coupon t, int position) throws Exception {
        // Only the text before the first space is kept, so a date-time value is cut down to its
        // date part, which is both shown and compared. A null end date throws here, which
        // bindHolder's throws clause allows.
        String endTm = t.getEndDate().split(" ")[0];
        boolean isPass = false;
        // Expired means strictly later than the parsed end date, so a time exactly equal to it
        // still counts as valid.
        if (now > DateUtils.getDateLong(endTm)) {
            isPass = true;
        }
        holder.tvMoney2.setText(t.getCut() + "");
        // Type 0 gets the general-coupon label. Any other type gets a spend-threshold label from
        // getMax and getCut, e.g. max 100 and cut 10 give "满100减10".
        holder.tvTips.setText(t.getType() == 0 ? "通用券" : ("满" + t.getMax() + "减" + t.getCut()));

        holder.tvDate.setText("有效期至：" + endTm);
        // An originate of 0 shows the unlimited-count label; any other value is shown as the
        // number of coupons.
        holder.tvState.setText(t.getOriginate() == 0 ? "不限张数" : "优惠券张数：" + t.getOriginate());

        // Every view set in one branch is also set in the other. Recycled holders would otherwise
        // keep the previous coupon's colours, background or edit visibility.
        if (isPass) {
            holder.tvState.setTextColor(grey);
            holder.tvEdit.setVisibility(View.GONE);
            holder.tvMoney1.setTextColor(grey);
            holder.tvMoney2.setTextColor(grey);
            holder.bg.setBackgroundResource(R.mipmap.bg_coupon2);
        } else {
            holder.tvState.setTextColor(red);
            holder.tvEdit.setVisibility(View.VISIBLE);
            holder.tvMoney1.setTextColor(blue);
            holder.tvMoney2.setTextColor(blue);
            holder.bg.setBackgroundResource(R.mipmap.bg_coupon1);
        }
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_edit)
        TextView tvEdit;

        @BindView(R.id.tv_state)
        TextView tvState;

        @BindView(R.id.tv_money1)
        TextView tvMoney1;

        @BindView(R.id.tv_money2)
        TextView tvMoney2;

        @BindView(R.id.tv_tips)
        TextView tvTips;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.bg)
        View bg;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvEdit.setOnClickListener(this);
            // The delete view has no holder field, so it is found directly. Both clicks go to
            // onClick, which tells them apart by view id.
            itemView.findViewById(R.id.tv_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The coupon is looked up at click time by adapter position, so the action applies to
            // the coupon the holder currently shows.
            Coupon coupon = getItem(getAdapterPosition());
            switch (v.getId()) {
                case R.id.tv_edit:
                    edit(v.getContext(), coupon);
                    break;
                case R.id.tv_delete:
                    delete(v.getContext(), coupon);
                    break;
            }
        }
    }

    private void edit(Context context, Coupon coupon) {
        Intent intent = new Intent(context, AddCouponActivity.class);
        // putExtra with an object compiles only for Serializable or Parcelable types, so Coupon
        // must remain one of them.
        intent.putExtra("bean", coupon);
        context.startActivity(intent);
    }

    private void delete(final Context context, final Coupon coupon) {
        new MsgDialog(context, "确定删除该优惠券？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                // Nothing is sent unless the dialog reports true.
                if (bt) {
                    RequestParams params = new RequestParams("https://www.shop-backend.example/api/shop/coupon/remove");
                    params.addParamter("id", coupon.getId());
                    HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean, String s) {
                            // The adapter's own list is not changed here. The refresh event
                            // addressed to CouponActivity's simple name is the only follow-up, and
                            // only on success.
                            EventReceiver eventReceiver = new EventReceiver(CouponActivity.class.getSimpleName());
                            eventReceiver.setAction(BaseActivity.ACTION_REFRESH);
                            EventUtils.postEvent(eventReceiver);
                        }
                    });
                }
            }
        }).showDialog();
    }
}
