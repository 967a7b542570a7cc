/*
 * Wires BussinessVer3Activity's eight input fields and eight clickable views to the layout and
 * removes those links again. The constructor assigns each field with a type-checked lookup and
 * attaches a debouncing click listener that calls the matching activity method; the four image
 * views all call selectImage with the clicked view, which the activity uses to tell the slots
 * apart. unbind() nulls the fields, detaches every listener and drops the target, so it may run
 * only once.
 */
package com.briralin.doorwindowb.activity.user.ver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class BussinessVer3Activity_ViewBinding<T extends BussinessVer3Activity> implements Unbinder {
    /**
     * The activity being bound; null after unbind(), which is how a second unbind() is detected.
     */
    protected T target;

    /**
     * Click views are kept only so unbind() can remove their listeners.
     */
    private View viewItemDate;
    private View viewItemSex;
    private View viewItemAddress;
    private View viewIv1;
    private View viewIv2;
    private View viewIv3;
    private View viewIv4;
    private View viewBtSure;

    @UiThread
    public BussinessVer3Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the stated class; the
        // quoted text names the field in that error.
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.item_date, "method 'setDate'");
        viewItemDate = view;
        // Debouncing listeners drop a repeat tap that arrives before the previous one has been
        // processed, so a quick double tap does not open a picker window twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_sex, "method 'setSex'");
        viewItemSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSex();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_address, "method 'setAddress'");
        viewItemAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv1, "method 'selectImage'");
        viewIv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view p0 lets selectImage switch on its id, e.g. choosing
                // slot 0 for iv1.
                target.selectImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv2, "method 'selectImage'");
        viewIv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv3, "method 'selectImage'");
        viewIv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv4, "method 'selectImage'");
        viewIv4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_sure, "method 'submit'");
        viewBtSure = view;
        // The submit button is debounced too, which keeps a quick double tap from posting the
        // verification request twice in a row.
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
        // A second unbind() fails fast here instead of acting on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the injected fields drops the activity's references to the views.
        target.etNum = null;
        target.etName = null;
        target.tvDate = null;
        target.tvSex = null;
        target.etShopName = null;
        target.etPhone = null;
        target.tvAddress = null;
        target.etAddress = null;
        // Detaching listeners removes the anonymous callbacks that hold the activity, so the view
        // tree no longer reaches it.
        viewItemDate.setOnClickListener(null);
        viewItemDate = null;
        viewItemSex.setOnClickListener(null);
        viewItemSex = null;
        viewItemAddress.setOnClickListener(null);
        viewItemAddress = null;
        viewIv1.setOnClickListener(null);
        viewIv1 = null;
        viewIv2.setOnClickListener(null);
        viewIv2 = null;
        viewIv3.setOnClickListener(null);
        viewIv3 = null;
        viewIv4.setOnClickListener(null);
        viewIv4 = null;
        viewBtSure.setOnClickListener(null);
        viewBtSure = null;

        this.target = null;
    }
}
