/*
 * Shows after-sale orders in fixed tabs, one page for each entry of the after_sale_state string
 * array, using the shared tab layout and a title set after the base onCreate.
 */
package com.briralin.doorwindowb.activity.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.briralin.base.BasePagerAdapter;
import com.briralin.base.BaseTabActivity;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.order.AfterSalePagerAdapter;

public class AfterSaleActivity extends BaseTabActivity {
  @Override
  protected int getTabMode() {
    return TabLayout.MODE_FIXED;
  }

  @Override
  protected BasePagerAdapter getPagerAdapter() {
    return new AfterSalePagerAdapter(getSupportFragmentManager(),
        getResources().getStringArray(R.array.after_sale_state));
  }

  @Override public int getLayoutRes() {
    return R.layout.activity_tab;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle("售后退款");
  }
}
