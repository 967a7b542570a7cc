/*
 * Base OkHttp callback for the JSON and file callbacks. It logs each failed request with its URL
 * and stores a cache type, where -1 means no caching.
 */
package com.briralin.base.http;

import com.briralin.base.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BaseCallBack implements Callback {

    protected int cacheType = -1;

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.Log("http request error:" + call.request().url().toString() + "\n" + e.getMessage());
    }

    /**
     * Does nothing here; CommonCallback and FileCallback override it to read the body.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {

    }
}
