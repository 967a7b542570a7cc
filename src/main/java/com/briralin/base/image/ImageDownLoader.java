/*
 * Picasso downloader that fetches image URLs through one OkHttp client with a disk cache under the
 * given directory, reports whether each result came from that cache, and turns non-2xx replies
 * into Picasso's ResponseException.
 */
package com.briralin.base.image;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Picasso的下载器:okhttp下载,磁盘缓存在应用缓存目录
 */
public class ImageDownLoader implements Downloader {
    /**
     * 52,428,800 bytes caps the picasso-cache directory.
     */
    private static final long CACHE_SIZE = 50 * 1024 * 1024;
    private OkHttpClient client;

    public ImageDownLoader(File cacheDir) {
        client = new OkHttpClient.Builder().cache(new Cache(new File(cacheDir, "picasso-cache"), CACHE_SIZE)).build();
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        Request.Builder builder = new Request.Builder().url(uri.toString());
        if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
            // Offline-only requests are served from the disk cache alone; a miss comes back as a
            // 504, which throws below.
            builder.cacheControl(CacheControl.FORCE_CACHE);
        }
        okhttp3.Response response = client.newCall(builder.build()).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful()) {
            // Closed before throwing to release the connection; the message reads like "404 Not
            // Found".
            body.close();
            throw new ResponseException(response.code() + " " + response.message(), networkPolicy, response.code());
        }
        return new Response(body.byteStream(), response.cacheResponse() != null, body.contentLength());
    }

    @Override
    public void shutdown() {
        try {
            client.cache().close();
        } catch (IOException e) {
        }
    }
}
