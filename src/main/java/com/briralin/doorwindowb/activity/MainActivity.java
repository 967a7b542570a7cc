/*
 * Home screen holding the main fragments in a pager that cannot be swiped and keeps all pages
 * alive. Its tab bar switches pages and shows red points for unread private chats on tab 1 and for
 * an order count on tab 2. On create it checks the server for a newer APK and offers to download
 * it, and it sends the push registration ID to the server. Through the event bus it closes itself
 * after a login and updates the order red point. Each time it resumes, it asks the order fragment
 * to refresh. Back must be pressed twice within two seconds to leave.
 */
package com.briralin.doorwindowb.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseFragment;
import com.briralin.base.data.DBManager;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.BaseCallBack;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.LogUtils;
import com.briralin.base.widget.MyViewPager;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.user.LoginActivity;
import com.briralin.doorwindowb.adapter.MainPagerAdapter;
import com.briralin.doorwindowb.bean.UpdateApk;
import com.briralin.doorwindowb.fragment.IndexFragment;
import com.briralin.doorwindowb.fragment.OrderFragment;
import com.briralin.doorwindowb.service.ApkDownloadService;
import com.briralin.widget.TabView;
import com.briralin.widget.dialog.MsgDialog;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity implements TabView.OnTabClickListener {
    /**
     * Event actions handled in onReceiveEvent. Any other action reaches only the base class.
     */
    public static final int ACTION_LOGIN_SUCCESS = 1;
    public static final int ACTION_ORDER_RED_POINT = 34;

    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.tabView)
    TabView tabView;

    private boolean isExit;
    MsgDialog msgDialog;
    private IUnReadMessageObserver iUnReadMessageObserver;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewPager.setScrollable(false);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), null);
        pagerAdapter.initFragment();
        // The offscreen limit equals the page count, so every fragment stays alive and keeps its
        // state across tab switches.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);

        // The tab texts, the two icon arrays of four entries each, and the two text colours supply
        // one entry per tab for the adapter's pages.
        tabView.setRedPointRes(R.mipmap.ic_unread);
        tabView.addTabs(pagerAdapter.getCount())
                .setTextColor(ContextCompat.getColor(context, R.color.font_grey), ContextCompat.getColor(context, R.color.theme))
                .setTabText(getResources().getStringArray(R.array.main_tab))
                .setTabIcoRes(new int[]{R.mipmap.ic_tab1, R.mipmap.ic_tab2, R.mipmap.ic_tab3, R.mipmap.ic_tab4},
                        new int[]{R.mipmap.ic_tab11, R.mipmap.ic_tab22, R.mipmap.ic_tab33, R.mipmap.ic_tab44})
                .setOnTabClickListener(this);

        // The observer is kept in a field so onDestroy can remove this same instance. Only private
        // conversations are counted, and any non-zero count shows the red point on tab 1.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(iUnReadMessageObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                if (tabView != null) {
                    tabView.setRedPointVisOrGone(1, count == 0 ? View.GONE : View.VISIBLE);
                }
            }
        }, Conversation.ConversationType.PRIVATE);

        updateVersion();
        setPushId();

        registerEventBus(this);
    }

    public void setPushId() {
        RequestParams params = new RequestParams("http://www.app-server.example/api/app/common/sendPushKey");
        params.addParamter("tag", JPushInterface.getRegistrationID(getApplicationContext()));
        // Only success is logged; a failure falls to CommonCallback's defaults.
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                LogUtils.Log("set push id success");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every return to this screen, including the first start, asks the order fragment
        // (addressed by its simple class name) to refresh.
        EventUtils.postEvent(OrderFragment.class.getSimpleName(), BaseFragment.ACTION_REFRESH);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        switch (eventReceiver.getAction()) {
            case ACTION_LOGIN_SUCCESS:
                finish();
                break;
            case ACTION_ORDER_RED_POINT:
                if (tabView != null) {
                    Map<String, Object> map = eventReceiver.getMap();
                    // The sender must put an Integer under "count". A missing key or a value of
                    // another type throws here.
                    int count = (int) map.get("count");
                    tabView.setRedPointVisOrGone(2, count == 0 ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(iUnReadMessageObserver);
    }

    private void updateVersion() {
        RequestParams params = new RequestParams("https://update.app-server.example:8081/app/project/info/examineUpdate");
        params.addParamter("appid", "YOUR_APP_ID");
        params.addParamter("version", "1.2.10");
        HttpUtils.getInstance().get(params, new BaseCallBack() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                final String responseStr = response.body().string();
                // Detects an update with a regex on the raw body instead of parsing it. (?s) lets
                // .* span newlines, and \b stops a value such as 10 from matching. So "update": 1
                // matches, while "update":0 and "update":10 do not. The body is parsed into
                // UpdateApk only after the user accepts.
                if (responseStr.matches("(?s).*\"update\"\\s*:\\s*1\\b.*")) {
                    // This callback is not on the UI thread, so the dialog is built and shown
                    // through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            msgDialog = new MsgDialog(context, "发现新版本，立即升级？").setclickListener(new MsgDialog.MsgDialogClick() {
                                @Override
                                public void buttonClick(boolean bt) {
                                    // Accepting runs the permission check and, if it passes,
                                    // starts ApkDownloadService with the download URL. Declining
                                    // shows the same dialog again.
                                    if (bt) {
                                        if (AndroidUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                            UpdateApk updateApk = new Gson().fromJson(responseStr, UpdateApk.class);
                                            Intent intent = new Intent(context, ApkDownloadService.class);
                                            intent.putExtra("url", updateApk.getDownloadUrl());
                                            startService(intent);
                                            AndroidUtils.toast(context, "正在下载，请稍等！下拉通知栏查看进度");
                                        }
                                    } else {
                                        msgDialog.showDialog();
                                    }
                                }
                            });
                            msgDialog.showDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }
        });
    }

    @Override
    public void onTabClick(int index, String text) {
        // With no token, the login screen is opened, but the tab below still switches.
        if (DBManager.token == null) {
            startActivity(new Intent(context, LoginActivity.class));
        }
        viewPager.setCurrentItem(index, false);
        // Tab index 2 marks type-3 notices as read on the server; on success, the index fragment
        // is told to refresh.
        if (index == 2) {
            setReadOfType("3");
        }
    }

    private void setReadOfType(String type) {
        RequestParams params = new RequestParams("http://www.app-server.example/api/app/notice/setReadOfType");
        params.addParamter("type", type);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                EventUtils.postEvent(IndexFragment.class.getSimpleName(), BaseFragment.ACTION_REFRESH);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first Back sets isExit and schedules a reset after two seconds, and a second Back
        // before the reset performs the normal back action. For example, presses at 0 s and 1.5 s
        // exit, while presses at 0 s and 2.5 s only show the toast twice.
        if (isExit) {
            super.onBackPressed();
        } else {
            isExit = true;
            AndroidUtils.toast(context, "再按一次退出");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        }
    }
}
