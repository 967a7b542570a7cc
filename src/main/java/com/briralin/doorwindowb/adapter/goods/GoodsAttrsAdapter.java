/*
 * Edits goods attribute values. Each row shows one attribute's name, a multi-select GridPicker of
 * its values and an add button. Each value is drawn highlighted or grey from its bool flag.
 * Picking a value writes the picker's selection back into that flag and posts
 * ACTION_SELECT_CHANGED to GoodsAttrsActivity through EventBus. Adding opens an EditDialog: a name
 * equal to an existing value of that attribute is refused with a toast, otherwise a new value is
 * appended and every row redrawn. setIsAllTrue makes later binds mark all values selected.
 */
package com.briralin.doorwindowb.adapter.goods;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.goods.GoodsAttrsActivity;
import com.briralin.doorwindowb.bean.Attribute;
import com.briralin.doorwindowb.widget.GridPicker;
import com.briralin.widget.dialog.EditDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsAttrsAdapter extends BaseListAdapter<Attribute, GoodsAttrsAdapter.Hold> {

    private int colorWhite;
    private int colorBlack;
    private Context context;

    /**
     * Takes effect only at the next bind; rows already on screen keep their selection until they
     * are rebound.
     */
    public void setIsAllTrue(boolean isAllTrue) {
        this.isAllTrue = isAllTrue;
    }

    private boolean isAllTrue;

    public GoodsAttrsAdapter(Context context) {
        this.context = context;
        // Resolved once so the per-value bind listener in each holder can reuse the two colours.
        colorWhite = context.getResources().getColor(R.color.font_white);
        colorBlack = context.getResources().getColor(R.color.font_black);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_goods_attrs;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View v, int viewType) {
        return new Hold(v);
    }

    @Override
    public void bindHolder(GoodsAttrsAdapter.Hold holder, Attribute t, int position) {
        holder.textViewAttr.setText(t.getBaBatName());
        holder.gridPicker.addAll(t.getList(), true);
        // When isAllTrue is false nothing in this method changes the picker's selection.
        if (isAllTrue) {
            holder.gridPicker.setIsSelectsAllTrue();
        }
    }

    class Hold extends RecyclerView.ViewHolder implements View.OnClickListener, EditDialog.EditDialogClick {

        GridPicker gridPicker;
        TextView textViewAttr;
        TextView textViewAdd;

        EditDialog editDialog;

        public Hold(View itemView) {
            super(itemView);
            textViewAttr = (TextView) itemView.findViewById(R.id.textView_attr);
            textViewAdd = (TextView) itemView.findViewById(R.id.textView_add);
            gridPicker = (GridPicker) itemView.findViewById(R.id.gridPicker);
            // Multi-select, so isSelects in the item listener can hold several true entries at
            // once.
            gridPicker.setIsSingle(false);
            // The row's context is cast to Activity, so rows inflated from a non-Activity context
            // throw ClassCastException. One dialog is made per holder and reused for every add.
            editDialog = new EditDialog((Activity) itemView.getContext(), "请输入");
            editDialog.setclickListener(this);

            textViewAdd.setOnClickListener(this);

            gridPicker.setOnBindHolderListener(new GridPicker.OnBindHolderListener<Attribute>() {
                @Override
                public void onBindHolder(RecyclerView.ViewHolder holder, Attribute t, int position) {
                    ((GridPicker.MyHolder) holder).textView.setText(t.getBaBatName());
                    // The look follows the value's own bool flag, not the picker's internal
                    // selection array.
                    if (t.isBool()) {
                        ((GridPicker.MyHolder) holder).textView.setBackgroundResource(R.drawable.shape_theme_color_radius10_normal);
                        ((GridPicker.MyHolder) holder).textView.setTextColor(colorWhite);
                    } else {
                        ((GridPicker.MyHolder) holder).textView.setBackgroundResource(R.drawable.shape_grey_color_radius10);
                        ((GridPicker.MyHolder) holder).textView.setTextColor(colorBlack);
                    }
                }
            });

            gridPicker.setOnItemClickMyListener(new GridPicker.OnItemClickMyListener() {
                @Override
                public void onItemClick(int pos, boolean[] isSelects) {
                    // getRelPosition converts the holder's adapter position into the index getItem
                    // expects, so the attribute of this row is the one updated.
                    Attribute attribute = getItem(getRelPosition(getAdapterPosition()));
                    List<Attribute> list = attribute.getList();
                    Attribute value = list.get(pos);
                    // isSelects is indexed like the value list, so pos picks both the value and
                    // its new state. The event carries no data, so receivers must read the flags
                    // back from the attributes.
                    value.setBool(isSelects[pos]);
                    EventReceiver eventReceiver = new EventReceiver(GoodsAttrsActivity.class.getSimpleName());
                    eventReceiver.setAction(GoodsAttrsActivity.ACTION_SELECT_CHANGED);
                    EventBus.getDefault().post(eventReceiver);
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textView_add:
                    pos = getRelPosition(getAdapterPosition());
                    editDialog.reset();
                    editDialog.showDialog();
                    break;
            }
        }

        int pos;

        @Override
        public void buttonClick(boolean bt, String content) {
            if (bt) {
                Attribute attribute = getItem(getRelPosition(getAdapterPosition()));
                List<Attribute> list = attribute.getList();
                for (Attribute value : list) {
                    // Exact, case-sensitive String.equals match on the name. The first duplicate
                    // found shows a toast and ends the method, so nothing is added.
                    if (content.equals(value.getBaBatName())) {
                        AndroidUtils.toast(context, "属性值不能重复");
                        return;
                    }
                }
                Attribute newAttribute = new Attribute();
                newAttribute.setBaBatName(content);
                list.add(newAttribute);
                // Redraws every row rather than just this one, which also refills this row's
                // picker with the longer value list.
                notifyDataSetChanged();
            }
        }
    }
}
