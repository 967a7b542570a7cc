package com.briralin.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.wheelview.TimePickerWindow;
import com.briralin.widget.dialog.ListWindows;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

import static com.briralin.doorwindowb.Ui.item;
import static com.briralin.doorwindowb.Ui.ok;
import static com.briralin.doorwindowb.Ui.roll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The library's controls that no screen of the app uses, each as a caller uses it. */
public class LibraryControlsTest extends AppTestBase {
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final String[] got = new String[2];

    private void layout(View v) {
        host.setContentView(v);
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void moneyEditTextKeepsTwoDecimalsAfterTheYuanSign() {
        MoneyEditText money = new MoneyEditText(host, null);
        for (char c : "12.345".toCharArray())
            money.getText().insert(money.getSelectionStart(), String.valueOf(c));
        assertEquals("￥12.34", money.getText().toString());
        assertEquals("12.34", money.getMoney());
        money.getText().clear();
        assertEquals("0.00", money.getMoney());
    }

    @Test
    public void timePickerGivesTwoDigitHourAndMinute() throws Exception {
        TimePickerWindow w = new TimePickerWindow(host);
        w.setOnTimeSelectListener(new TimePickerWindow.OnTimeSelectListener() {
            @Override
            public void OnTimeSelect(String hour, String minute) {
                got[0] = hour;
                got[1] = minute;
            }
        });
        w.show();
        roll(0, 9);
        roll(1, 5);
        ok();
        assertEquals("[09, 05]", Arrays.toString(got));
    }

    @Test
    public void listWindowsRowClickReachesTheListenerAndDismisses() throws Exception {
        ListWindows w = new ListWindows(host);
        w.setData(new String[]{"按价格", "按销量"});
        w.setOnListWindowsClickListener(new ListWindows.OnListWindowsClickListener() {
            @Override
            public void onListWindowsClick(String s, int position) {
                got[0] = s;
                got[1] = String.valueOf(position);
            }
        });
        w.showAtLocation(host.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        item(((ViewGroup) w.getContentView()).getChildAt(0), 1).performClick();
        assertEquals("[按销量, 1]", Arrays.toString(got));
        assertFalse(w.isShowing());
    }

    @Test
    public void gridMenuCellsShowTheTexts() {
        GridMenu menu = new GridMenu(host, null);
        menu.setData(new int[]{android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_delete}, new String[]{"添加", "删除"});
        layout(menu);
        assertEquals(2, menu.getChildCount());
        assertEquals("删除", ((TextView) ((ViewGroup) menu.getChildAt(1)).getChildAt(1)).getText().toString());
    }

    @Test
    public void pullToZoomWidensOnDragAndComesBackOnRelease() {
        PullToZoomScrollerView scroller = new PullToZoomScrollerView(host, null);
        LinearLayout content = new LinearLayout(host);
        View zoom = new View(host);
        content.addView(zoom, new LinearLayout.LayoutParams(1, 1));
        scroller.addView(content);
        scroller.setZoomView(zoom);
        layout(scroller);
        int screen = host.getResources().getDisplayMetrics().widthPixels;
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 100, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 300, 0));
        assertEquals(screen + 120, zoom.getLayoutParams().width);
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(screen, zoom.getLayoutParams().width);
    }
}
