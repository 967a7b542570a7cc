/*
 * Full-screen image viewer activity that shows one or more images from web URLs, local file paths
 * or drawable resource ids in a swipeable pager with a row of indicator dots. The static show
 * methods pack the source into intent extras. onCreate reads them back, builds one page layout per
 * image with its source stored as a tag, and adds a matching dot. Images load lazily: only when a
 * page becomes selected does onPageSelected call loadImage, which picks Picasso, a sampled file
 * decode or a resource from the tag and marks it loaded. Tapping a photo closes the viewer, and
 * the optional delete button returns the shown single URL or path to the caller.
 */
package com.briralin.photoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.briralin.photoview.widget.PhotoView;
import com.briralin.photoview.widget.PhotoViewAttacher;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览界面，网络图片使用Picasso加载
 */
public class ImageWindows extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        PhotoViewAttacher.OnPhotoTapListener {

    private ViewPager viewPager;
    /**
     * Fixed view ids let loadImage and onPageSelected find the photo and spinner inside one page
     * layout. findViewById is scoped to that page, so repeating the ids across pages does not
     * clash.
     */
    public final int PROGRESSBAR_ID = 0x88;
    public final int IMAGEVIEW_ID = 0x77;
    /**
     * One layout per image, in pager order. The adapter and the dot row both index by the same
     * position, so every page must be added together with its dot.
     */
    private List<RelativeLayout> imageViewList = new ArrayList<RelativeLayout>();
    private LinearLayout pointLayout;
    /**
     * Index of the dot that is currently highlighted, so onPageSelected can dim it before lighting
     * the new one; starts at 0.
     */
    private int prePage;
    private ImageAdapter imageAdapter;
    /**
     * Request code used by the single-image launchers, which are the ones that can return a
     * deleted item.
     */
    public static final int REQUEST_CODE = 0xf23;
    public static final String URL = "url";
    public static final String URLS = "urls";
    public static final String PATH = "path";
    public static final String PATHS = "paths";
    public static final String RES_ID = "res_id";
    public static final String RES_IDS = "res_ids";
    public static final String CURRENT_PAGE = "c_p";
    public static final String SHOW_DELETE = "s_d";
    public static final String DELETE_PATH = "del_path";

    /**
     * 展示一个网络地址图片,所以如果有删除的图片则返回至调用图片的方法onActivityResult中,key = DELETE_PATH
     *
     * @param context
     * @param url
     * @param showDelete
     */
    public static void showImageUrl(Context context, String url, boolean showDelete) {
        Intent intent = new Intent(context, ImageWindows.class);
        intent.putExtra(URL, url);
        // The cast below requires the context to be an Activity, otherwise it throws
        // ClassCastException.
        intent.putExtra(SHOW_DELETE, showDelete);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    public static void showImageUrls(Context context, ArrayList<String> urls, int currentPage) {
        Intent intent = new Intent(context, ImageWindows.class);
        // Multi-image launchers start without a result and never set SHOW_DELETE, so they never
        // show the delete button; CURRENT_PAGE picks the first page shown.
        intent.putExtra(URLS, urls);
        intent.putExtra(CURRENT_PAGE, currentPage);
        context.startActivity(intent);
    }

    public static void showImagePath(Context context, String path, boolean showDelete) {
        Intent intent = new Intent(context, ImageWindows.class);
        intent.putExtra(PATH, path);
        intent.putExtra(SHOW_DELETE, showDelete);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    public static void showImagePaths(Context context, ArrayList<String> paths, int currentPage) {
        Intent intent = new Intent(context, ImageWindows.class);
        intent.putExtra(PATHS, paths);
        intent.putExtra(CURRENT_PAGE, currentPage);
        context.startActivity(intent);
    }

    public static void showImageResid(Context context, int resid) {
        // onCreate reads a resource id of 0 as absent, so 0 cannot be shown this way.
        Intent intent = new Intent(context, ImageWindows.class);
        intent.putExtra(RES_ID, resid);
        context.startActivity(intent);
    }

    public static void showImageResids(Context context, int[] resids, int currentPage) {
        Intent intent = new Intent(context, ImageWindows.class);
        intent.putExtra(RES_IDS, resids);
        intent.putExtra(CURRENT_PAGE, currentPage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL);
        ArrayList<String> urlss = intent.getStringArrayListExtra(URLS);

        String path = intent.getStringExtra(PATH);
        ArrayList<String> pathss = intent.getStringArrayListExtra(PATHS);

        int res_id = intent.getIntExtra(RES_ID, 0);
        int[] res_idss = intent.getIntArrayExtra(RES_IDS);

        int c_page = intent.getIntExtra(CURRENT_PAGE, 0);
        // Sources are checked in a fixed order, single URL first, so if several extras are set
        // only the first match is used.
        if (url != null) {
            setUrl(url);
        } else if (urlss != null) {
            setUrls(urlss, c_page);
        } else if (path != null) {
            setPath(path);
        } else if (pathss != null) {
            setPaths(pathss, c_page);
        } else if (res_id != 0) {
            setResId(res_id);
        } else if (res_idss != null) {
            setResIds(res_idss, c_page);
        }
        // Setting the initial item does not report a page change, so the handler is called by hand
        // to highlight the first dot and load its image. It is skipped when no source was given,
        // because it would index an empty list.
        if (!imageViewList.isEmpty())
            onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * 根布局:ViewPager、指示点和可选的删除按钮
     */
    private void initView() {
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.parseColor("#000000"));
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(viewPager = createViewPager());
        layout.addView(pointLayout = createPointLayout());
        // The delete button is added only when the launcher asked for it.
        if (getIntent().getBooleanExtra(SHOW_DELETE, false)) {
            layout.addView(getDeleteButton());
        }
        setContentView(layout);
    }

    /**
     * 删除的按钮
     */
    private Button getDeleteButton() {
        Button button = new Button(ImageWindows.this);
        RelativeLayout.LayoutParams paramsdel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsdel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsdel.setMargins(0, 40, 40, 0);
        button.setLayoutParams(paramsdel);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.WHITE);
        button.setText("删除");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent();
                // Returns whichever single source opened the viewer. For a resource id neither
                // extra exists, and the result intent is empty but still RESULT_OK.
                if (getIntent().getStringExtra(URL) != null) {
                    in.putExtra(DELETE_PATH, getIntent().getStringExtra(URL));
                } else if (getIntent().getStringExtra(PATH) != null) {
                    in.putExtra(DELETE_PATH, getIntent().getStringExtra(PATH));
                }
                setResult(RESULT_OK, in);
                finish();
            }
        });
        return button;
    }

    /**
     * 创建忽略触摸异常的ViewPager
     */
    private ViewPager createViewPager() {
        ViewPager viewPager = new ImageViewPager(ImageWindows.this);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
        // The activity listens for page changes to move the dot highlight and trigger lazy
        // loading.
        viewPager.setOnPageChangeListener(this);
        imageAdapter = new ImageAdapter();
        viewPager.setAdapter(imageAdapter);
        return viewPager;
    }

    /***
     * 针对一张图片的RelativeLayout,里面包括ProgressBar和PhotoView,ProgressBar为了给予加载提示,用于Camera,Gallery,URL进入,RESID直接设定不加载
     */
    private RelativeLayout createImageViewLayout(String url, String path, int res_id) {
        RelativeLayout imageViewPageLayout = new RelativeLayout(this);
        imageViewPageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image is added before the progress bar, so the spinner is drawn on top of it.
        imageViewPageLayout.addView(createImageView(url, path, res_id));
        imageViewPageLayout.addView(createProgressBar());
        return imageViewPageLayout;
    }

    /***
     * 创建一个显示点的LinearLayout
     */
    private LinearLayout createPointLayout() {
        LinearLayout pLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = 40;
        pLayout.setLayoutParams(params);
        return pLayout;
    }

    private ImageView createPoint() {
        ImageView point = new ImageView(this);
        // Dots are 20x20 raw pixels, not density-scaled.
        point.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
        point.setImageResource(R.drawable.ic_point_white2);
        return point;
    }

    private ProgressBar createProgressBar() {
        ProgressBar pb = new ProgressBar(this);
        RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams(60, 60);
        pb.setId(PROGRESSBAR_ID);
        pbParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pb.setLayoutParams(pbParams);
        // Hidden until loadImage starts a load for this page.
        pb.setVisibility(View.GONE);
        return pb;
    }

    private PhotoView createImageView(String url, String path, int res_id) {
        PhotoView photoView = new PhotoView(this);
        photoView.setId(IMAGEVIEW_ID);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setOnPhotoTapListener(this);
        // The tag carries the image source and the loaded flag that loadImage reads; a res_id of
        // -1 means no resource.
        photoView.setTag(new ImageInfo(url, path, res_id));
        return photoView;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Any tap on the photo closes the viewer.
        finish();
    }

    @Override
    public void onOutsidePhotoTap() {
    }


    /***
     * 添加一组网络图片
     *
     * @param urls        图片地址
     * @param currentPage 当前页
     */
    public ImageWindows setUrls(List<String> urls, int currentPage) {
        // A null or empty list leaves the pager untouched, and the activity is still returned for
        // chaining.
        if (null == urls || urls.size() == 0) {
            return this;
        }
        for (String url : urls) {
            // -1 marks no resource id, so loadImage falls through to the URL branch.
            imageViewList.add(createImageViewLayout(url, null, -1));
            pointLayout.addView(createPoint());
        }
        notifyDataSetChanged(urls.size(), currentPage);
        return this;
    }

    public ImageWindows setPaths(ArrayList<String> paths, int currentPage) {
        if (null == paths || paths.size() == 0) {
            return this;
        }
        for (String path : paths) {
            imageViewList.add(createImageViewLayout(null, path, -1));
            pointLayout.addView(createPoint());
        }
        notifyDataSetChanged(paths.size(), currentPage);
        return this;
    }

    public ImageWindows setResIds(int[] resids, int currentPage) {
        if (null == resids || resids.length == 0) {
            return this;
        }
        for (int resid : resids) {
            imageViewList.add(createImageViewLayout(null, null, resid));
            pointLayout.addView(createPoint());
        }
        notifyDataSetChanged(resids.length, currentPage);
        return this;
    }

    private void notifyDataSetChanged(int len, int currentPage) {
        // Keeping every page alive offscreen means the adapter does not destroy them while
        // swiping, so loaded bitmaps stay on their views. With 10 images, all 10 layouts stay
        // attached.
        viewPager.setOffscreenPageLimit(len);
        imageAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentPage);
    }

    public ImageWindows setUrl(String url) {
        // Single-image setters leave the offscreen limit and current item alone, so the pager
        // stays on page 0.
        imageViewList.add(createImageViewLayout(url, null, -1));
        pointLayout.addView(createPoint());
        imageAdapter.notifyDataSetChanged();
        return this;
    }

    public ImageWindows setPath(String path) {
        imageViewList.add(createImageViewLayout(null, path, -1));
        pointLayout.addView(createPoint());
        imageAdapter.notifyDataSetChanged();
        return this;
    }

    public ImageWindows setResId(int res_id) {
        imageViewList.add(createImageViewLayout(null, null, res_id));
        pointLayout.addView(createPoint());
        imageAdapter.notifyDataSetChanged();
        return this;
    }

    private void addimageLayout(RelativeLayout imageLayout) {
        imageViewList.add(imageLayout);
        pointLayout.addView(createPoint());
    }

    /**
     * 设置当前选中的page
     *
     * @param position
     */
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Dims the previous dot, lights the new one, then loads the page's image if its photo has a
     * tag. For a swipe from page 2 to page 3, dot 2 gets white2, dot 3 gets white1, and prePage
     * becomes 3.
     */
    @Override
    public void onPageSelected(int position) {
        ((ImageView) pointLayout.getChildAt(prePage)).setImageResource(
                R.drawable.ic_point_white2);
        ((ImageView) pointLayout.getChildAt(position)).setImageResource(
                R.drawable.ic_point_white1);
        prePage = position;
        PhotoView imageView = (PhotoView) imageViewList.get(position)
                .findViewById(IMAGEVIEW_ID);
        ImageInfo tag = (ImageInfo) imageView.getTag();
        if (tag != null) {
            loadImage(imageViewList.get(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /***
     * 用于加载图片信息:以下加载包含加载资源图片,URL,PATH
     *
     * @param imageViewLayout
     */
    private void loadImage(RelativeLayout imageViewLayout) {
        final PhotoView imageView = (PhotoView) imageViewLayout.findViewById(IMAGEVIEW_ID);
        final ProgressBar progressBar = (ProgressBar) imageViewLayout.findViewById(PROGRESSBAR_ID);
        ImageInfo info = (ImageInfo) imageView.getTag();
        // hasLoad is set before loading starts, so selecting the page again never reloads it, even
        // after a failed Picasso load.
        if (!info.hasLoad) {
            progressBar.setVisibility(View.VISIBLE);
            info.hasLoad = true;
            // A path takes priority over a resource id, and the URL is the fallback when neither
            // is set.
            if (info.path != null) {
                // The decode is posted to a Handler made with the activity, so it runs later on
                // that same thread rather than in the background.
                handler.post(new LoadThread(info.path, imageView, progressBar));
            } else if (info.resId != -1) {
                imageView.setImageResource(info.resId);
                progressBar.setVisibility(View.GONE);
            } else {
                // Picasso downsamples into a 720x1280 box while keeping the aspect ratio. Both
                // callbacks hide the spinner and attach a PhotoViewAttacher, so zoom and
                // tap-to-close work on whatever was drawn.
                Picasso
                        .with(this)
                        .load(info.url)
                        .resize(720, 1280)
                        .centerInside()
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                progressBar.setVisibility(View.GONE);
                                new PhotoViewAttacher(imageView).setOnPhotoTapListener(ImageWindows.this);
                            }

                            @Override
                            public void onError() {
                                progressBar.setVisibility(View.GONE);
                                new PhotoViewAttacher(imageView).setOnPhotoTapListener(ImageWindows.this);
                            }
                        });
            }
        }
    }

    /**
     * Created when the activity is constructed, so it binds to the thread that creates the
     * activity.
     */
    private Handler handler = new Handler();

    /**
     * Empties pages and dots together so the adapter count and dot indices stay aligned.
     */
    public void clear() {
        imageViewList.clear();
        pointLayout.removeAllViews();
        imageAdapter.notifyDataSetChanged();
    }

    private final class LoadThread implements Runnable {

        private PhotoView imageView;
        private ProgressBar progressBar;
        private String path;

        public LoadThread(String path, PhotoView imageView,
                          ProgressBar progressBar) {
            super();
            this.path = path;
            this.imageView = imageView;
            this.progressBar = progressBar;
        }

        @Override
        public void run() {
            // The display size bounds the decode, so the bitmap is no larger than about the
            // screen.
            Display display = getWindowManager()
                    .getDefaultDisplay();
            imageView.setImageBitmap(scaleBitmap(path, display.getWidth(), display.getHeight()));
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 按最大宽高以2的倍数采样解码本地图片
     *
     * @param filePath
     * @param width
     * @param height
     */
    public Bitmap scaleBitmap(String filePath, int width, int height) {
        // Decodes bounds first, then doubles the sample size until both sides fit. Example: a
        // 4000x3000 file on a 1080x1920 screen. Size 1 leaves 3000 > 1920. Size 2 gives 2000x1500,
        // and 2000 > 1080. Size 4 gives 1000x750, which fits, so the bitmap is about 1000x750.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int sampleSize = 1;
        // 缩小比例
        while ((outHeight / sampleSize) > height || (outWidth / sampleSize) > width) {
            sampleSize *= 2;
        }
        // The second pass allocates pixels at the chosen power-of-two sample size. If the file
        // cannot be decoded, the bounds stay negative, the loop never runs and this decode returns
        // null.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(
                filePath, options);
    }

    private class ImageViewPager extends ViewPager {
        public ImageViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Exceptions thrown by the base touch handling are swallowed, and the event is
            // reported as unhandled instead of crashing the activity.
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            try {
                // The same catch-all applies when the pager decides whether to intercept touches
                // meant for the photo.
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
    }

    private final class ImageInfo {
        public ImageInfo(String url, String path, int resId) {
            this.url = url;
            this.path = path;
            this.resId = resId;
        }

        String url;
        String path;
        int resId;
        /**
         * Set once loadImage has started a load for this page.
         */
        boolean hasLoad;
    }

    private final class ImageAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page layout itself is the key object, which isViewFromObject matches by
            // identity.
            container.addView(imageViewList.get(position));
            return imageViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the layout stays in imageViewList and can be added again.
            container.removeView(imageViewList.get(position));
        }

        @Override
        public int getCount() {
            return imageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onClick(View v) {
        // Any view that uses the activity as its click listener closes the viewer.
        finish();
    }

}
