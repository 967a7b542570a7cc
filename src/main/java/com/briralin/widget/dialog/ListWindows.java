/*
 * Shows a list of strings as a full-screen popup, with the list on a white panel over a dimmed
 * backdrop. Tapping a row recolors it as the latest choice, closes the popup and passes the row's
 * text and position to the listener. Tapping the backdrop closes the popup with no callback. Every
 * close restores the hosting Activity window's alpha to fully opaque.
 */
package com.briralin.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briralin.base.utils.DisplayUtils;
import com.briralin.widget.MyLinearLayoutManager;
import com.briralin.widget.R;
import com.briralin.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListWindows extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private ItemAdapter adapter;
    private List<String> list = new ArrayList<>();
    /**
     * The row last tapped, kept so its color can be reset on the next tap.
     */
    private TextView preClick;
    private int comColor;
    private int selColor;
    private Context context;
    private RecyclerView recyclerView;
    private OnListWindowsClickListener onListWindowsClickListener;
    /**
     * Read when each row view is created, so setGravity only affects rows built after it is
     * called.
     */
    private int gravity = Gravity.CENTER_VERTICAL;

    public ListWindows(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The semi-transparent backdrop covers the screen; its click listener closes the popup.
        layout.setBackgroundColor(Color.parseColor("#4d000000"));
        layout.setOnClickListener(this);

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new ItemAdapter());
        // The divider is 1 pixel high in the line color.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(context, R.color.line)));

        // The popup fills the screen, so the backdrop takes every tap outside the list.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A background drawable is set together with focusability, which PopupWindow uses to
        // handle the back key and outside touches.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(this);

        layout.addView(recyclerView);
        setContentView(layout);
        comColor = ContextCompat.getColor(context, R.color.font_black);
        selColor = ContextCompat.getColor(context, R.color.theme);
        // An animation style of 0 shows and hides the popup without animation.
        setAnimationStyle(0);
    }

    public void setOnListWindowsClickListener(OnListWindowsClickListener onListWindowsClickListener) {
        this.onListWindowsClickListener = onListWindowsClickListener;
    }

    public interface OnListWindowsClickListener {
        void onListWindowsClick(String s, int position);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    private final class ItemAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are plain TextViews made in code, and Holder sets their size, color, gravity
            // and padding.
            return new Holder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.textView.setText(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;

        public Holder(TextView itemView) {
            super(itemView);
            textView = itemView;
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextColor(comColor);
            textView.setGravity(gravity);
            textView.setTextSize(14);
            // The value from DisplayUtils.dip2px for 15 is used as padding on all four sides.
            int padding = DisplayUtils.dip2px(context, 15);
            textView.setPadding(padding, padding, padding, padding);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the last tapped row is highlighted: the previous one goes back to the common
            // color before the new one gets the selected color.
            if (preClick != null)
                preClick.setTextColor(comColor);
            TextView tv = (TextView) v;
            tv.setTextColor(selColor);
            preClick = tv;
            // The popup is closed before the listener runs, so the listener sees it already
            // dismissed.
            dismiss();
            if (onListWindowsClickListener != null)
                onListWindowsClickListener.onListWindowsClick(list.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    public void setData(List<String> list) {
        // Null or empty input is ignored, and entries are added after the existing ones.
        if (list == null || list.size() == 0) return;
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setData(String[] list) {
        if (list == null || list.length == 0) return;
        Collections.addAll(this.list, list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss() {
        // context must be an Activity, otherwise the cast throws ClassCastException. Alpha is
        // reset to 1 on every dismissal.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
