/*
 * Shows a row of remote images in a ViewPager on a white background, with a horizontal row of
 * indicator dots along the bottom. The view posts itself to its own Handler to move to the next
 * page every 5 seconds. addBannerUrls rebuilds the image list and the dots, then the inner adapter
 * reads that shared list again. onPageSelected moves the selected icon between dots. A click
 * reports the image's id, which equals its index. setPointIco must be called before addBannerUrls
 * for the dots to get icons.
 */
package com.briralin.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briralin.base.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerView extends RelativeLayout implements android.support.v4.view.ViewPager.OnPageChangeListener, View.OnClickListener, Runnable {

	private ViewPager viewPager;// 轮播图
	/**
	 * Shared with the adapter; each view's position in this list matches the id it was created
	 * with.
	 */
	private List<ImageView> list = new ArrayList<>();// 轮播图内的控件
	private int commonPoint, selectPoint;// 当前与普通选中状态
	/**
	 * One dot per image, in the same order as list, rebuilt by each addBannerUrls call.
	 */
	private ImageView[] points;
	private LinearLayout pointLayout;
	/**
	 * Index of the dot that currently shows the selected icon, so onPageSelected can switch it
	 * back to the normal icon.
	 */
	private int prePage;
	private Handler handler = new Handler();
	private IndexImagePagerAdapter adapter;
	private OnBannerClickListener onBannerClickListener;

	public BannerPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
		this.viewPager = createViewPager();
		this.addView(viewPager);
		this.pointLayout = createPointLayout();
		this.addView(pointLayout);
	}

	private ViewPager createViewPager() {
		ViewPager viewPager = new ViewPager(getContext());
		// Keeps up to four pages on each side of the current one attached, so nearby images are
		// not torn down while paging.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(adapter = new IndexImagePagerAdapter());
		viewPager.setOnPageChangeListener(this);
		return viewPager;
	}

	private LinearLayout createPointLayout() {
		LinearLayout linearLayout = new LinearLayout(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(CENTER_HORIZONTAL);
		layoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 10);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		return linearLayout;
	}

	private ImageView createImageView(int id, String url) {
		ImageView imageView = new ImageView(getContext());
		// The id is the image's index and is what onClick passes to the listener.
		imageView.setId(id);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setTag(url);
		imageView.setOnClickListener(this);
		ImageLoader.getInstance().loadImage(url, imageView, false, false);
		return imageView;
	}

	private ImageView createPoint(boolean isMargin) {
		ImageView imageView = new ImageView(getContext());
		// The size and margin are raw pixels, not dip; only dots after the first get a 10 px left
		// gap.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
		if (isMargin)
			layoutParams.setMargins(10, 0, 0, 0);
		imageView.setLayoutParams(layoutParams);
		return imageView;
	}

	public void addBannerUrls(String[] url) {
		// Stops the pending auto-advance and returns to page 0 while the old dots still exist,
		// because onPageSelected may run here and index into them.
		handler.removeCallbacks(this);
		viewPager.setCurrentItem(0, false);
		list.clear();
		pointLayout.removeAllViews();
		if (url != null && url.length != 0) {
			points = new ImageView[url.length];
			for (int i = 0; i < url.length; i++) {
				list.add(createImageView(i, url[i]));
				pointLayout.addView(points[i] = createPoint(i != 0));
				// A zero icon id means the dot is left without an image.
				if (commonPoint != 0)
					points[i].setImageResource(commonPoint);
			}
			if (selectPoint != 0)
				points[0].setImageResource(selectPoint);
			handler.removeCallbacks(this);
			// The first automatic page change comes 5000 ms after loading.
			handler.postDelayed(this, 5000);
		}
		// The adapter answers POSITION_NONE, so every page is rebuilt from the new list.
		adapter.notifyDataSetChanged();
	}

	public void setPointIco(int commonPoint, int selectPoint) {
		this.commonPoint = commonPoint;
		this.selectPoint = selectPoint;
	}

	@Override
	public void run() {
		int current = viewPager.getCurrentItem();
		// Wraps from the last page to the first; with 3 images the order is 0, 1, 2, 0.
		viewPager.setCurrentItem(current == list.size() - 1 ? 0 : current + 1);
		handler.postDelayed(this, 5000);
		// The next step is posted before this check, so a finishing Activity removes it here and
		// the loop ends; the context must be an Activity or the cast throws.
		if (((Activity) getContext()).isFinishing())
			handler.removeCallbacks(this);
	}

	// 指示点滑动监听器
	@Override
	public void onPageSelected(int position) {
		if (points != null) {
			points[prePage].setImageResource(commonPoint);
			points[position].setImageResource(selectPoint);
		}
		prePage = position;
	}

	private class IndexImagePagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(list.get(position));
			return list.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Treats every existing page as gone, which forces the pager to re-instantiate all
			// pages after notifyDataSetChanged.
			return POSITION_NONE;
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

	public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
		this.onBannerClickListener = onBannerClickListener;
	}

	public ImageView getImage(int index) {
		return list.get(index);
	}
	@Override
	public void onClick(View v) {
		// The view id set in createImageView is the banner index.
		if (onBannerClickListener != null)
			onBannerClickListener.onBannerClick(v.getId());
	}

	public interface OnBannerClickListener {
		void onBannerClick(int index);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
