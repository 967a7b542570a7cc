/*
 * Binds EditTextActivity to its layout: the constructor finds the required views in source, writes
 * them into the activity's fields and wires the button to submit, while unbind reverses both and
 * may run only once.
 */
package com.briralin.doorwindowb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class EditTextActivity_ViewBinding<T extends EditTextActivity> implements Unbinder {
    protected T target;

    private View viewBtn;

    @UiThread
    public EditTextActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.et, "field 'editText'", EditText.class);
        // Found as a plain View, since only its click listener is needed; a missing id throws with
        // this description.
        view = Utils.findRequiredView(source, R.id.btn, "method 'submit'");
        viewBtn = view;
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
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editText = null;

        viewBtn.setOnClickListener(null);
        viewBtn = null;

        this.target = null;
    }
}
