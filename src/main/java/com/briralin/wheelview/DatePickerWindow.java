/*
 * Year, month and day picker. Years run from the current year to ten years later, months from 1 to
 * 12, and the day wheel starts with 1 to 31. onChange then resizes the day wheel to the selected
 * month's length. setCurrent positions the wheels and writes zero-padded text, and the three
 * strings go to an OnDateSelectListener.
 */
package com.briralin.wheelview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerWindow extends WheelWindow implements WheelWindow.OnWheelWindowSelectListener {

    private OnDateSelectListener onDateSelectListener;
    /**
     * minYear starts at the current year, and maxYear is fixed at construction to that year plus
     * 10. setMinYear changes only the lower bound.
     */
    private int minYear, maxYear;

    public interface OnDateSelectListener {
        void onDateSelect(String year, String month, String day);
    }

    public DatePickerWindow(Context context) {
        super(context);
        minYear = Calendar.getInstance().get(Calendar.YEAR);
        maxYear = minYear + 10;
        setOnWheelWindowSelectListener(this);
        initWheelList();
    }

    private void initWheelList() {
        List<List<String>> lists = new ArrayList<List<String>>();
        lists.add(NumberListUtil.getDateList(minYear, maxYear));
        lists.add(NumberListUtil.getDateList(1, 12));
        lists.add(NumberListUtil.getDateList(1, 31));
        setData(lists);
        // Passes minYear as the year, so the year wheel starts at index 0 with today's month and
        // day.
        setCurrent(minYear, Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    public DatePickerWindow setMinYear(int minYear) {
        this.minYear = minYear;
        // Rebuilds all three lists at their full ranges, so the day wheel goes back to 31 entries;
        // setCurrent is not called here.
        getWheelView(0).resetData(NumberListUtil.getDateList(minYear, maxYear));
        getWheelView(1).resetData(NumberListUtil.getDateList(1, 12));
        getWheelView(2).resetData(NumberListUtil.getDateList(1, 31));
        return this;
    }

    /*设置当前时间*/
    public DatePickerWindow setCurrent(int year, int month, int day) {
        // Wheel indexes are offsets from each range's start: a year three above minYear lands at
        // index 3, and month 3 at index 2.
        getWheelView(0).setDefault(year - minYear);
        getWheelView(1).setDefault(month - 1);
        getWheelView(2).setDefault(day - 1);
        String[] selectText = getSelectText();
        selectText[0] = year + "";
        // Pads months and days to two digits, so 7 becomes "07".
        selectText[1] = month < 10 ? "0" + month : month + "";
        selectText[2] = day < 10 ? "0" + day : day + "";
        return this;
    }

    public DatePickerWindow hideWheelView(int index) {
        getWheelView(index).setVisibility(View.GONE);
        return this;
    }

    @Override
    public void onChange() {
        super.onChange();
        // A day change cannot alter the month length, so no resize is needed.
        if (getCurrentWvIndex() == 2) return;
        String[] selectText = getSelectText();
        Calendar time = Calendar.getInstance();
        // start from the 1st so a short month does not roll over into the next one
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.YEAR, Integer.parseInt(selectText[0]));
        time.set(Calendar.MONTH, Integer.parseInt(selectText[1]) - 1);
        // Number of days in the selected month, e.g. 29 for February in a leap year.
        int maximum = time.getActualMaximum(Calendar.DAY_OF_MONTH);
        time.clear();
        WheelView wheelView = getWheelView(2);
        // Rebuilds only when the day wheel is visible and its size differs, so a wheel hidden with
        // hideWheelView keeps its list.
        if (wheelView.getVisibility() == View.VISIBLE && wheelView.getListSize() != maximum) {
            resetData(2, NumberListUtil.getDateList(1, maximum));
            int day = Integer.parseInt(selectText[2]);
            // Clamps the day to the new month's length, so day 31 becomes 30 after switching to a
            // 30-day month.
            if (day > maximum) {
                day = maximum;
            }
            wheelView.setDefault(day - 1);
            selectText[2] = day < 10 ? "0" + day : day + "";
        }
    }

    @Override
    public void onWheelWindowSelect(int[] currentPosition, String[] selectText) {
        // Forwards the year, month and day strings when a listener is set.
        if (onDateSelectListener != null) {
            onDateSelectListener.onDateSelect(selectText[0], selectText[1], selectText[2]);
        }
    }

    public DatePickerWindow setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
        return this;
    }

}
