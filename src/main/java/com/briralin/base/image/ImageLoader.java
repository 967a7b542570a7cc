/*
 * Wraps Picasso in a lazily created singleton that must be initialised once with a context; init
 * installs a Picasso singleton whose downloader is an ImageDownLoader over the app cache
 * directory. Each loadImage call goes through the private load, which checks initialisation,
 * handles a null view or empty URL, and waits for layout when the view has no size yet. The public
 * load then builds the actual request with placeholders and sizing.
 */
package com.briralin.base.image;

import android.content.Context;
import android.widget.ImageView;

import com.briralin.base.R;
import com.briralin.base.utils.LogUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageLoader {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static ImageLoader instance;
    /**
     * Set by init; until then every load throws IllegalStateException.
     */
    private boolean isInit;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Must run before any load, because the loads call Picasso.with, which returns the
        // singleton set here; Picasso refuses a second setSingletonInstance, so init should run
        // only once.
        Picasso picasso = new Picasso.Builder(context)
                .downloader(new ImageDownLoader(context.getCacheDir()))
                .build();
        Picasso.setSingletonInstance(picasso);
        isInit = true;
    }

    /**
     * Defaults to center-crop scaling.
     */
    public void loadImage(final String url, final ImageView imageView, final boolean isHead) {
        load(url, imageView, isHead, true);
    }

    public void loadImage(final String url, final ImageView imageView, final boolean isHead, final boolean isCenterCrop) {
        load(url, imageView, isHead, isCenterCrop);
    }

    private void load(final String url, final ImageView imageView, final boolean isHead, final boolean isCenterCrop) {
        if (!isInit)
            throw new IllegalStateException("ImageLoader未初始化!");
        if (imageView == null) {
            LogUtils.err("load image error:" + url + "\nimageview is null");
            return;
        }
        if (url == null || url.length() == 0) {
            LogUtils.err("load image error:" + url + "\nurl is empty");
            // An empty URL never reaches Picasso: it shows the default head image for avatars and
            // the launcher icon otherwise.
            imageView.setImageResource(isHead ? R.drawable.default_head : R.mipmap.ic_launcher);
            return;
        }
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // Not laid out yet: wait for the view size before loading
        if (width == 0 || height == 0)
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    // Sizes are read again once the posted runnable runs; if either is still zero,
                    // the request loads without resize.
                    load(url, imageView, imageView.getWidth(), imageView.getHeight(), isHead, isCenterCrop).into(imageView);
                }
            });
        else
            load(url, imageView, width, height, isHead, isCenterCrop).into(imageView);
    }

    /**
     * Returns the request without starting it, so callers must call into themselves; placeholder
     * and error drawable are the same image, the default head for avatars and the default load
     * image otherwise.
     */
    public RequestCreator load(String url, ImageView imageView, int width, int height, boolean isHead, boolean isCenterCrop) {
        LogUtils.Log("load image(" + width + "x" + height + "):" + url);
        RequestCreator requestCreator = Picasso.with(imageView.getContext()).load(url);
        requestCreator.placeholder(isHead ? R.drawable.default_head : R.drawable.default_load_img).noFade()
                .error(isHead ? R.drawable.default_head : R.drawable.default_load_img);
        // A zero side skips resizing, since centerCrop and centerInside need a target size; for
        // example 200x0 loads the image at full size.
        if (width != 0 && height != 0) {
            requestCreator.resize(width, height);
            if (isCenterCrop)
                requestCreator.centerCrop();
            else
                requestCreator.centerInside();
        }
        return requestCreator;
    }

}
