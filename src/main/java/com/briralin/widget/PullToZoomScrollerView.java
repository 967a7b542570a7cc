/*
 * Provides a ScrollView that enlarges a header view when the user drags down while the list is at
 * the top. On release it animates the header back to screen width at a 16:9 height. mScaling marks
 * an active stretch, and mFirstPosition holds the y where it began. The context must be an
 * Activity, because the screen metrics come from its window.
 */
package com.briralin.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToZoomScrollerView extends ScrollView implements
		View.OnTouchListener {

	private View zoomView;
	private float mFirstPosition = 0;
	private Boolean mScaling = false;
	private DisplayMetrics metric;

	public PullToZoomScrollerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Display display = ((Activity) context).getWindow().getWindowManager()
				.getDefaultDisplay();
		metric = new DisplayMetrics();
		display.getMetrics(metric);
		setOnTouchListener(this);
	}

	public void setZoomView(View v) {
		zoomView = v;
	}

	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (zoomView != null) {
			ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				mScaling = false;
				replyImage();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mScaling) {
					// A stretch can only begin at scroll offset 0; the first such move sets its
					// origin.
					if (getScrollY() == 0) {
						mFirstPosition = event.getY();
					} else {
						break;
					}
				}
				// For example a 100 px drag gives 60; on a 1080 px wide screen the width becomes
				// 1140 and the height 1140 * 9 / 16 = 641.
				int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘以一个系数
				if (distance >= 0) {
					mScaling = true;
					lp.width = metric.widthPixels + distance;
					lp.height = ((metric.widthPixels + distance) * 9) / 16;
					zoomView.setLayoutParams(lp);
					// Consuming the move keeps the ScrollView from scrolling while the header
					// stretches.
					return true;
				}
				break;
			}
		}
		return false;
	}

	@SuppressLint("NewApi")
	public void replyImage() {
		final ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
		final float w = zoomView.getLayoutParams().width;
		final float h = zoomView.getLayoutParams().height;
		final float newW = metric.widthPixels;
		// Integer division happens before the float conversion, so 1080 gives 607.
		final float newH = (metric.widthPixels * 9) / 16;

		ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float cVal = (Float) animation.getAnimatedValue();
				// Interpolates linearly over 200 ms from the size at release to the resting size.
				lp.width = (int) (w - (w - newW) * cVal);
				lp.height = (int) (h - (h - newH) * cVal);
				zoomView.setLayoutParams(lp);
			}
		});
		anim.start();
	}

}
