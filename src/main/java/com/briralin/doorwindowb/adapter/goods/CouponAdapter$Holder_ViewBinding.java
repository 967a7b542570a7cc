/*
 * Binds the coupon row's views by id into a CouponAdapter.Holder and nulls them again on unbind.
 * The holder reference is dropped on the first unbind, so unbinding twice throws
 * IllegalStateException.
 */
package com.briralin.doorwindowb.adapter.goods;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public final class CouponAdapter$Holder_ViewBinding implements Unbinder {
  private CouponAdapter.Holder target;

  @UiThread
  public CouponAdapter$Holder_ViewBinding(CouponAdapter.Holder target, View source) {
    this.target = target;

    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // bg is looked up without a type check because its holder field is a plain View. The typed
    // lookups above fail if an id is missing or names another kind of view, so the coupon item
    // layout must provide each of these ids.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind() {
    CouponAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.tvState = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;
    target.tvTips = null;
    target.tvDate = null;
    target.bg = null;
  }
}
