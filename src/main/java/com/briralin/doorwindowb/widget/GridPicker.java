/*
 * A RecyclerView that lays items out in a grid and lets the user pick one item, or several when
 * single mode is turned off. The view, its inner adapter and its holder share the data list, the
 * last clicked position and a boolean array of selection flags. A click goes through
 * setmSelectPos, which records the position, flips the flag when the array exists and redraws; the
 * click listener then receives both. Row text comes from the bind listener if one is set,
 * otherwise from the item's string form.
 */
package com.briralin.doorwindowb.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briralin.doorwindowb.R;
import com.briralin.widget.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GridPicker<T> extends RecyclerView {
    private GridPicker<T>.MyAdapter mAdapter;
    private List<T> mData;
    private int colorWhite;
    private int colorBlack;
    /**
     * Starting capacity of the flag array; setIsSelects grows the array past this when the data
     * outgrows it.
     */
    private final int ISSELECTS_LEN=255;
    /**
     * 选择状态记录
     */
    private boolean[] isSelects;
    private int spanCount=4;
    private OnItemClickMyListener onItemClickMyListener;
    private OnBindHolderListener<T> onBindHolderListener;
    /**
     * -1 means nothing is picked, and reset sets it back to -1.
     */
    private int mSelectPos=-1;
    private boolean isSingle=true;//是否是单选

    public GridPicker(Context context) {
        super(context);
        initView(context);
    }

    public GridPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Replaces the layout manager, so the new column count takes effect at once.
     */
    public void setSpanCount(Context context,int spanCount) {
        this.spanCount=spanCount;
        setLayoutManager(new MyGridLayoutManager(context, spanCount));
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    /**
     * When the flag array exists, each call toggles the flag at that position, so clicking an item
     * twice unselects it, while mSelectPos still records the last click. Without the array, only
     * mSelectPos changes before the redraw.
     */
    public void setmSelectPos(int mSelectPos) {
        this.mSelectPos = mSelectPos;
        if(isSelects!=null){
            isSelects[mSelectPos]=!isSelects[mSelectPos];
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing in single mode. Otherwise it creates the array with 255 flags, and if len
     * exceeds the array's length it grows it to twice len and keeps the old flags: with 255 slots
     * and 300 items the new array has 600. initView calls this while isSingle is still true, so
     * the array only appears when data is added after setIsSingle(false).
     */
    public void setIsSelects(int len) {
        if(!isSingle){
            if(isSelects==null){
                isSelects=new boolean[ISSELECTS_LEN];
            }
            if(isSelects.length<len){
                boolean[] b=isSelects;
                isSelects=new boolean[len*2];
                for (int i = 0; i < b.length; i++) {
                    isSelects[i]=b[i];
                }
            }
        }
    }

    /**
     * Marks every slot as selected, including slots past the current data size. It reads the array
     * directly, so multi-select mode must already have created it.
     */
    public void setIsSelectsAllTrue(){
        for (int i = 0; i < isSelects.length; i++) {
            isSelects[i]=true;
        }
    }

    public void setOnBindHolderListener(OnBindHolderListener<T> onBindHolderListener) {
        this.onBindHolderListener = onBindHolderListener;
    }

    public void setOnItemClickMyListener(OnItemClickMyListener onItemClickMyListener) {
        this.onItemClickMyListener = onItemClickMyListener;
    }

    public int getmSelectPos() {
        return mSelectPos;
    }

    public List<T> getmData() {
        return mData;
    }

    private void initView(Context context) {
        mData = new ArrayList<>();
        colorWhite = context.getResources().getColor(R.color.font_white);
        colorBlack = context.getResources().getColor(R.color.font_black);
        setLayoutManager(new MyGridLayoutManager(context, spanCount));
        setHasFixedSize(true);
        setAdapter(mAdapter=new MyAdapter());
        setIsSelects(ISSELECTS_LEN);
    }

    /**
     *
     * @param list 数据
     * @param isClear 是否清除原数据
     */
    public void addAll(List<T> list, boolean isClear) {
        // Flags are not cleared along with the data, so a cleared list keeps earlier selections at
        // the same positions until reset is called.
        if (isClear) mData.clear();
        if(list!=null){
            mData.addAll(list);
            // Grows the flag array before the redraw, so onBindViewHolder can index it for every
            // new position.
            setIsSelects(mData.size());
        }
        mAdapter.notifyDataSetChanged();
    }

    public void add(T t) {
        if (t != null) {
            mData.add(t);
            setIsSelects(mData.size());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the selection in both modes: mSelectPos for single mode, and every flag for
     * multi-select.
     */
    public void reset() {
        mSelectPos = -1;
        if(!isSingle){
            for (int i = 0; i < isSelects.length; i++) {
                isSelects[i]=false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends RecyclerView.Adapter<GridPicker<T>.MyHolder> {

        @Override
        public GridPicker<T>.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_view, parent, false));
        }

        @Override
        public void onBindViewHolder(GridPicker<T>.MyHolder holder, int position) {
            // Single mode highlights only the row matching mSelectPos; multi-select reads the
            // row's own flag.
            if(isSingle){
                setStatus(holder, position == mSelectPos);
            }else {
                setStatus(holder, isSelects[position]);
            }
            if (onBindHolderListener != null) {
                onBindHolderListener.onBindHolder(holder, mData.get(position), position);
            } else {
                holder.textView.setText(mData.get(position) + "");
            }
        }

        /**
         * Selected rows get the theme-colored background with white text, and the rest get a grey
         * background with black text.
         */
        private void setStatus(GridPicker<T>.MyHolder holder, boolean isSelected) {
            if (isSelected) {
                holder.textView.setBackgroundResource(R.drawable.shape_theme_color_radius10_normal);
                holder.textView.setTextColor(colorWhite);
            } else {
                holder.textView.setBackgroundResource(R.drawable.shape_grey_color_radius10);
                holder.textView.setTextColor(colorBlack);
            }
        }


        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder implements OnClickListener {
        public TextView textView;

        public MyHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Every click takes the default branch, which stores the holder's current adapter
            // position. That position is passed to the listener together with the flag array,
            // which is null if it was never created.
            switch (v.getId()) {
                default:
                    setmSelectPos(getAdapterPosition());
                    if (onItemClickMyListener != null)
                        onItemClickMyListener.onItemClick(mSelectPos,isSelects);
                    break;
            }
        }
    }

    public interface OnBindHolderListener<T> {
        void onBindHolder(ViewHolder holder, T t, int position);
    }

    public interface OnItemClickMyListener {
        void onItemClick(int selectPos,boolean[] isSelects);
    }
}
