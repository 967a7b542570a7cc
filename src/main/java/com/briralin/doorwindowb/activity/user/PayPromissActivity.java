/*
 * Shows the shop's bond amount from the cached User and lets the user pay it through a
 * PayWayWindow once the agreement checkbox is ticked. The window is configured once in onCreate
 * and reused for every attempt. Password entry and payment results arrive as bus events in
 * onReceiveEvent, which either forwards the entered password to the window or shows a success
 * dialog that closes this screen.
 */
package com.briralin.doorwindowb.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.data.DBManager;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.utils.LogUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.User;
import com.briralin.doorwindowb.fragment.MyFragment;
import com.briralin.pay.widget.PayWayWindow;
import com.briralin.widget.CheckBox;
import com.briralin.widget.dialog.TipsDialog;

public class PayPromissActivity extends BaseActivity implements CheckBox.OnCheckListener {
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_promiss)
    TextView tvPromiss;
    @BindView(R.id.bt_next)
    Button button;
    private PayWayWindow payWayWindow;
    private User data;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pay_promiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("缴纳保证金");
        // The box starts ticked, so Next works before any onCheck callback has fired.
        checkBox.setIsCheck(true);
        checkBox.setOnCheckListener(this);

        payWayWindow = new PayWayWindow(context);
        // Two receiver names are given to the window: this screen's and MyFragment's simple class
        // names.
        payWayWindow.setReceiverName(new String[]{PayPromissActivity.class.getSimpleName(), MyFragment.class.getSimpleName()});
        payWayWindow.setServerAddress("https://www.shop.example/");
        payWayWindow.setType(1);

        registerEventBus(context);
        // The cached User must already hold shop data. The amount is shown after a yen sign, so a
        // bond of 500 reads "￥500".
        data = DBManager.getCache(1, User.class).getData();
        tvPromiss.setText("￥" + data.getShop().getSsBondAmt());
    }

    @Override
    public void onCheck(boolean isCheck) {
        // Only the background changes here; pay() reads isCheck() itself, so an unticked box
        // blocks payment whatever the button looks like.
        button.setBackgroundResource(isCheck ? R.drawable.select_theme_button_r : R.drawable.bg_theme_bt_enable_r);
    }

    @Override
    public void onReceiveEvent(EventReceiver event) {
        switch (event.getAction()) {
            case 103:
                new TipsDialog(context, "支付成功").isFinishActivity(true).showSuccess();
                break;
            case 3928://输入支付密码，开始支付
                // The event map must contain "psd"; its toString() value is handed to the window
                // as the payment password.
                payWayWindow.pay(event.getMap().get("psd").toString());
                LogUtils.Log("pay winth wallet");
                break;
        }
    }

    @OnClick(R.id.bt_next)
    public void pay() {
        if (checkBox.isCheck()) {
            payWayWindow.showWindows();
        }
    }

}
