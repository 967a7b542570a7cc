/*
 * Opens an external image picker activity after checking storage and camera permissions, and
 * shrinks picked images into the cache. scaleImage derives a cache file name from the source path,
 * decodes the image through scaleBitmap with a 720x720 limit and writes it with saveBitmap. The
 * picker result arrives in the caller's onActivityResult with REQUEST_IMAGE.
 */
package com.briralin.base.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;

import cn.joy.imageselector.ImageSelectorActivity;

import com.briralin.base.utils.AndroidUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {


    public static final String SELECT_IMAGE = "RESULT_IMAGE_PATH";
    /**
     * Request code used by both openImageSelector overloads; match it in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 0x123;

    /**
     * 打开图片选择
     */
    public static void openImageSelector(Activity activity, boolean issingle, boolean showCrop) {
        // When a permission is missing, a request is fired and the picker is not opened; the user
        // has to trigger the call again after granting.
        if (!checkPermission(activity)) {
            return;
        }
        Intent intent = getIntent(activity, issingle, showCrop);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * 打开图片选择
     */
    public static void openImageSelector(Fragment fragment, boolean issingle, boolean showCrop) {
        // The permission request goes through the fragment's activity, so the grant result is
        // delivered to that activity.
        if (!checkPermission(fragment.getActivity())) {
            return;
        }
        Intent intent = getIntent(fragment.getContext(), issingle, showCrop);
        fragment.startActivityForResult(intent, REQUEST_IMAGE);
    }

    private static Intent getIntent(Context context, boolean issingle, boolean showCrop) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        // select mode: 3 = single with crop, 1 = single, 2 = multiple
        intent.putExtra("EXTRA_IMAGE_SELECT_MODE", issingle ? showCrop ? 3 : 1 : 2);
        // The camera entry is always shown, which is why checkPermission also requires CAMERA.
        intent.putExtra("EXTRA_IMAGE_SELECT_SHOW_CAMERA", true);
        intent.putExtra("EXTRA_IMAGE_SELECTOR", 1);
        return intent;
    }

    private static boolean checkPermission(Activity activity) {
        // The camera check runs only if the storage check passes, so at most one permission
        // request is issued per call; storage is tested through WRITE_EXTERNAL_STORAGE while the
        // request asks for read, write and camera together.
        return AndroidUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
                && AndroidUtils.checkPermission(activity, Manifest.permission.CAMERA,
                new String[]{Manifest.permission.CAMERA});
    }

    /**
     * 按照最大尺寸限制，缩小并保存图片
     */
    public static File scaleImage(Context context, String imgPath) {
        if (imgPath == null) {
            return null;
        }
        File img = new File(imgPath);
        // The cache name is the hex hash of the full path plus the file name, so the same source
        // path always maps to the same scaled copy.
        File nimg = new File(context.getCacheDir().getAbsolutePath(), Integer.toHexString(imgPath.hashCode()) + "_" + img.getName());
        // An existing cached copy is returned as it is; if decoding yields null, nothing is
        // written and the returned file does not exist.
        if (!nimg.exists())
            ImageUtils.saveBitmap(ImageUtils.scaleBitmap(imgPath, 720, 720), nimg.getAbsolutePath());
        return nimg;
    }

    /**
     * 按照最大尺寸限制，获取图片
     */
    public static Bitmap scaleBitmap(String imgPath, int maxwidth, int maxheight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int h = options.outHeight;
        int w = options.outWidth;
        int inSampleSize = 1;
        // The sample size doubles until both sides fit; for 3000x2000 into 720x720 it goes 1, 2
        // (1500x1000), 4 (750x500), 8 (375x250), so 8 is used.
        while (h / inSampleSize > maxheight || w / inSampleSize > maxwidth)
            inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(imgPath, options);
    }


    /**
     * 保存图片
     */
    public static String saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap != null) {
            File file = new File(filePath);
            FileOutputStream fOut = null;
            try {
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                if (file.exists())
                    file.delete();
                file.createNewFile();
                fOut = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (fOut != null)
                    try {
                        fOut.close();
                    } catch (IOException e1) {
                        return "";
                    }
                // Any failure returns an empty string; success returns the same filePath that was
                // passed in.
                return "";
            }
        } else {
            return "";
        }
        return filePath;
    }


}
