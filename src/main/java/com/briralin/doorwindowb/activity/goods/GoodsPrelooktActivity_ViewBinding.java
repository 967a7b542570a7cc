/*
 * Binds six views of GoodsPrelooktActivity from source into its fields: the banner, the tvName and
 * tvMoney texts, the star bar and two lists; unbind nulls all six, then target.
 */
package com.briralin.doorwindowb.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.widget.BannerPagerView;
import com.briralin.widget.StarBar;

public class GoodsPrelooktActivity_ViewBinding<T extends GoodsPrelooktActivity> implements Unbinder {
    protected T target;

    /**
     * There are no click bindings here, so the constructor only assigns fields and keeps no view
     * references of its own.
     */
    @UiThread
    public GoodsPrelooktActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.bannerPagerView = Utils.findRequiredViewAsType(source, R.id.bannerPagerView, "field 'bannerPagerView'", BannerPagerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // Each lookup casts to the stated class; a layout view of another type under that id
        // throws.
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starbar, "field 'starBar'", StarBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is read into a local first, so the check and the field clears use it before
        // this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bannerPagerView = null;
        target.tvName = null;
        target.tvMoney = null;
        target.starBar = null;
        target.recyclerView = null;
        target.recyclerView2 = null;

        this.target = null;
    }
}
