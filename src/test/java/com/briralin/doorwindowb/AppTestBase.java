/*
 * Base for Robolectric tests that run the real application against an in-process test backend. The
 * backend starts once per test class and is reset to its seed before each test. The App subclass
 * clears Picasso's and EventBus's singletons, Realm's store cache and the static token before the
 * real onCreate. Helpers start activities and wait for http replies through idle, log in through
 * the log-in screen, and read views and toasts.
 */
package com.briralin.doorwindowb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briralin.backend.Backend;
import com.briralin.base.data.DBManager;
import com.briralin.doorwindowb.activity.user.LoginActivity;
import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import io.realm.Realm;

import static org.robolectric.Shadows.shadowOf;

/** Each test: the app as a new install (the real AppApplication, no Realm data, no Picasso yet), the backend at its seed. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = AppTestBase.App.class)
public abstract class AppTestBase {
    public static final String PHONE = "13800000001", PASSWORD = "123456";

    public static class App extends AppApplication {
        @Override
        public void onCreate() {
            try {
                set(Picasso.class, "singleton", null);
                set(EventBus.class, "defaultInstance", null);
                Field stores = Realm.class.getDeclaredField("stores");
                stores.setAccessible(true);
                ((Map) stores.get(null)).clear();
                DBManager.token = null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Clearing comes first so that whatever super.onCreate sets up is fresh.
            super.onCreate();
        }
    }

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void seed() throws Exception {
        Backend.reset();
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Sets a private static field by reflection; a null value clears it.
     */
    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Lets the app's http calls come back and be handled. */
    public static void idle() throws Exception {
        Backend.idle();
    }

    public static <T extends Activity> T start(Class<T> c) throws Exception {
        return start(c, null);
    }

    public static <T extends Activity> T start(Class<T> c, Intent intent) throws Exception {
        // setup takes the activity through create, start, resume and visible, and idle then lets
        // its first requests come back.
        T activity = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity the app asked for last, as the system would. */
    public static Activity next() throws Exception {
        // Robolectric's getNextStartedActivity also removes the intent it returns, so each call
        // moves on to the next start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails at once when the app started nothing, rather than with a null pointer later.
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Logs the seeded shop owner in through the log-in screen. */
    public static void login() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_psd, PASSWORD);
        click(login, R.id.bt_login);
        // Clears the recorded starts so later checks do not see the screen the login opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
