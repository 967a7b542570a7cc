/*
 * Final registration step. It checks the two password fields and the agreement box, then posts the
 * register request with the phone and code received as extras from Register1Activtiy. On success
 * it logs in with the same credentials. A successful login saves the token, saves the Ry token and
 * calls IM.connect when one is present, and opens MainActivity. It also posts ACTION_FINISH events
 * addressed to Register1Activtiy and LoginActivity, the earlier screens of this flow.
 */
package com.briralin.doorwindowb.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.MainActivity;

import io.rong.imkit.IM;

public class Register2Activtiy extends BaseActivity {
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.et_psd2)
    EditText etPsd2;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.bt_next)
    Button btNext;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_register2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注册");
        registerEventBus(this);
    }

    @SuppressWarnings({"unchecked", "raw"})
    @OnClick(R.id.bt_next)
    public void register() {
        String psd = etPsd.getText().toString();
        String psd2 = etPsd2.getText().toString();

        // Both fields need at least 6 characters before they are compared, so a short pair gets
        // the length message rather than the mismatch one.
        if (psd.length() < 6 || psd2.length() < 6) {
            AndroidUtils.toast(context, "请输入6位以上的密码");
            return;
        }

        if (!psd.equals(psd2)) {
            AndroidUtils.toast(context, "两次密码输入不一致");
            return;
        }

        // Agreement is checked last. The button color set in isAgreed is only visual; this check
        // is what blocks the request.
        if (!checkBox.isChecked()) {
            AndroidUtils.toast(context, "您未同意协议");
            return;
        }


        RequestParams requestParams = new RequestParams("https://www.shop.example/api/open/common/register");

        // Both extras come from Register1Activtiy; if this screen is started without them,
        // getStringExtra returns null.
        requestParams.addParamter("code", getIntent().getStringExtra("code"));
        requestParams.addParamter("loginName", getIntent().getStringExtra("phone"));
        requestParams.addParamter("password", psd);
        requestParams.addParamter("loginType", "0");
        requestParams.addParamter("uType", "1");
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                // Register1Activtiy is told to finish as soon as registration succeeds, before the
                // follow-up login has answered.
                EventReceiver eventReceiver = new EventReceiver(Register1Activtiy.class.getSimpleName());
                eventReceiver.setAction(ACTION_FINISH);
                EventUtils.postEvent(eventReceiver);

                login();
            }
        });
    }

    /**
     * Builds the same login request as LoginActivity does, from the intent's phone and the
     * password field.
     */
    private void login() {
        RequestParams requestParams = new RequestParams("https://www.shop.example/api/open/common/login");
        requestParams.addParamter("loginName", getIntent().getStringExtra("phone"));
        // The password is read from the field again here instead of being passed from register(),
        // so it is the text as it stands when this runs.
        requestParams.addParamter("password", etPsd.getText().toString());
        requestParams.addParamter("loginType", "0");
        requestParams.addParamter("uType", "1");
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean<BaseBean>>() {
            @Override
            public void onSuccess(BaseBean<BaseBean> response, String responseStr) {
                DBManager.getInstance().saveToken(response.getData().getToken());

                if (!TextUtils.isEmpty(response.getData().getRyToken())) {
                    DBManager.getInstance().saveSetting("token_rong", response.getData().getRyToken());
                    // IM.connect is only attempted when a Ry token came back.
                    IM.connect(context,null);
                }

                finish();
                startActivity(new Intent(context, MainActivity.class));

                // Posted after MainActivity is started, so the login screen left below this flow
                // is also told to finish.
                EventReceiver eventReceiver = new EventReceiver(LoginActivity.class.getSimpleName());
                eventReceiver.setAction(ACTION_FINISH);
                EventUtils.postEvent(eventReceiver);
            }
        });
    }

    @OnClick(R.id.checkbox)
    public void isAgreed() {
        btNext.setBackgroundResource(checkBox.isChecked() ? R.drawable.select_theme_button_r : R.drawable.bg_theme_bt_enable_r);
    }
}
