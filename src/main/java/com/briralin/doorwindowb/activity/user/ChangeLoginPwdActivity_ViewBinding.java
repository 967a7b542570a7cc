/*
 * Fills the change-password activity's three EditText fields from the layout on the UI thread and
 * clears them in unbind. Each lookup throws an exception naming the field when the id is missing
 * or the view is not an EditText.
 */
package com.briralin.doorwindowb.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class ChangeLoginPwdActivity_ViewBinding<T extends ChangeLoginPwdActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChangeLoginPwdActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.etPsd1 = Utils.findRequiredViewAsType(source, R.id.et_psd1, "field 'etPsd1'", EditText.class);
        target.etPsd2 = Utils.findRequiredViewAsType(source, R.id.et_psd2, "field 'etPsd2'", EditText.class);
        target.etPsd3 = Utils.findRequiredViewAsType(source, R.id.et_psd3, "field 'etPsd3'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled last, so this check turns a repeated unbind into an error instead of a
        // silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPsd1 = null;
        target.etPsd2 = null;
        target.etPsd3 = null;

        this.target = null;
    }
}
