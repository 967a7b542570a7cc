/*
 * Connects the forgot-password activity to its layout. The constructor stores six views in the
 * activity's fields. Through debouncing listeners, it routes clicks on the code view to getCode
 * and on the confirm button to forgotPassword. unbind clears those fields, detaches both listeners
 * and can run only once. Lookups throw an exception naming the field when an id is missing or has
 * the wrong view type.
 */
package com.briralin.doorwindowb.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.widget.CountDownTextView;

public class GetBackPwdActivity_ViewBinding<T extends GetBackPwdActivity> implements Unbinder {
    protected T target;

    /**
     * These hold the two clickable views so unbind can detach their listeners after the activity's
     * own fields are nulled.
     */
    private View viewGetCode;
    private View viewConfirm;

    @UiThread
    public GetBackPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);

        View view;
        // The view is found untyped first so the same instance can be cast into countDownTextView
        // and also given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'countDownTextView' and method 'getCode'");
        target.countDownTextView = Utils.castView(view, R.id.tv_getcode, "field 'countDownTextView'", CountDownTextView.class);
        viewGetCode = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap normally triggers
        // one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode(p0);
            }
        });
        target.etPsd1 = Utils.findRequiredViewAsType(source, R.id.et_psd1, "field 'etPsd1'", EditText.class);
        target.etPsd2 = Utils.findRequiredViewAsType(source, R.id.et_psd2, "field 'etPsd2'", EditText.class);

        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'forgotPassword'");
        target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgotPassword(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.etPhone = null;
        target.etCode = null;
        target.countDownTextView = null;
        target.etPsd1 = null;
        target.etPsd2 = null;
        target.btConfirm = null;

        // Detaching the listeners releases the reference to the activity that each one captures.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        this.target = null;
    }
}
