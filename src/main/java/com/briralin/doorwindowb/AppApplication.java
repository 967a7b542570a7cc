/*
 * Sets up the whole app at process start. After the base setup it initialises JPushInterface and
 * IM, giving IM a callback that parses a user-info JSON response and passes the user's id,
 * nickname and picture URL to IM.refreshUserInfo. A RongIM connection listener logs each status.
 * When the account is kicked offline by another device, the listener drops the stored login and
 * chat tokens and posts a logout event to the message fragment. The login-pass listener handed to
 * the HTTP layer signs out in a similar way and also closes tracked activities and opens the login
 * screen.
 */
package com.briralin.doorwindowb;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.briralin.base.BaseApplication;
import com.briralin.base.data.DBManager;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.utils.ActivityManager;
import com.briralin.base.utils.LogUtils;
import com.briralin.doorwindowb.activity.user.LoginActivity;
import com.briralin.doorwindowb.fragment.MsgFragment;

import io.rong.imkit.IM;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONObject;

public class AppApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(AppApplication.this);

        IM.init(this, "http://www.app-server.example/api/open/common/findUser/", new IM.OnGetUserInfoListener() {

            @Override
            public void onGetUserInfo(String str) {
                try {
                    // Expects data.user to hold usId, usNickName and usPicUrl. A malformed body or
                    // a missing key throws, is only logged, and refreshUserInfo is not called.
                    JSONObject json = new JSONObject(str);
                    JSONObject user = json.getJSONObject("data").getJSONObject("user");
                    IM.refreshUserInfo(user.getString("usId"), user.getString("usNickName"), user.getString("usPicUrl"));
                } catch (Exception e) {
                    LogUtils.err("onGetUserInfo.e=" + e);
                }
            }
        });

        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
                try {
                    switch (connectionStatus) {
                        case CONNECTED://连接成功。
                            LogUtils.err("rong连接成功");
                            break;
                        case DISCONNECTED://断开连接。
                            LogUtils.err("rong断开连接");
                            break;
                        case CONNECTING://连接中。
                            LogUtils.err("rong连接中");
                            break;
                        case NETWORK_UNAVAILABLE://网络不可用。
                            LogUtils.err("rong网络不可用");
                            break;
                        case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                            LogUtils.err("rong被踢掉线");
                            // Removes both the app token and the token_rong setting before posting
                            // ACTION_LOGOUT, which is addressed by MsgFragment's simple class
                            // name.
                            DBManager.getInstance().removeToken();
                            DBManager.getInstance().removeSetting("token_rong");
                            EventReceiver receiver = new EventReceiver(MsgFragment.class.getSimpleName());
                            receiver.setAction(MsgFragment.ACTION_LOGOUT);
                            EventUtils.postEvent(receiver);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Exceptions from the token store or from event posting are caught and logged
                    // here, so they are not thrown back to the caller of onChanged.
                    LogUtils.err("e=" + e);
                }
            }
        });
    }

    @Override
    public HttpUtils.OnLoginPassListener getLoginPassListener() {
        return new HttpUtils.OnLoginPassListener() {
            @Override
            public void onLoginPass() {
                // Tracked activities are cleared first, so the login screen opens on its own.
                // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
                // Application context, not from an activity.
                ActivityManager.getInstance().clear();
                DBManager.getInstance().removeToken();
                DBManager.getInstance().removeSetting("token_rong");
                Intent intent = new Intent(AppApplication.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
    }
}
