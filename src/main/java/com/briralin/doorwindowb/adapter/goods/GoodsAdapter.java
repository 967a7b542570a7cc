/*
 * Shows a list of goods. Each row has an image, name, price, sales, stock and a shelf toggle, and
 * lets the user preview, edit or shelve the item. Clicks go through Holder.onClick, which looks
 * the item up by its current adapter position. Preview and edit start an activity with the item
 * under the extra key "bean". The shelf toggle asks for confirmation and posts the new state to
 * the server. On success it posts a refresh event tagged for GoodsListFragment instead of changing
 * the row itself.
 */
package com.briralin.doorwindowb.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralin.base.BaseFragment;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.goods.GoodsPrelooktActivity;
import com.briralin.doorwindowb.activity.goods.ReleaseGoodsActivity;
import com.briralin.doorwindowb.bean.Goods;
import com.briralin.doorwindowb.fragment.goods.GoodsListFragment;
import com.briralin.widget.dialog.MsgDialog;

public class GoodsAdapter extends BaseListAdapter<Goods, GoodsAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_goods;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View v, int viewType) {
        return new Holder(v);
    }

    @Override
    public void bindHolder(Holder holder, Goods t, int position) {
        // Display values come from the nested object returned by getInfo(), not from the list
        // element itself.
        Goods info = t.getInfo();
        ImageLoader.getInstance().loadImage(info.getCdPicUrl(), holder.imageView, false);
        holder.tvName.setText(info.getCdName());
        // The price is prefixed with the yuan sign and formatted by AndroidUtils.getMoneyStr.
        holder.tvMoney.setText("￥" + AndroidUtils.getMoneyStr(info.getCdPracticalPrice()));
        // Sales and stock share one text view, separated by two spaces.
        holder.tvNum.setText("销量：" + info.getCdSales() + "  库存：" + info.getCdStock());
        // The label names the action, not the current state. cdPutaway 1 means the item is on the
        // shelf, so the button reads 下架 (take down). Any other value shows 上架 (put up).
        holder.tvShelf.setText(info.getCdPutaway() == 1 ? "下架" : "上架");
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView tvName;
        TextView tvMoney;
        TextView tvNum;
        TextView tvShelf;

        public Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvShelf = itemView.findViewById(R.id.tv_shelf);
            // The three action views share this holder as listener, and onClick tells them apart
            // by id. The row itself gets no listener.
            tvShelf.setOnClickListener(this);
            itemView.findViewById(R.id.tv_preview).setOnClickListener(this);
            itemView.findViewById(R.id.tv_edit).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so the item matches the row even if the list has
            // shifted since binding.
            Goods goods = getItem(getAdapterPosition());
            Context context = v.getContext();
            switch (v.getId()) {
                case R.id.tv_preview:
                    context.startActivity(new Intent(context, GoodsPrelooktActivity.class).putExtra("bean", goods));
                    break;
                case R.id.tv_edit:
                    context.startActivity(new Intent(context, ReleaseGoodsActivity.class).putExtra("bean", goods));
                    break;
                case R.id.tv_shelf:
                    // Preview and edit receive the whole Goods, but shelf is given only the nested
                    // info object.
                    shelf(context, goods.getInfo());
                    break;
            }
        }
    }

    private void shelf(Context context, final Goods info) {
        // The new state is the opposite of the current one. cdPutaway 1 gives state 0, and any
        // other value, such as 0 or 2, gives state 1.
        final int state = info.getCdPutaway() == 1 ? 0 : 1;
        // The dialog text follows the target state: 1 asks whether to put the item up, 0 asks
        // whether to take it down.
        new MsgDialog(context, state == 1 ? "确定上架该商品？" : "确定下架该商品？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                // When bt is false nothing is sent and the row keeps its label.
                if (bt) {
                    RequestParams params = new RequestParams("http://www.shop-api.example/api/shop/commodity/updateState");
                    params.addParamter("cId", info.getCdId());
                    // The state is sent as the string 0 or 1, together with the item id.
                    params.addParamter("state", state + "");
                    HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response, String responseStr) {
                            // The row is not changed here. After a successful request this posts a
                            // refresh action tagged with GoodsListFragment's simple name. If the
                            // request fails, this callback posts nothing.
                            EventUtils.postEvent(GoodsListFragment.class.getSimpleName(), BaseFragment.ACTION_REFRESH);
                        }
                    });
                }
            }
        }).showDialog();
    }
}
