/*
 * Binds GoodsParamsActivity's list and two text boxes from source into its fields and wires two
 * buttons, one to done and one to confirm; unbind nulls the fields, detaches both listeners and
 * then clears target, so it works only once.
 */
package com.briralin.doorwindowb.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class GoodsParamsActivity_ViewBinding<T extends GoodsParamsActivity> implements Unbinder {
    protected T target;

    private View viewBtSure1;
    private View viewBtnConfirm;

    /**
     * Must run on the main thread; each required lookup throws with its quoted description when
     * the id is absent or the view has another type.
     */
    @UiThread
    public GoodsParamsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
        target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
        // The local view is reused for each button, while viewBtSure1 and viewBtnConfirm keep the
        // buttons for unbind.
        view = Utils.findRequiredView(source, R.id.bt_sure1, "method 'done'");
        viewBtSure1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.done();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.editText1 = null;
        target.editText2 = null;

        // Each listener is removed before its field is nulled, since that field is the only handle
        // on the button.
        viewBtSure1.setOnClickListener(null);
        viewBtSure1 = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;

        this.target = null;
    }
}
