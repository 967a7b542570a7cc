/*
 * Fragment pager adapter whose pages live in a list that the subclass fills from addFragments,
 * while titles come from the array passed to the constructor and are matched to pages by position.
 */
package com.briralin.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的Fragment页面适配器,子类在addFragments中添加页面
 */
public abstract class BasePagerAdapter extends FragmentPagerAdapter {
    private String[] title;
    private List<Fragment> fragmentList = new ArrayList<>();

    public BasePagerAdapter(FragmentManager fm, String[] title) {
        super(fm);
        this.title = title;
    }

    /**
     * Call once before attaching the adapter; the list starts empty and is never cleared, so
     * repeat calls append duplicate pages.
     */
    public void initFragment() {
        addFragments(fragmentList);
    }

    protected abstract void addFragments(List<Fragment> fragmentList);

    public String[] getTitle() {
        return title;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title == null ? null : title[position];
    }
}
