/*
 * Lists the shop's goods page by page, optionally filtered by putaway state. The filter is set
 * through setState before loading; once the list is initialised, any event, whatever its action,
 * reloads it from the start.
 */
package com.briralin.doorwindowb.fragment.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.BaseListFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.goods.GoodsAdapter;
import com.briralin.doorwindowb.bean.Goods;

public class GoodsListFragment extends BaseListFragment<Goods> {

    /**
     * The putaway filter; it defaults to 0, so an instance never given a state requests only goods
     * with putaway value 0.
     */
    private int state;

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public BaseListAdapter<Goods, ?> getAdapter() {
        return new GoodsAdapter();
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams params = new RequestParams("http://www.shop-api.example/api/shop/commodity/findCommodity");
        // -1 lists all goods regardless of their putaway state
        if (state != -1)
            params.addParamter("int_map.p.cdPutaway", state + "");
        return params;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_list;
    }

    @Override
    public int getDividerHeight() {
        return 10;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver r) {
        // Events arriving before initialisation are dropped, not queued, so the first load is left
        // to the base class.
        if (isInit())
            getData(true);
    }
}
