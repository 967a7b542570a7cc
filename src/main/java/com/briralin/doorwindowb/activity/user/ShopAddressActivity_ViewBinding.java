/*
 * Connects ShopAddressActivity to its layout by filling its address text field and making the
 * submit button call submit(). The debouncing listener damps rapid repeat clicks. unbind()
 * reverses both steps and throws if it runs twice.
 */
package com.briralin.doorwindowb.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class ShopAddressActivity_ViewBinding<T extends ShopAddressActivity> implements Unbinder {
    protected T target;

    private View viewBtSubmit;

    @UiThread
    public ShopAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The submit button is held only in viewBtSubmit, because unbind() has to reach it again
        // to remove the listener.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
        viewBtSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAddress = null;

        // The anonymous listener captures target. Removing it stops the view from keeping the
        // activity reachable after unbinding.
        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;

        this.target = null;
    }
}
