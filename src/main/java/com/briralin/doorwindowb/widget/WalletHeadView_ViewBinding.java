/*
 * Binds WalletHeadView's money and empty-state text fields and wires its withdraw and bank-card
 * buttons to onOutpour and onBankCard. unbind clears the fields, detaches both listeners and drops
 * the target, so it can run only once.
 */
package com.briralin.doorwindowb.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class WalletHeadView_ViewBinding<T extends WalletHeadView> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View viewBtnTixian;
    private View viewBtnYinhangka;

    @UiThread
    public WalletHeadView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id isn't found in source. The quoted field or method
        // name appears in the message.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_tixian, "method 'onOutpour'");
        viewBtnTixian = view;
        // A debouncing listener drops a click that quickly follows another, so a double tap runs
        // onOutpour once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOutpour(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yinhangka, "method 'onBankCard'");
        viewBtnYinhangka = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBankCard(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMoney = null;
        target.tvEmpty = null;

        viewBtnTixian.setOnClickListener(null);
        viewBtnTixian = null;
        viewBtnYinhangka.setOnClickListener(null);
        viewBtnYinhangka = null;

        this.target = null;
    }
}
