/*
 * Settings screen with its title set in code, whose onItemClick routes three item ids: password
 * change and feedback each open their activity, and logout runs ActivityManager clear, removes the
 * token and the token_rong setting through DBManager, then opens LoginActivity.
 */
package com.briralin.doorwindowb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briralin.base.BaseActivity;
import com.briralin.base.data.DBManager;
import com.briralin.base.utils.ActivityManager;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.user.ChangeLoginPwdActivity;
import com.briralin.doorwindowb.activity.user.LoginActivity;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting;
    }

    /**
     * Takes the clicked view and branches on its id; any other id does nothing.
     */
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_pwd:
                startActivity(new Intent(context, ChangeLoginPwdActivity.class));
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.tv_logout:
                // Both removals finish before LoginActivity is started.
                ActivityManager.getInstance().clear();
                DBManager.getInstance().removeToken();
                DBManager.getInstance().removeSetting("token_rong");
                startActivity(new Intent(context, LoginActivity.class));
                break;
        }
    }
}
