/*
 * Wires a ReleaseGoodsActivity to its layout. The constructor looks up each required view in the
 * source view, stores typed references in the activity's fields, and attaches click listeners that
 * all forward to the activity's single onMyClick handler. The six clickable views are also kept in
 * private fields so unbind can detach their listeners later, including the three layouts that have
 * no field on the activity. Construction must happen once the layout is in place, and unbind must
 * run once afterwards; a second unbind throws.
 */
package com.briralin.doorwindowb.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.photoview.GridImageView;

public class ReleaseGoodsActivity_ViewBinding<T extends ReleaseGoodsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; each of the six view fields pairs with one
   * setOnClickListener call in the constructor.
   */
  private View viewImageViewTop;

  private View viewBtnReleaseNo;

  private View viewBtnRelease;

  private View viewLinearLayoutFenlei;

  private View viewLinearLayoutAttrs;

  private View viewLinearLayoutParam;

  @UiThread
  public ReleaseGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is absent from the layout, so
    // a missing view fails here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.imageView_top, "field 'imageViewTop' and method 'onMyClick'");
    target.imageViewTop = Utils.castView(view, R.id.imageView_top, "field 'imageViewTop'", ImageView.class);
    viewImageViewTop = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, and it passes the clicked view through so onMyClick can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    target.textViewCategory = Utils.findRequiredViewAsType(source, R.id.textView_category, "field 'textViewCategory'", TextView.class);
    target.textViewAttr = Utils.findRequiredViewAsType(source, R.id.textView_attr, "field 'textViewAttr'", TextView.class);
    target.textViewParam = Utils.findRequiredViewAsType(source, R.id.textView_param, "field 'textViewParam'", TextView.class);
    target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.editText_title, "field 'editTextTitle'", TextView.class);
    target.editTextPrice = Utils.findRequiredViewAsType(source, R.id.editText_price, "field 'editTextPrice'", TextView.class);
    target.gridImageView = Utils.findRequiredViewAsType(source, R.id.gridImageView, "field 'gridImageView'", GridImageView.class);
    target.gridImageView2 = Utils.findRequiredViewAsType(source, R.id.gridImageView2, "field 'gridImageView2'", GridImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_release_no, "field 'btAdd' and method 'onMyClick'");
    target.btAdd = Utils.castView(view, R.id.btn_release_no, "field 'btAdd'", TextView.class);
    viewBtnReleaseNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btPub' and method 'onMyClick'");
    target.btPub = Utils.castView(view, R.id.btn_release, "field 'btPub'", TextView.class);
    viewBtnRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    // This layout and the two below get a click listener but no field on the activity, so the cast
    // step is skipped.
    view = Utils.findRequiredView(source, R.id.linearLayout_fenlei, "method 'onMyClick'");
    viewLinearLayoutFenlei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_attrs, "method 'onMyClick'");
    viewLinearLayoutAttrs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_param, "method 'onMyClick'");
    viewLinearLayoutParam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewTop = null;
    target.textViewCategory = null;
    target.textViewAttr = null;
    target.textViewParam = null;
    target.editTextTitle = null;
    target.editTextPrice = null;
    target.gridImageView = null;
    target.gridImageView2 = null;
    target.btAdd = null;
    target.btPub = null;

    // Listeners are cleared before the view references are dropped, so the views no longer hold
    // anonymous listeners that capture the target.
    viewImageViewTop.setOnClickListener(null);
    viewImageViewTop = null;
    viewBtnReleaseNo.setOnClickListener(null);
    viewBtnReleaseNo = null;
    viewBtnRelease.setOnClickListener(null);
    viewBtnRelease = null;
    viewLinearLayoutFenlei.setOnClickListener(null);
    viewLinearLayoutFenlei = null;
    viewLinearLayoutAttrs.setOnClickListener(null);
    viewLinearLayoutAttrs = null;
    viewLinearLayoutParam.setOnClickListener(null);
    viewLinearLayoutParam = null;

    this.target = null;
  }
}
