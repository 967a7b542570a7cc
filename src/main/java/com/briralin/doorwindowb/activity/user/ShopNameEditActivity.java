/*
 * Builds a shop address from a province/city/area picker plus a free-text detail line. It returns
 * the result as an event to the receiver named in the launching intent, then closes. An area must
 * be picked before submitting. The intent's RECEIVER_FLAG is echoed back, so the caller knows
 * which of its fields to update.
 */
package com.briralin.doorwindowb.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.EditTextActivity;
import com.briralin.wheelview.CityPickerWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺地址编辑
 */
public class ShopNameEditActivity extends BaseActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_name_edit;
    }

    @BindView(R.id.editText1)
    TextView editText1;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    private CityPickerWindow cityPickerWindow;
    /**
     * The address stays null until the picker reports a selection, which is how submit tells
     * whether an area was chosen.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("店铺地址");
        cityPickerWindow = new CityPickerWindow(context);
        cityPickerWindow.setOnCitySelectListener(new CityPickerWindow.OnCitySelectListener() {
            @Override
            public void onCitySelect(String province, String city, String area) {
                // For example, a province of A, city of B and area of C gives "A B C".
                address = province + " " + city + " " + area;
                tvAddress.setText(address);
            }
        });
    }

    @OnClick(R.id.item_address)
    public void selectArea() {
        cityPickerWindow.show();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // no area picked yet
        if (address == null) {
            AndroidUtils.toast(context, "请完善地址");
            return;
        }
        // The detail text is appended with no separator, so "A B C" plus "No.5" becomes "A B
        // CNo.5".
        address += editText1.getText().toString();
        if (TextUtils.isEmpty(address) || "null".equals(address)) {
            AndroidUtils.toast(context, "请完善地址");
            return;
        }
        EventReceiver eventReceiver = new EventReceiver(getIntent().getStringExtra(EditTextActivity.RECEIVER_NAME));
        Map<String, Object> map = new HashMap<>();
        // If the launching intent carried no RECEIVER_FLAG, 0 is sent back.
        map.put(EditTextActivity.RECEIVER_FLAG, getIntent().getIntExtra(EditTextActivity.RECEIVER_FLAG, 0));
        map.put(EditTextActivity.RESULT, address);
        eventReceiver.setMap(map);
        EventUtils.postEvent(eventReceiver);
        finish();
    }
}
