package com.briralin.doorwindowb;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.briralin.wheelview.WheelView;
import com.briralin.wheelview.WheelWindow;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.joy.imageselector.ImageSelectorActivity;

import static com.briralin.backend.Backend.db;
import static com.briralin.doorwindowb.AppTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of test helper 2's job tests: picker results, wheels, popups, dialogs, list items. */
public final class Screens {

    /** The seeded shop owner in the backend's state. */
    public static JSONObject owner() throws Exception {
        return db().getJSONArray("users").getJSONObject(0);
    }

    public static JSONObject shop() throws Exception {
        return owner().getJSONObject("shop");
    }

    /** The storage and camera permissions the image pickers ask for, as the user grants them. */
    public static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Runs the image picker the activity asked for last and hands its result back. */
    public static void pick(Activity a) throws Exception {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), r.intent.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(ImageSelectorActivity.class, r.intent).create().get();
        shadowOf(a).callOnActivityResult(r.requestCode, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        idle();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Drags the wheel of the window last shown by n rows, as a finger does. */
    public static void roll(int wheel, int n) throws Exception {
        WheelView wv = ((WheelWindow) popup()).getWheelView(wheel);
        float y = 40 * wv.getResources().getDisplayMetrics().density * n;
        wv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        wv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        wv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /** The sure button of the wheel window last shown. */
    public static void ok() throws Exception {
        popup().getContentView().findViewById(R.id.bt).performClick();
        idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void press(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        idle();
    }

    /** The view of a list's item, after a layout pass. */
    public static View item(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError("no " + c.getSimpleName());
    }
}
