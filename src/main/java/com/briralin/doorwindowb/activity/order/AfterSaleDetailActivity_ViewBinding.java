/*
 * Binds fourteen views of AfterSaleDetailActivity from source into its fields and sends clicks on
 * the go-to-detail button to gotoDetail with the clicked view; unbind nulls every field, detaches
 * that listener and clears target.
 */
package com.briralin.doorwindowb.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.photoview.GridImageView;
import com.briralin.widget.RoundImageView;

public class AfterSaleDetailActivity_ViewBinding<T extends AfterSaleDetailActivity> implements Unbinder {
    protected T target;

    private View viewBtnGotoDetail;

    /**
     * final lets the anonymous listener below capture target; the constructor must run on the main
     * thread.
     */
    @UiThread
    public AfterSaleDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookups run in field order, so the first missing or mistyped id throws and leaves the
        // later fields unset.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textViewType = Utils.findRequiredViewAsType(source, R.id.textView_type, "field 'textViewType'", TextView.class);
        target.textViewCause = Utils.findRequiredViewAsType(source, R.id.textView_cause, "field 'textViewCause'", TextView.class);
        target.recyclerViewProgress = Utils.findRequiredViewAsType(source, R.id.recyclerView_progress, "field 'recyclerViewProgress'", RecyclerView.class);
        target.gridImageView = Utils.findRequiredViewAsType(source, R.id.gridImageView, "field 'gridImageView'", GridImageView.class);
        // ivHead is cast to RoundImageView and gridImageView to GridImageView, so those ids must
        // hold those classes.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
        target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.tvRefuseCause = Utils.findRequiredViewAsType(source, R.id.tv_refuseCause, "field 'tvRefuseCause'", TextView.class);
        // Taken as a plain View with no cast, so any view type may carry this id.
        target.llRefuseCause = Utils.findRequiredView(source, R.id.ll_refuseCause, "field 'llRefuseCause'");
        // The button is not kept on the activity; only viewBtnGotoDetail holds it, for unbind.
        view = Utils.findRequiredView(source, R.id.btn_gotoDetail, "method 'gotoDetail'");
        viewBtnGotoDetail = view;
        // Debounced listener: repeat taps that arrive before it re-enables do not reach
        // gotoDetail.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoDetail(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one nulled target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.textViewType = null;
        target.textViewCause = null;
        target.recyclerViewProgress = null;
        target.gridImageView = null;
        target.ivHead = null;
        target.tvItemTitle = null;
        target.tvOrderNum = null;
        target.tvMoney = null;
        target.tvName = null;
        target.tvPhone = null;
        target.ivPhone = null;
        target.tvRefuseCause = null;
        target.llRefuseCause = null;

        // Detaching the listener drops the button's reference to the activity captured above.
        viewBtnGotoDetail.setOnClickListener(null);
        viewBtnGotoDetail = null;

        this.target = null;
    }
}
