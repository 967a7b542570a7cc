/*
 * Single-wheel picker offering "男" and "女" with the first preselected; the chosen text is passed
 * to OnSexSelectListener.
 */
package com.briralin.wheelview;

import android.content.Context;

public class SexPickerWindow extends WheelWindow  implements WheelWindow.OnWheelWindowSelectListener {

	private OnSexSelectListener onSexSelectListener;
	
	public interface OnSexSelectListener {
		public void OnSexSelect(String text);
	}

	public SexPickerWindow(Context context) {
		super(context);
		// One row of data gives one wheel, and setDefault(0, 0) selects its first item.
		setData(new String[][]{{"男","女"}}).setDefault(0, 0);
		setOnWheelWindowSelectListener(this);
	}

	@Override
	public void onWheelWindowSelect(int[] currentPosition, String[] selectText) {
		// Selection is dropped when no listener is set.
		if (onSexSelectListener != null){	
			onSexSelectListener.OnSexSelect(selectText[0]);
		}
	}

	public SexPickerWindow setOnSexSelectListener(
			OnSexSelectListener onSexSelectListener) {
		this.onSexSelectListener = onSexSelectListener;
		return this;
	}
	
}
