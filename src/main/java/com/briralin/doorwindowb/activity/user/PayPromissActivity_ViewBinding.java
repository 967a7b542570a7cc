/*
 * Wires a PayPromissActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor finds the checkbox, the promise text and the next button in the source view, stores
 * them in the activity's fields and routes next-button clicks to pay(). unbind() undoes both
 * steps. It may be called only once, because it clears target at the end.
 */
package com.briralin.doorwindowb.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.widget.CheckBox;

public class PayPromissActivity_ViewBinding<T extends PayPromissActivity> implements Unbinder {
    protected T target;

    private View viewBtNext;

    @UiThread
    public PayPromissActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.tvPromiss = Utils.findRequiredViewAsType(source, R.id.tv_promiss, "field 'tvPromiss'", TextView.class);
        // One lookup serves both the button field and the pay() click handler. The description
        // string appears only in the exception thrown when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'button' and method 'pay'");
        target.button = Utils.castView(view, R.id.bt_next, "field 'button'", Button.class);
        viewBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind(), so a second call throws here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkBox = null;
        target.tvPromiss = null;
        target.button = null;

        // The listener captures target directly, so removing it stops a later click from calling
        // pay() on the unbound activity.
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;

        this.target = null;
    }
}
