/*
 * Wraps the RongIM calls the app uses: supplying user info on demand, refreshing cached profiles,
 * connecting with the stored token and opening a private chat. init registers a provider that
 * fetches userInfoUrl followed by the user id. It passes the raw response text to the listener,
 * which decides what to do with it. connect reads the token from the settings store, so the token
 * must be saved before it is called.
 */
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;

import com.briralin.base.data.DBManager;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.Constants;

import io.rong.imlib.RongIMClient;

/**
 * 融云的入口：用户信息、连接、打开会话
 */
public class IM {

    /**
     * @param userInfoUrl 用户信息地址，后接用户id
     */
    public static void init(Context context, final String userInfoUrl, final OnGetUserInfoListener listener) {
        RongIM.getInstance().setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public void getUserInfo(String userId) {
                // The id is joined to the url with no separator added. Only a successful response
                // reaches the listener, and this call does not check the listener for null.
                HttpUtils.getInstance().get(new RequestParams(userInfoUrl + userId), new CommonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response, String responseStr) {
                        listener.onGetUserInfo(responseStr);
                    }
                });
            }
        });
    }

    public static void refreshUserInfo(String userId, String name, String portrait) {
        RongIM.getInstance().refreshUserInfoCache(userId, name, portrait);
    }

    /**
     * 用登录时保存的融云token连接
     */
    public static void connect(Context context, final OnIMConnectedListener listener) {
        // The token is the one saved under TOKEN_RONG. When it is absent or empty, no connection
        // is attempted and the listener is never called.
        String token = DBManager.getInstance().getSetting(Constants.TOKEN_RONG);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        RongIM.connect(token, new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                // Only the CONNECTED status reaches the listener; other status changes are
                // ignored, and a null listener is allowed.
                if (status == ConnectionStatus.CONNECTED && listener != null) {
                    listener.onConnected();
                }
            }
        });
    }

    public static void openChat(Context context, String userId, String title) {
        RongIM.getInstance().startPrivateChat(context, userId, title);
    }

    public interface OnGetUserInfoListener {
        void onGetUserInfo(String str);
    }

    public interface OnIMConnectedListener {
        void onConnected();
    }
}
