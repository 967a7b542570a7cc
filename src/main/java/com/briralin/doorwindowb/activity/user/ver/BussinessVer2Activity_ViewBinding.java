/*
 * Binds BussinessVer2Activity by attaching click handlers only. Three checkbox views all call
 * selectType(View) with the clicked view, and the next button calls next(). No activity fields are
 * written, so unbind() only detaches the four listeners and drops the target. Because the handler
 * is shared, the activity must tell the three checkboxes apart by the view it receives, for
 * example by its id.
 */
package com.briralin.doorwindowb.activity.user.ver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class BussinessVer2Activity_ViewBinding<T extends BussinessVer2Activity> implements Unbinder {
    protected T target;

    private View viewCheckbox1;
    private View viewCheckbox2;
    private View viewCheckbox3;
    private View viewBtNext;

    @UiThread
    public BussinessVer2Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The checkboxes are looked up as plain Views and never cast, since the handler only needs
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.checkbox1, "method 'selectType'");
        viewCheckbox1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked checkbox, so selectType learns which of the three was tapped.
                target.selectType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox2, "method 'selectType'");
        viewCheckbox2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox3, "method 'selectType'");
        viewCheckbox3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectType(p0);
            }
        });
        // next() takes no argument and is reached only from bt_next.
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
        // There are no activity fields to clear, but target is still checked, so a second unbind()
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        viewCheckbox1.setOnClickListener(null);
        viewCheckbox1 = null;
        viewCheckbox2.setOnClickListener(null);
        viewCheckbox2 = null;
        viewCheckbox3.setOnClickListener(null);
        viewCheckbox3 = null;
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;

        this.target = null;
    }
}
