/*
 * Shows a paged list of wallet records with a WalletHeadView above the rows. The inherited list
 * machinery loads records from the request built in getRequestParams and hands them to
 * WalletRecAdapter. The base list's own empty view is hidden in onCreate. After each load the
 * header is told instead whether any real rows exist.
 */
package com.briralin.doorwindowb.activity.wallet;

import android.os.Bundle;
import android.view.View;

import com.briralin.base.BaseListActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.wallet.WalletRecAdapter;
import com.briralin.doorwindowb.bean.WalletRec;
import com.briralin.doorwindowb.widget.WalletHeadView;

public class WalletActivity extends BaseListActivity<WalletRec> {

    private WalletHeadView headView;

    @Override
    public BaseListAdapter<WalletRec, ?> getAdapter() {
        return new WalletRecAdapter();
    }

    @Override
    public RequestParams getRequestParams() {
        return new RequestParams("https://www.shop-backend.example/api/app/userWalletRecode/find");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("我的钱包");

        // The header is kept in a field so onGetDataSuccess can update its empty state after every
        // load.
        adapter.setHeaderView(headView = new WalletHeadView(context));
        getPullToRefreshRecyclerView().getEmptyView().setVisibility(View.GONE);
    }

    @Override
    public void onGetDataSuccess(WalletRec bean, boolean isReset) throws Exception {
        super.onGetDataSuccess(bean, isReset);

        // Checked after super.onGetDataSuccess so the count already includes the page just
        // appended or reset.
        headView.setIsEmpty(adapter.getRelItemCount() == 0);
    }
}
