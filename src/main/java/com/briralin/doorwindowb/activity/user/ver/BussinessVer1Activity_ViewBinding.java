/*
 * Connects the next button of the agreement screen to BussinessVer1Activity.next() and removes
 * that link on unbind. The constructor runs once against the inflated layout, and unbind may run
 * only once after it.
 */
package com.briralin.doorwindowb.activity.user.ver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class BussinessVer1Activity_ViewBinding<T extends BussinessVer1Activity> implements Unbinder {
    protected T target;

    private View viewBtNext;

    @UiThread
    public BussinessVer1Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no bt_next view, so a renamed id fails at bind time rather than
        // on click.
        view = Utils.findRequiredView(source, R.id.bt_next, "method 'next'");
        viewBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;

        this.target = null;
    }
}
