/*
 * Shows the goods of a single order as nested rows with an image, name, attribute values, money
 * and quantity. OrderAdapter creates one instance per order row and calls setOrder before
 * attaching it. Tapping any goods row opens the detail screen for that whole order, not for the
 * single item.
 */
package com.briralin.doorwindowb.adapter.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.order.OrderDetailActivity;
import com.briralin.doorwindowb.bean.Goods;
import com.briralin.doorwindowb.bean.GoodsAttr;
import com.briralin.doorwindowb.bean.Order;

import java.util.List;

public class OrderChildAdapter extends BaseListAdapter<Goods, OrderChildAdapter.Holder> {

    /**
     * Parent order opened when a goods row is tapped; while it is null, taps are ignored.
     */
    private Order order;

    public void setOrder(Order order) {
        this.order = order;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_order_child;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(final Holder holder, Goods item, int position) throws Exception {
        ImageLoader.getInstance().loadImage(item.getCdPicUrl(), holder.imageView, false);
        holder.tvName.setText(item.getCdName());
        List<GoodsAttr> attrs = item.getAttributeInfoDtoList();
        // The text is cleared before appending because a recycled holder still has the previous
        // row's attributes. Values "A" and "B" become "A/B", and a null list leaves the text
        // empty.
        holder.tvType.setText("");
        if (attrs != null) {
            for (int i = 0; i < attrs.size(); i++) {
                holder.tvType.append(attrs.get(i).getValue());
                // The separator goes only between values, never after the last one.
                if (i != attrs.size() - 1) {
                    holder.tvType.append("/");
                }
            }
        }

        holder.tvMoney.setText("￥" + AndroidUtils.getMoneyStr(item.getTotalMonty()));
        holder.tvNum.setText("x" + item.getNum());

    }


    final class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvName;
        TextView tvType;
        TextView tvMoney;
        TextView tvNum;

        public Holder(View itemView) {
            super(itemView);
            imageView =  itemView.findViewById(R.id.iv);
            tvName = itemView.findViewById(R.id.tv_name);
            tvType =itemView.findViewById(R.id.tv_type);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvNum = itemView.findViewById(R.id.tv_num);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a parent order set through setOrder, a tap does nothing.
                    if (order != null) {
                        Intent intent = new Intent(v.getContext(), OrderDetailActivity.class);
                        intent.putExtra("bean", order);
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
