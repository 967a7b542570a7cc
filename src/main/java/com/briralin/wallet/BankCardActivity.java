/*
 * Lists the user's bank cards, either for viewing or, with IS_SELECT true, for picking one; the
 * adapter is told which mode it is in. The screen listens on the event bus: action 3928, a payment
 * password, makes the adapter delete a card, and any other event reloads the list.
 */
package com.briralin.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.wallet.adapter.BankCardAdapter;
import com.briralin.wallet.bean.BankCardList;

public class BankCardActivity extends BaseActivity {

    /**
     * Intent extra key; OutpourActivity sets it to true when it starts this for a result.
     */
    public static final String IS_SELECT = "is_select";
    private BankCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the screen opens in plain viewing mode.
        boolean isSelect = getIntent().getBooleanExtra(IS_SELECT, false);
        setTitle(isSelect ? "选择银行卡" : "我的银行卡");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new BankCardAdapter(isSelect));
        registerEventBus(this);
        getData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_bank_card;
    }

    private void getData() {
        HttpUtils.getInstance().get(new RequestParams("https://www.api-host.example/api/app/bankCard/find"),
            new CommonCallback<BankCardList>() {
                @Override
                public void onSuccess(BankCardList response, String responseStr) {
                    // Only the success path touches the adapter; a failed load leaves the list as
                    // it was.
                    adapter.addAll(response.getData(), true);
                }
            });
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        if (eventReceiver.getAction() == 3928) {//输入支付密码后删除银行卡
            // The password itself isn't read here; the adapter gets only the context.
            adapter.delete(context);
        } else {
            // Every other action re-fetches the whole list.
            getData();
        }
    }
}
