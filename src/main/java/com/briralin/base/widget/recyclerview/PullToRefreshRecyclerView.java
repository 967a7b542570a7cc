/*
 * Wraps a RecyclerView and a centred status label in a RelativeLayout, which serves as the
 * refreshable view of a vertical pull-to-refresh container. After each scroll, the scroll listener
 * records the last visible adapter position for linear and staggered layout managers. The pull-end
 * check compares that position with the adapter's item count to decide whether the list is at its
 * bottom. The pull-start check looks at the first attached child instead. Callers reach the inner
 * list through getRecyclerView and toggle the label with setIsEmpty.
 */
package com.briralin.base.widget.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briralin.base.widget.recyclerview.internal.PullToRefreshBase;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RelativeLayout> {

    // 当前可见的最后一项
    private int lastVisibleItem;
    /**
     * Null until createRefreshableView has run; both pull checks dereference it.
     */
    private RecyclerView recyclerView;
    private TextView emptyView;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected RelativeLayout createRefreshableView(Context context, AttributeSet attrs) {
        RelativeLayout relativeLayout = new RelativeLayout(context, attrs);
        recyclerView = new RecyclerView(context, attrs);
        relativeLayout.setId(NO_ID);// attrs 的 id 只属于外层
        // The inner list is built from the same attrs, so its id is cleared as well. Otherwise two
        // views would carry the XML id.
        recyclerView.setId(NO_ID);
        recyclerView.setOnScrollListener(new ScrollChange());
        relativeLayout.addView(recyclerView);
        // The label is added after the list, so it draws on top of it, centred. It starts visible
        // with a loading text until setIsEmpty changes it.
        relativeLayout.addView(emptyView = createEmptyView(context));
        return relativeLayout;
    }

    public TextView getEmptyView() {
        return emptyView;
    }

    /**
     * true switches the label to a no-data message and shows it; false only hides it and leaves
     * the text as it was.
     */
    public void setIsEmpty(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setText("暂无数据");
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }

    private TextView createEmptyView(Context context) {
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.parseColor("#888888"));
        textView.setTextSize(13);
        textView.setText("加载中");
        return textView;
    }

    @Override
    protected boolean isReadyForPullEnd() {

        // Takes the last attached child. With no children, either an empty list or one not yet
        // laid out, the list counts as being at its end.
        View childView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        if (childView == null) {
            return true;
        }

        // Reports the end only when the container's bottom is at or below that child's bottom and
        // the last visible position is the adapter's final index. For example, 20 items need
        // lastVisibleItem to be 19. The field changes only on scroll, so it is 0 before the first
        // scroll.
        if (getRefreshableView().getBottom() >= childView.getBottom()
                && recyclerView.getAdapter() != null
                && (lastVisibleItem + 1) == recyclerView.getAdapter().getItemCount()) {
            return true;
        }
        return false;

    }

    @Override
    protected boolean isReadyForPullStart() {
        // Mirrors the end check: no children counts as being at the top. Otherwise the first
        // attached child must start at or below the list's top and be adapter position 0.
        View childView = recyclerView.getChildAt(0);
        if (childView == null) {
            return true;
        }
        if (childView.getTop() >= recyclerView.getTop()
                && recyclerView.getChildAdapterPosition(childView) == 0) {
            return true;
        }

        return false;
    }

    /**
     * Updates lastVisibleItem after every scroll. Layout managers other than linear and staggered
     * leave it unchanged.
     */
    private final class ScrollChange extends RecyclerView.OnScrollListener {


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager m = recyclerView.getLayoutManager();
            if (m instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) m;
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            } else if (m instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) m;
                // Staggered grids report one last-visible position per span, and the largest is
                // kept. For example, spans ending at 17 and 19 give 19.
                int[] positions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                lastVisibleItem = getMaxPositions(positions);
            }
        }

        /**
         * Starts from Integer.MIN_VALUE so any real position is larger. An empty array returns
         * MIN_VALUE.
         */
        private int getMaxPositions(int[] positions) {
            int size = positions.length;
            int maxPosition = Integer.MIN_VALUE;
            for (int i = 0; i < size; i++) {
                maxPosition = Math.max(maxPosition, positions[i]);
            }
            return maxPosition;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }


    }
}
