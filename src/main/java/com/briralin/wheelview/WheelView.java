/*
 * Draws a vertical list of strings with the selected one centred between two rule lines, and turns
 * vertical drags into a new selection. Each move adds to offset, the pixel shift of the list away
 * from the centred row. Whenever offset passes half a row, the selection steps one row and offset
 * drops by a row, so it stays within half a row or is cleared at either end. During a drag the
 * listener hears selecting on each change, and endSelect on release. setData and setDefault change
 * the state without calling the listener.
 */
package com.briralin.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 滚轮选择器:上下拖动,松手停在中间一项
 */
public class WheelView extends View {
    private static final int SHOW_COUNT = 5;

    private List<String> data = new ArrayList<String>();
    private int selected;
    /**
     * offset is how far, in pixels, the list is shifted past the selected row, positive towards
     * later rows; lastY is the finger's y at the previous touch event.
     */
    private float offset, lastY;
    private int itemHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void selecting(WheelView wv, int id, String txt);

        void endSelect(WheelView wv, int id, String txt);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Rows are 40dp tall: at density 2 that is 80 pixels, so the view measures 400 pixels
        // high.
        itemHeight = (int) (40 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setData(List<String> list) {
        // The list is copied, so later changes to the caller's list do not reach the wheel. A
        // selection past the new end moves back to the last row, or to 0 when the list is empty.
        data = new ArrayList<String>(list);
        if (selected >= data.size()) {
            selected = Math.max(data.size() - 1, 0);
        }
        invalidate();
    }

    public void setData(String[] datas) {
        setData(Arrays.asList(datas));
    }

    public void resetData(List<String> list) {
        setData(list);
    }

    public void resetData(String[] datas) {
        setData(datas);
    }

    /**
     * 选中第index项,不回调监听
     */
    public void setDefault(int index) {
        selected = index;
        offset = 0;
        invalidate();
    }

    public int getListSize() {
        return data.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为SHOW_COUNT项,不随布局给定的高度
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeight * SHOW_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.parseColor("#dddddd"));
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        // Subtracting half of descent plus ascent lowers the baseline so that the middle of the
        // text sits on y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            // Row i is drawn (i - selected) rows from the centre and shifted up by offset: with
            // rows of 80, centre 200, selected 3 and offset 20, row 4 lands at 260.
            float y = centerY + (i - selected) * itemHeight - offset;
            // Rows more than one row outside the view are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(data.get(i), getWidth() / 2f, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the view declines the gesture, which also keeps data.get(selected) below
        // from running on an empty list.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes this positive, which moves towards later rows.
                offset += lastY - event.getY();
                lastY = event.getY();
                int old = selected;
                // With rows of 80, an offset of 50 steps to the next row and leaves -30.
                while (offset > itemHeight / 2f && selected < data.size() - 1) {
                    selected++;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && selected > 0) {
                    selected--;
                    offset += itemHeight;
                }
                // At the first or last row the list cannot be pulled past the end, so the shift is
                // dropped.
                if ((selected == 0 && offset < 0) || (selected == data.size() - 1 && offset > 0)) {
                    offset = 0;
                }
                if (old != selected && onSelectListener != null) {
                    onSelectListener.selecting(this, selected, data.get(selected));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the current row, and endSelect fires even when the selection
                // did not change.
                offset = 0;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.endSelect(this, selected, data.get(selected));
                }
                break;
        }
        return true;
    }
}
