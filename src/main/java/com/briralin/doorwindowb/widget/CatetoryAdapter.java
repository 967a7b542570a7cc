/*
 * Shows a list of CategoryType entries as one text row each, for picking a goods category. A tap
 * on a row sends the chosen entry through the event bus to the goods release screen and then
 * closes the current screen, so the list works as a one-shot picker.
 */
package com.briralin.doorwindowb.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.goods.ReleaseGoodsActivity;
import com.briralin.doorwindowb.bean.CategoryType;

import java.util.HashMap;
import java.util.Map;

public class CatetoryAdapter extends BaseListAdapter<CategoryType, CatetoryAdapter.Holder> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_choose_classify;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, CategoryType item, int position) throws Exception {
        holder.textView.setText(item.getCdcName());
    }

    /**
     * Inner, non-static holder, so its click handler can read the adapter's item at the holder's
     * current position.
     */
    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;

        public Holder(View itemView) {
            super(itemView);
            textView= (TextView) itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The receiver is addressed by the release screen's simple class name. The action
            // tells that screen the map carries a category, stored under the key bean.
            EventReceiver eventReceiver = new EventReceiver(ReleaseGoodsActivity.class.getSimpleName());
            Map<String, Object> map = new HashMap<>();
            map.put("bean", getItem(getAdapterPosition()));
            eventReceiver.setMap(map);
            eventReceiver.setAction(ReleaseGoodsActivity.ACTION_CATEGORY);
            // The event is posted before the current screen is finished below, and that finish
            // step casts the view's context to an Activity.
            EventUtils.postEvent(eventReceiver);
            ((Activity) v.getContext()).finish();
        }
    }
}
