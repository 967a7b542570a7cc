/*
 * Binds ShopNameEditActivity to its layout. An editable field and the address text are stored in
 * the activity, the address row triggers selectArea(), and the submit button calls submit().
 * unbind() clears the two fields, detaches both listeners and drops the target. It throws if the
 * binding was already released.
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

public class ShopNameEditActivity_ViewBinding<T extends ShopNameEditActivity> implements Unbinder {
    protected T target;

    private View viewItemAddress;
    private View viewBtnSubmit;

    @UiThread
    public ShopNameEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // editText1 is looked up as a TextView, so any TextView subclass, EditText included,
        // passes the type check.
        target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The whole item_address view is the click target. selectArea() gets no view argument, so
        // it cannot tell where the tap landed.
        view = Utils.findRequiredView(source, R.id.item_address, "method 'selectArea'");
        viewItemAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectArea();
            }
        });
        // The submit button has no activity field; viewBtnSubmit is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        viewBtnSubmit = view;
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

        target.editText1 = null;
        target.tvAddress = null;

        // Both listeners capture target, so they are removed before the references are dropped.
        viewItemAddress.setOnClickListener(null);
        viewItemAddress = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;

        this.target = null;
    }
}
