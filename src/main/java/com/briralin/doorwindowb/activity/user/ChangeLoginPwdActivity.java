/*
 * Changes the logged-in user's password from the title bar's done button. It reads the old
 * password and the new one typed twice, checks that all three are filled and that the two new ones
 * match, then posts the old and new passwords with the stored token. Only response code "1001"
 * counts as success, which shows a toast and closes the screen. Any other code shows the server's
 * message.
 */
package com.briralin.doorwindowb.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.briralin.base.BaseActivity;
import com.briralin.base.data.DBManager;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;

public class ChangeLoginPwdActivity extends BaseActivity {

    @BindView(R.id.et_psd1)
    EditText etPsd1;
    @BindView(R.id.et_psd2)
    EditText etPsd2;
    @BindView(R.id.et_psd3)
    EditText etPsd3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改登录密码");
        setTopRightTextButton("完成");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_change_login_pwd;
    }

    @Override
    public void topRightTextClick(View view) {
        super.topRightTextClick(view);
        String psd1 = etPsd1.getText().toString();
        String psd2 = etPsd2.getText().toString();
        String psd3 = etPsd3.getText().toString();
        // The checks run in order, so any empty field stops with one message before the match
        // check runs, and an empty confirmation never reports a mismatch.
        if (TextUtils.isEmpty(psd1) || TextUtils.isEmpty(psd2) || TextUtils.isEmpty(psd3)) {
            AndroidUtils.toast(context, "请输入密码");
        } else if (!psd2.equals(psd3)) {
            AndroidUtils.toast(context, "两次密码不一致");
        } else {
            RequestParams params = new RequestParams("https://www.shop-server.example/api/app/common/setPassword");
            params.addParamter("token", DBManager.token);
            params.addParamter("oldPassword", psd1);
            // psd3 is sent as the new password; at this point it equals psd2 because of the check
            // above.
            params.addParamter("newPassword", psd3);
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

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }
}
