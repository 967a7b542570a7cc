/*
 * An image grid of four columns that holds local paths and network addresses in one list. refresh
 * rebuilds one child per image, plus a trailing "+" cell while editable and under max. A click on
 * "+" opens the image selector, a click on an image opens ImageWindows, and the host Activity
 * passes the result back through onSelect. The waitResult flag makes a grid accept only results it
 * started, because every grid uses the same request code. With autoUpload on, new local images are
 * uploaded and their addresses are stored for getImageUrls.
 */
package com.briralin.photoview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.joy.imageselector.ImageSelectorActivity;

import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.image.ImageUtils;
import com.briralin.base.utils.AndroidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片九宫格:显示本地或网络图片,可编辑时末尾有添加格(打开图片选择,请求码REQUEST_SELECT),
 * 点图片用ImageWindows查看/删除;选择和删除的结果由所在Activity的onActivityResult交给onSelect
 */
public class GridImageView extends ViewGroup implements View.OnClickListener {
    /**
     * Shared by every GridImageView, so the host must call onSelect on each grid; waitResult
     * decides which one acts.
     */
    public static final int REQUEST_SELECT = 25;
    private static final int COLUMNS = 4;

    private List<String> images = new ArrayList<>();
    /**
     * Maps a local path to the address the upload returned. Entries appear only after an upload
     * succeeds, so a pending or failed upload has no entry.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();
    /**
     * waitResult is set just before this grid opens the selector or viewer and cleared by the next
     * onSelect.
     */
    private boolean editable, autoUpload, isShowDelete, waitResult;
    private int max = 9;
    private int space;
    private String uploadUrl;
    private OnSelectImageListener onSelectImageListener;
    private OnDeleteImageListener onDeleteImageListener;

    public interface OnSelectImageListener {
        void onSelectImage(Object tag);
    }

    public interface OnDeleteImageListener {
        void onDeleteImage(Object tag);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 5dp gap between cells, in pixels. At density 3 it is 15px.
        space = (int) (5 * getResources().getDisplayMetrics().density);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Rebuilt at once so the "+" cell appears or disappears.
        refresh();
    }

    public void setAutoUpload(boolean autoUpload) {
        this.autoUpload = autoUpload;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setMax(int max) {
        this.max = max;
        // refresh only hides "+" when images reach max; images already over a lowered max are
        // kept.
        refresh();
    }

    /**
     * 网络图片也可删除
     */
    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
    }

    public void setOnSelectImageListener(OnSelectImageListener onSelectImageListener) {
        this.onSelectImageListener = onSelectImageListener;
    }

    public void setOnDeleteImageListener(OnDeleteImageListener onDeleteImageListener) {
        this.onDeleteImageListener = onDeleteImageListener;
    }

    /**
     * 显示这些图片(本地路径或网络地址),替换原来显示的
     */
    public void addImage(List<String> list) {
        // Replaces the list without checking max or touching uploadedUrls.
        images.clear();
        images.addAll(list);
        refresh();
    }

    /**
     * 添加已上传的网络图片
     */
    public void addImageUrl(List<String> urls) {
        // Appends after the current images with no max check; these are not uploaded.
        images.addAll(urls);
        refresh();
    }

    /**
     * 已上传图片的网络地址,没有时为null
     */
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        for (String image : images) {
            // A network image counts as it is; a local one counts only once its upload has
            // finished. For example, [a.jpg (uploaded), b.jpg (pending), an http address] gives
            // two addresses, in list order.
            String url = isUrl(image) ? image : uploadedUrls.get(image);
            if (url != null) {
                urls.add(url);
            }
        }
        // An empty result is returned as null, not an empty list.
        return urls.isEmpty() ? null : urls;
    }

    /**
     * 处理本控件打开的图片选择或删除的结果
     */
    public void onSelect(Intent data) {
        // The flag is cleared before any check, so a result this grid didn't start is ignored and
        // the next one starts fresh.
        boolean isMine = waitResult;
        waitResult = false;
        if (!isMine || data == null) {
            return;
        }
        String deletePath = data.getStringExtra(ImageWindows.DELETE_PATH);
        if (deletePath != null) {
            // Removes the first matching entry and its stored address.
            images.remove(deletePath);
            uploadedUrls.remove(deletePath);
        } else {
            List<String> paths = (List<String>) data.getSerializableExtra(ImageUtils.SELECT_IMAGE);
            for (String path : paths) {
                // Paths beyond max are dropped. For example, with 7 images, max 9 and 4 selected,
                // only the first 2 are added and uploaded.
                if (images.size() < max) {
                    images.add(path);
                    if (autoUpload) {
                        upload(path);
                    }
                }
            }
        }
        refresh();
    }

    private void upload(final String path) {
        RequestParams params = new RequestParams(uploadUrl);
        params.addParamter("imgFile", new File(path));
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> response, String responseStr) {
                // Filled in later by the async response; getImageUrls called before this still
                // leaves the image out.
                uploadedUrls.put(path, response.getData());
            }
        });
    }

    private boolean isUrl(String image) {
        // A plain prefix test, so "https" addresses count as network images and everything else as
        // a file path.
        return image.startsWith("http");
    }

    private void refresh() {
        // Every change rebuilds all children, so the child index always equals the images index,
        // and the "+" cell, when shown, sits at images.size().
        removeAllViews();
        for (String image : images) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(this);
            addView(imageView);
            ImageLoader.getInstance().loadImage(isUrl(image) ? image : "file://" + image, imageView, false);
        }
        if (editable && images.size() < max) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(30);
            add.setTextColor(Color.GRAY);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.parseColor("#eeeeee"));
            add.setOnClickListener(this);
            addView(add);
        }
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) getContext();
        int index = indexOfChild(v);
        // The child at images.size() can only be the "+" cell.
        if (index == images.size()) {
            // If the storage permission isn't granted yet, nothing opens and waitResult stays
            // unchanged.
            if (!AndroidUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                return;
            }
            if (onSelectImageListener != null) {
                // Listeners get this view's tag so a screen with several grids can tell which one
                // was clicked.
                onSelectImageListener.onSelectImage(getTag());
            }
            waitResult = true;
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra("EXTRA_IMAGE_SELECT_MODE", 2);
            intent.putExtra("EXTRA_IMAGE_SELECT_SHOW_CAMERA", true);
            activity.startActivityForResult(intent, REQUEST_SELECT);
        } else if (editable) {
            if (onDeleteImageListener != null) {
                onDeleteImageListener.onDeleteImage(getTag());
            }
            waitResult = true;
            String image = images.get(index);
            if (isUrl(image)) {
                ImageWindows.showImageUrl(activity, image, isShowDelete);
            } else {
                // A local image can always be deleted; a network image only when setIsShowDelete
                // was true.
                ImageWindows.showImagePath(activity, image, true);
            }
        } else {
            // Read-only grids open a gallery over a copy of every image, starting at the clicked
            // one.
            ImageWindows.showImageUrls(activity, new ArrayList<>(images), index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cell size comes from the width after three gaps. For example, width 1080 and space 15
        // give (1080 - 45) / 4 = 258.
        int size = (width - space * (COLUMNS - 1)) / COLUMNS;
        // Rounds up: 5 children give (5 + 3) / 4 = 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int childSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Height is the rows plus the gaps between them, so 2 rows give 2 × 258 + 15 = 531, and no
        // children give 0.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * size + (rows - 1) * space);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            // Child 5 of a 258px grid with 15px gaps lands in column 1, row 1, at left 273 and top
            // 273.
            int left = i % COLUMNS * (size + space);
            int top = i / COLUMNS * (size + space);
            child.layout(left, top, left + size, top + size);
        }
    }
}
