/*
 * A popup anchored at the bottom of the screen that shows one WheelView column per data list, with
 * optional title cells, and reports the position and text chosen in every column when its button
 * is pressed. setData builds the columns and sizes the selectIndex and selectText arrays. When a
 * column finishes scrolling, endSelect stores the column, position and text and posts MSG_CHANGE,
 * and the handler copies them into the arrays. The button dismisses the popup and posts MSG_OK,
 * which passes both arrays to the listener. show and onDismiss cast the context to Activity.
 */
package com.briralin.wheelview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jp.wheelview.R;

import java.util.List;

public class WheelWindow extends PopupWindow implements View.OnClickListener,
		PopupWindow.OnDismissListener, WheelView.OnSelectListener {
	private Context context;
	private LinearLayout titleLayout;
	private LinearLayout wheelViewLayout;
	/**
	 * Both arrays have one slot per column and are reallocated by each setData call; selectIndex
	 * starts at zeros, while selectText starts at each column's first item.
	 */
	private int[] selectIndex;
	/**
	 * Values from the latest endSelect, held until the handler copies them into slot index.
	 */
	private int selectedId;
	private String[] selectText;
	private String text;
	private int index;
	private OnWheelWindowSelectListener onWheelWindowSelectListener;

	/**
	 * Bound to the looper of the thread that constructs the window, so array updates and the
	 * listener call run after endSelect or onClick returns.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// MSG_CHANGE and any other code fall to default; MSG_OK is the last case, so it needs
			// no break.
			switch (msg.what) {
			default:
				onChange();
				break;
			case MSG_OK:
				if (onWheelWindowSelectListener != null) {
					onWheelWindowSelectListener.onWheelWindowSelect(selectIndex,
							selectText);
				}
			}
		}
	};

	public static final int MSG_CHANGE = 1;
	public static final int MSG_OK = 2;

	public void onChange() {
		// For example, column 1 stopping on position 3 with text "B" sets selectIndex[1] = 3 and
		// selectText[1] = "B".
		selectIndex[index] = selectedId;
		selectText[index] = text;
	}

	public WheelWindow(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.wheelwindow, null);
		view.findViewById(R.id.bt).setOnClickListener(this);
		titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
		wheelViewLayout = (LinearLayout) view.findViewById(R.id.wheelview_layout);
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Setting a non-null background lets the focusable popup close on an outside touch or the
		// back key.
		setBackgroundDrawable(new BitmapDrawable());
		setOnDismissListener(this);
		setContentView(view);
	}

	public void show() {
		showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
		Activity activity = (Activity) context;
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Dims the host window while the popup is open; onDismiss sets it back to 1.
		lp.alpha = 0.7f;
		activity.getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Messages posted earlier, such as MSG_CHANGE, are handled before this MSG_OK, so the
		// listener receives up-to-date arrays.
		handler.sendEmptyMessage(MSG_OK);
	}

	@Override
	public void onDismiss() {
		Activity activity = (Activity) context;
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * Each call appends title cells of equal width; earlier titles are not removed.
	 */
	public WheelWindow setTitles(String[] title) {
		for (String str : title) {
			TextView tv = (TextView) LayoutInflater.from(context).inflate(
					R.layout.title_textview, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight=1.0f;
			tv.setLayoutParams(params);
			tv.setText(str);
			titleLayout.addView(tv);
		}
		return this;
	}

	/**
	 * Each column's view id is its list index, which endSelect uses to pick the slot; an empty
	 * inner list makes get(0) throw.
	 */
	public WheelWindow setData(List<List<String>> lists) {
		selectIndex = new int[lists.size()];
		selectText = new String[lists.size()];
		for (int i = 0; i < lists.size(); i++) {
			WheelView wv = (WheelView) LayoutInflater.from(context).inflate(
					R.layout.wheelview, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			params.weight = 1.0f;
			wv.setLayoutParams(params);
			wv.setId(i);
			wv.setOnSelectListener(this);
			wv.setDefault(0);
			wv.setData(lists.get(i));
			wheelViewLayout.addView(wv);
			selectText[i] = lists.get(i).get(0).toString();
		}
		return this;
	}
	
	/**
	 * This method does not write selectIndex or selectText itself.
	 */
	public WheelWindow setDefault(int wvIndex,int df){
		getWheelView(wvIndex).setDefault(df);
		return this;
	}

	/**
	 * Same as the list version; an empty row makes datas[i][0] throw.
	 */
	public WheelWindow setData(String[][] datas) {
		selectIndex = new int[datas.length];
		selectText = new String[datas.length];
		for (int i = 0; i < datas.length; i++) {
			WheelView wv = (WheelView) LayoutInflater.from(context).inflate(
					R.layout.wheelview, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			params.weight = 1.0f;
			wv.setLayoutParams(params);
			wv.setId(i);
			wv.setOnSelectListener(this);
			wv.setDefault(0);
			wv.setData(datas[i]);
			wheelViewLayout.addView(wv);
			selectText[i] = datas[i][0];
		}
		return this;
	}

	public void resetData(int wvIndex, List<String> data) {
		// getChildAt gives null for an index with no column, so the next line would then fail.
		WheelView wv = (WheelView) wheelViewLayout.getChildAt(wvIndex);
		wv.resetData(data);
	}

	public void resetData(int wvIndex, String[] datas) {
		WheelView wv = (WheelView) wheelViewLayout.getChildAt(wvIndex);
		wv.resetData(datas);
	}

	public WheelView getWheelView(int index) {
		return (WheelView) wheelViewLayout.getChildAt(index);
	}

	@Override
	public void selecting(WheelView wv, int id, String txt) {

	}

	@Override
	public void endSelect(WheelView wv, int id, String txt) {
		index = wv.getId();
		selectedId = id;
		text = txt;
		handler.sendEmptyMessage(MSG_CHANGE);
	}

	public int getCurrentWvIndex() {
		return index;
	}

	/**
	 * Returns the field itself, so the caller sees later changes.
	 */
	public String[] getSelectText() {
		return selectText;
	}

	public int[] getSelectIndex() {
		return selectIndex;
	}

	public interface OnWheelWindowSelectListener {
		public void onWheelWindowSelect(int[] selectIndex, String[] selectText);
	}

	public WheelWindow setOnWheelWindowSelectListener(
			OnWheelWindowSelectListener onWheelWindowSelectListener) {
		this.onWheelWindowSelectListener = onWheelWindowSelectListener;
		return this;
	}

}
