/*
 * A bottom popup that offers wallet or third-party payment. Set the receiver names, server
 * address, type and order id before calling showWindows. The wallet choice opens PayPsdActivity,
 * which posts the password as event 3928 to the same receivers, and pay(psd) sends the wallet
 * payment with the stored type and order id. When either kind of payment succeeds, every receiver
 * gets action 103.
 */
package com.briralin.pay.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.pay.stub.ThirdPay;
import com.briralin.wallet.R;

/**
 * 选择支付方式：钱包（支付密码）或第三方支付，成功后向接收者发送事件103
 */
public class PayWayWindow extends PopupWindow implements View.OnClickListener {

    private Activity context;
    private String[] receiverName;
    private String serverAddress;
    private int type;
    private String oId;

    /**
     * The last constructor argument makes the popup focusable. The transparent background together
     * with outside touch lets a tap outside close it.
     */
    public PayWayWindow(Activity context) {
        super(LayoutInflater.from(context).inflate(R.layout.window_pay_way, null),
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_wallet).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_alipay).setOnClickListener(this);
    }

    public void setReceiverName(String[] receiverName) {
        this.receiverName = receiverName;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }

    public void showWindows() {
        showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before either branch, so it is gone whatever the payment outcome.
        dismiss();
        if (v.getId() == R.id.tv_wallet) {
            Intent intent = new Intent(context, PayPsdActivity.class);
            intent.putExtra("rec_name", receiverName);
            context.startActivity(intent);
        } else {
            ThirdPay.pay(new ThirdPay.OnPayResult() {
                @Override
                public void onPayResult(boolean paid) {
                    if (paid) {
                        paySuccess();
                    } else {
                        // A failed or cancelled third-party payment only shows a toast; no event
                        // is sent.
                        AndroidUtils.toast(context, "支付失败");
                    }
                }
            });
        }
    }

    /**
     * 钱包支付
     */
    public void pay(String psd) {
        // The path is appended directly, so serverAddress must end with "/".
        RequestParams params = new RequestParams(serverAddress + "api/app/pay/walletPay");
        params.addParamter("type", type + "");
        params.addParamter("oId", oId);
        params.addParamter("psd", psd);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                paySuccess();
            }
        });
    }

    /**
     * receiverName must be set before any payment succeeds. Each name gets its own action-103
     * event.
     */
    private void paySuccess() {
        for (String name : receiverName) {
            EventUtils.postEvent(name, 103);
        }
    }
}
