/*
 * Reads a six-character payment password and sends it as action 3928 under key "psd" to each
 * receiver named in the "rec_name" string array extra, then closes.
 */
package com.briralin.pay.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.wallet.R;

/**
 * 输入支付密码，以事件3928(psd)发给rec_name中的接收者
 */
public class PayPsdActivity extends BaseActivity {

    private EditText etPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("输入支付密码");
        etPsd = (EditText) findViewById(R.id.et_psd);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pay_psd;
    }

    public void sure(View view) {
        String psd = etPsd.getText().toString();
        // Only the length is checked here. For example, "12345" is rejected and "abcdef" is
        // accepted.
        if (psd.length() != 6) {
            AndroidUtils.toast(context, "请输入6位支付密码");
            return;
        }
        // finish only schedules the close, so the loop below still runs and every receiver gets
        // the password.
        finish();
        for (String name : getIntent().getStringArrayExtra("rec_name")) {
            EventUtils.postEvent(new EventReceiver(name).setAction(3928).put("psd", psd));
        }
    }
}
