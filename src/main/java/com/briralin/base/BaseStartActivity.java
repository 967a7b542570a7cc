/*
 * Shows a launch screen and then opens the activity class that the subclass returns from
 * getStartClass. onCreate builds a white RelativeLayout holding one full-screen ImageView and
 * picks one path: a fixed start image when getStartPageRes is nonzero, a swipeable guide on first
 * run when guide images exist, or otherwise a banner ad fetched over HTTP. Every path ends in
 * startToMain, which posts this activity as a Runnable; run then starts the target and finishes.
 * The isToAd flag, shared by the ad click handler, startToMain and onResume, holds back that
 * hand-off while the ad page is open.
 */
package com.briralin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页 Activity
 */


public abstract class BaseStartActivity extends Activity implements Runnable {
    /**
     * Set when the user taps the ad; while it is true startToMain posts nothing, and onResume
     * clears it after scheduling the hand-off again.
     */
    private boolean isToAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout contentView = new RelativeLayout(this);
        contentView.setLayoutParams(new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setBackgroundColor(Color.WHITE);

        final ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A nonzero start image wins over both the guide and the ad, and the target opens about
        // 200 ms later.
        if (getStartPageRes() != 0) {//设置启动页
            imageView.setImageResource(getStartPageRes());
            startToMain(imageView);
        } else {
            // The "first" flag in the private "config" preferences defaults to true and is set to
            // false only by the guide's enter button, so the guide keeps showing until that button
            // is pressed.
            SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
            boolean isFirst = sharedPreferences.getBoolean("first", true);
            if (isFirst && getGuidePagesRes() != null) {//创建引导页
                createGuidePage(contentView, imageView);
            } else {
                getAd(contentView, imageView);
            }
        }
        contentView.addView(imageView);
        setContentView(contentView);
    }

    /**
     * 广告
     */
    private void getAd(final RelativeLayout contentView, final ImageView imageView) {
        // Asks for the first page of up to 20 banners of type 1; only the first entry of the reply
        // is used.
        RequestParams params = new RequestParams("http://www.banner-host.example/api/open/data/findBannerByPage");
        params.addParamter("bType", "1");
        params.addParamter("page", "1");
        params.addParamter("size", "20");
        HttpUtils.getInstance().get(params, new CommonCallback<Banner>() {
            @Override
            public void onSuccess(final Banner response, String responseStr) {
                // An ad is shown only when the reply has at least one content item; otherwise the
                // image stays empty, but the same 2-second wait still applies.
                if (response != null && response.getData() != null &&
                    response.getData().getContent() != null
                    && response.getData().getContent().size() != 0) {

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // A tap before the 2-second wait ends raises the flag first, so
                                // the pending callback finds it set and schedules nothing while
                                // the ad page is open.
                                isToAd = true;
                                Intent intent = new Intent(BaseStartActivity.this, WebViewActivity.class);
                                intent.putExtra("url", response.getData().getContent().get(0).getbUrl());
                                startActivity(intent);
                            } catch (Exception e) {
                                LogUtils.err("e=" + e);
                            }
                        }
                    });
                    ImageLoader.getInstance().loadImage(response.getData().getContent().get(0).getbPicUrl(),
                        imageView, false);
                    // Marks the banner as an ad with a label pinned to the bottom-right corner on
                    // a translucent black background.
                    TextView button = new TextView(BaseStartActivity.this);
                    RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    button.setPadding(12, 8, 12, 8);
                    button.setLayoutParams(params);
                    button.setTextColor(Color.WHITE);
                    button.setBackgroundColor(Color.parseColor("#40000000"));
                    button.setText("广告");
                    contentView.addView(button);
                }
                // On success, with or without an ad, the target opens about 2.2 s later: 2000 ms
                // here plus the 200 ms that startToMain adds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startToMain(imageView);
                    }
                }, 2000);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed request skips the ad and leaves after the usual 200 ms.
                startToMain(imageView);
            }
        });
    }

    private void createGuidePage(RelativeLayout contentView, final ImageView imageView) {
        final ViewPager viewPager = new ViewPager(this);
        viewPager.setLayoutParams(
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter();
        // Keeps every guide page attached, so pages are not recreated while swiping.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        contentView.addView(viewPager);

        final View enterButton = getEnterButton();
        // With a single page no page change ever reveals the button, so it starts visible; with
        // zero pages it starts hidden.
        enterButton.setVisibility(pagerAdapter.getCount() == 1 ? View.VISIBLE : View.GONE);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setVisibility(View.GONE);
                enterButton.setVisibility(View.GONE);
                startToMain(imageView);
                // Clearing "first" here is what stops the guide from showing on later launches.
                getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
            }
        });
        contentView.addView(enterButton);

        viewPager.setOnPageChangeListener(new GuidePagerChangeListener(enterButton, pagerAdapter.getCount()));
    }

    /**
     * Posts run() after 200 ms unless the ad page is open; the ImageView argument is never read,
     * which is why onResume can pass null.
     */
    private void startToMain(ImageView imageView) {
        if (!isToAd) {
            new Handler().postDelayed(this, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isToAd) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startToMain(null);
                }
            }, 100);
        }
        isToAd = false;
    }

    /**
     * 引导的按钮
     */
    public abstract View getEnterButton();

    /**
     * 获得引导页的图片集合
     */
    public abstract int[] getGuidePagesRes();

    /**
     * 获得启动页的图片
     */
    public abstract int getStartPageRes();

    /**
     * 获得需要跳转到的页面
     */
    public abstract Class getStartClass();

    @Override
    public void run() {
        // startToMain can be reached more than once; after the first run() calls finish(), later
        // ones return here instead of opening a second copy of the target.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(getApplicationContext(), getStartClass()));
        finish();
    }

    /**
     * Serves one prebuilt ImageView per guide resource, stretched with FIT_XY; instantiateItem
     * returns the view itself as the page key, hence the reference check in isViewFromObject.
     */
    private final class GuidePagerAdapter extends PagerAdapter {
        private List<ImageView> list = new ArrayList<>();

        public GuidePagerAdapter() {
            int[] imgRes = getGuidePagesRes();
            for (int res : imgRes) {
                ImageView imageView = new ImageView(BaseStartActivity.this);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(res);
                list.add(imageView);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Shows the enter button only on the last page: with 3 pages it is visible at position 2 and
     * hidden at 0 and 1.
     */
    private final class GuidePagerChangeListener implements ViewPager.OnPageChangeListener {
        private View enterButton;
        private int size;

        public GuidePagerChangeListener(View enterButton, int size) {
            this.enterButton = enterButton;
            this.size = size;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            enterButton.setVisibility(position == size - 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Left empty so the back key does nothing on the launch screen.
     */
    @Override
    public void onBackPressed() {

    }
}
