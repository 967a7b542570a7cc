/*
 * Saves a downloaded body to a file and reports progress and the result. HttpUtils.download sets
 * the context, directory, override and auto-open flags before enqueueing. On OkHttp's thread,
 * onResponse either reuses an existing file or streams the body to disk, calling onStarted and
 * onDownLoading there. Success is then posted to the UI handler, which calls onSuccess, shows a
 * toast and can open the file. Failure deletes the partial file, toasts and falls back to
 * onFailure.
 */
package com.briralin.base.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallback extends BaseCallBack {
    private String dirPath;
    /**
     * By default an existing file of the same name is deleted and downloaded again.
     */
    private boolean override=true;
    private Context context;
    private boolean autoOpen;

    public FileCallback() {
        // Default target is the external storage root. setDirPath ignores null, so this value then
        // stays.
        dirPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDirPath(String dirPath) {
        if (dirPath != null) {
            this.dirPath = dirPath;
        }
    }

    public void setOverride(boolean override) {
        this.override = override;
    }

    public void setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
    }



    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String url = call.request().url().toString();
        LogUtils.Log("download file: " + url);
        File file = new File(dirPath, (new File(url)).getName());
        // The reply body is closed unread, and the existing file is reported as downloaded.
        if (!override && file.exists()) {
            response.body().close();
            onDownloadSuccess(file);
        } else {
            file.delete();
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            try {
                is = response.body().byteStream();
                // The status is checked after the stream is taken, so the finally block still
                // closes it on a failed reply.
                if (!response.isSuccessful()) {
                    throw new IOException("download file error: " + response.code());
                }
                fos = new FileOutputStream(file);
                // contentLength is -1 when the size is unknown, so progress is not reported then.
                // For example, 512000 of 1024000 bytes gives (0.5 × 100) = 50. The float cast
                // keeps the integer division from yielding 0.
                long total = response.body().contentLength();
                long current = 0;
                onStarted();
                while ((len = is.read(buf)) != -1) {
                    current += len;
                    fos.write(buf, 0, len);
                    if (total > 0) {
                        onDownLoading((int) (((float) current / total) * 100));
                    }
                }
                fos.flush();
                onDownloadSuccess(file);
            } catch (final IOException e) {
                file.delete();
                HttpUtils.getInstance().getUiHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        AndroidUtils.toast(context, "文件下载失败");
                    }
                });
                onFailure(call, e);
            } finally {
                // An error while closing is only logged and does not reach the callback.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    LogUtils.err("download file error: " + e.toString());
                }
            }
        }
    }

    private void onDownloadSuccess(final File path) {
        LogUtils.Log("download file success: " + path);
        // Runs on the main thread. context is the Application set through setContext, and it is
        // used for both the toast and starting the viewer.
        HttpUtils.getInstance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                onSuccess(path.getAbsolutePath());
                AndroidUtils.toast(context, "已保存到" + path.getAbsolutePath());
                if (autoOpen) {
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", path)
                        : Uri.fromFile(path);
                    Intent it = new Intent();
                    // NEW_TASK is required because the activity is started from a non-activity
                    // context.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    it.setAction(Intent.ACTION_VIEW);
                    it.setDataAndType(uri, "*/*");
                    context.startActivity(it);
                }

            }
        });
    }

    public void onWaitting() {

    }

    public void onStarted() {
    }

    public void onSuccess(String filePath) {

    }

    public abstract void onDownLoading(int progress);
}
