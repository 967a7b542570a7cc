/*
 * Base screen that fixes portrait orientation and pan-mode soft input, and on API 19 and up gives
 * the window a tinted translucent status bar. It then inflates the subclass layout from
 * getLayoutRes and binds its views with ButterKnife. An optional view with id actionbar is made
 * taller by the system status bar height. Subclasses can opt into EventBus delivery keyed by their
 * simple class name. onDestroy releases the binding, the EventBus registration and the
 * ActivityManager entry that each resume adds.
 */
package com.briralin.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briralin.base.event.EventReceiver;
import com.briralin.base.utils.ActivityManager;
import com.briralin.base.widget.LoadingDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Event action that makes the addressed activity call finish instead of onReceiveEvent.
     */
    public static final int ACTION_FINISH = 0x888;
    public static final int ACTION_REFRESH = 0xe982;
    public static final String IS_PUSH = "is_push";

    public Activity context;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private TextView tvTitle;
    private TextView tvTopRight;
    private ImageView ivTopRight;
    /**
     * Simple class name set by registerEventBus; only events whose receiver name equals it are
     * handled.
     */
    private String receiverName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and status bar tint are applied before the layout is inflated.
        setStateBarColor();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutRes());
        // Binding has to follow setContentView, because ButterKnife looks up the views in the
        // inflated layout; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        context = this;

        //设置action height
        View actionbar = findViewById(R.id.actionbar);
        if (actionbar != null) {
            ViewGroup.LayoutParams params = actionbar.getLayoutParams();
            // Height becomes the app's actionbar dimension plus the platform status_bar_height,
            // looked up by name in the android package. With the translucent status bar the window
            // draws under the status bar, so the extra height keeps the bar's content below it.
            params.height = (int) getResources().getDimension(R.dimen.actionbar) + getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
            actionbar.setLayoutParams(params);
        }
    }

    /**
     * 设置状态栏颜色
     */
    private void setStateBarColor() {
        //只有在4.4以上的版本才有用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older versions keep the default
            // status bar.
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(getStateBarColorRes());//通知栏所需颜色
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Override to supply a different color resource for the status bar tint.
     */
    public int getStateBarColorRes() {
        return R.color.statebar;
    }

    public void setTitle(String title) {
        // The TextView is looked up once and cached for later calls.
        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.tv_title);
        }
        tvTitle.setText(title);
    }

    public void setTopRightTextButton(String text) {
        if (tvTopRight == null) {
            tvTopRight = (TextView) findViewById(R.id.tv_top_right);
            // Visibility is changed only on the first call, when the view is found; later calls
            // only change the text.
            tvTopRight.setVisibility(View.VISIBLE);
        }
        tvTopRight.setText(text);
    }

    public void setTopRightIcoButton(int icoRes) {
        if (ivTopRight == null) {
            ivTopRight = (ImageView) findViewById(R.id.iv_top_right);
            // As with the text button, the icon is made visible only on the first call.
            ivTopRight.setVisibility(View.VISIBLE);
        }
        ivTopRight.setImageResource(icoRes);
    }

    public abstract int getLayoutRes();

    public void registerEventBus(Activity activity) {
        EventBus.getDefault().register(this);
        // The activity argument only supplies the receiver name; registration is always for this
        // instance.
        receiverName = activity.getClass().getSimpleName();
    }

    @Subscribe
    public void onEventMainThread(EventReceiver eventReceiver) {
        // Events addressed to another class name are ignored.
        if (receiverName.equals(eventReceiver.getReceiverName())) {
            if (eventReceiver.getAction() == ACTION_FINISH) {
                finish();
            } else {
                onReceiveEvent(eventReceiver);
            }
        }
    }

    /**
     * Hook for matching events with any action other than ACTION_FINISH; it does nothing by
     * default.
     */
    public void onReceiveEvent(EventReceiver eventReceiver) {
    }

    /**
     * The View parameter matches the signature Android expects for an onClick attribute in a
     * layout.
     */
    public void back(View view) {
        finish();
    }

    public void topRightIcoClick(View view) {
    }

    public void topRightTextClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first start.
        ActivityManager.getInstance().add(this);
    }

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().remove(this);
        // A screen opened with IS_PUSH set to true starts the app's launch activity with CLEAR_TOP
        // when it is destroyed.
        if (getIntent().getBooleanExtra(IS_PUSH, false)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
