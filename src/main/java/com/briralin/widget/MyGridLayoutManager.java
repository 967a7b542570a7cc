/*
 * A grid layout manager whose RecyclerView never scrolls vertically, because canScrollVertically
 * always returns false; the span count goes straight to the grid.
 */
package com.briralin.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动布局中的网格:自身不竖向滚动,按全部子项测量高度
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
