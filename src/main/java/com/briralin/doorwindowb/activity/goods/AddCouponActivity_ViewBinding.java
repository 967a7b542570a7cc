/*
 * Binds AddCouponActivity's annotated fields and click handlers to views found under a root view,
 * and undoes that in unbind. The constructor looks up each required view by id, and the lookup
 * fails if the view is missing or of the wrong type. It then assigns the fields and attaches
 * debouncing click listeners that forward to setType, setDate or submit. unbind nulls the target's
 * fields, detaches the listeners and clears target, so a second call throws.
 */
package com.briralin.doorwindowb.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class AddCouponActivity_ViewBinding<T extends AddCouponActivity> implements Unbinder {
    /**
     * Null after unbind, and unbind checks this to detect a repeat call.
     */
    protected T target;

    /**
     * Kept so unbind can detach the listeners it attached.
     */
    private View viewItemType;
    private View viewItemDate1;
    private View viewItemDate2;
    private View viewBtSubmit;

    @UiThread
    public AddCouponActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.etSum = Utils.findRequiredViewAsType(source, R.id.et_sum, "field 'etSum'", EditText.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.itemTypeMoney = Utils.findRequiredView(source, R.id.item_type_money, "field 'itemTypeMoney'");
        target.etTypeMoney = Utils.findRequiredViewAsType(source, R.id.et_type_money, "field 'etTypeMoney'", EditText.class);
        target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
        target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.etDec = Utils.findRequiredViewAsType(source, R.id.et_dec, "field 'etDec'", EditText.class);
        viewItemType = Utils.findRequiredView(source, R.id.item_type, "method 'setType'");
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // calling doClick.
        viewItemType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setType();
            }
        });
        viewItemDate1 = Utils.findRequiredView(source, R.id.item_date1, "method 'setDate'");
        viewItemDate1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so setDate can tell the start item from the end
                // item.
                target.setDate(p0);
            }
        });
        // Both date items route to the same setDate handler.
        viewItemDate2 = Utils.findRequiredView(source, R.id.item_date2, "method 'setDate'");
        viewItemDate2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDate(p0);
            }
        });
        viewBtSubmit = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
        viewBtSubmit.setOnClickListener(new DebouncingOnClickListener() {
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

        target.etMoney = null;
        target.etSum = null;
        target.tvType = null;
        target.itemTypeMoney = null;
        target.etTypeMoney = null;
        target.tvDate1 = null;
        target.tvDate2 = null;
        target.etNum = null;
        target.etDec = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous classes.
        viewItemType.setOnClickListener(null);
        viewItemType = null;
        viewItemDate1.setOnClickListener(null);
        viewItemDate1 = null;
        viewItemDate2.setOnClickListener(null);
        viewItemDate2 = null;
        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;

        this.target = null;
    }
}
