/*
 * Binds SendGoodsActivity's name text, number box and submit button from source: tapping the name
 * text calls selectName, tapping submit calls submit, and unbind clears the fields and listeners
 * once.
 */
package com.briralin.doorwindowb.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class SendGoodsActivity_ViewBinding<T extends SendGoodsActivity> implements Unbinder {
    protected T target;

    private View viewTvName;
    private View viewBtSubmit;

    @UiThread
    public SendGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Found once as a plain View, then cast to TextView for the field, so the same view both
        // fills tvName and takes the click.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'selectName'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewTvName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectName();
            }
        });
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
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

        target.tvName = null;
        target.etNum = null;

        // tvName and viewTvName point at one view; the field is nulled above, and the listener is
        // removed here.
        viewTvName.setOnClickListener(null);
        viewTvName = null;
        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;

        // Cleared last, so the guard above rejects any later unbind.
        this.target = null;
    }
}
