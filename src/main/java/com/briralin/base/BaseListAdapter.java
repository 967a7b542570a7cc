/*
 * RecyclerView adapter base that keeps a list of items and an optional header view at adapter
 * position 0. When a header exists, adapter positions are shifted by one, and getItemCount,
 * getRelPosition and onBindViewHolder translate between adapter positions and list indexes. On a
 * GridLayoutManager the header spans every column. Subclasses supply the layout for each view
 * type, create the holders and bind the items; bind errors are logged, not thrown.
 */
package com.briralin.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briralin.base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type reserved for the header; view types returned by getViewType should not use this
     * value.
     */
    public static final int VIEW_TYPE_HEADER = 0x6078;
    public static final int VIEW_TYPE_NORMAL = 0x6874;

    private List<T> list;
    private View headerView;

    public BaseListAdapter() {
        super();
        list = new ArrayList<>();
    }

    public BaseListAdapter(View headerView) {
        this();
        this.headerView = headerView;
    }

    public void addAll(List<T> list, boolean isClear) {
        if (isClear)
            this.list.clear();
        if (list != null)
            this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so the caller must call a notify method after adding.
     */
    public void add(T obj) {
        list.add(obj);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Notifies an insertion at position 0, where the header is shown.
        notifyItemInserted(0);
    }

    public int getRelPosition(int position) {
        // With a header, adapter position 3 maps to list index 2; without one, positions and
        // indexes are equal.
        return headerView != null ? position - 1 : position;
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            } else {
                // getViewType receives the adapter position, header included, not the list index.
                return getViewType(position);
            }
        }
        return getViewType(position);
    }

    public int getViewType(int position) {
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // The header view is wrapped as it is; no layout is inflated for it.
            return new HeadHolder(headerView);
        } else {
            return createHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list nothing is bound, even when a header is shown.
        if (list.size() == 0) {
            return;
        }
        if (headerView != null && position == 0) {
            return;
        }
        int index = getRelPosition(position);
        try {
            // Unchecked cast; a holder from createHolder that is not a V fails here, and the
            // failure is only logged.
            V v = (V) holder;
            bindHolder(v, getItem(index), index);
        } catch (Exception e) {
            LogUtils.err("error:" + e.getMessage() + ",class:" + holder.toString() + ",index=" + index);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header takes the full row; every other item takes one span.
                    return getItemViewType(position) == VIEW_TYPE_HEADER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = list.size();
        // Example: 5 items with a header give a count of 6.
        return count + (headerView == null ? 0 : 1);
    }

    public int getRelItemCount() {
        return list.size();
    }

    public abstract RecyclerView.ViewHolder createHolder(View view, int viewType);

    public abstract void bindHolder(V holder, T bean, int position) throws Exception;

    public abstract int getLayoutRes(int viewType);

    public final class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(View itemView) {
            super(itemView);
        }
    }
}
