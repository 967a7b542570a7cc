/*
 * Contract for views that take an empty view, with separate public and internal setters.
 */
package com.briralin.base.widget.recyclerview.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
    void setEmptyView(View v);
    void setEmptyViewInternal(View v);
}
