/*
 * Signs a user in with phone number and password. The phone field is prefilled from the private
 * "user" preferences, and the input is checked locally before anything is sent. The phone is then
 * saved back and a POST login request goes out. On success it posts a login event addressed to
 * MainActivity, stores the returned token (and the Ry token when present) through DBManager, then
 * closes itself and opens MainActivity. The register and password-recovery buttons only start
 * other screens.
 */
package com.briralin.doorwindowb.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.data.DBManager;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.InputChecker;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.MainActivity;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_psd)
    EditText etPsd;
    private SharedPreferences preferences;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same "user" file and "phone" key are written in login(), so the last phone number
        // that passed validation reappears here on the next launch; an empty string is shown when
        // none was saved.
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        etPhone.setText(preferences.getString("phone", ""));
        registerEventBus(this);
    }

    @OnClick({R.id.bt_register, R.id.bt_find_psd})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_register:
                startActivity(new Intent(context, Register1Activtiy.class));
                break;
            case R.id.bt_find_psd:
                startActivity(new Intent(context, GetBackPwdActivity.class));
                break;
        }
    }

    @SuppressWarnings({"unchecked", "raw", "UnnecessaryReturnStatement"})
    @OnClick(R.id.bt_login)
    public void login() {
        final String phone = etPhone.getText().toString();
        if (!InputChecker.isMobile(phone)) {
            AndroidUtils.toast(context, "请输入正确的手机号码！");
            return;
        }

        final String psd = etPsd.getText().toString();
        if (psd.length() < 6) {
            AndroidUtils.toast(context, "密码不少于6位！");
            return;

        }
        // The phone is stored before the request is sent, so it is remembered even when the login
        // itself fails; commit() writes synchronously on this thread.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("phone", phone);
        editor.commit();
        RequestParams requestParams = new RequestParams("https://www.shop.example/api/open/common/login");
        requestParams.addParamter("loginName", phone);
        requestParams.addParamter("password", psd);
        // loginType "0" and uType "1" are fixed values, the same pair Register2Activtiy sends in
        // its own login call.
        requestParams.addParamter("loginType", "0");
        requestParams.addParamter("uType", "1");
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean<BaseBean>>() {
            @Override
            public void onSuccess(BaseBean<BaseBean> response, String responseStr) {
                // The event is addressed by MainActivity's simple class name and carries only the
                // login-success action.
                EventReceiver eventReceiver = new EventReceiver(MainActivity.class.getSimpleName());
                eventReceiver.setAction(MainActivity.ACTION_LOGIN_SUCCESS);
                EventUtils.postEvent(eventReceiver);

                DBManager.getInstance().saveToken(response.getData().getToken());

                // The Ry token is optional; an empty or null value leaves any previously saved
                // "token_rong" setting as it was.
                if (!TextUtils.isEmpty(response.getData().getRyToken())) {
                    DBManager.getInstance().saveSetting("token_rong", response.getData().getRyToken());
                }

                // finish() comes before startActivity, so this screen is closed and not left under
                // MainActivity.
                finish();
                startActivity(new Intent(context, MainActivity.class));
            }
        });
    }
}
