/*
 * Loads the current shop's address into a text view and submits it back as the shop address.
 * getData fetches it during onCreate. submit posts a modify request. On success it shows a dialog
 * that finishes the screen and posts ACTION_REFRESH addressed to MyFragment.
 */
package com.briralin.doorwindowb.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.Shop;
import com.briralin.doorwindowb.fragment.MyFragment;
import com.briralin.widget.dialog.TipsDialog;

public class ShopAddressActivity extends BaseActivity {
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("店铺地址");
        registerEventBus(this);
        getData();
    }

    @SuppressWarnings({"unchecked", "raw"})
    private void getData() {
        RequestParams requestParams = new RequestParams("http://www.shop.example/api/shop/ssShop/findCurShop");
        HttpUtils.getInstance().get(requestParams, new CommonCallback<Shop>() {
            @Override
            public void onSuccess(Shop response, String responseStr) {
                // The response wraps the shop under getData().getShop(); only its address is used
                // here.
                Shop shop = response.getData().getShop();
                tvAddress.setText(shop.getSsAddress());
            }
        });
    }

    @SuppressWarnings({"unchecked", "raw"})
    @OnClick(R.id.bt_submit)
    public void submit() {
        RequestParams requestParams = new RequestParams("http://www.shop.example/api/shop/ssShop/modifyShop");
        // An empty address is left out, so the modify request is then sent with no parameters at
        // all.
        if (tvAddress.getText().length() != 0)
            requestParams.addParamter("ssAddress", tvAddress.getText().toString());


        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                new TipsDialog(context, "修改成功").isFinishActivity(true).showSuccess();
                // The refresh goes to receivers registered under MyFragment's simple class name.
                EventReceiver eventReceiver = new EventReceiver(MyFragment.class.getSimpleName());
                eventReceiver.setAction(BaseFragment.ACTION_REFRESH);
                EventUtils.postEvent(eventReceiver);
            }
        });


    }
}
