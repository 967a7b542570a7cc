/*
 * Lists the shop's banner images with the shared list screen, and the title bar's right button
 * opens the upload screen. The activity registers itself for events in onCreate, and any event
 * whose action is ACTION_REFRESH reloads the list with getData(true).
 */
package com.briralin.doorwindowb.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briralin.base.BaseListActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.user.BannerManageAdapter;
import com.briralin.doorwindowb.bean.Banner;

public class BannerManageActivity extends BaseListActivity<Banner> {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("广告图管理");
        setTopRightTextButton("上传广告图");
        // Registering here is what lets onReceiveEvent see refresh events at all.
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        // Events with other actions get only the base handling above.
        if (eventReceiver.getAction()== ACTION_REFRESH){
            getData(true);
        }
    }

    @Override
    public void topRightTextClick(View view) {
        super.topRightTextClick(view);
        startActivity(new Intent(context, UploadBannerActivity.class));
    }

    @Override
    public BaseListAdapter<Banner, ?> getAdapter() {
        return new BannerManageAdapter();
    }

    @Override
    public RequestParams getRequestParams() {
        return new RequestParams("http://www.shop-server.example/api/shop/banner/findByAll");
    }

}
