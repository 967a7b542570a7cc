/*
 * Lists name and value pairs of goods parameters. Each row has a delete control, shown only in
 * edit mode, that removes that row's entry from the adapter's list.
 */
package com.briralin.doorwindowb.adapter.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.Attribute;

public class GoodsParamsAdapter extends BaseListAdapter<Attribute, GoodsParamsAdapter.Holder> {

    /**
     * Edit mode is on by default. setIsEdit does not rebind rows, so the change appears only on
     * rows bound after the call.
     */
    private boolean isEdit = true;

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_goods_params;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View v, int viewType) {
        return new Holder(v);
    }

    @Override
    public void bindHolder(Holder holder, Attribute t, int position) {
        holder.tvName.setText(t.getScpName());
        holder.tvValue.setText(t.getScpValue());
        // GONE rather than INVISIBLE, so the delete control takes no space when editing is off.
        holder.tvDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        TextView tvValue;
        TextView tvDelete;

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so earlier deletions do not point this row at a
            // stale index. It is passed through getRelPosition before remove.
            remove(getRelPosition(getAdapterPosition()));
        }
    }
}
