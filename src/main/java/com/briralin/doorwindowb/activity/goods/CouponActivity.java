/*
 * A coupon management list built on BaseListActivity, which uses the adapter, request, layout and
 * divider height supplied here. The top-right text button opens AddCouponActivity. Registering on
 * the event bus lets that screen's refresh event reload this list after a coupon is published or
 * saved.
 */
package com.briralin.doorwindowb.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briralin.base.BaseListActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.goods.CouponAdapter;
import com.briralin.doorwindowb.bean.Coupon;

public class CouponActivity extends BaseListActivity<Coupon>{

    @Override
    public BaseListAdapter<Coupon, ?> getAdapter() {
        return new CouponAdapter(context);
    }

    @Override
    public RequestParams getRequestParams() {
        return new RequestParams("http://www.doorshop.example/api/shop/coupon/find");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("管理优惠券");
        setTopRightTextButton("发布优惠券");
        // Without this registration, onReceiveEvent would not get the refresh event
        // AddCouponActivity posts.
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        // Reloads with true for any event received, without checking its action.
        getData(true);
    }

    @Override
    public void topRightTextClick(View view) {
            startActivity(new Intent(context,AddCouponActivity.class));
    }

    @Override
    public int getDividerHeight() {
        // Puts a gap of 10 between rows, in units the base list class defines.
        return 10;
    }
}
