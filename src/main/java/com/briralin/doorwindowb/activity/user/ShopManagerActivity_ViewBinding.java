/*
 * Binds ShopManagerActivity to its layout. Four text fields for the shop's name, description,
 * address and phone are filled from the layout. Five item rows share one itemClick(View) handler,
 * and the submit button calls submit(). Because the rows pass the clicked view along, the activity
 * has to tell them apart by that view, for example by its id. Each clickable view is kept in a
 * field here, so unbind() can detach all six listeners after clearing the four activity fields.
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

public class ShopManagerActivity_ViewBinding<T extends ShopManagerActivity> implements Unbinder {
    protected T target;

    /**
     * These six references exist only so unbind() can remove the listeners. The activity has no
     * fields for the item rows or the submit button.
     */
    private View viewItemBanner;
    private View viewItemName;
    private View viewItemDec;
    private View viewItemAddress;
    private View viewItemPhone;
    private View viewBtnSubmit;

    @UiThread
    public ShopManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_banner, "method 'itemClick'");
        viewItemBanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, so itemClick receives the item_banner view here.
                // The other four rows pass their own view the same way.
                target.itemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_name, "method 'itemClick'");
        viewItemName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_dec, "method 'itemClick'");
        viewItemDec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_address, "method 'itemClick'");
        viewItemAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_phone, "method 'itemClick'");
        viewItemPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        // submit() takes no argument, so the submit button gets its own listener rather than the
        // shared row handler.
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

        target.tvName = null;
        target.tvDec = null;
        target.tvAddress = null;
        target.tvPhone = null;

        // Each listener is removed before its field is nulled. Swapping the two lines would call
        // setOnClickListener on null.
        viewItemBanner.setOnClickListener(null);
        viewItemBanner = null;
        viewItemName.setOnClickListener(null);
        viewItemName = null;
        viewItemDec.setOnClickListener(null);
        viewItemDec = null;
        viewItemAddress.setOnClickListener(null);
        viewItemAddress = null;
        viewItemPhone.setOnClickListener(null);
        viewItemPhone = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;

        // Clearing target last means a second unbind() fails at the null check above.
        this.target = null;
    }
}
