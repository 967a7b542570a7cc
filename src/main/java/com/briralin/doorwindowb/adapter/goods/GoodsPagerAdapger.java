/*
 * Builds one goods-list fragment for each tab title given to the base pager adapter, and gives
 * each fragment a state number taken from its tab index.
 */
package com.briralin.doorwindowb.adapter.goods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.briralin.base.BasePagerAdapter;
import com.briralin.doorwindowb.fragment.goods.GoodsListFragment;

import java.util.List;

public class GoodsPagerAdapger extends BasePagerAdapter {
    public GoodsPagerAdapger(FragmentManager fm, String[] title) {
        super(fm, title);
    }

    @Override
    protected void addFragments(List<Fragment> fragmentList) {
        for (int i = 0; i < getTitle().length; i++) {
            GoodsListFragment fragment = new GoodsListFragment();
            // The state is the tab index minus one, so the first tab gets -1, the second 0, the
            // third 1.
            fragment.setState(i-1);
            fragmentList.add(fragment);
        }
    }
}
