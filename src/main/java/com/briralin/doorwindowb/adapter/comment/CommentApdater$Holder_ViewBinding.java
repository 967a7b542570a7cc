/*
 * Binds the comment row's views into a CommentApdater.Holder. The constructor looks up each view
 * by id in the row and stores it in the matching holder field, and unbind sets every field back to
 * null. The holder reference is dropped on the first unbind, so a second unbind throws
 * IllegalStateException and each binding can be cleared only once.
 */
package com.briralin.doorwindowb.adapter.comment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;
import com.briralin.photoview.GridImageView;
import com.briralin.widget.StarBar;

public final class CommentApdater$Holder_ViewBinding implements Unbinder {
  private CommentApdater.Holder target;

  @UiThread
  public CommentApdater$Holder_ViewBinding(CommentApdater.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // from the row or the view has a different type. The item_comment layout must therefore
    // contain every id looked up here.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tvReplay'", TextView.class);
    target.gridImageView = Utils.findRequiredViewAsType(source, R.id.gridImageView, "field 'gridImageView'", GridImageView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starbar, "field 'starBar'", StarBar.class);
  }

  @Override
  public void unbind() {
    CommentApdater.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvName = null;
    target.tvGoods = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvReplay = null;
    target.gridImageView = null;
    target.starBar = null;
  }
}
