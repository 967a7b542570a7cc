package com.briralin.doorwindowb;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briralin.base.BaseListFragment;
import com.briralin.base.BasePagerAdapter;
import com.briralin.wheelview.WheelView;
import com.briralin.wheelview.WheelWindow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import cn.joy.imageselector.ImageSelectorActivity;

import static com.briralin.backend.Backend.db;
import static com.briralin.doorwindowb.AppTestBase.idle;
import static com.briralin.doorwindowb.AppTestBase.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: started screens, fragments, list items, tabs, dialogs, pickers, wheels, the backend's rows. */
public final class Ui {

    public static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The class name of the activity the app started last, its intent resolved as the system would (also an implicit one). */
    public static String started() {
        // This takes the intent off the recorded list, so a second call sees the one before it.
        Intent intent = app().getNextStartedActivity();
        // An implicit intent is resolved through the package manager, so a class name can be
        // compared.
        if (intent.getComponent() == null)
            intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        return intent.getComponent().getClassName();
    }

    public static void clearStarted() {
        app().clearNextStartedActivities();
    }

    /** Starts the activity the app started last, which must be one of that class. */
    public static <T extends Activity> T open(Class<T> c) throws Exception {
        // Peeks first, because started() takes the intent off the list.
        Intent intent = app().peekNextStartedActivity();
        assertEquals(c.getName(), started());
        return start(c, intent);
    }

    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        // Returns the first fragment of that class. If there is none, the test fails.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError(c);
    }

    /** The seeded shop owner in the backend's state. */
    public static JSONObject owner() throws Exception {
        // u1 is the seeded shop owner's usId.
        return row("users", "usId", "u1");
    }

    public static JSONObject shop() throws Exception {
        return owner().getJSONObject("shop");
    }

    /** The row of the backend's state whose key has that value, or null. */
    public static JSONObject row(String kind, String key, String value) throws Exception {
        JSONArray a = db().getJSONArray(kind);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            // value must not be null. A missing key reads as "".
            if (value.equals(o.optString(key))) return o;
        }
        return null;
    }

    /** The view of a list's item, after a layout pass. */
    public static View item(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Forces a 1080 by 4000 px layout so the item has a view holder. A position outside that
        // height gives null and fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** Clicks the item, or a view of it, which must be shown; gives back its text. */
    public static String clickItem(View list, int position, int id) throws Exception {
        View v = id == 0 ? item(list, position) : item(list, position).findViewById(id);
        // performClick works on a hidden view too, so this checks that the user could see it.
        if (!v.isShown()) throw new AssertionError("not shown: " + v);
        v.performClick();
        idle();
        // Null when the clicked view is not a TextView.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Selects tab i of a tab screen and gives back that tab's list. */
    public static View tab(TabLayout tabs, ViewPager pager, int i) throws Exception {
        tabs.getTabAt(i).select();
        idle();
        // Assumes every page of the pager is a BaseListFragment.
        return ((BaseListFragment) ((BasePagerAdapter) pager.getAdapter()).getItem(i)).getRecyclerView();
    }

    public static void press(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a view of the dialog shown last (its sure button ...). */
    public static void dialogClick(int id) throws Exception {
        press(dialog().getWindow().getDecorView(), id);
    }

    /** Hands the result the finished activity set back to the activity that started it for a result. */
    public static void result(Activity from, Activity finished) throws Exception {
        ShadowActivity s = shadowOf(finished);
        // Passes the finished activity's result code and intent to the activity that started it.
        shadowOf(from).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
        idle();
    }

    /** The storage and camera permissions the image pickers ask for, as the user grants them. */
    public static void grant() {
        // Granted before a picker opens, so it does not stop at a permission request.
        app().grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Runs the image picker the activity asked for last and hands its result back. */
    public static void pick(Activity a) throws Exception {
        result(a, open(ImageSelectorActivity.class));
    }

    /** Runs the image picker and hands its result back, the upload that starts not yet come back. */
    public static void pickNoWait(Activity a) throws Exception {
        Activity picker = open(ImageSelectorActivity.class);
        // Like pick but without idle, so the started upload is still pending for the test to
        // check.
        shadowOf(a).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    public static PopupWindow popup() {
        return app().getLatestPopupWindow();
    }

    /** Drags the wheel of the window last shown by n rows, as a finger does. */
    public static void roll(int wheel, int n) throws Exception {
        WheelView wv = ((WheelWindow) popup()).getWheelView(wheel);
        // 40dp is WheelView's row height. Density 2 and n 3 give 240 px.
        float y = 40 * wv.getResources().getDisplayMetrics().density * n;
        // Pressing at y and moving to 0 drags up by n rows, selecting n rows further on. A
        // negative n moves back.
        wv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        wv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        // UP makes the wheel report endSelect with the new row.
        wv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /** The sure button of the wheel window last shown. */
    public static void ok() throws Exception {
        press(popup().getContentView(), R.id.bt);
    }
}
