/*
 * Shows an order's after-sale progress entries. Each row holds a step's text and time, taken from
 * an Order item. No click handlers are attached, so the adapter only displays.
 */
package com.briralin.doorwindowb.adapter.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.Order;

/**
 * 售后处理进度
 */
public class AfterSaleDetailPAdapter extends BaseListAdapter<Order, AfterSaleDetailPAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_after_sale_progress;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View v, int viewType) {
        return new Holder(v);
    }

    @Override
    public void bindHolder(Holder holder, Order t, int position) {
        // Text and time are set as received, without any formatting or null check here.
        holder.tvDec.setText(t.getAsdText());
        holder.tvTime.setText(t.getAsdTime());
    }

    public final class Holder extends RecyclerView.ViewHolder {
        TextView tvDec;
        TextView tvTime;

        public Holder(View itemView) {
            super(itemView);
            tvDec = itemView.findViewById(R.id.tv_dec);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
