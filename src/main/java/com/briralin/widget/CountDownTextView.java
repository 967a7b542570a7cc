/*
 * Provides a countdown label for a resend button. prepare makes the label unclickable, applies the
 * counting colour and reloads the counter. start runs the first tick at once, and each tick
 * decrements the counter and schedules the next one a second later. When the counter reaches zero,
 * reset shows the resend text and makes the label clickable again. prepare must come before start,
 * otherwise the counter starts from its last value.
 */
package com.briralin.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时文字
 */
public class CountDownTextView extends TextView implements Runnable {
	/**
	 * count is the configured length in seconds; tempCount is the remaining value that run
	 * decrements.
	 */
	private int count = 60, tempCount;
	private Handler countHandler = new Handler();
	private int commentColor, counttingColor;

	public CountDownTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		commentColor = ContextCompat.getColor(context, android.R.color.holo_red_light);
		counttingColor = ContextCompat.getColor(context, android.R.color.darker_gray);
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCommentColor(int commentColor) {
		this.commentColor = commentColor;
	}

	public void setCounttingColor(int counttingColor) {
		this.counttingColor = counttingColor;
	}

	public void start() {
		countHandler.post(this);
	}
	
	public void prepare() {
		setClickable(false);
		setTextColor(counttingColor);
		tempCount = count;
	}
	public void reset() {
		setText("重新发送");
		setClickable(true);
		setTextColor(commentColor);
		tempCount = count;
	}
	
	@Override
	public void run() {
		// With count 60 the first tick shows 59, and the 60th tick reaches 0 and calls reset.
		--tempCount;
		if (tempCount > 0) {
			setText(tempCount + "秒后重发");
			countHandler.postDelayed(this, 1000);
		} else {
			reset();
		}
	}
}
