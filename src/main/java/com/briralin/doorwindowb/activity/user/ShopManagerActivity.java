/*
 * Shows the current shop's name, description, address and phone from a GET request and lets each
 * one be edited on a separate screen. Those screens send the new text back as an event addressed
 * to this class's simple name. The event carries a flag from 0 to 3 that picks the label to
 * update. Submit then posts every non-empty label in one modify request. On success it shows a
 * dialog set to finish the activity and sends a refresh event to MyFragment.
 */
package com.briralin.doorwindowb.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.briralin.doorwindowb.activity.EditTextActivity;
import com.briralin.doorwindowb.bean.Shop;
import com.briralin.doorwindowb.fragment.MyFragment;
import com.briralin.widget.dialog.TipsDialog;

/**
 * 店铺管理
 */
public class ShopManagerActivity extends BaseActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_manager;
    }

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_dec)
    TextView tvDec;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("店铺管理");
        setTopRightTextButton("店铺预览");
        // Registering here is what lets onReceiveEvent see results from the editor screens.
        // Without it, edits made there never reach the labels on this page.
        registerEventBus(this);
        getData();
    }

    private void getData() {
        // The Shop bean wraps the payload, so the actual shop is read through
        // response.getData().getShop() rather than from the response itself.
        HttpUtils.getInstance().get(new RequestParams("http://www.shop-service.example/api/shop/ssShop/findCurShop"), new CommonCallback<Shop>() {
            @Override
            public void onSuccess(Shop response, String responseStr) {
                Shop shop = response.getData().getShop();
                tvName.setText(shop.getSsName());
                tvDec.setText(shop.getSsRemake());
                tvAddress.setText(shop.getSsAddress());
                tvPhone.setText(shop.getSsPhone());
            }
        });
    }


    /**
     * Banner and address open their own screens and return early. Name, description and phone fall
     * through to the shared extras below. The flag set here must match the case numbers in
     * onReceiveEvent: 0 name, 1 description, 2 address, 3 phone.
     */
    @OnClick({R.id.item_banner, R.id.item_name, R.id.item_dec, R.id.item_address, R.id.item_phone})
    public void itemClick(View view) {
        String title = null;
        String result = null;
        int flag = 0;
        Intent intent = new Intent(context, EditTextActivity.class);
        switch (view.getId()) {
            case R.id.item_banner:
                intent.setClass(context, BannerManageActivity.class);
                startActivity(intent);
                return;
            case R.id.item_name:
                title = "店铺名";
                result = tvName.getText().toString();
                flag = 0;
                break;
            case R.id.item_dec:
                title = "店铺说明";
                result = tvDec.getText().toString();
                flag = 1;
                // Only the description editor gets MIN_HEIGHT, because it is the one multi-line
                // field.
                intent.putExtra(EditTextActivity.MIN_HEIGHT, true);
                break;
            case R.id.item_address:
                flag = 2;
                // The address screen gets only the receiver name and flag 2, with no title or
                // current text. It builds the address itself from a picker and posts it back under
                // the same flag.
                intent.putExtra(EditTextActivity.RECEIVER_NAME, ShopManagerActivity.class.getSimpleName());
                intent.putExtra(EditTextActivity.RECEIVER_FLAG, flag);
                intent.setClass(context, ShopNameEditActivity.class);
                startActivity(intent);
                return;
            case R.id.item_phone:
                title = "客服电话";
                result = tvPhone.getText().toString();
                flag = 3;
                break;
            default:
                break;
        }
        // For an unmatched id, title and result stay null and the flag stays 0, so a result would
        // land in the name label.
        intent.putExtra(EditTextActivity.RESULT, result);
        intent.putExtra(EditTextActivity.TITLE, title);
        intent.putExtra(EditTextActivity.RECEIVER_NAME, ShopManagerActivity.class.getSimpleName());
        intent.putExtra(EditTextActivity.RECEIVER_FLAG, flag);
        startActivity(intent);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        // The event map must hold both RESULT and RECEIVER_FLAG. The flag is unboxed to int, so a
        // missing flag fails here before the switch. For example, a map of {RESULT: "123",
        // RECEIVER_FLAG: 3} sets the phone label to "123".
        String result = eventReceiver.getMap().get(EditTextActivity.RESULT).toString();
        int tag = (int) eventReceiver.getMap().get(EditTextActivity.RECEIVER_FLAG);
        switch (tag) {
            case 0:
                tvName.setText(result);
                break;
            case 1:
                tvDec.setText(result);
                break;
            case 2:
                tvAddress.setText(result);
                break;
            case 3:
                tvPhone.setText(result);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        RequestParams params = new RequestParams("http://www.shop-service.example/api/shop/ssShop/modifyShop");
        // A label with length 0 is left out of the request instead of being sent as an empty
        // value.
        if (tvName.length() != 0) {
            params.addParamter("ssName", tvName.getText().toString());
        }
        if (tvDec.length() != 0) {
            params.addParamter("ssRemake", tvDec.getText().toString());
        }
        if (tvAddress.length() != 0) {
            params.addParamter("ssAddress", tvAddress.getText().toString());
        }
        if (tvPhone.length() != 0) {
            params.addParamter("ssPhone", tvPhone.getText().toString());
        }
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                new TipsDialog(context, "修改成功").isFinishActivity(true).showSuccess();
                // The refresh event is addressed by MyFragment's simple name, so only receivers
                // registered under that name act on it.
                EventReceiver receiver = new EventReceiver(MyFragment.class.getSimpleName());
                receiver.setAction(BaseFragment.ACTION_REFRESH);
                EventUtils.postEvent(receiver);
            }
        });
    }

    @Override
    public void topRightTextClick(View view) {
        // The top-right "preview" button opens the shop detail screen.
        startActivity(new Intent(context, ShopDetailActivity.class));
    }
}
