/*
 * Provides an image check box. Each click flips the state, swaps between the check and uncheck
 * icons, plays a 150 ms shrink to half size around the centre followed by a 150 ms grow back, and
 * passes the new state to the listener. setIsCheck changes the state and icon, and animates only
 * when asked, but never calls the listener.
 */
package com.briralin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * 带点击动画的点击框
 */
public class CheckBox extends ImageView implements View.OnClickListener {

	private boolean isCheck;
	private OnCheckListener onCheckListener;

	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.mipmap.uncheck);
		setOnClickListener(this);
	}

	public void setOnCheckListener(OnCheckListener onCheckListener) {
		this.onCheckListener = onCheckListener;
	}

	@Override
	public void onClick(View v) {
		isCheck = !isCheck;
		setImageResource(isCheck ? R.mipmap.check : R.mipmap.uncheck);
		startAnimation();
		if (onCheckListener != null) {
			onCheckListener.onCheck(isCheck);
		}
	}

	private void startAnimation() {
		// Pivots at 0.5 relative to the view itself, so the icon shrinks toward its centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(150);
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The grow-back is started only when the shrink ends, so the whole effect lasts
				// 300 ms.
				ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				scaleAnimation.setDuration(150);
				startAnimation(scaleAnimation);
			}
		});
		startAnimation(scaleAnimation);
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		// Animates by default.
		setIsCheck(isCheck, true);
	}

	public void setIsCheck(boolean isCheck, boolean anim) {
		this.isCheck = isCheck;
		setImageResource(isCheck ? R.mipmap.check : R.mipmap.uncheck);
		if (anim) {
			startAnimation();
		}
	}

	public interface OnCheckListener {
		void onCheck(boolean isCheck);
	}
}
