/*
 * Supplies the four top-level fragments of the main pager, in the order index, messages, orders,
 * my page. The title array is passed straight through to the base pager adapter.
 */
package com.briralin.doorwindowb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.briralin.base.BasePagerAdapter;
import com.briralin.doorwindowb.fragment.IndexFragment;
import com.briralin.doorwindowb.fragment.MsgFragment;
import com.briralin.doorwindowb.fragment.MyFragment;
import com.briralin.doorwindowb.fragment.OrderFragment;

import java.util.List;

public class MainPagerAdapter extends BasePagerAdapter {

    public MainPagerAdapter(FragmentManager fm, String[] title) {
        super(fm, title);
    }

    @Override
    protected void addFragments(List<Fragment> fragmentList) {
        // List order fixes each fragment's page position, so reordering these lines moves the
        // pages.
        fragmentList.add(new IndexFragment());
        fragmentList.add(new MsgFragment());
        fragmentList.add(new OrderFragment());
        fragmentList.add(new MyFragment());
    }
}
