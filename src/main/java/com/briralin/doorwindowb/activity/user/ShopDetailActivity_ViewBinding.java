/*
 * Fills six display fields of ShopDetailActivity from its layout: name, rating bar, state,
 * description, banner pager and address. unbind() clears them again. No click handlers are
 * attached, so there are no extra view references to release. Each lookup throws if its id is
 * missing or holds a view of another type, so the activity gets either all six fields set or an
 * exception.
 */
package com.briralin.doorwindowb.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.widget.BannerPagerView;
import com.briralin.widget.StarBar;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
    protected T target;

    /**
     * target is not declared final here because no listener captures it.
     */
    @UiThread
    public ShopDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starbar, "field 'starBar'", StarBar.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
        target.bannerPagerView = Utils.findRequiredViewAsType(source, R.id.bannerPagerView, "field 'bannerPagerView'", BannerPagerView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws, so double release shows up at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.starBar = null;
        target.tvState = null;
        target.tvDec = null;
        target.bannerPagerView = null;
        target.tvAddress = null;

        this.target = null;
    }
}
