/*
 * Finds the logistics holder's five views by id inside the row view and assigns them to the
 * holder's fields. unbind then sets those fields back to null and drops the holder.
 */
package com.briralin.doorwindowb.adapter.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public final class WuLiuAdapter$Holder_ViewBinding implements Unbinder {
  private WuLiuAdapter.Holder target;

  @UiThread
  public WuLiuAdapter$Holder_ViewBinding(WuLiuAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredView throws if no view with this id exists in the row, and it names the field in
    // the message.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.point = Utils.findRequiredView(source, R.id.point, "field 'point'");
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    WuLiuAdapter.Holder target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.point = null;
    target.tvDec = null;
    target.tvTime = null;
    target.tvDate = null;
  }
}
