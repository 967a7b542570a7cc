/*
 * A paged order list filtered by a status code, fed to OrderAdapter. The base fragment loads it
 * through the overridden hooks and reloads it when a refresh event is posted.
 */
package com.briralin.doorwindowb.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.BaseListFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.order.OrderAdapter;
import com.briralin.doorwindowb.bean.Order;

public class OrderListFragment extends BaseListFragment<Order> {

    /**
     * The status value goes into every request as "status". It is 0 until setState is called, so
     * set it before the fragment first loads.
     */
    private int state;

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public BaseListAdapter<Order, ?> getAdapter() {
        return new OrderAdapter(getActivity());
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams params = new RequestParams("http://www.shop-api.example/api/shop/order/findOrder");
        // The state is read at request time, so a changed state applies to the next load or
        // refresh.
        params.addParamter("status", state + "");
        return params;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver r) {
        // Other actions are ignored, and so are refreshes that come before init.
        if (isInit() && r.getAction() == ACTION_REFRESH)
            getData(true);
    }

    @Override
    public int getDividerHeight() {
        return 10;
    }
}
