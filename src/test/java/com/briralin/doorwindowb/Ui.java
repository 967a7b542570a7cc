package com.briralin.doorwindowb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briralin.backend.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of test helper 3's tests: list items, dialogs, the backend's rows. */
public final class Ui {

    /** The item view at that adapter position, after laying the window out. */
    public static View item(RecyclerView list, int position) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickItem(RecyclerView list, int position, int id) throws Exception {
        View item = item(list, position);
        (id == 0 ? item : item.findViewById(id)).performClick();
        AppTestBase.idle();
    }

    /** Clicks a view of the dialog shown last (its sure button, a list entry ...). */
    public static Dialog dialogClick(int id) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        AppTestBase.idle();
        return dialog;
    }

    /** The row of the backend's state whose key has that value, or null. */
    public static JSONObject row(String kind, String key, String value) throws Exception {
        JSONArray a = Backend.db().getJSONArray(kind);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            if (value.equals(o.optString(key))) return o;
        }
        return null;
    }

    /** The intent the app started last, resolved as the system would (also an implicit one). */
    public static Intent started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent != null && intent.getComponent() == null)
            intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        return intent;
    }

    public static <T extends Activity> T next(Class<T> c) throws Exception {
        Intent intent = started();
        if (intent == null || !c.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + c.getSimpleName() + ", started " + intent);
        return AppTestBase.start(c, intent);
    }
}
