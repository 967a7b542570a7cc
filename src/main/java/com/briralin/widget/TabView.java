/*
 * Builds a row of equal-width tabs over an optional background image and keeps one tab
 * highlighted. Each tab is an icon above a label, with a hidden badge dot in its corner. Texts,
 * colors and icons are stored when set. If the tabs already exist, the setters also apply those
 * values at once; otherwise addTabs reads them while creating each tab. Tab 0 starts highlighted.
 * A tap goes through onClick to setCurrentTab, which moves the highlight and passes the tab index
 * and label to the listener.
 */
package com.briralin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briralin.base.image.ImageLoader;

public class TabView extends RelativeLayout implements View.OnClickListener {

    private ImageView backgroundImg;
    private LinearLayout tabLayout;
    /**
     * Filled by addTabs and indexed by tab. While this is null, the setters only store their
     * values for addTabs to use later.
     */
    private TextView[] tabTexts;
    private ImageView[] tabIcos;
    /**
     * Resource ids indexed by tab: selectIco is read for the highlighted tab and commonIco for the
     * others, so each array needs an entry for every tab index used.
     */
    private int[] commonIco;
    private int[] selectIco;

    private OnTabClickListener onTabClickListener;
    /**
     * Index of the highlighted tab. It starts at 0, which matches the create methods giving tab 0
     * the selected look.
     */
    private int preClickTab;
    /**
     * Tab that was highlighted before the last change. For example, with tab 0 current, tapping
     * tab 2 leaves this at 0 and preClickTab at 2.
     */
    private int preClickTabTemp;
    private int commonTextColor;
    private int selectTextColor;
    private String[] texts;
    private String[] commonIcoUrls;
    private String[] selectIcoUrls;
    private ImageView[] redPoint;
    /**
     * Read only in createRedPoint, so it must be set before addTabs to affect the dots.
     */
    private int redPointRes;

    public void setRedPointRes(int redPointRes) {
        this.redPointRes = redPointRes;
    }

    public int getPreClickTabTemp() {
        return preClickTabTemp;
    }

    public interface OnTabClickListener {
        void onTabClick(int id, String tag);
    }

    /**
     * The background image is added before the tab row, so the row draws on top of it. Both
     * children get layout params built from the same attrs.
     */
    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        backgroundImg = new ImageView(context, attrs);
        backgroundImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(backgroundImg);
        tabLayout = new LinearLayout(context, attrs);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout);
    }

    public TabView setBackgroundImageRes(int res) {
        backgroundImg.setImageResource(res);
        return this;
    }

    public TabView setTextColor(int commonColor, int selectColor) {
        commonTextColor = commonColor;
        selectTextColor = selectColor;
        if (tabTexts == null) return this;
        for (int i = 0; i < tabTexts.length; i++) {
            // Here tab 0 takes the selected color and every other tab the common one, whichever
            // tab is current.
            tabTexts[i].setTextColor(i == 0 ? selectColor : commonColor);
        }
        return this;
    }

    public TabView setTabText(String[] tabText) {
        texts = tabText;
        // The array is indexed by tab, so it needs at least as many entries as there are tabs.
        if (tabTexts == null) return this;
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setText(tabText[i]);
        }
        return this;
    }

    public TabView setTabIcoRes(int[] commonIco, int[] selectIco) {
        this.commonIco = commonIco;
        this.selectIco = selectIco;
        if (tabIcos == null) return this;
        for (int i = 0; i < tabIcos.length; i++) {
            tabIcos[i].setImageResource(i == 0 ? selectIco[0] : commonIco[i]);
        }
        return this;
    }

    public TabView setTabIcoUrls(String[] commonIco, String[] selectIco) {
        commonIcoUrls = commonIco;
        selectIcoUrls = selectIco;
        if (tabIcos == null) return this;
        for (int i = 0; i < tabIcos.length; i++) {
            ImageLoader.getInstance().loadImage(i == 0 ? selectIco[0] : commonIco[i], tabIcos[i], false);
        }
        return this;
    }

    /**
     * Replaces the three view arrays and appends number tabs to the row. Each tab is a weighted
     * container holding a vertical icon-and-label column and a badge dot. Tab views get ids 0 to
     * number-1, which onClick uses as the tab index.
     */
    public TabView addTabs(int number) {
        tabIcos = new ImageView[number];
        tabTexts = new TextView[number];
        redPoint = new ImageView[number];
        for (int i = 0; i < number; i++) {
            RelativeLayout layout = createTabLayout(i);
            LinearLayout layout1 = createVerticalLayout();
            tabIcos[i] = createTabIco(i);
            layout1.addView(tabIcos[i]);
            tabTexts[i] = createTabText(i);
            layout1.addView(tabTexts[i]);
            layout.addView(layout1);
            redPoint[i] = createRedPoint(i);
            layout.addView(redPoint[i]);
            tabLayout.addView(layout);
        }
        return this;
    }

    public void clearTab() {
        tabLayout.removeAllViews();
        // Only the highlight index returns to 0, so the next tabs start with tab 0 as current,
        // matching their initial look.
        preClickTab = 0;
    }

    private RelativeLayout createTabLayout(int tag) {
        RelativeLayout layout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        // Every tab has width 0 and weight 1, so the tabs share the row width equally; for
        // example, four tabs take a quarter each.
        params1.weight = 1f;
        layout.setLayoutParams(params1);
        layout.setId(tag);
        layout.setOnClickListener(this);
        return layout;
    }

    private LinearLayout createVerticalLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(0, 0, 0, DensityUtils.dip2px(getContext(), 5));
        return layout;
    }

    private ImageView createTabIco(int tag) {
        ImageView imageView = new ImageView(getContext());
        // Height 0 with weight 1 gives the icon whatever height the label leaves in the column.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params1.weight = 1f;
        imageView.setLayoutParams(params1);
        int padding = DensityUtils.dip2px(getContext(), 3);
        imageView.setPadding(0, padding, 0, padding);
        // Resource icons and URL icons are each applied only when both their common and selected
        // arrays are set.
        if (commonIco != null && selectIco != null)
            imageView.setImageResource(tag == 0 ? selectIco[0] : commonIco[tag]);
        if (commonIcoUrls != null && selectIcoUrls != null)
            ImageLoader.getInstance().loadImage(tag == 0 ? selectIcoUrls[0] : commonIcoUrls[tag], imageView, false);
        return imageView;
    }

    private ImageView createRedPoint(int tag) {
        ImageView view = new ImageView(getContext());
        int size = DensityUtils.dip2px(getContext(), 10);
        LayoutParams params = new LayoutParams(size, size);
        // The dot is pinned to the tab's top-right area by the right alignment and the top and
        // right margins, and starts GONE.
        params.addRule(ALIGN_PARENT_RIGHT);
        params.setMargins(0, DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 30), 0);
        view.setLayoutParams(params);
        view.setBackgroundResource(redPointRes);
        view.setVisibility(GONE);
        return view;
    }

    private TextView createTabText(int tag) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        // A color of 0 counts as unset here, so a fully transparent color passed to setTextColor
        // is not applied to new labels.
        if (commonTextColor != 0 && selectTextColor != 0)
            textView.setTextColor(tag == 0 ? selectTextColor : commonTextColor);
        if (texts != null) textView.setText(texts[tag]);
        return textView;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Does nothing when tag is already current, so re-tapping a tab never reaches the listener.
     * Otherwise it restores the old tab's common icon and color, then gives the new tab its
     * selected icon and color.
     */
    public void setCurrentTab(int tag) {
        if (preClickTab != tag) {
            if (commonIco != null && selectIco != null)
                tabIcos[preClickTab].setImageResource(commonIco[preClickTab]);
            if (commonIcoUrls != null && selectIcoUrls != null)
                ImageLoader.getInstance().loadImage(commonIcoUrls[preClickTab], tabIcos[preClickTab], false);
            tabTexts[preClickTab].setTextColor(commonTextColor);

            if (commonIco != null && selectIco != null)
                tabIcos[tag].setImageResource(selectIco[tag]);
            if (commonIcoUrls != null && selectIcoUrls != null)
                ImageLoader.getInstance().loadImage(selectIcoUrls[tag], tabIcos[tag], false);
            tabTexts[tag].setTextColor(selectTextColor);

            // The old index is saved before preClickTab is overwritten; getPreClickTabTemp returns
            // it.
            preClickTabTemp = preClickTab;
            preClickTab = tag;
            // The listener runs after the state update, so it sees the new tab already current,
            // and it gets the label as currently shown.
            if (onTabClickListener != null) onTabClickListener.onTabClick(tag, tabTexts[tag].getText().toString());
        }
    }

    public void setRedPointVisOrGone(int index, int state) {
        // state is a View visibility constant, such as VISIBLE or GONE. index must be below the
        // count given to addTabs.
        redPoint[index].setVisibility(state);
    }

    @Override
    public void onClick(View v) {
        // Tab containers are given their index as id, so the clicked view's id is the tab to
        // select.
        setCurrentTab(v.getId());
    }
}
