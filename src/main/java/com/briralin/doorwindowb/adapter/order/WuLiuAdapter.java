/*
 * Shows logistics trace entries as a timeline. The row at position 0 hides its connecting line and
 * gets a red point, and every later row shows the line with a grey point. Each row shows the
 * station description and splits the accept time at spaces into a date and a time. The holder's
 * view fields are filled by ButterKnife when it is constructed.
 */
package com.briralin.doorwindowb.adapter.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briralin.base.BaseListAdapter;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.Wuliu;

public class WuLiuAdapter extends BaseListAdapter<Wuliu, WuLiuAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_wuliu;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Wuliu item, int position) throws Exception {


        holder.line1.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        holder.point.setBackgroundResource(position == 0 ? R.drawable.point_red : R.drawable.point_grey);

        holder.tvDec.setText(item.getAcceptStation());

        // The accept time must contain a space. With "D T", time[0] is "D" (the date) and time[1]
        // is "T" (the time), but a value with no space makes time[1] throw.
        String[] time = item.getAcceptTime().split(" ");

        holder.tvTime.setText(time[1]);
        holder.tvDate.setText(time[0]);
    }

    public final class Holder extends RecyclerView.ViewHolder {
         @BindView(R.id.line1)
        View line1;
         @BindView(R.id.point)
        View point;
         @BindView(R.id.tv_dec)
        TextView tvDec;
         @BindView(R.id.tv_date)
        TextView tvDate;
         @BindView(R.id.tv_time)
        TextView tvTime;

        public Holder(View itemView) {
            super(itemView);
            // Fills every @BindView field of this holder from itemView through
            // WuLiuAdapter$Holder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
