/*
 * Lets the merchant pick exactly one of three verification types with radio-style checkboxes and
 * passes the chosen index, 0 to 2, to the third step as the TYPE extra. The selection lives in
 * preClick, which starts at 0 to match the first box being checked in onCreate.
 */
package com.briralin.doorwindowb.activity.user.ver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.doorwindowb.R;
import com.briralin.widget.CheckBox;

public class BussinessVer2Activity extends BaseActivity {
    private CheckBox[] checkBox;
    private int preClick;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_bussiness_ver2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商家认证");

        int[] cb = new int[]{R.id.checkbox1, R.id.checkbox2, R.id.checkbox3};
        checkBox = new CheckBox[cb.length];
        for (int i = 0; i < cb.length; i++) {
            checkBox[i] = (CheckBox) findViewById(cb[i]);
        }

        checkBox[0].setIsCheck(true);
        registerEventBus(this);
    }

    @OnClick({R.id.checkbox1, R.id.checkbox2, R.id.checkbox3})
    public void selectType(View view) {
        int click = 0;
        switch (view.getId()) {
            case R.id.checkbox1:
                click = 0;
                break;
            case R.id.checkbox2:
                click = 1;
                break;
            case R.id.checkbox3:
                click = 2;
                break;
        }
        // Clicking the box already selected does nothing, so one box always stays checked; e.g.
        // with preClick 0, tapping checkbox3 gives click 2, unchecks box 0, checks box 2 and
        // stores 2.
        if (click != preClick) {
            checkBox[preClick].setIsCheck(false, false);
            checkBox[click].setIsCheck(true);
            preClick = click;
        }
    }

    @OnClick(R.id.bt_next)
    public void next() {
        Intent intent = new Intent(context, BussinessVer3Activity.class);
        intent.putExtra(BussinessVer3Activity.TYPE, preClick);
        startActivity(intent);
    }

}
