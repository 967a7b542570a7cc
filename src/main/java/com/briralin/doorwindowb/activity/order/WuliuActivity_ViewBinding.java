/*
 * Binds WuliuActivity's tvCompany and tvNum text views from source into its fields; unbind nulls
 * both and then target, so a second unbind throws.
 */
package com.briralin.doorwindowb.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class WuliuActivity_ViewBinding<T extends WuliuActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WuliuActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each id must resolve to a TextView in source, or the lookup throws naming the field.
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCompany = null;
        target.tvNum = null;

        this.target = null;
    }
}
