/*
 * Displays wallet records as memo, time and signed amount, taking every value from the WalletRec
 * item. No click handling is attached.
 */
package com.briralin.doorwindowb.adapter.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.WalletRec;

/**
 * 钱包收支记录，uwrType 1 收入，其他 支出
 */
public class WalletRecAdapter extends BaseListAdapter<WalletRec, WalletRecAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_wallet_rec;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View v, int viewType) {
        return new Holder(v);
    }

    @Override
    public void bindHolder(Holder holder, WalletRec t, int position) {
        holder.tvMemo.setText(t.getUwrMemo());
        holder.tvTime.setText(t.getUwrTm());
        // The sign comes only from uwrType, and the amount is formatted by
        // AndroidUtils.getMoneyStr. uwrType 1 gives a "+" prefix, while 0, 2 or any other value
        // gives "-".
        holder.tvMoney.setText((t.getUwrType() == 1 ? "+" : "-") + AndroidUtils.getMoneyStr(t.getUwrAmt()));
    }

    public final class Holder extends RecyclerView.ViewHolder {
        TextView tvMemo;
        TextView tvTime;
        TextView tvMoney;

        public Holder(View itemView) {
            super(itemView);
            tvMemo = itemView.findViewById(R.id.tv_memo);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }
}
