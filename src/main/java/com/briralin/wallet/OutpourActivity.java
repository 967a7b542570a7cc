/*
 * The withdrawal screen. The user picks a card through BankCardActivity in select mode and enters
 * an amount. A valid pair opens PayPsdActivity, which names this class as the receiver, and the
 * password that comes back as action 3928 triggers the withdrawal request. The amount is read from
 * the field again when that event arrives, not when the button is pressed.
 */
package com.briralin.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.pay.widget.PayPsdActivity;
import com.briralin.wallet.bean.BankCardList;

public class OutpourActivity extends BaseActivity {

    private TextView tvCard;
    private EditText etMoney;
    private BankCardList bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现");
        tvCard = (TextView) findViewById(R.id.tv_card);
        etMoney = (EditText) findViewById(R.id.et_money);
        // Registered in onCreate so the password event posted by PayPsdActivity can reach this
        // screen.
        registerEventBus(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_outpour;
    }

    public void chooseCard(View view) {
        // Request code 1; onActivityResult doesn't check it.
        startActivityForResult(new Intent(context, BankCardActivity.class).putExtra(BankCardActivity.IS_SELECT, true), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The chosen card is returned in the "bean" extra and kept for the request's bcId.
            bankCard = (BankCardList) data.getSerializableExtra("bean");
            tvCard.setText(bankCard.getbCBankName());
        }
    }

    public void outpour(View view) {
        if (bankCard == null) {
            AndroidUtils.toast(context, "请选择银行卡");
        } else if (!etMoney.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+") || Double.parseDouble(etMoney.getText().toString()) <= 0) {
            AndroidUtils.toast(context, "请输入提现金额");
        } else {
            Intent intent = new Intent(context, PayPsdActivity.class);
            // The simple class name is the receiver name, so PayPsdActivity's event comes back to
            // this screen.
            intent.putExtra("rec_name", new String[]{OutpourActivity.class.getSimpleName()});
            startActivity(intent);
        }
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        // Any other action is ignored.
        if (eventReceiver.getAction() == 3928) {
            RequestParams params = new RequestParams("https://www.api-host.example/api/app/userWallet/outpour");
            // The text is sent as typed, for example "12." stays "12.".
            params.addParamter("money", etMoney.getText().toString());
            params.addParamter("bcId", bankCard.getbCId());
            // The password comes from the event map under "psd", as PayPsdActivity put it.
            params.addParamter("psd", eventReceiver.getMap().get("psd").toString());
            HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response, String responseStr) {
                    AndroidUtils.toast(context, "提现成功");
                    // The screen closes only after the server reports success; on failure it stays
                    // open with the same inputs.
                    finish();
                }
            });
        }
    }
}
