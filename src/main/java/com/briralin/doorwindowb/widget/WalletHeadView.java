/*
 * A header view for a wallet screen that shows the wallet balance, an empty-list message, and two
 * buttons that open the withdrawal and bank-card screens. The constructor inflates the layout into
 * this view, binds the annotated views and click handlers, and then requests the balance straight
 * away, so tvMoney is bound before the request is sent. The hosting screen toggles the empty
 * message with setIsEmpty as its list changes.
 */
package com.briralin.doorwindowb.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.Wallet;
import com.briralin.wallet.BankCardActivity;
import com.briralin.wallet.OutpourActivity;

public class WalletHeadView extends LinearLayout {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * 列表为空时，显示此View
     */
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    public WalletHeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.headview_wallet, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding must come after inflation, because it looks up the views among the children just
        // added.
        ButterKnife.bind(this);
        getWalletInfo();
    }


    /**
     * 获取钱包余额
     */
    public void getWalletInfo(){
        String url = "https://www.shop-server.example/api/app/userWallet/findById";
        RequestParams requestParams = new RequestParams(url);
        HttpUtils.getInstance().get(requestParams, new CommonCallback<Wallet>() {
            @Override
            public void onSuccess(Wallet response, String responseStr) {
                // The label is set only in onSuccess. The balance from the response data is
                // formatted by getMoneyStr and prefixed with a currency sign.
                tvMoney.setText("￥" + AndroidUtils.getMoneyStr(response.getData().getUwBalance()));
            }
        });
    }

    /**
     * 设置是否显示列表无数据时的view
     * @param isEmpty 列表是否为空
     */
    public void setIsEmpty(boolean isEmpty) {
        // GONE rather than INVISIBLE, so the message takes up no space while the list has items.
        tvEmpty.setVisibility(isEmpty?View.VISIBLE:View.GONE);
    }

    @OnClick(R.id.btn_tixian)
    public void onOutpour(View view) {
        // The activity is started from the clicked view's context, so the withdrawal screen opens
        // from whatever screen hosts this header.
        Context context = view.getContext();
        context.startActivity(new Intent(context, OutpourActivity.class));
    }

    @OnClick(R.id.btn_yinhangka)
    public void onBankCard(View view) {
        // Opens the bank-card screen the same way, from the clicked view's context.
        Context context = view.getContext();
        context.startActivity(new Intent(context, BankCardActivity.class));
    }
}
