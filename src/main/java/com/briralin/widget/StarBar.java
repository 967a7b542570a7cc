/*
 * Provides a row of five equal-width star images for rating. setRate paints the stars, stores the
 * count and notifies the listener. A click rates with the star's id, but only after
 * setEnable(true), because clicks are off by default.
 */
package com.briralin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 星星评分
 */
public class StarBar extends LinearLayout implements View.OnClickListener {

	private int num;
	private OnStarChangeListener onStarChangeListener;
	private boolean clickable;

	public StarBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		this.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < 5; i++) {
			// Ids run from 1 to 5, so the tapped star's id is the rating.
			addView(createStar(i + 1));
		}
	}

	private ImageView createStar(int id) {
		ImageView imageView = new ImageView(getContext());
		imageView.setId(id);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		// Zero width with weight 1 gives each star an equal share of the row.
		layoutParams.weight = 1;
		layoutParams.leftMargin = 5;
		imageView.setLayoutParams(layoutParams);
		imageView.setImageResource(R.mipmap.ic_star_grey);
		imageView.setOnClickListener(this);
		return imageView;
	}

	public void setRate(int num) {
		int fullIco = R.mipmap.ic_star_yellow, emptyIco = R.mipmap.ic_star_grey;
		// Values above 5 switch to the ic_start1 and ic_start2 icons and subtract 5, so 8 paints
		// three stars with ic_start1 and two with ic_start2.
		if (num > 5){
			num = num - 5;
			fullIco = R.mipmap.ic_start1;
			emptyIco = R.mipmap.ic_start2;
		}
		// Stores the reduced value, so getNum returns 3 after setRate(8).
		this.num = num;
		for (int i = 0; i < num; i++) {
			((ImageView) getChildAt(i)).setImageResource(fullIco);
		}
		for (int i = num; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageResource(emptyIco);
		}
		// Fires for calls from code as well as for taps.
		if (onStarChangeListener != null)
			onStarChangeListener.onStartChage(num);
	}
	
	public void setEnable(boolean clickable) {
		this.clickable = clickable;
	}

	public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
		this.onStarChangeListener = onStarChangeListener;
	}

	@Override
	public void onClick(View v) {
		if (clickable)
			setRate(v.getId());
	}
	
	public int getNum() {
		return num;
	}
	
	public interface OnStarChangeListener {
		void onStartChage(int num);
	}
}
