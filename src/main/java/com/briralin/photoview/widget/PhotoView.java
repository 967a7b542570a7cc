/*
 * An ImageView that gets pinch, double-tap zoom and drag from a PhotoViewAttacher made in its
 * constructor. That attacher stores itself in the attacher field, and drawable, resource and frame
 * changes ask it to fit the image again.
 */
package com.briralin.photoview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 可双指/双击缩放、拖动的ImageView
 */
public class PhotoView extends ImageView {
    PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        super(context);
        // The attacher's constructor assigns itself to attacher, so the result needs no variable.
        new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Guarded because attacher is null until the PhotoViewAttacher constructor has run.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        attacher.update();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // update runs after every frame change, so a resize centres the image again and drops any
        // zoom.
        boolean changed = super.setFrame(l, t, r, b);
        attacher.update();
        return changed;
    }
}
