/*
 * Robolectric tests that drive the start, main and settings screens as a user would, then check
 * the activity launched next, the toast, the views or the backend's JSON store. Views are reached
 * by child position inside their layouts, so reordering those layouts breaks these tests. Where a
 * screen posts delayed work, the main looper is advanced by hand before the next check.
 */
package com.briralin.doorwindowb.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briralin.base.WebViewActivity;
import com.briralin.base.data.DBManager;
import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.user.LoginActivity;
import com.briralin.doorwindowb.fragment.MyFragment;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

import static com.briralin.backend.Backend.db;
import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppJobsTest extends AppTestBase {

    /**
     * Returns the root view of the layout the activity set as its content, since
     * android.R.id.content is the frame that holds it; callers then pick children by index.
     */
    private static ViewGroup page(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startGuidesOnFirstRunThenShowsTheAd() throws Exception {
        // On the first launch the guide shows: child 0 is the pager and child 1 the enter button,
        // hidden until the last page.
        ViewGroup guide = page(start(StartActivity.class));
        ViewPager pager = (ViewPager) guide.getChildAt(0);
        View enter = guide.getChildAt(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // Runs main-looper work due within 200 ms, so a delayed launch of the main screen has
        // happened before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), started());

        // A second launch in the same test skips the guide and shows the ad page; clicking the ad
        // image opens its page in WebViewActivity.
        ViewGroup ad = page(start(StartActivity.class));
        assertEquals("广告", ((TextView) ad.getChildAt(1)).getText().toString());
        ad.getChildAt(0).performClick();
        WebViewActivity web = (WebViewActivity) next();
        assertEquals("http://www.banner-host.example/ad/spring.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * With one guide page the first page is also the last, so the enter button must show at once.
     */
    public static class OneGuidePage extends StartActivity {
        @Override
        public int[] getGuidePagesRes() {
            return new int[]{R.drawable.guide_1};
        }
    }

    /**
     * Supplies a start page image; this path is expected to reach the main screen after the same
     * 200 ms wait.
     */
    public static class StartPage extends StartActivity {
        @Override
        public int getStartPageRes() {
            return R.drawable.guide_1;
        }
    }

    @Test
    public void aOnePageGuideShowsEnterAndAStartPageGoesOnToMain() throws Exception {
        assertEquals(View.VISIBLE, page(start(OneGuidePage.class)).getChildAt(1).getVisibility());
        start(StartPage.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void mainHasFourTabsAsksForLoginSendsPushIdAndShowsRedPoints() throws Exception {
        // With no token, the fourth tab must send the user to login instead of opening.
        DBManager.getInstance().removeToken();
        MainActivity main = start(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(1);
        assertEquals(4, tabs.getChildCount());
        assertEquals(4, main.viewPager.getAdapter().getCount());
        // Cleared so the check below sees only what the tab click launched.
        clearStarted();
        tabs.getChildAt(3).performClick();
        assertEquals(LoginActivity.class.getName(), started());

        login();
        main = start(MainActivity.class);
        tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(1);
        // After login, the main screen must have stored the push registration ID on the backend's
        // owner record.
        assertEquals(JPushInterface.getRegistrationID(main), owner().getString("pushKey"));
        // In each tab view, child 1 is its red point; tab 2 is orders and tab 1 is chat.
        View orderPoint = ((ViewGroup) tabs.getChildAt(2)).getChildAt(1), chatPoint = ((ViewGroup) tabs.getChildAt(1)).getChildAt(1);
        assertEquals(View.VISIBLE, orderPoint.getVisibility());
        // Opening the orders tab moves the pager to page 2 and hides its red point; idle lets the
        // switch settle.
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(View.GONE, orderPoint.getVisibility());
        // The chat point follows the unread count: shown for 3, hidden again for 0.
        RongIM.getInstance().setUnReadCount(3);
        assertEquals(View.VISIBLE, chatPoint.getVisibility());
        RongIM.getInstance().setUnReadCount(0);
        assertEquals(View.GONE, chatPoint.getVisibility());
    }

    @Test
    public void settingsChangePasswordFeedbackWithImageAndLogOut() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        clearStarted();
        fragment(main, MyFragment.class).getView().findViewById(R.id.bt_setting).performClick();
        Activity setting = next();
        assertTrue(setting instanceof SettingActivity);

        click(setting, R.id.tv_change_pwd);
        Activity pwd = next();
        // The first field takes the current password; the other two take the new one twice.
        type(pwd, R.id.et_psd1, PASSWORD);
        type(pwd, R.id.et_psd2, "654321");
        type(pwd, R.id.et_psd3, "654321");
        click(pwd, R.id.tv_top_right);
        assertEquals("修改成功", toast());
        assertTrue(pwd.isFinishing());
        assertEquals("654321", owner().getString("password"));

        click(setting, R.id.tv_feedback);
        Activity feedback = next();
        // Permissions are granted before the image cell is clicked, so the picker can open.
        grant();
        ((ViewGroup) feedback.findViewById(R.id.gridImageView)).getChildAt(0).performClick();
        pick(feedback);
        type(feedback, R.id.editText_content, "发货太慢");
        click(feedback, R.id.tv_top_right);
        assertEquals("提交成功", toast());
        // The first stored feedback holds the typed text and exactly one uploaded .png address.
        JSONObject sent = db().getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("发货太慢", sent.getString("content"));
        assertTrue(sent.getString("imgList").matches("http://img\\.app-server\\.example/upload/\\w+\\.png"));

        // Logout returns to login and clears the token from the static field and from both stored
        // settings.
        click(setting, R.id.tv_logout);
        assertEquals(LoginActivity.class.getName(), started());
        assertNull(DBManager.token);
        assertNull(DBManager.getInstance().getSetting("token"));
        assertNull(DBManager.getInstance().getSetting("token_rong"));
    }
}
