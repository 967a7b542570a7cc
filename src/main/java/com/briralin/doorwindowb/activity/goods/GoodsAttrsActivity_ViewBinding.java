/*
 * Connects GoodsAttrsActivity to its layout: the constructor looks up both RecyclerViews and the
 * set-all TextView by id into the activity's fields and routes clicks on the set-all view and the
 * sure button to onMyClick through debouncing listeners. unbind undoes this by nulling the fields,
 * removing both listeners and dropping the target; a second call throws IllegalStateException.
 */
package com.briralin.doorwindowb.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class GoodsAttrsActivity_ViewBinding<T extends GoodsAttrsActivity> implements Unbinder
{
    protected T target;

    private View viewTextViewSetAll;
    private View viewBtSure;

    @UiThread
    public GoodsAttrsActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        // The set-all view is both a bound field and a click source, so one lookup serves both and
        // the view is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.textView_setAll, "field 'textViewSetAll' and method 'onMyClick'");
        target.textViewSetAll = Utils.castView(view, R.id.textView_setAll, "field 'textViewSetAll'", TextView.class);
        viewTextViewSetAll = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onMyClick(p0);
            }
        });
        // The sure button is only a click source and gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onMyClick'");
        viewBtSure = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onMyClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.textViewSetAll = null;

        viewTextViewSetAll.setOnClickListener(null);
        viewTextViewSetAll = null;
        viewBtSure.setOnClickListener(null);
        viewBtSure = null;

        this.target = null;
    }
}
