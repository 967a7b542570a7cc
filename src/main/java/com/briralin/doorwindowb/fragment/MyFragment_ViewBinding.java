/*
 * Binds MyFragment to its layout. The head image, the name, the balance and a second money text
 * are stored in the fragment. Eight views, including the head image and the name, all call the
 * same itemClick(View), so the fragment must tell clicks apart by the view it receives. Every
 * clickable view is also stored here. unbind() uses them to clear the four fragment fields, remove
 * all eight listeners and drop the target, in that order.
 */
package com.briralin.doorwindowb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.widget.RoundImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
    protected T target;

    /**
     * These fields exist only for unbind(). Their order follows the binding order, which lists
     * item4 before item3.
     */
    private View viewIvHead;
    private View viewTvName;
    private View viewBtSetting;
    private View viewItem1;
    private View viewItem2;
    private View viewItem4;
    private View viewItem3;
    private View viewItem5;

    @UiThread
    public MyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The head image is both a fragment field and a click target. It comes from one lookup
        // plus a type-checked cast to RoundImageView.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'itemClick'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
        viewIvHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        // The name text works the same way, so a tap on the name reaches itemClick with the
        // tv_name view as its argument.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'itemClick'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewTvName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        // tvMoney and tvIsPayMoney are display fields only, with no listener.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvIsPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_ispaymoney, "field 'tvIsPayMoney'", TextView.class);
        // From here on each view is a click target without a fragment field. Its listener field is
        // the only reference this binding keeps.
        view = Utils.findRequiredView(source, R.id.bt_setting, "method 'itemClick'");
        viewBtSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item1, "method 'itemClick'");
        viewItem1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item2, "method 'itemClick'");
        viewItem2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item4, "method 'itemClick'");
        viewItem4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        // item3 is bound after item4. Since every row shares itemClick, the order changes nothing
        // for the fragment.
        view = Utils.findRequiredView(source, R.id.item3, "method 'itemClick'");
        viewItem3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item5, "method 'itemClick'");
        viewItem5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHead = null;
        target.tvName = null;
        target.tvMoney = null;
        target.tvIsPayMoney = null;

        // All eight listeners capture target. Removing them means the views no longer reach the
        // fragment, even if the views outlive it.
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewTvName.setOnClickListener(null);
        viewTvName = null;
        viewBtSetting.setOnClickListener(null);
        viewBtSetting = null;
        viewItem1.setOnClickListener(null);
        viewItem1 = null;
        viewItem2.setOnClickListener(null);
        viewItem2 = null;
        viewItem4.setOnClickListener(null);
        viewItem4 = null;
        viewItem3.setOnClickListener(null);
        viewItem3 = null;
        viewItem5.setOnClickListener(null);
        viewItem5 = null;

        this.target = null;
    }
}
