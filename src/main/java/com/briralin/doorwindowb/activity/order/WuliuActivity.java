/*
 * Shows shipment tracking for one order. The base list screen requests traces using the "id"
 * intent extra. Each response fills the company and tracking-number labels. If the response
 * reports failure, it shows the reason and closes the screen when a dialog button is pressed;
 * otherwise it adds the trace entries to the adapter. Pull-to-refresh is switched off.
 */
package com.briralin.doorwindowb.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.briralin.base.BaseListActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.http.RequestParams;
import com.briralin.base.widget.recyclerview.internal.PullToRefreshBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.order.WuLiuAdapter;
import com.briralin.doorwindowb.bean.Wuliu;
import com.briralin.widget.dialog.MsgDialog;

public class WuliuActivity extends BaseListActivity<Wuliu> {
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @Override
    public BaseListAdapter<Wuliu, ?> getAdapter() {
        return new WuLiuAdapter();
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams params =
                new RequestParams("http://www.shop-server.example/api/app/order/traces");
        params.addParamter("id", getIntent().getStringExtra("id"));
        return params;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_wiliu;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("查看物流");
        // With the mode disabled, the user has no pull gesture to reload the list.
        getPullToRefreshRecyclerView().setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onGetDataSuccess(Wuliu response, boolean isClear) throws Exception {
        // The base handling runs first, and the labels are set before the success flag is checked,
        // so they show even when tracking fails.
        super.onGetDataSuccess(response, isClear);
        tvCompany.setText(response.getData().getCompany());
        tvNum.setText(response.getData().getLogisticCode());
        if (!response.getData().isSuccess()) {
            MsgDialog.MsgDialogClick click = new MsgDialog.MsgDialogClick() {
                @Override
                public void buttonClick(boolean bt) {
                    // Either dialog button closes the screen, because the flag passed in is not
                    // read.
                    finish();
                }
            };
            new MsgDialog(context, response.getData().getReason()).setclickListener(click).showDialog();
        } else {
            // isClear is passed through, so the adapter replaces or appends entries as the base
            // list asked.
            adapter.addAll(response.getData().getTraces(), isClear);
        }
    }
}
