/*
 * Binds MainActivity's swipe-controllable pager and tab view from source into its fields; unbind
 * clears them and refuses to run twice.
 */
package com.briralin.doorwindowb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.base.widget.MyViewPager;
import com.briralin.doorwindowb.R;
import com.briralin.widget.TabView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Cast to MyViewPager, so the layout must declare that class under this id or the lookup
        // throws.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
        target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", TabView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields keeps the activity from holding views after unbinding.
        target.viewPager = null;
        target.tabView = null;

        this.target = null;
    }
}
