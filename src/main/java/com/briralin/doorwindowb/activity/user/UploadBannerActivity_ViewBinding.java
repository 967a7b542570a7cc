/*
 * Binds the activity's name field, image grid and toggle from the source view. It routes clicks on
 * the confirm button to confirm through a debouncing listener. Unbind clears the three fields and
 * the listener, and can run only once per binding.
 */
package com.briralin.doorwindowb.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.photoview.GridImageView;

public class UploadBannerActivity_ViewBinding<T extends UploadBannerActivity> implements Unbinder {
  protected T target;

  private View viewBtnConfirm;

  @UiThread
  public UploadBannerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the view is missing or has the wrong
    // type.
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editTextName'", EditText.class);
    target.gridImageView = Utils.findRequiredViewAsType(source, R.id.gridImageView, "field 'gridImageView'", GridImageView.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    // The confirm button is kept so unbind can detach its listener later.
    viewBtnConfirm = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so confirm is not fired twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextName = null;
    target.gridImageView = null;
    target.toggleButton = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    this.target = null;
  }
}
