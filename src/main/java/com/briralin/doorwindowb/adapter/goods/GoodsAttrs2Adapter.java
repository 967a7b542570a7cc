/*
 * Keeps each row's price and stock inputs in sync with its Attribute. Binding copies the stored
 * values into the inputs. Text watchers, installed once per holder, copy every edit back into
 * whichever Attribute the holder currently points at. As a result, the adapter's list itself holds
 * what the user typed.
 */
package com.briralin.doorwindowb.adapter.goods;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.Attribute;

/**
 * 属性组合的价格和库存
 */
public class GoodsAttrs2Adapter extends BaseListAdapter<Attribute, GoodsAttrs2Adapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_goods_attrs2;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View v, int viewType) {
        return new Holder(v);
    }

    @Override
    public void bindHolder(Holder holder, Attribute t, int position) {
        // bean must be set before setText, because setText fires the watchers. In the other order,
        // the new row's price and stock would be written into the previously bound Attribute.
        holder.bean = t;
        holder.tvTitle.setText(t.getShowTitle());
        holder.etPrice.setText(t.getPrice());
        holder.etNum.setText(t.getNum());
    }

    public final class Holder extends RecyclerView.ViewHolder {
        /**
         * This is the Attribute the watchers write to. It changes on every bind as the holder is
         * recycled.
         */
        Attribute bean;
        TextView tvTitle;
        EditText etPrice;
        EditText etNum;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            etPrice = itemView.findViewById(R.id.et_price);
            etNum = itemView.findViewById(R.id.et_num);
            // Watchers are added in the constructor, not in bindHolder. Each EditText therefore
            // has exactly one of each, and recycling does not stack them.
            etPrice.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    bean.setPrice(s.toString());
                }
            });
            etNum.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    bean.setNum(s.toString());
                }
            });
        }
    }

    /**
     * Watcher supplies empty before and on-change callbacks, so the two listeners above only
     * implement afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
