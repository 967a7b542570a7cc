/*
 * Shows the signed-in shop user's profile on the "my" page and routes its menu taps to other
 * screens. When the view is created, it first fills the views from the cached user stored under
 * key 1, then asks the server for the current shop, and asks again on every event-bus event.
 * setUserInfo is where every response lands: it binds the avatar, the nickname and the bond text,
 * then carries out any menu action left pending in pressBtnId. itemClick opens screens directly,
 * or, for the bond and verification items, records the pending item and waits for fresh shop data.
 */
package com.briralin.doorwindowb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseFragment;
import com.briralin.base.data.DBManager;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.SettingActivity;
import com.briralin.doorwindowb.activity.user.LoginActivity;
import com.briralin.doorwindowb.activity.user.PayPromissActivity;
import com.briralin.doorwindowb.activity.user.ShopAddressActivity;
import com.briralin.doorwindowb.activity.user.UserInfoActivity;
import com.briralin.doorwindowb.activity.user.ver.BussinessVer1Activity;
import com.briralin.doorwindowb.activity.wallet.WalletActivity;
import com.briralin.doorwindowb.bean.User;
import com.briralin.widget.RoundImageView;
import com.briralin.widget.dialog.MsgDialog;

public class MyFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_ispaymoney)
    TextView tvIsPayMoney;
    /**
     * Holds the inner data object of the last response, not the response wrapper; itemClick treats
     * null as not logged in.
     */
    private User data;
    /**
     * The id of the menu item waiting for fresh shop data, or 0 when none is pending.
     */
    private int pressBtnId;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my;
    }

    @Override
    public void onReceiveEvent(EventReceiver r) {
        // Every received event, whatever its action, reloads the shop data.
        getUserInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached data is shown first so the page is filled before the network reply; a null cache
        // is ignored by setUserInfo.
        setUserInfo(DBManager.getCache(1,User.class));
        getUserInfo();
        registerEventBus(this);
    }

    private void getUserInfo() {
        // The trailing 1 is the same number passed to DBManager.getCache in onViewCreated.
        HttpUtils.getInstance()
                .getWithCache(new RequestParams("http://www.shop-api.example/api/shop/ssShop/findCurShop")
                        , new CommonCallback<User>() {
                            @Override
                            public void onSuccess(User response, String responseStr) {
                                setUserInfo(response);
                            }
                        }, 1);
    }

    private void setUserInfo(User response) {
        if (response != null) {
            data = response.getData();
            // Profile fields come from the nested user, while bond and verification state come
            // from the nested shop, which may be null.
            User user=data.getUser();
            if (!TextUtils.isEmpty(user.getUsPicUrl()))
                ImageLoader.getInstance().loadImage(user.getUsPicUrl(), ivHead, true);
            tvName.setText(user.getUsNickName());
            // The bond shows as paid only when a shop exists and ssBondFlag is 1; a null shop or a
            // flag of 0 shows unpaid.
            tvIsPayMoney.setText(data.getShop() != null && data.getShop().getSsBondFlag() == 1 ? "已交" : "未交");
            if (pressBtnId==R.id.item2){
                // The pending id is cleared before acting, so a later refresh from an event does
                // not repeat the dialog or navigation.
                pressBtnId = 0;
                // Paying the bond needs verification state 1; a missing shop or any other state
                // shows the verification-required dialog instead.
                if (data.getShop() != null && data.getShop().getSsAuthstate()==1){
                    startActivity(new Intent(context, PayPromissActivity.class));
                }else {
                    new MsgDialog(context,"支付保证金需要先通过认证审核！").showDialog();
                }
            }else if(pressBtnId==R.id.item4){
                pressBtnId = 0;
                // State 0 shows the submitted time and state 1 the approval time; any other state,
                // or no shop, opens the first verification step.
                if (data.getShop() != null && data.getShop().getSsAuthstate() == 0) {
                    new MsgDialog(context, "您的认证正在审核中，请耐心等待！\n提交时间：" + data.getShop().getSsAuthComit())
                            .showDialog();
                } else if (data.getShop() != null && data.getShop().getSsAuthstate() == 1) {
                    new MsgDialog(context, "您已通过认证\n审核时间：" + data.getShop().getSsAuthDeal())
                            .showDialog();
                } else {
                    startActivity(new Intent(context, BussinessVer1Activity.class));
                }
            }
        }
    }

    @OnClick({R.id.bt_setting, R.id.item1, R.id.item2, R.id.iv_head, R.id.tv_name, R.id.item4,R.id.item3
            ,R.id.item5})
    public void itemClick(View v) {
        Class cls = null;
        // Both a token and loaded data are required; until a cache or server reply has set data,
        // every item leads to login.
        if (DBManager.token == null || data == null) {
            cls = LoginActivity.class;
        } else {
            switch (v.getId()) {
                case R.id.iv_head:
                case R.id.tv_name:
                    cls = DBManager.token != null ? UserInfoActivity.class : LoginActivity.class;
                    break;
                case R.id.item1:
                    cls = WalletActivity.class;
                    break;
                case R.id.item2:
                    // the result is handled in setUserInfo once fresh shop data arrives
                    pressBtnId=R.id.item2;
                    getUserInfo();
                    return;
                case R.id.item3:
                    cls = ShopAddressActivity.class;
                    break;
                case R.id.item4:
                    pressBtnId=R.id.item4;
                    getUserInfo();
                    return;
                case R.id.bt_setting:
                    cls = SettingActivity.class;
                    break;
            }
        }
        // Ids with no matching case leave cls null, so the tap does nothing.
        if (cls != null)
            startActivity(new Intent(context, cls));
    }

    private boolean shopVer() {
        switch (data.getShop().getSsAuthstate()) {
            case -1:
                startActivity(new Intent(context, BussinessVer1Activity.class));
                break;
            case 0:
                new MsgDialog(context, "您的认证正在审核中，请耐心等待！").showDialog();
                break;
            case 1:
                AndroidUtils.toast(context, "您已通过认证");
                return true;
            case 2:
                new MsgDialog(context, "您上次认证不通过，是否重新认证？").setclickListener(new MsgDialog.MsgDialogClick() {
                    @Override
                    public void buttonClick(boolean bt) {
                        if (bt) {
                            startActivity(new Intent(context, BussinessVer1Activity.class));
                        }
                    }
                }).showDialog();
                break;
        }
        return false;
    }
}
