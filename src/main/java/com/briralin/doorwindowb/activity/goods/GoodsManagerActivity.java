/*
 * Shows goods management as fixed tabs, three pages built by GoodsPagerAdapger from the given
 * titles, and opens ReleaseGoodsActivity when the sure button is tapped.
 */
package com.briralin.doorwindowb.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import butterknife.OnClick;

import com.briralin.base.BasePagerAdapter;
import com.briralin.base.BaseTabActivity;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.goods.GoodsPagerAdapger;

public class GoodsManagerActivity extends BaseTabActivity
{

    @Override
    protected int getTabMode()
    {
        // MODE_FIXED spreads the three tabs across the width instead of letting them scroll.
        return TabLayout.MODE_FIXED;
    }

    @Override
    protected BasePagerAdapter getPagerAdapter()
    {
        // Titles are given in page order; the support fragment manager hosts the pages.
        return new GoodsPagerAdapger(getSupportFragmentManager(), new String[]{"全部", "仓库中", "出售中"});
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_goods_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("商品管理");
    }

    @OnClick(R.id.bt_sure)
    public void pubGoods()
    {
        startActivity(new Intent(context, ReleaseGoodsActivity.class));
    }

}
