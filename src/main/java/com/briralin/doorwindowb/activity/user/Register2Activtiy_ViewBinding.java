/*
 * Binds Register2Activtiy's four views by id and wires clicks on the checkbox and the Next button
 * to isAgreed and register through DebouncingOnClickListener. The constructor must run before
 * those fields are used. unbind clears every field and listener the constructor set, and a second
 * unbind throws.
 */
package com.briralin.doorwindowb.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class Register2Activtiy_ViewBinding<T extends Register2Activtiy> implements Unbinder {
  protected T target;

  private View viewCheckbox;

  private View viewBtNext;

  @UiThread
  public Register2Activtiy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.etPsd2 = Utils.findRequiredViewAsType(source, R.id.et_psd2, "field 'etPsd2'", EditText.class);
    // The checkbox is both a bound field and a click source, so it is looked up once, cast, and
    // kept in viewCheckbox for unbinding.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'isAgreed'");
    target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    viewCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isAgreed();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'register'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    viewBtNext = view;
    // DebouncingOnClickListener filters clicks that arrive in immediate succession, which keeps a
    // quick double tap from calling register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast with an exception
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPsd = null;
    target.etPsd2 = null;
    target.checkBox = null;
    target.btNext = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // anonymous listeners that reference target.
    viewCheckbox.setOnClickListener(null);
    viewCheckbox = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;

    this.target = null;
  }
}
