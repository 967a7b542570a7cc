/*
 * Shows orders in scrollable tabs, one per order state, and writes each state's order count into
 * its tab title. The state names come from the order_state array; getPagerAdapter stores them in
 * the state field as it builds the adapter, so titles can only be rewritten after the adapter
 * exists. The counts are fetched once after the view is created and again on each refresh event.
 */
package com.briralin.doorwindowb.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.briralin.base.BasePagerAdapter;
import com.briralin.base.BaseTabFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.order.OrderPagerAdapter;
import com.briralin.doorwindowb.bean.Order;

public class OrderFragment extends BaseTabFragment {
    /**
     * Base tab titles, set as a side effect of getPagerAdapter and read when the counts arrive.
     */
    private String[] state;

    @Override
    protected int getTabMode() {
        return TabLayout.MODE_SCROLLABLE;
    }

    @Override
    protected BasePagerAdapter getPagerAdapter() {
        return new OrderPagerAdapter(getChildFragmentManager(), state = getResources().getStringArray(R.array.order_state));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_actionbar_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("订单");
        getOrderCountByStatus();
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver r) {
        // Other event actions are ignored; only a refresh re-fetches the counts.
        if (r.getAction() == ACTION_REFRESH) {
            getOrderCountByStatus();
        }
    }

    private void getOrderCountByStatus() {
        HttpUtils.getInstance().get(new RequestParams("http://www.shop-api.example/api/app/order/getOrderCountByStatus"), new CommonCallback<Order>() {
            @Override
            public void onSuccess(Order response, String responseStr) {
                // tab titles get the order count of each state appended
                Order od = response.getData();
                // Only the first five states are used, in a fixed order of all, then the four
                // count fields; for example, if state[1] is "X" and getDfk returns 3, tab 1 reads
                // "X(3)".
                String[] tab = {state[0]  + "(" + od.getQb() + ")", state[1] + "(" + od.getDfk() + ")", state[2] + "(" + od.getDfh() + ")", state[3]+ "(" + od.getDsh() + ")", state[4] + "(" + od.getDpj() + ")"};
                TabLayout tabLayout = getTabLayout();
                for (int i = 0; i < tab.length; i++) {

                    // This assumes the tab layout has at least five tabs, matching the five titles
                    // built above.
                    tabLayout.getTabAt(i).setText(tab[i]);
                }
            }
        });
    }
}
