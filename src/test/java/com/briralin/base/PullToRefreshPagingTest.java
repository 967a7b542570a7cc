/*
 * Checks that list screens page by pulling: a pull up at the end loads the next page, and a pull
 * down reloads page one. The seeded backend is grown so the lists hold 10 rows after the first
 * page and 12 after the second. Three lists each go through the same page sequence: the wallet
 * list, the same list in a two-column staggered grid, and the first tab of the comment screen. A
 * pull made while every request fails must leave the list able to page afterwards, and the wallet
 * screen must survive being recreated.
 */
package com.briralin.base;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;

import com.briralin.backend.Backend;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.widget.recyclerview.PullToRefreshRecyclerView;
import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.activity.comment.CommentActivity;
import com.briralin.doorwindowb.activity.wallet.WalletActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;

public class PullToRefreshPagingTest extends AppTestBase {

    /** Drags the list down (refresh) or up (load more) past the loading layout's height and lets go. */
    private static void pull(PullToRefreshRecyclerView view, boolean up) throws Exception {
        RecyclerView list = view.getRecyclerView();
        // Scrolls to the last item before pulling up, or to the top before pulling down, so the
        // list sits at the edge the pull acts on.
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        idle();
        long t = SystemClock.uptimeMillis();
        // The drag covers 300 pixels in six moves of 50 each: upward to load more, downward to
        // refresh.
        float x = view.getWidth() / 2, y = view.getHeight() / 2, dy = up ? -300 : 300;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 6, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Page 1 replaces the list, the next page appends to it, past the last page nothing more is asked for. */
    private static void pages(PullToRefreshRecyclerView view, BaseListAdapter<?, ?> adapter) throws Exception {
        // The counts run 10, then 12 after an append, then 12 again with the end toast, then 10
        // after a refresh.
        assertEquals(10, adapter.getRelItemCount());
        pull(view, true);
        assertEquals(12, adapter.getRelItemCount());
        pull(view, true);
        assertEquals("到底啦，亲~", toast());
        assertEquals(12, adapter.getRelItemCount());
        pull(view, false);
        assertEquals(10, adapter.getRelItemCount());
    }

    @Test
    public void listActivityAndListFragmentPageByPulls() throws Exception {
        login();
        JSONArray records = Backend.db().getJSONArray("records"), reviews = Backend.db().getJSONArray("reviews");
        // Ten copies of the first record, with amounts 1 to 10, and nine copies of the third
        // review, with distinct ids, make both lists run onto a second page.
        for (int i = 0; i < 10; i++) records.put(new JSONObject(records.getJSONObject(0).toString()).put("uwrAmt", i + 1));
        for (int i = 0; i < 9; i++) reviews.put(new JSONObject(reviews.getJSONObject(2).toString()).put("sceId", "x" + i));

        WalletActivity wallet = start(WalletActivity.class);
        // Swaps HttpUtils' private client for one whose interceptor throws, so the first pull up
        // fails as if offline, and then restores it. The page checks that follow show the failed
        // pull appended nothing and left paging working.
        Field f = HttpUtils.class.getDeclaredField("httpClient");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(HttpUtils.getInstance());
        f.set(HttpUtils.getInstance(), client.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        pull(wallet.getPullToRefreshRecyclerView(), true);
        f.set(HttpUtils.getInstance(), client);
        pages(wallet.getPullToRefreshRecyclerView(), wallet.adapter);
        WalletActivity grid = start(WalletActivity.class);
        // The same screen with a staggered two-column layout, so paging must not depend on a
        // linear layout.
        grid.getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        pages(grid.getPullToRefreshRecyclerView(), grid.adapter);
        CommentActivity comments = start(CommentActivity.class);
        // Item 0 of the comment screen's pager is the list fragment checked here.
        BaseListFragment<?> all = (BaseListFragment<?>) ((BasePagerAdapter) comments.getViewPager().getAdapter()).getItem(0);
        pages(all.getPullToRefreshRecyclerView(), all.adapter);
        // turned, the list screen is made anew from its saved state
        Robolectric.buildActivity(WalletActivity.class).setup().recreate();
    }
}
