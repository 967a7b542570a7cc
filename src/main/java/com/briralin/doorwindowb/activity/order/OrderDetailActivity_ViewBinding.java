/*
 * Wires the order-detail screen's views into an OrderDetailActivity. The constructor looks up ten
 * TextViews, a RecyclerView and two clickable TextViews by id and stores them in the activity's
 * fields, and unbind reverses each step. Both button ids route to the same onMyClick handler, so
 * the activity must tell them apart by the clicked view. The constructor must run on the UI thread
 * before the activity touches those fields, and unbind may run only once.
 */
package com.briralin.doorwindowb.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each button view is kept here, apart from the activity's field, so unbind can still detach
     * its click listener after clearing target.btn0 and target.btn.
     */
    private View viewBtn0;
    private View viewBtn;

    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent from the
        // layout or the view has another type, so a layout change fails here instead of as a later
        // null.
        target.textViewOrderNum = Utils.findRequiredViewAsType(source, R.id.textView_orderNum, "field 'textViewOrderNum'", TextView.class);
        target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_status, "field 'textViewStatus'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.textViewTotalMoney = Utils.findRequiredViewAsType(source, R.id.textView_totalMoney, "field 'textViewTotalMoney'", TextView.class);
        target.textViewTotalMoney2 = Utils.findRequiredViewAsType(source, R.id.textView_totalMoney2, "field 'textViewTotalMoney2'", TextView.class);
        target.textViewPayTime = Utils.findRequiredViewAsType(source, R.id.textView_payTime, "field 'textViewPayTime'", TextView.class);
        target.textViewOrderTime = Utils.findRequiredViewAsType(source, R.id.textView_orderTime, "field 'textViewOrderTime'", TextView.class);
        target.textViewPayType = Utils.findRequiredViewAsType(source, R.id.textView_payType, "field 'textViewPayType'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View view;
        // The view is fetched untyped first so the same instance can be cast into the field and
        // also given the listener. The description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'onMyClick'");
        target.btn0 = Utils.castView(view, R.id.btn0, "field 'btn0'", TextView.class);
        viewBtn0 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap normally reaches
        // onMyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onMyClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewOrderNum = null;
        target.textViewStatus = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.textViewTotalMoney = null;
        target.textViewTotalMoney2 = null;
        target.textViewPayTime = null;
        target.textViewOrderTime = null;
        target.textViewPayType = null;
        target.recyclerView = null;
        target.btn0 = null;
        target.btn = null;

        // Removing the listeners drops the references to the activity that the anonymous classes
        // capture through the final target parameter.
        viewBtn0.setOnClickListener(null);
        viewBtn0 = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;

        this.target = null;
    }
}
