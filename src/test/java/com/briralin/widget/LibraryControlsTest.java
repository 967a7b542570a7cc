/*
 * Drives library widgets and dialogs that no screen of the app uses, each inside a
 * Robolectric-built Activity, the way a caller would. Each test builds one control on the shared
 * host, acts on it with typed characters, wheel rolls, row clicks, touch events or button clicks,
 * and then asserts on what the control reported to its listener or on its view tree. Listeners
 * copy their arguments into the two-slot got array, and the test reads that array only after the
 * actions. Views whose children are checked go through layout() first, so the host has created and
 * sized those children.
 */
package com.briralin.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.wheelview.TimePickerWindow;
import com.briralin.widget.dialog.EditDialog;
import com.briralin.widget.dialog.ListDialog;
import com.briralin.widget.dialog.ListWindows;
import com.briralin.widget.dialog.MsgDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.briralin.doorwindowb.Ui.item;
import static com.briralin.doorwindowb.Ui.ok;
import static com.briralin.doorwindowb.Ui.roll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The library's controls that no screen of the app uses, each as a caller uses it. */
public class LibraryControlsTest extends AppTestBase {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh, fully set-up
     * activity and its own got array.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Filled by the listeners: slot 0 and, where a callback has two values, slot 1. A slot no
     * callback wrote stays null, and Arrays.toString would then show it as "null".
     */
    private final String[] got = new String[2];

    /**
     * Sets the view as the host's content, then measures it with exact 1080x1920 specs and lays it
     * out at that size. Widgets that build or size their children while laying out are then ready
     * to inspect without a real frame.
     */
    private void layout(View v) {
        host.setContentView(v);
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void moneyEditTextKeepsTwoDecimalsAfterTheYuanSign() {
        MoneyEditText money = new MoneyEditText(host, null);
        money.setInputCorrectListener(correct -> got[0] = String.valueOf(correct));
        // Inserts one character at a time at the cursor, as typing does, so each keystroke is
        // handled separately. The expected "￥12.34" shows the third decimal digit (the 5) is
        // refused and the sign is put in front.
        for (char c : "12.345".toCharArray())
            money.getText().insert(money.getSelectionStart(), String.valueOf(c));
        assertEquals("￥12.34", money.getText().toString());
        assertEquals("12.34", money.getMoney());
        assertEquals("true", got[0]);
        // With the text cleared, the amount is expected to read "0.00", not an empty string.
        money.getText().clear();
        assertEquals("0.00", money.getMoney());
        // Typing a zero amount is expected to flip the listener's report from true to false.
        money.getText().append("0.00");
        assertEquals("false", got[0]);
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
        // After these two rolls and the confirm, the expected [09, 05] shows that hour and minute
        // both come back as zero-padded two-digit strings.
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
        // Clicks row 1 of the list that is the first child of the window's content. The listener
        // should get that row's text and position, and the window should already be closed.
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
        // Each cell is read as a ViewGroup whose child 1 is the label, so the second cell's text
        // must be the second name given to setData.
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
        // The DOWN and the first MOVE are both at y 100, and the second MOVE is at y 300: a
        // 200-pixel pull. That pull is expected to widen the zoom view to 120 pixels past the
        // screen width.
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 100, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 300, 0));
        assertEquals(screen + 120, zoom.getLayoutParams().width);
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300, 0));
        // After the UP, advances the main looper's clock by 300 ms so the width can return to the
        // screen width before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(screen, zoom.getLayoutParams().width);
    }

    @Test
    public void tabViewWithUrlIconsRebuiltAndSwitched() {
        TabView tabs = new TabView(host, null);
        tabs.setTabIcoUrls(new String[]{"file:///a", "file:///b", "file:///c"}, new String[]{"file:///a1", "file:///b1", "file:///c1"});
        // Builds three tabs with the third selected, clears them, then builds two with the second
        // selected. The counts below are taken only after this rebuild.
        tabs.addTabs(3).setCurrentTab(2);
        tabs.clearTab();
        tabs.addTabs(2).setCurrentTab(1);
        layout(tabs);
        assertEquals(2, tabs.getChildCount());
        assertEquals(2, ((ViewGroup) tabs.getChildAt(1)).getChildCount());
    }

    @Test
    public void bannerReloadShowsOnlyTheNewPages() {
        BannerPagerView banner = new BannerPagerView(host, null);
        banner.setPointIco(android.R.drawable.star_off, android.R.drawable.star_on);
        banner.addBannerUrls(new String[]{"file:///1", "file:///2", "file:///3"});
        layout(banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Selects the last of three pages. The reload below has only two pages, and the pager is
        // then expected to sit on index 1.
        pager.setCurrentItem(2, false);
        banner.addBannerUrls(new String[]{"file:///4", "file:///5"});
        layout(banner);
        // Moves the clock five seconds so that whatever the banner posted on the main looper runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getChildCount());
        // The image for page 1 must be attached to this same pager, which shows the reload reused
        // the pager rather than replacing it.
        assertSame(pager, banner.getImage(1).getParent());
        // An empty URL array is expected to leave the pager with no pages at all.
        banner.addBannerUrls(new String[0]);
        layout(banner);
        assertEquals(0, pager.getChildCount());
    }

    @Test
    public void dialogsReportAConfirmOnceAndACancelAsFalse() {
        List<String> calls = new ArrayList<>();
        MsgDialog msg = new MsgDialog(host, "确定？").setclickListener(sure -> calls.add("msg " + sure));
        msg.showDialog();
        msg.findViewById(R.id.msg_dialog_sure).performClick();
        EditDialog edit = new EditDialog(host, "请输入").setclickListener((sure, text) -> calls.add("edit " + sure));
        edit.showDialog();
        edit.findViewById(R.id.edit_dialog_sure).performClick();
        // The message dialog is shown a second time and cancelled. Dialog posts its cancel
        // callback through the main looper, so idle() must run before the list is read.
        msg.showDialog();
        msg.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected order shows each confirm reported once with true and the cancel reported as
        // false.
        assertEquals("[msg true, edit true, msg false]", calls.toString());
    }

    @Test
    public void listDialogMarksStayOnTheSelectedRows() {
        ListDialog d = new ListDialog(host);
        d.setIsMutiply(true);
        d.setData(new String[]{"1", "2", "3", "4", "5", "6"});
        d.setOnDialogSure((texts, positions) -> got[0] = texts + "" + positions);
        d.showDialog();
        View list = d.findViewById(R.id.recyclerView);
        item(list, 0).performClick();
        // Rebinds the rows, so the next check proves the selection mark on row 0 survives being
        // redrawn.
        d.notifyDataSetChanged();
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.iv_select).getVisibility());
        item(list, 3).performClick();
        d.findViewById(R.id.bt_sure).performClick();
        // The callback joins the two lists' toString forms: texts of rows 0 and 3, then their
        // positions.
        assertEquals("[1, 4][0, 3]", got[0]);
    }
}
