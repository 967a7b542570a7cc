/*
 * Binds LoginActivity's phone and password boxes and three buttons: register and find-password
 * both go to click with the tapped view, and login goes to login; unbind nulls the fields,
 * detaches all three listeners and clears target.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View viewBtRegister;
    private View viewBtFindPsd;
    private View viewBtLogin;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
        // Register and find-password share click, so click has to tell them apart by the passed
        // view, for example by its id.
        view = Utils.findRequiredView(source, R.id.bt_register, "method 'click'");
        viewBtRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_find_psd, "method 'click'");
        viewBtFindPsd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // login takes no argument, unlike click.
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'login'");
        viewBtLogin = view;
        // Each button gets its own debounced listener, kept in its own field so that unbind can
        // remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeat unbind, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhone = null;
        target.etPsd = null;

        viewBtRegister.setOnClickListener(null);
        viewBtRegister = null;
        viewBtFindPsd.setOnClickListener(null);
        viewBtFindPsd = null;
        viewBtLogin.setOnClickListener(null);
        viewBtLogin = null;

        this.target = null;
    }
}
