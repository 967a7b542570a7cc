/*
 * Provides an amount field that keeps a ￥ prefix at position 0 and keeps the caret after it.
 * afterTextChanged restores the prefix, strips a stray leading character and trims extra decimals.
 * It also tells the listener whether the amount ends in a digit and is at least minMoney. Its own
 * setText calls run the watcher again, and that second pass does the check.
 */
package com.briralin.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class MoneyEditText extends EditText implements TextWatcher, View.OnTouchListener {

	private double minMoney = 0.01;// 最小交易金额
	/**
	 * Last caret position after the prefix; used to put the caret back when it lands at 0.
	 */
	private int preSelection = 1;
	private int maxFloatCount = 2;
	private InputCorrectListener inputCorrectListener;

	public MoneyEditText(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		this.addTextChangedListener(this);
		this.setOnTouchListener(this);
		this.setText("￥");
		this.setSelection(length());
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		if (selStart == 0) {
			// The caret may not sit before ￥, so it goes back to the last position, limited to the
			// current length.
			setSelection(Math.min(preSelection, length()));
		} else {
			super.onSelectionChanged(selStart, selEnd);
			preSelection = selStart;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A touch that would put the caret at 0 moves it to the end instead.
		if (this.getSelectionStart() == 0)
			setSelection(length());
		return false;
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			if (length() == 0) {
				this.setText("￥");
			} else {
				String text = getText().toString();
				int index = text.indexOf(".");
				boolean isConPoint = text.contains(".");
				if (!text.contains("￥")) {
					preSelection = 1;
					setText("￥" + text);
				} else if (text.indexOf("￥") != 0) {
					this.setText(text.substring(1));
					this.setSelection(length());
				} else if (isConPoint) {
					// A point directly after the prefix, as in "￥.", clears the field back to "￥".
					if (index == 1) {
						preSelection = 1;
						this.setText("￥");
					} else if (index < text.length() - (maxFloatCount + 1)) {
						String temp = text.substring(0, text.length() - 1);
						preSelection = temp.length();
						setText(temp);
					} else {
						if (inputCorrectListener != null) {
							// Reports false for a trailing point such as "￥5." or an amount below
							// minMoney such as "￥0.00".
							inputCorrectListener.inputCorrect(index == text.length() - 1 || !(Float.parseFloat(text.replace("￥", "")) >= minMoney) ? false: true);
						}
					}
				} else {
					if (inputCorrectListener != null) {
						inputCorrectListener.inputCorrect(text.equals("￥") || !(Float.parseFloat(text.replace("￥", "")) >= minMoney) ? false : true);
					}
				}
			}
		} catch (NumberFormatException e) {
			if (inputCorrectListener != null)
				inputCorrectListener.inputCorrect(false);
		}
	}

	public void setMaxFloatCount(int maxFloatCount) {
		this.maxFloatCount = maxFloatCount;
	}
	
	public void setInputCorrectListener(InputCorrectListener inputCorrectListener) {
		this.inputCorrectListener = inputCorrectListener;
	}
	
	public void setEnableFloat() {
		this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	public void setMinMoney(double minMoney) {
		this.minMoney = minMoney;
	}
	
	public String getMoney() {
		String money = getText().toString();
		// When only the prefix is present, returns "0.00".
		return money.length() == 1 ? "0.00": money.replace("￥", "");
	}

	public void setMaxLength(int length) {
		// Replaces any earlier filters, and the limit counts the ￥ prefix.
		this.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}
	
	public interface InputCorrectListener {
		void inputCorrect(boolean correct);
	}
}
