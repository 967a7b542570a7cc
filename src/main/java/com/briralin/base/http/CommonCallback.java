/*
 * Turns an OkHttp reply into a typed object and delivers it on the main thread. On OkHttp's
 * thread, onResponse reads the body and Gson parses it into T, which is taken from the subclass's
 * generic superclass. responseUiThread then posts to HttpUtils' UI handler, which dismisses the
 * loading dialog. On an error it toasts and calls onError. Otherwise HttpUtils.checkResult picks
 * onSuccess (with an optional JSON cache save) or onOtherResult. Subclasses must name a concrete
 * type argument, for example an anonymous new CommonCallback<BaseBean<X>>(){}.
 */
package com.briralin.base.http;

import android.os.Build;

import com.briralin.base.data.DBManager;
import com.briralin.base.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class CommonCallback<T> extends BaseCallBack {

    private String url;

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        responseUiThread(null, null, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Kept in a field so the UI-thread logging in responseUiThread can name the request.
        url = call.request().url().toString();
        try {
            // The body can be read only once, so the raw string is kept and reused for the log,
            // checkResult and the cache.
            String responseStr = response.body().string();
            T t = getResponseBean(responseStr);
            // A non-2xx status and a body that parses to null (an empty string makes Gson return
            // null) both take the error path.
            if (response.isSuccessful() && t != null) {
                LogUtils.Log("http request success:" + url + "\n" + responseStr);
                responseUiThread(t, responseStr, null);
            } else {
                LogUtils.err("http request error(1)(" + response.code() + "):" + url);
                responseUiThread(null, null, new Exception("error:" + response.code()));
            }

        } catch (Exception e) {
            LogUtils.err("http request error(2):" + url + "\n" + e.getMessage());
            responseUiThread(null, null, e);
        }
    }

    private void responseUiThread(final T t, final String responseStr, final Exception e) {
        HttpUtils.getInstance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().dismissDialog();
                if (e == null) {
                    try {
                        // checkResult gives 1 for code "1001", 0 for "0000" and 2 for anything
                        // else or unparseable JSON. Result 0 calls neither onSuccess nor
                        // onOtherResult.
                        int result = HttpUtils.getInstance().checkResult(responseStr);
                        if (result == 1) {
                            onSuccess(t, responseStr);
                            // The cache is written only after onSuccess returns without throwing,
                            // keyed by the type set through HttpUtils.getWithCache.
                            if (cacheType != -1) {
                                DBManager.getInstance().saveOrUpdateJsonCache(cacheType, responseStr);
                                LogUtils.Log("json cache has save,url: "+url);
                            }
                        } else if (result == 2) {
                            onOtherResult(t);
                        }
                    } catch (Exception e1) {
                        LogUtils.err("http request error(3):" + url + "\n" + e1.toString());
                        e1.printStackTrace();
                    }
                } else {
                    HttpUtils.getInstance().toastNetWorkError();
                    onError(e);
                }
            }
        });
    }

    public abstract void onSuccess(T t, String responseStr);

    public void onOtherResult(T t) {

    }

    public void onError(Exception e) {

    }

    public T getResponseBean(String responseStr) throws IOException {
        // From API 23 on, final fields are skipped as well as transient and static ones. Plain
        // Gson skips only transient and static fields.
        Gson gson = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create() : new Gson();
        return gson.fromJson(responseStr, getSuperclassTypeParameter(getClass()));
    }


    /**
     * Only the direct superclass is read. A subclass of a raw or non-generic intermediate class
     * gets a plain Class back and throws here. canonicalize converts the type argument into Gson's
     * own Type implementation.
     */
    private static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("未知的类型参数");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
