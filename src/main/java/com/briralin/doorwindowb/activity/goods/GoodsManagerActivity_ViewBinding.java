/*
 * Wires the sure button of GoodsManagerActivity to pubGoods through a debouncing click listener
 * and keeps the view so unbind can remove that listener; unbind then drops the target, and calling
 * it a second time throws IllegalStateException.
 */
package com.briralin.doorwindowb.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class GoodsManagerActivity_ViewBinding<T extends GoodsManagerActivity> implements Unbinder
{
    protected T target;

    private View viewBtSure;
    @UiThread
    public GoodsManagerActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView fails if the layout has no bt_sure, with a message naming pubGoods.
        view = Utils.findRequiredView(source, R.id.bt_sure, "method 'pubGoods'");
        viewBtSure = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.pubGoods();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        viewBtSure.setOnClickListener(null);
        viewBtSure = null;

        this.target = null;
    }
}
