/*
 * Shows the merchant agreement screen; tapping the next button opens the second verification step
 * and finishes this screen, so pressing back from step two does not return here.
 */
package com.briralin.doorwindowb.activity.user.ver;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.doorwindowb.R;

public class BussinessVer1Activity extends BaseActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_bussiness_ver1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商家协议条款");
    }

    @OnClick(R.id.bt_next)
    public void next() {
        startActivity(new Intent(context, BussinessVer2Activity.class));
        finish();
    }
}
