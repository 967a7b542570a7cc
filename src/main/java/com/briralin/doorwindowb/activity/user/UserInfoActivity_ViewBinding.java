/*
 * Binds UserInfoActivity to its layout. The name input is stored as a field. The round head image
 * and a clear icon are stored too, and they are also made clickable, calling setHead() and
 * clearText(). The confirm button calls submit(). The head image and the clear icon each come from
 * a single lookup that serves both as field and click target. Every clickable view is kept here so
 * unbind() can remove its listener.
 */
package com.briralin.doorwindowb.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.widget.RoundImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    protected T target;

    private View viewIvHead;
    private View viewIvClear;
    private View viewBtSure;

    @UiThread
    public UserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // ivHead must be a RoundImageView. castView throws if the layout puts another view type
        // under iv_head.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'setHead'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
        viewIvHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setHead();
            }
        });
        // This follows the head image pattern: one lookup, a type-checked cast into the field,
        // then a listener calling clearText().
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clearText'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearText();
            }
        });
        // The confirm button is not an activity field, so viewBtSure is the only reference to it.
        view = Utils.findRequiredView(source, R.id.bt_sure, "method 'submit'");
        viewBtSure = view;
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

        target.etName = null;
        target.ivHead = null;
        target.ivClear = null;

        // Every view kept above must be detached here. Otherwise its captured target would keep
        // the activity reachable from the view.
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewBtSure.setOnClickListener(null);
        viewBtSure = null;

        this.target = null;
    }
}
