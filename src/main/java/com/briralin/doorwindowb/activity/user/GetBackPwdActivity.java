/*
 * Resets a forgotten password in two steps that share the phone field. getCode checks that the
 * number has 11 characters, asks the server to send a verification code, drives the countdown view
 * and on success enables the confirm button. forgotPassword then posts the phone, the code and the
 * new password typed twice. Both requests send uType "1", and for both only response code "1001"
 * counts as success. A successful reset shows a toast and closes the screen.
 */
package com.briralin.doorwindowb.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.widget.CountDownTextView;

public class GetBackPwdActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    CountDownTextView countDownTextView;
    @BindView(R.id.et_psd1)
    EditText etPsd1;
    @BindView(R.id.et_psd2)
    EditText etPsd2;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Both click handlers overwrite this from the phone field, so the reset request uses the
     * number in the field at that moment, not necessarily the one the code was sent to.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("忘记密码");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_get_back_pwd;
    }

    @OnClick(R.id.tv_getcode)
    public void getCode(View view) {
        phone = etPhone.getText().toString();
        // The only check is length: an empty string or 10 characters are rejected, and exactly 11
        // are accepted. The characters themselves are not checked.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            AndroidUtils.toast(context, "手机号码错误");
            return;
        }
        // prepare runs before the request is sent. The callbacks then call start on success, or
        // reset on a failure code or an error.
        countDownTextView.prepare();
        RequestParams params = new RequestParams("http://www.shop-server.example/api/open/common/sendVerificationForForgotPassword");
        params.addParamter("phone", phone);
        params.addParamter("uType", "1");
        HttpUtils.getInstance().get(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                if ("1001".equals(response.getCode())) {
                    //成功
                    countDownTextView.start();
                    AndroidUtils.toast(context, "验证码发送成功，请耐心等待");
                    // This is the only place the confirm button is enabled, after a code has been
                    // sent.
                    btConfirm.setEnabled(true);
                } else {
                    countDownTextView.reset();
                    AndroidUtils.toast(context, response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                countDownTextView.reset();
            }
        });

    }

    @OnClick(R.id.bt_confirm)
    public void forgotPassword(View view) {
        phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String psd1 = etPsd1.getText().toString();
        String psd2 = etPsd2.getText().toString();
        // Unlike getCode, this path only checks that the phone is non-empty, not its length.
        if (TextUtils.isEmpty(psd1) || TextUtils.isEmpty(psd2) || TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            AndroidUtils.toast(context, "请完善输入");
        } else if (!psd2.equals(psd1)) {
            AndroidUtils.toast(context, "两次密码不一致");
        } else {
            RequestParams params = new RequestParams("https://www.shop-server.example/api/open/common/forgotPassword");
            params.addParamter("phone", phone);
            params.addParamter("uType", "1");
            params.addParamter("code", code);
            // psd2 is sent; it equals psd1 after the check above.
            params.addParamter("password", psd2);
            HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response, String responseStr) {
                    if ("1001".equals(response.getCode())) {
                        AndroidUtils.toast(context, "修改成功");
                        finish();
                    } else {
                        AndroidUtils.toast(context, response.getMessage());
                    }
                }
            });
        }
    }
}
