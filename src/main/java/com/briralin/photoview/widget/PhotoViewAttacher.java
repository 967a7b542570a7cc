/*
 * Lets an ImageView be zoomed and panned through three matrices. baseMatrix fits the drawable
 * centred in the view, suppMatrix holds the user's zoom and pan, and drawMatrix is their product,
 * which becomes the image matrix. Every gesture changes suppMatrix and then calls apply, which
 * keeps the image within bounds. update resets the fit when the drawable or size changes.
 */
package com.briralin.photoview.widget;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给ImageView加上缩放(双指、双击)、放大后拖动和单击回调,图片以Matrix居中显示
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    /**
     * Zoom is limited to between 1× and 3× the fitted size.
     */
    private static final float MAX_SCALE = 3f;

    private ImageView imageView;
    private Matrix baseMatrix = new Matrix();
    private Matrix suppMatrix = new Matrix();
    private Matrix drawMatrix = new Matrix();
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private OnPhotoTapListener onPhotoTapListener;

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        if (imageView instanceof PhotoView) {
            ((PhotoView) imageView).attacher = this;
        }
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // This listener gets every touch on the view, and both gesture detectors are fed from it.
        imageView.setOnTouchListener(this);
        scaleGestureDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging moves the image by the raw distance; apply then pulls it back so no gap
                // shows at an edge.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to the fitted view; otherwise the image doubles around
                // the tapped point, clamped by zoom.
                if (getScale() > 1) {
                    suppMatrix.reset();
                    apply();
                } else {
                    zoom(2, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null) {
                    RectF rect = getDisplayRect();
                    if (rect != null && rect.contains(e.getX(), e.getY())) {
                        onPhotoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                                (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    } else {
                        // A tap beside the image, or with no drawable, is reported as outside.
                        onPhotoTapListener.onOutsidePhotoTap();
                    }
                }
                return true;
            }
        });
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 放大或双指时不让ViewPager翻页
        v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1 || event.getPointerCount() > 1);
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Every touch is consumed, so the view gets no other touch handling.
        return true;
    }

    /**
     * 图片或大小变化后重新居中显示
     */
    void update() {
        Drawable drawable = imageView.getDrawable();
        // Before layout the width is 0. The work waits for setFrame, which calls this again.
        if (drawable == null || imageView.getWidth() == 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        // Resetting drops any zoom and pan, so a new image or size always starts fitted.
        suppMatrix.reset();
        apply();
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only uniform scale and translation are applied, so the x scale is the whole zoom level,
        // and 1 means fitted.
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float x, float y) {
        float scale = getScale();
        // The factor is clamped so the result stays within 1..3. For example, at scale 2.5 a
        // factor of 2 becomes 1.2, reaching 3.
        factor = Math.max(1 / scale, Math.min(factor, MAX_SCALE / scale));
        suppMatrix.postScale(factor, factor, x, y);
        apply();
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's own bounds to screen space through the current drawMatrix.
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * 限制图片不移出视图(小于视图时居中)后显示
     */
    private void apply() {
        drawMatrix.set(baseMatrix);
        // suppMatrix applies after the base fit, so zoom and pan act in view coordinates.
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            int w = imageView.getWidth(), h = imageView.getHeight();
            // A narrower image is centred: width 800 in a 1000 view with left 50 gives dx 50. A
            // wider image has an edge gap closed: left 20 gives dx -20.
            float dx = rect.width() <= w ? (w - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < w ? w - rect.right : 0;
            float dy = rect.height() <= h ? (h - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < h ? h - rect.bottom : 0;
            // The correction also goes into suppMatrix, so the next gesture starts from the
            // corrected position.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(drawMatrix);
    }
}
