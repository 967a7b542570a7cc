/*
 * Builds one order list fragment for each tab title given to the base pager adapter, and gives
 * each fragment the state number of its own tab index.
 */
package com.briralin.doorwindowb.adapter.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.briralin.base.BasePagerAdapter;
import com.briralin.doorwindowb.fragment.order.OrderListFragment;

import java.util.List;

public class OrderPagerAdapter extends BasePagerAdapter {
    public OrderPagerAdapter(FragmentManager fm, String[] title) {
        super(fm, title);
    }

    @Override
    protected void addFragments(List<Fragment> fragmentList) {
        for (int i = 0; i < getTitle().length; i++) {
            OrderListFragment fragment = new OrderListFragment();
            // The state equals the zero-based tab index, so the first tab gets 0, the second 1.
            fragment.setState(i);
            fragmentList.add(fragment);
        }
    }
}
