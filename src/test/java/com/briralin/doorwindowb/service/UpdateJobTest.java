package com.briralin.doorwindowb.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.briralin.backend.Backend;
import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.MainActivity;
import com.briralin.widget.dialog.MsgDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Scanner;
import java.util.zip.ZipFile;

import static com.briralin.doorwindowb.Ui.app;
import static com.briralin.doorwindowb.Ui.grant;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UpdateJobTest extends AppTestBase {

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
        assertNull(asked());

        Backend.db().getJSONObject("apk").put("version", "1.3.0");
        start(MainActivity.class);
        assertEquals("发现新版本，立即升级？", text(asked().getWindow().getDecorView(), R.id.msg_dialog_content));
        asked().findViewById(R.id.msg_dialog_sure).performClick();
        Intent service = app().getNextStartedService();
        Robolectric.buildService(ApkDownloadService.class, service).create().startCommand(0, 1);
        idle();
        File apk = new File(Environment.getExternalStorageDirectory(), "doorwindowb-1.3.0.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("1.3.0", new Scanner(zip.getInputStream(zip.getEntry("version.txt"))).next());
        }
    }
}
