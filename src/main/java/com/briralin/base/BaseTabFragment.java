/*
 * Fragment counterpart of the tab activity: once its view exists it finds the MyViewPager and
 * TabLayout by id in that view and fills them from the subclass's BasePagerAdapter, with every
 * page kept alive.
 */
package com.briralin.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.briralin.base.widget.MyViewPager;

/**
 * 拥用Tab的Fragment
 */


public abstract class BaseTabFragment extends BaseFragment {
    private MyViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        viewPager = (MyViewPager) view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        BasePagerAdapter pagerAdapter = getPagerAdapter();
        // A null adapter is allowed: the pager and tabs stay unfilled and only the tab mode is
        // applied.
        if (pagerAdapter != null) {
            pagerAdapter.initFragment();
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            viewPager.setAdapter(pagerAdapter);
            String[] title = pagerAdapter.getTitle();
            if (title != null) {
                for (String tab : pagerAdapter.getTitle()) {
                    tabLayout.addTab(tabLayout.newTab().setText(tab));
                }
            }

            tabLayout.setTabsFromPagerAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }

        tabLayout.setTabMode(getTabMode());
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public MyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 获得tab的模式
     */
    protected abstract int getTabMode();

    /**
     * 获得PagerAdapter
     */
    protected abstract BasePagerAdapter getPagerAdapter();
}
