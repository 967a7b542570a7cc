/*
 * Covers the app-update path: a version check on opening MainActivity, the prompt dialog, and
 * ApkDownloadService fetching the package. The service is built by hand from the intent the prompt
 * started and run with idle(). The tests then check the downloaded zip, the install launch, and
 * the failure cases. Those are a missing file and a stream cut off mid-download, fed straight to a
 * FileCallback, where no partial file may remain.
 */
package com.briralin.doorwindowb.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.briralin.backend.Backend;
import com.briralin.base.http.FileCallback;
import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.MainActivity;
import com.briralin.widget.dialog.MsgDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.Scanner;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import static com.briralin.doorwindowb.Ui.app;
import static com.briralin.doorwindowb.Ui.grant;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UpdateJobTest extends AppTestBase {

    /**
     * Returns the last MsgDialog among all dialogs shown so far, or null if none was shown.
     */
    private static MsgDialog asked() {
        MsgDialog asked = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MsgDialog) asked = (MsgDialog) d;
        return asked;
    }

    @Test
    public void newerVersionAskedThenApkDownloaded() throws Exception {
        grant();
        login();
        start(MainActivity.class);
        // At the seeded version no prompt appears. After the backend's apk version is raised to
        // 1.3.0, the next start asks to upgrade.
        assertNull(asked());

        Backend.db().getJSONObject("apk").put("version", "1.3.0");
        start(MainActivity.class);
        assertEquals("发现新版本，立即升级？", text(asked().getWindow().getDecorView(), R.id.msg_dialog_content));
        asked().findViewById(R.id.msg_dialog_sure).performClick();
        Intent service = app().getNextStartedService();
        // Runs the service with the exact intent the prompt started; idle() lets the download
        // complete before the file is read.
        Robolectric.buildService(ApkDownloadService.class, service).create().startCommand(0, 1);
        idle();
        File apk = new File(Environment.getExternalStorageDirectory(), "doorwindowb-1.3.0.apk");
        // The downloaded file must be a valid zip whose version.txt holds 1.3.0. Completion then
        // starts an activity with a content URI.
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("1.3.0", new Scanner(zip.getInputStream(zip.getEntry("version.txt"))).next());
        }
        assertEquals("content", app().getNextStartedActivity().getData().getScheme());

        // Reuses the same intent with the url extra pointing at a file that does not exist. The
        // failure must toast, leave no file and stop the service itself.
        ApkDownloadService missing = Robolectric.buildService(ApkDownloadService.class,
                new Intent(service).putExtra("url", "http://update.app-server.example:8081/app/apk/none.apk")).create().startCommand(0, 2).get();
        idle();
        assertEquals("文件下载失败", toast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "none.apk").exists());
        assertTrue(shadowOf(missing).isStoppedBySelf());
    }

    @Test
    public void aDownloadCutOffKeepsNoPartFile() throws Exception {
        FileCallback callback = new FileCallback() {
            @Override
            public void onDownLoading(int progress) {
            }
        };
        // Calls setOverride(false) on the callback before feeding it the response.
        callback.setOverride(false);
        // The call is never executed; it only supplies the request that the hand-built Response
        // needs.
        Call call = new OkHttpClient().newCall(new Request.Builder().url("http://update.app-server.example:8081/app/apk/cut.apk").build());
        // Serves the two bytes "PK" and then, instead of end of stream, throws a SocketException.
        // With a declared length of 100, the body breaks off mid-transfer.
        Source cut = new ForwardingSource(new Buffer().writeUtf8("PK")) {
            @Override
            public long read(Buffer sink, long n) throws IOException {
                long read = super.read(sink, n);
                if (read == -1) throw new SocketException("Connection reset");
                return read;
            }
        };
        callback.onResponse(call, new Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, 100, Okio.buffer(cut))).build());
        // After the broken transfer, no cut.apk may remain in external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "cut.apk").exists());
    }
}
