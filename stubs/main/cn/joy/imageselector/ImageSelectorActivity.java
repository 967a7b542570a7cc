// Stand-in for the image picker cn.joy.imageselector.ImageSelectorActivity (the device's gallery and camera): writes
// a small PNG under the app's files dir and hands back its path as RESULT_IMAGE_PATH, a String for the single
// modes (EXTRA_IMAGE_SELECT_MODE 1, 3), a list of one for the multiple mode (2).
package cn.joy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class ImageSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getExternalFilesDir(null), "picked_" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(80, 140, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        if (getIntent().getIntExtra("EXTRA_IMAGE_SELECT_MODE", 1) == 2) {
            data.putExtra("RESULT_IMAGE_PATH", new ArrayList<>(Collections.singletonList(file.getAbsolutePath())));
        } else {
            data.putExtra("RESULT_IMAGE_PATH", file.getAbsolutePath());
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
