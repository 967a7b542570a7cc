/*
 * Downloads the file named by the "url" extra and shows its percentage in a single notification.
 * On success or failure it removes that notification and stops the service. Each start command
 * begins its own download, and all of them write to the same notification id.
 */
package com.briralin.doorwindowb.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.briralin.base.http.FileCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.doorwindowb.R;

import java.io.IOException;

import okhttp3.Call;

/**
 * 下载新版本APK，进度显示在通知栏，下载完成后打开安装
 */
public class ApkDownloadService extends Service {

    /**
     * One fixed id, so each progress update replaces the last one and cancel removes whichever is
     * showing.
     */
    private static final int NOTIFY_ID = 0x3f1;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher).setContentTitle("正在下载新版本");
        HttpUtils.getInstance().download(intent.getStringExtra("url"), true, true, null, new FileCallback() {
            // The last percentage shown. Starting at -1 lets the first value, even 0, be posted.
            private int last = -1;

            @Override
            public void onDownLoading(int progress) {
                // Posts only when the value changes. For example, 0, 0, 1 gives two notifications,
                // not three.
                if (progress != last) {
                    manager.notify(NOTIFY_ID, builder.setProgress(100, last = progress, false).build());
                }
            }

            @Override
            public void onSuccess(String filePath) {
                manager.cancel(NOTIFY_ID);
                stopSelf();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                manager.cancel(NOTIFY_ID);
                stopSelf();
            }
        });
        // If the process is killed mid-download, the system does not restart the service.
        return START_NOT_STICKY;
    }
}
