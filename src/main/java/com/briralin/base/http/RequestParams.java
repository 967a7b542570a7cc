/*
 * Collects a URL, headers and parameters, then builds an OkHttp Request for a GET or a POST. GET
 * puts the static DBManager.token and every non-null parameter into an encoded query string. POST
 * sends them as multipart form fields, with File values as file parts. The token is added whenever
 * it is non-empty and is masked in the logs.
 */
package com.briralin.base.http;

import android.net.Uri;
import android.text.TextUtils;

import com.briralin.base.data.DBManager;
import com.briralin.base.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestParams {
    private String url;
    /**
     * Values are String or File; getPostBody casts every non-String value to File.
     */
    private Map<String, Object> paramMap;
    private Headers.Builder headersbuilder;

    public RequestParams(String url) {
        this.url = url;
        paramMap = new HashMap<>();
    }

    /**
     * A null value is skipped, but the builder is still created, so getRequest then sets a header
     * set that may be empty.
     */
    public void addHeader(String key, String value) {
        if (headersbuilder == null) {
            headersbuilder = new Headers.Builder();
        }
        if (value != null) {
            headersbuilder.add(key, value);
        }
    }

    /**
     * A repeated key replaces the earlier value. Because the map is a HashMap, parameters are not
     * sent in insertion order.
     */
    public void addParamter(String key, String value) {
        paramMap.put(key, value);
    }

    public void addParamter(String key, File file) {
        paramMap.put(key, file);
    }

    public Request getRequest(Methord methord) {
        Request.Builder builder = new Request.Builder();
        if (headersbuilder != null) {
            builder.headers(headersbuilder.build());
        }
        if (methord.equals(Methord.GET)) {
            builder.url(getGetUrl()).get();
        } else {
            builder.url(url).post(getPostBody());
        }
        return builder.build();
    }

    private String getGetUrl() {

        StringBuilder sb = new StringBuilder(url).append("?");
        if (!TextUtils.isEmpty(DBManager.token)) {
            sb.append("token=").append(DBManager.token).append("&");
        }
        for (String key : paramMap.keySet()) {
            Object value = paramMap.get(key);
            if (value != null) {
                sb.append(key).append("=").append(Uri.encode(value.toString())).append("&");
            }

        }
        String url = sb.toString().substring(0, sb.length() - 1);
        // the token is masked in the log
        LogUtils.Log("http request(get):" + (TextUtils.isEmpty(DBManager.token) ? url : url.replace(DBManager.token, "***")));
        return url;
    }


    private RequestBody getPostBody() {

        // FORM gives the body the multipart/form-data type.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(DBManager.token)) {
            builder.addFormDataPart("token", DBManager.token);
        }
        // Used only for the log line: file parts are left out, and "token=***" is printed even
        // when no token was sent.
        StringBuilder sb = new StringBuilder();
        for (String key : paramMap.keySet()) {
            Object value = paramMap.get(key);
            if (value != null) {
                if (value instanceof String) {
                    builder.addFormDataPart(key, value.toString());//等同于map.put("name",value)
                    sb.append(key + "=" + value.toString() + "&");
                } else {
                    File file = (File) value;
                    // Every file is sent with the media type text/x-markdown, whatever its
                    // content.
                    builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), file));
                }
            }

        }
        sb.append("token=***");
        LogUtils.Log("http request(post):" + url + "?" + sb.toString());
        // build fails only when there is no token and no non-null parameter; in that case an
        // empty-named empty field is added.
        RequestBody rb = null;
        try {
            rb = builder.build();
        } catch (IllegalStateException e) {
            // a multipart body needs at least one part
            builder.addFormDataPart("", "");
            rb = builder.build();
        }

        return rb;
    }
}
