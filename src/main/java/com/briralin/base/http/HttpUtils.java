/*
 * A singleton that holds one OkHttpClient, a main-thread Handler, a loading dialog and the
 * Application context. It sends requests built by RequestParams. init must run before any other
 * method, because every one of these fields is null until then. The POST and dialog variants show
 * the dialog, and CommonCallback dismisses it on the main thread. checkResult maps the server's
 * code field to the result that CommonCallback uses to choose its callback.
 */
package com.briralin.base.http;

import android.Manifest;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.briralin.base.utils.ActivityManager;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.LogUtils;
import com.briralin.base.widget.LoadingDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class HttpUtils {
    private OkHttpClient httpClient;
    private static HttpUtils instance;
    private Handler uiHandler;
    private LoadingDialog loadingDialog;
    private Application context;
    private OnLoginPassListener onLoginPassListener;
    /**
     * Timeouts in seconds: read 30, connect 10, write 60.
     */
    private static final long READ_TIME_OUT = 30;
    private static final long CONNECT_TIME_OUT = 10;
    private static final long WRITE_TIME_OUT = 60;

    private HttpUtils() {

    }


    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * A dialog built on the Application context has no activity window token, so its window gets
     * the TYPE_TOAST type instead.
     */
    public void init(Application context) {
        this.context = context;
        uiHandler = new Handler(Looper.getMainLooper());
        httpClient = new OkHttpClient.Builder().readTimeout(READ_TIME_OUT, TimeUnit.SECONDS).connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS).writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS).build();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
    }

    public void setOnLoginPassListener(OnLoginPassListener onLoginPassListener) {
        this.onLoginPassListener = onLoginPassListener;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    /**
     * Both dialog methods act only when the state needs to change, so repeated calls are harmless.
     * They touch a view, so they belong on the main thread, where CommonCallback calls them.
     */
    public void dismissDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showDialog() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void toastNetWorkError() {
        AndroidUtils.toastNetworkError(context);
    }

    /**
     * The dialog shown here is dismissed only by CommonCallback. A plain BaseCallBack or a
     * FileCallback leaves it showing.
     */
    public void post(RequestParams params, BaseCallBack callback) {
        showDialog();
        Request request = params.getRequest(Methord.POST);
        Call call = httpClient.newCall(request);
        call.enqueue(callback);
    }

    public void get(RequestParams params, BaseCallBack callback) {
        Request request = params.getRequest(Methord.GET);
        Call call = httpClient.newCall(request);
        call.enqueue(callback);
    }

    public void getWithDialog(RequestParams params, BaseCallBack callback) {
        showDialog();
        get(params, callback);
    }

    /**
     * The cache type is stored on the callback. After a result of 1, CommonCallback saves the raw
     * JSON under that type.
     */
    public void getWithCache(RequestParams params, BaseCallBack callback, int cacheType) {
        callback.setCacheType(cacheType);
        get(params, callback);
    }


    /**
     * Only when AndroidUtils.checkPermission returns true for the current activity is the callback
     * set up and the request enqueued. Otherwise the method returns and the callback is never
     * called.
     */
    public void download(String url, boolean autopen, boolean override, String dirPath, FileCallback fileCallback) {

        if (AndroidUtils.checkPermission(ActivityManager.getInstance().getCurrent(), Manifest.permission.WRITE_EXTERNAL_STORAGE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            fileCallback.setContext(context);
            fileCallback.setAutoOpen(autopen);
            fileCallback.setDirPath(dirPath);
            fileCallback.setOverride(override);
            Request request = new Request.Builder().url(url).build();
            Call call = httpClient.newCall(request);
            call.enqueue(fileCallback);
        }


    }

    /**
     * For example, {"code":"0000"} gives 0 and notifies the login-pass listener, while "1001"
     * gives 1. Any other code gives 2 after its message is toasted. Bad JSON, or a missing code or
     * message, is logged and still gives 2.
     */
    public int checkResult(String responseStr) {
        int result = 2;
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            String code = jsonObject.getString("code");
            if (code.equals("0000")) {
                result = 0;
                if (onLoginPassListener != null) {
                    onLoginPassListener.onLoginPass();
                }
            } else if (code.equals("1001")) {
                result = 1;
            } else {
                AndroidUtils.toast(context, jsonObject.getString("message"));
            }
        } catch (Exception e) {
            LogUtils.err(e.toString());
        }
        return result;
    }

    /**
     * Called from checkResult each time a reply carries code "0000".
     */
    public interface OnLoginPassListener {
        void onLoginPass();
    }
}
