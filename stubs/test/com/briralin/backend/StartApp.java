/*
 * The start command (README): the app under Robolectric from its manifest (Application, launcher activity) with the
 * backend stand-in running; idles past the start page, prints the screens it passes and their texts, writes a PNG of
 * the main screen. Run alone: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.briralin.backend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briralin.doorwindowb.activity.MainActivity;
import com.briralin.doorwindowb.activity.StartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Before the Application is created, so that its http client trusts the backend's certificate. */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(activity);
        for (int i = 0; i < 5 && !(activity instanceof MainActivity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            Backend.idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } else {
                enterGuide(activity);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Backend.idle();
        print(activity);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("build.dir", "target"), "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) System.out.println("then starts: " + next.getComponent().getShortClassName());
    }

    /** First launch: the guide pages stay until the user pages to the last one and taps its enter button. */
    private static void enterGuide(Activity activity) {
        List<View> views = views(activity.getWindow().getDecorView(), new ArrayList<View>());
        for (View v : views) if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(((ViewPager) v).getAdapter().getCount() - 1, false);
        for (View v : views) {
            if (v.isShown() && v.hasOnClickListeners()) {
                System.out.println("taps: " + (v instanceof TextView ? ((TextView) v).getText() : v));
                v.performClick();
                return;
            }
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View v : views(activity.getWindow().getDecorView(), new ArrayList<View>()))
            if (v instanceof TextView && v.getGlobalVisibleRect(new Rect()) && ((TextView) v).length() != 0) texts.add(((TextView) v).getText().toString());
        System.out.println("shows: " + activity.getClass().getSimpleName() + " " + texts);
    }

    private static List<View> views(View v, List<View> list) {
        list.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), list);
        return list;
    }
}
