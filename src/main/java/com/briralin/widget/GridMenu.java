/*
 * Shows a four-column grid of cells, each with an icon above a label. setData stores parallel
 * arrays and installs a new adapter. Icons come either from resource ids or from URLs loaded
 * through ImageLoader. onMeasure lets the grid take the full height of all its rows, so it can sit
 * inside a scrolling parent without scrolling itself.
 */
package com.briralin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralin.base.image.ImageLoader;

public class GridMenu extends GridView {

	/**
	 * All three arrays are indexed by the same position; text decides the item count, so ico or
	 * url must be at least as long as text.
	 */
	private int ico[];
	private String url[];
	private String text[];

	public GridMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(4);
	}

	/**
	 * Each overload sets only its own icon array, so an array left over from an earlier call stays
	 * in use, and both sources may then be applied to the same cell.
	 */
	public void setData(int ico[], String text[]) {
		this.ico = ico;
		this.text = text;
		setAdapter(new ItemAdapter());
	}

	public void setData(String url[], String text[]) {
		this.url = url;
		this.text = text;
		setAdapter(new ItemAdapter());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, so with AT_MOST every
		// row is measured and none is cut off.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	private final class Holder {
		ImageView imageView;
		TextView textView;
	}

	private class ItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return text.length;
		}

		@Override
		public Object getItem(int position) {
			return text[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A new cell stores its holder in its tag, so a recycled cell only needs its contents
			// rebound.
			if (convertView == null) {
				holder = new Holder();
				LinearLayout l = createLinearLayout();
				l.addView(holder.imageView = createImageView());
				l.addView(holder.textView = createTextView());
				convertView = l;
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.textView.setText(text[position]);
			if (GridMenu.this.ico != null)
				holder.imageView.setImageResource(GridMenu.this.ico[position]);
			// When both sources are set, the URL image is loaded after the resource icon and
			// replaces it.
			if (GridMenu.this.url != null)
				ImageLoader.getInstance().loadImage(GridMenu.this.url[position], holder.imageView, false, false);
			return convertView;
		}
	}

	private LinearLayout createLinearLayout() {
		LinearLayout linearLayout = new LinearLayout(getContext());
		// Uses AbsListView.LayoutParams because the cell is a direct child of the GridView.
		linearLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		int padding = DensityUtils.dip2px(getContext(), 8);
		linearLayout.setPadding(0, padding, 0, padding);
		return linearLayout;
	}

	private ImageView createImageView() {
		ImageView imageView = new ImageView(getContext());
		// The icon spans the full cell width and is 40 dp tall.
		imageView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 40)));
		return imageView;
	}

	private TextView createTextView() {
		TextView textView = new TextView(getContext());
		textView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(14);
		textView.setPadding(0, DensityUtils.dip2px(getContext(), 1), 0, 0);
		textView.setTextColor(Color.parseColor("#333333"));
		return textView;
	}
}
