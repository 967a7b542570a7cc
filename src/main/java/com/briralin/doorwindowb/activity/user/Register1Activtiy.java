/*
 * First registration step. It checks that a phone number has no account, requests an SMS
 * verification code, then verifies the code on the server and hands phone and code on to
 * Register2Activtiy. getCode reaches sendCode only when the existence check returns 0. sendCode
 * sets isGetCode, which verCode requires before it sends anything. The countdown button is
 * prepared before each send request, started on success, and reset on a non-success result or an
 * error.
 */
package com.briralin.doorwindowb.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.InputChecker;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.Register;
import com.briralin.widget.CountDownTextView;

public class Register1Activtiy extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_getcode)
    CountDownTextView btGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Set only after a code was sent successfully and never cleared, so a later change of phone
     * number does not block verCode.
     */
    private boolean isGetCode;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_register1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注册");
        // Colors for the countdown button's idle and counting states.
        btGetCode.setCommentColor(ContextCompat.getColor(context, R.color.theme));
        btGetCode.setCounttingColor(ContextCompat.getColor(context, R.color.font_grey));

        registerEventBus(this);
    }

    @SuppressWarnings({"unchecked", "raw"})
    @OnClick(R.id.bt_getcode)
    public void getCode() {
        String phone = etPhone.getText().toString();
        if (!InputChecker.isMobile(phone)) {
            AndroidUtils.toast(context, "请输入正确的手机号码");
            return;
        }

        RequestParams requestParams = new RequestParams("http://www.shop.example/api/open/common/jugeUser");
        requestParams.addParamter("phone", phone);
        requestParams.addParamter("type", "1");
        HttpUtils.getInstance().post(requestParams, new CommonCallback<Register>() {
            @Override
            public void onSuccess(Register response, String responseStr) {
                // A result of 0 means the number has no account and a code is sent. Any other
                // value is treated as an existing user and stops the flow with a toast.
                if (response.getData() == 0)
                    sendCode();
                else {
                    AndroidUtils.toast(context, "该用户已存在");
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "raw"})
    private void sendCode() {
        // The phone is read from the field again rather than passed in, so a number edited while
        // the check was in flight is the one that receives the code.
        final String phone = etPhone.getText().toString();
        // prepare() runs before the request so the button changes state at once; start() or
        // reset() in the callbacks then settles it.
        btGetCode.prepare();
        RequestParams requestParams = new RequestParams("http://www.shop.example/api/open/common/postVerficationCode");
        requestParams.addParamter("phone", phone);
        requestParams.addParamter("uType", "1");
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                btGetCode.start();
                isGetCode = true;
            }

            @Override
            public void onOtherResult(BaseBean reponse) {
                btGetCode.reset();
            }

            @Override
            public void onError(Exception e) {
                btGetCode.reset();
            }
        });
    }

    @OnClick(R.id.bt_next)
    public void verCode() {
        // Order of checks: a code must have been requested, then the phone and a non-empty code
        // are checked locally, all before any network call.
        if (!isGetCode) {
            AndroidUtils.toast(context, "请先获取验证码");
            return;
        }
        final String phone = etPhone.getText().toString();
        if (!InputChecker.isMobile(phone)) {
            AndroidUtils.toast(context, "请输入正确的手机号码");
            return;
        }
        final String code = etCode.getText().toString();
        if (code.length() == 0) {
            AndroidUtils.toast(context, "请输入验证码");
            return;
        }

        RequestParams requestParams = new RequestParams("https://www.shop.example/api/open/common/verificationPhoneCode");
        requestParams.addParamter("code", code);
        requestParams.addParamter("phone", phone);
        requestParams.addParamter("uType", "1");
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                // Phone and code travel as extras because Register2Activtiy sends both again in
                // its register request.
                Intent intent = new Intent(context, Register2Activtiy.class);
                intent.putExtra("phone", phone);
                intent.putExtra("code", code);
                startActivity(intent);
            }
        });

    }
}
