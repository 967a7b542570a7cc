/*
 * Binds FeedbackActivity's content text box and image grid from source into its fields, and unbind
 * nulls them again.
 */
package com.briralin.doorwindowb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.photoview.GridImageView;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FeedbackActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A view missing from source, or of another type, throws with the quoted field name in the
        // message.
        target.editTextContent = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'editTextContent'", EditText.class);
        target.gridImageView = Utils.findRequiredViewAsType(source, R.id.gridImageView, "field 'gridImageView'", GridImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Nulling target at the end makes any repeat unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editTextContent = null;
        target.gridImageView = null;

        this.target = null;
    }
}
