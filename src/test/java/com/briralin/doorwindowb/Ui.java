package com.briralin.doorwindowb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.backend.Backend;
import com.briralin.base.BaseListFragment;
import com.briralin.base.BasePagerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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

    /** Clicks the item, or a view of it, which must be shown; gives back its text. */
    public static String clickItem(RecyclerView list, int position, int id) throws Exception {
        View v = id == 0 ? item(list, position) : item(list, position).findViewById(id);
        if (!v.isShown()) throw new AssertionError("not shown: " + v);
        v.performClick();
        AppTestBase.idle();
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Clicks a view of the dialog shown last (its sure button, a list entry ...). */
    public static Dialog dialogClick(int id) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        AppTestBase.idle();
        return dialog;
    }

    /** Selects tab i of a tab screen and gives back that tab's list. */
    public static RecyclerView tab(TabLayout tabs, ViewPager pager, int i) throws Exception {
        tabs.getTabAt(i).select();
        AppTestBase.idle();
        return ((BaseListFragment) ((BasePagerAdapter) pager.getAdapter()).getItem(i)).getRecyclerView();
    }

    /** Hands the result the finished activity set back to the activity that started it for a result. */
    public static void result(Activity from, Activity finished) throws Exception {
        ShadowActivity s = shadowOf(finished);
        shadowOf(from).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
        AppTestBase.idle();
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

    public static <T extends Activity> T open(Class<T> c) throws Exception {
        Intent intent = started();
        if (intent == null || !c.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + c.getSimpleName() + ", started " + intent);
        return AppTestBase.start(c, intent);
    }
}
