/*
 * Clips the drawing of the image to a circle or a rounded rectangle before ImageView draws it. The
 * clip path is rebuilt on every draw from the current size, so it follows resizing, and setType
 * redraws with the new shape.
 */
package com.briralin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形(TYPE_CIRCLE,默认)或圆角(TYPE_ROUND)图片
 */
public class RoundImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private int type = TYPE_CIRCLE;
    private Path path = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        path.reset();
        if (type == TYPE_CIRCLE) {
            // The radius is half the shorter side, so a 200x100 view shows a circle 100 pixels
            // across, centred.
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            // Corners are 10dp, which is 20 pixels at density 2. Any type other than TYPE_CIRCLE
            // takes this branch.
            float r = 10 * getResources().getDisplayMetrics().density;
            path.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
        }
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
