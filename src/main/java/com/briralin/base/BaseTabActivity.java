/*
 * Base for screens whose layout holds a MyViewPager with id viewPager and a TabLayout with id
 * tabLayout, filled from the BasePagerAdapter the subclass returns. The views are wired in
 * onCreate right after the superclass runs, and a push intent can select a tab both at creation
 * and when a new intent reaches a running instance.
 */
package com.briralin.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;

import com.briralin.base.widget.MyViewPager;

/**
 * 拥用Tab的Activity
 */


public abstract class BaseTabActivity extends BaseActivity {
    /**
     * Intent extra holding the zero-based index of the tab to open for a push.
     */
    public static final String PAGE = "page";

    private MyViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        BasePagerAdapter pagerAdapter = getPagerAdapter();
        // The adapter's fragments are prepared before its count is read, and the offscreen limit
        // equal to that count keeps every tab's page alive.
        pagerAdapter.initFragment();
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setTabMode(getTabMode());

        String[] title = pagerAdapter.getTitle();
        if (title != null) {
            for (String tab : pagerAdapter.getTitle()) {
                tabLayout.addTab(tabLayout.newTab().setText(tab));
            }
        }

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        toPushPage(getIntent());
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        toPushPage(intent);
    }

    private void toPushPage(Intent intent) {
        // Only intents flagged with IS_PUSH and carrying a PAGE other than the -1 default switch
        // tabs, and the switch happens 1000 ms later.
        if (intent.getBooleanExtra(IS_PUSH, false)) {
            final int page = intent.getIntExtra(PAGE, -1);
            if (page != -1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(page);
                    }
                }, 1000);
            }
        }
    }
}
