/*
 * Two-wheel hour and minute picker, with hours 0 to 23 and minutes 0 to 59 from NumberListUtil.
 * The chosen strings are passed to OnTimeSelectListener.
 */
package com.briralin.wheelview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TimePickerWindow extends WheelWindow implements WheelWindow.OnWheelWindowSelectListener {

    private OnTimeSelectListener onTimeSelectListener;

    public TimePickerWindow(Context context) {
        super(context);
        List<List<String>> lists = new ArrayList<List<String>>();
        lists.add(NumberListUtil.getDateList(0, 23));
        lists.add(NumberListUtil.getDateList(0, 59));
        // No setDefault is called, so the starting positions are whatever WheelWindow gives.
        setData(lists);
        setOnWheelWindowSelectListener(this);
    }

    @Override
    public void onWheelWindowSelect(int[] currentPosition, String[] selectText) {
        if (onTimeSelectListener != null) {
            onTimeSelectListener.OnTimeSelect(selectText[0], selectText[1]);
        }
    }

    /**
     * Returns void, unlike the other pickers' listener setters, so it cannot be chained.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public interface OnTimeSelectListener {
        void OnTimeSelect(String hour, String minute);
    }

}
