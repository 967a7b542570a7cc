/*
 * Binds ChooseClassifyActivity's keyword box and list from source into its fields and routes
 * clicks on the search button to search with the clicked view; unbind undoes both and throws if
 * repeated.
 */
package com.briralin.doorwindowb.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class ChooseClassifyActivity_ViewBinding<T extends ChooseClassifyActivity> implements Unbinder {
    protected T target;

    private View viewBtnSearch;

    /**
     * target is final so that the anonymous click listener can capture it.
     */
    @UiThread
    public ChooseClassifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.editTextKeyword = Utils.findRequiredViewAsType(source, R.id.editText_keyword, "field 'editTextKeyword'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
        viewBtnSearch = view;
        // Debounced, so repeat taps that arrive before the listener re-enables are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editTextKeyword = null;
        target.recyclerView = null;

        // Removing the listener breaks the link from the button back to the activity.
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;

        this.target = null;
    }
}
