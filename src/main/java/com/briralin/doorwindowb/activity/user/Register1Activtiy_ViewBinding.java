/*
 * Binds Register1Activtiy to its layout. The phone input, the code input and the countdown view
 * are written into the activity's fields, and two clickable views are routed to getCode() and
 * verCode(). Both clickable views are also kept in this binding. That lets unbind() detach their
 * listeners after clearing the activity's fields, and then drop its own target reference.
 */
package com.briralin.doorwindowb.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.widget.CountDownTextView;

public class Register1Activtiy_ViewBinding<T extends Register1Activtiy> implements Unbinder {
    protected T target;

    private View viewBtGetcode;
    private View viewBtNext;

    @UiThread
    public Register1Activtiy_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // bt_getcode is cast to CountDownTextView. A layout that puts another view type under this
        // id therefore fails here with an exception, rather than at first use.
        view = Utils.findRequiredView(source, R.id.bt_getcode, "field 'btGetCode' and method 'getCode'");
        target.btGetCode = Utils.castView(view, R.id.bt_getcode, "field 'btGetCode'", CountDownTextView.class);
        viewBtGetcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The next button has no field on the activity. This binding keeps the only reference to
        // it, for unbind().
        view = Utils.findRequiredView(source, R.id.bt_next, "method 'verCode'");
        viewBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhone = null;
        target.btGetCode = null;
        target.etCode = null;

        // Each listener is removed before its field is nulled. In the other order,
        // setOnClickListener would be called on null.
        viewBtGetcode.setOnClickListener(null);
        viewBtGetcode = null;
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;

        this.target = null;
    }
}
