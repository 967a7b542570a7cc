/*
 * Shows orders as rows with the order number, a status label, the goods count, the total money and
 * a nested list of the order's goods. Three buttons per row take their labels from a table indexed
 * by button and order status. Their clicks go, by status, to price editing, a chat with the buyer,
 * closing, shipping, logistics or deletion. Actions that change server data post a request and
 * then send a refresh event addressed to the order list fragment, while shipping and logistics
 * open other activities with the order or its id.
 */
package com.briralin.doorwindowb.adapter.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseFragment;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.order.OrderDetailActivity;
import com.briralin.doorwindowb.activity.order.SendGoodsActivity;
import com.briralin.doorwindowb.activity.order.WuliuActivity;
import com.briralin.doorwindowb.bean.Goods;
import com.briralin.doorwindowb.bean.Order;
import com.briralin.doorwindowb.fragment.order.OrderListFragment;
import com.briralin.widget.MyLinearLayoutManager;
import com.briralin.widget.dialog.EditDialog;
import com.briralin.widget.dialog.MsgDialog;
import com.briralin.widget.dialog.TipsDialog;

import io.rong.imkit.IM;

import java.util.List;

public class OrderAdapter extends BaseListAdapter<Order, OrderAdapter.Holder> {

    private Activity context;
    /**
     * Status labels indexed directly by order status; they are loaded once from a string array
     * resource in the constructor.
     */
    private String[] stateArr;
    /**
     * Each row is a button (bt0, bt1, bt2) and each column a status from 0 to 3, and null hides
     * the button. For example, status 2 hides bt0 and labels bt1 as contact buyer and bt2 as ship.
     */
    private String[][] btText = {{null, "修改价格", null, null}, {null, "联系买家", "联系买家", "联系买家"}, {null, "关闭订单", "发货", "查看物流"}};


    public OrderAdapter(Activity context) {
        this.context = context;
        stateArr = context.getResources().getStringArray(R.array.order_state_dis);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_order;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }


    @Override
    public void bindHolder(Holder holder, Order item, int position) {

        int state = item.getStatus();

        holder.tvName.setText(item.getOrderNumber());
        // The status is used as the array index, so the resource array needs an entry for every
        // status value the order can carry.
        holder.tvState.setText(stateArr[state]);

        List<Goods> goodsList = item.getOrderCommodityInfoList();
        holder.tvNum.setText("共" + goodsList.size() + "件商品");
        holder.tvMoney.setText("￥" + AndroidUtils.getMoneyStr(item.getTotalMoney()));

        // A fresh child adapter is built on every bind. setOrder runs before it is attached so
        // that taps on nested goods rows open this order.
        OrderChildAdapter adapter = new OrderChildAdapter();
        adapter.setOrder(item);
        adapter.addAll(goodsList, false);
        holder.recyclerView.setAdapter(adapter);


        // Statuses 0 to 3 read their column from btText; for example, status 0 has every entry
        // null and hides all three buttons. Status 4 and above show only bt2, labelled for
        // deletion.
        if (state < 4) {
            for (int i = 0; i < btText.length; i++) {
                String text = btText[i][state];
                if (text != null) {
                    holder.button[i].setVisibility(View.VISIBLE);
                    holder.button[i].setText(text);
                } else {
                    holder.button[i].setVisibility(View.GONE);
                }
            }
        } else {
            holder.button[0].setVisibility(View.GONE);
            holder.button[1].setVisibility(View.GONE);
            holder.button[2].setVisibility(View.VISIBLE);
            holder.button[2].setText("删除");
        }
    }


    final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        TextView tvState;
        TextView tvNum;
        TextView tvMoney;
        RecyclerView recyclerView;
        TextView[] button;

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvState = itemView.findViewById(R.id.tv_state);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvMoney = itemView.findViewById(R.id.tv_money);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(itemView.getContext()));
            // The id order here must match the btText rows, because button[i] is paired with
            // btText[i] in bindHolder.
            int[] bt = {R.id.bt0, R.id.bt1, R.id.bt2};

            button = new TextView[bt.length];
            for (int i = 0; i < bt.length; i++) {
                button[i] = (TextView) itemView.findViewById(bt[i]);
                button[i].setOnClickListener(this);
            }
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Order order = getItem(getAdapterPosition());
            switch (v.getId()) {
                case R.id.bt1:
                    bt1Click(order);
                    break;
                case R.id.bt2:
                    bt2Click(order);
                    break;
                case R.id.bt0:
                    bt0Click(order);
                    break;
                default:
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("bean", order);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Only status 1 acts: a dialog accepting decimal numbers asks for a new price, and a confirmed
     * entry goes straight to changePrice.
     */
    private void bt0Click(final Order order) {
        switch (order.getStatus()) {
            case 1:
                new EditDialog(context, "请输入价格").setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).setclickListener(new EditDialog.EditDialogClick() {
                    @Override
                    public void buttonClick(boolean bt, String text) {
                        if (bt) {
                            changePrice(order.getOrderId(), text);
                        }
                    }
                }).showDialog();
                break;
        }

    }

    /**
     * Statuses 1 to 3 are the btText columns that label bt1, and each of them opens a chat with
     * the buyer.
     */
    private void bt1Click(Order order) {
        switch (order.getStatus()) {
            case 1:
            case 2:
            case 3:
                tallToBuyer(order);
                break;
        }

    }

    /**
     * Status 1 closes the order, 2 opens shipping, and 3 opens logistics. Every other status posts
     * a delete, which is the action bindHolder labels for status 4 and above.
     */
    private void bt2Click(Order order) {
        switch (order.getStatus()) {
            case 1:
                changeState("http://www.shop.example/api/app/order/close", order.getOrderId(), "确定取消该订单？");
                break;
            case 2:
                sendGoods(order);
                break;
            case 3:
                findWuLiu(order);
                break;
            default:
                changeState("http://www.shop.example/api/shop/order/delOrder", order.getOrderId(), "确定删除该订单？");
                break;
        }
    }

    /**
     * Shows a yes/no dialog and, only on a positive answer, posts the order id under the key
     * "orderId" to the given url, then refreshes the order list on success.
     */
    private void changeState(final String url, final String id, String tips) {
        new MsgDialog(context, tips).setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                if (bt) {
                    RequestParams params = new RequestParams(url);
                    params.addParamter("orderId", id);
                    HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response, String responseStr) {
                            EventReceiver receiver = new EventReceiver(OrderListFragment.class.getSimpleName());
                            receiver.setAction(BaseFragment.ACTION_REFRESH);
                            EventUtils.postEvent(receiver);
                        }
                    });
                }
            }
        }).showDialog();

    }

    /**
     * Posts the typed price text unchanged as "amount", with no further confirmation. On success
     * it shows a success tip and refreshes the order list.
     */
    private void changePrice(String id, String price) {
        RequestParams params = new RequestParams("http://www.shop.example/api/shop/order/editOrderByStatus");
        params.addParamter("orderId", id);
        params.addParamter("amount", price);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                new TipsDialog(context, "修改成功").showSuccess();
                EventReceiver receiver = new EventReceiver(OrderListFragment.class.getSimpleName());
                receiver.setAction(BaseFragment.ACTION_REFRESH);
                EventUtils.postEvent(receiver);
            }
        });
    }

    private void tallToBuyer(Order order) {
        // Opens a chat addressed by the buyer's user id, using the buyer's nickname as the title.
        IM.openChat(context, order.getUser().getUsId(), order.getUser().getUsNickName());
    }

    private void findWuLiu(Order order) {
        Intent intent = new Intent(context, WuliuActivity.class);
        // The logistics screen receives only the order id, while the shipping and detail screens
        // receive the whole order as "bean", which putExtra accepts only for a Serializable or
        // Parcelable value.
        intent.putExtra("id", order.getOrderId());
        context.startActivity(intent);

    }

    private void sendGoods(Order order) {
        Intent intent = new Intent(context, SendGoodsActivity.class);
        intent.putExtra("bean", order);
        context.startActivity(intent);
    }

}
