/*
 * Posts a local image file as "imgFile" to a fixed temporary-upload address and gives the returned
 * address to the callback. An int tag is passed through unchanged so the caller can match results
 * to images.
 */
package com.briralin.doorwindowb.utils;

import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;

import java.io.File;

/**
 * 上传图片到临时图片接口,回调返回图片的网络地址
 */
public class UploadImageUtils {

    public interface UploadImageCallBack {
        void onSuccess(int tag, String url);
    }

    public static void uploadImageTemp(String path, UploadImageCallBack callBack) {
        // Single uploads always report tag 0.
        uploadImageTemp(0, path, callBack);
    }

    /**
     * @param tag 原样交回回调,区分同时上传的多张图片
     */
    public static void uploadImageTemp(final int tag, String path, final UploadImageCallBack callBack) {
        RequestParams params = new RequestParams("http://www.shop-api.example/api/open/common/uploadImageTemp");
        params.addParamter("imgFile", new File(path));
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> response, String responseStr) {
                // The callback is reached only from the success path; a failed upload never calls
                // it.
                callBack.onSuccess(tag, response.getData());
            }
        });
    }
}
