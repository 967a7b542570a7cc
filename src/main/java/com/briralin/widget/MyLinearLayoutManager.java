/*
 * A linear layout manager, vertical by default with this constructor, whose RecyclerView never
 * scrolls vertically because canScrollVertically always returns false.
 */
package com.briralin.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在可滚动布局(ScrollView、列表项、弹窗)中的列表:自身不竖向滚动,按全部子项测量高度
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
