/*
 * Shows one order and offers the next action for its state. onCreate reads the FROM extra,
 * requests the order by the id in the bean extra, and registers for events. The success callback
 * stores the order, and initData fills the views and picks the action button from the numeric
 * status. Clicks go through onMyClick, which either closes the order or, for the main button,
 * pays, confirms receipt or opens the comment screen, chosen by the same status. Payment runs
 * through a PayWayWindow whose results come back as events in onReceiveEvent, which also notifies
 * the order list.
 */
package com.briralin.doorwindowb.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.comment.CommentActivity;
import com.briralin.doorwindowb.adapter.order.OrderChildAdapter;
import com.briralin.doorwindowb.bean.Order;
import com.briralin.doorwindowb.fragment.order.OrderListFragment;
import com.briralin.pay.widget.PayWayWindow;
import com.briralin.widget.MyLinearLayoutManager;
import com.briralin.widget.RecycleViewDivider;
import com.briralin.widget.dialog.MsgDialog;
import com.briralin.widget.dialog.TipsDialog;

public class OrderDetailActivity extends BaseActivity {
  @BindView(R.id.textView_orderNum) TextView textViewOrderNum;
  @BindView(R.id.textView_status) TextView textViewStatus;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.textView_totalMoney) TextView textViewTotalMoney;
  @BindView(R.id.textView_orderTime) TextView textViewOrderTime;
  @BindView(R.id.textView_payTime) TextView textViewPayTime;
  @BindView(R.id.textView_payType) TextView textViewPayType;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_phone) TextView tvPhone;
  @BindView(R.id.tv_address) TextView tvAddress;
  public static final String IS_SCORE = "i_s";
  @BindView(R.id.btn) TextView btn;
  @BindView(R.id.btn0) TextView btn0;
  @BindView(R.id.textView_totalMoney2) TextView textViewTotalMoney2;
  /**
   * Value of the FROM extra that makes initView hide the main action button.
   */
  public static final String FROM_AFTER_SALE = "from_after_sale";
  private PayWayWindow payWayWindow;
  private Order order;
  public static final String FROM = "from";
  /**
   * Holds the FROM extra, which is compared against FROM_AFTER_SALE and against the order list
   * fragment's simple class name.
   */
  private String from;

  @Override
  public int getLayoutRes() {
    return R.layout.activity_order_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initView();
    getOrder();
    registerEventBus(this);
  }

  private void initView() {

    setTitle("订单详情");
    from = getIntent().getStringExtra(FROM);
    // from is null when the extra is absent; because equals is called on the constant, that case
    // simply leaves the button visible.
    if (FROM_AFTER_SALE.equals(from)) {
      btn.setVisibility(View.GONE);
    }
  }

  /**
   * 获取order
   */
  private void getOrder() {
    RequestParams requestParams = new RequestParams("http://www.mall.example/api/app/order/findById");
    requestParams.addParamter("cId", ((Order) getIntent().getSerializableExtra("bean")).getOrderId());
    HttpUtils.getInstance().get(requestParams, new CommonCallback<Order>() {
      @Override
      public void onSuccess(Order response, String responseStr) {
        order = response.getData();
        initData();
      }
    });
  }

  private void initData() {

    textViewOrderNum.setText("订单号：" + order.getOrderNumber());

    if (OrderListFragment.class.getSimpleName().equals(from)) {
      // status indexes order_state_dis directly, so status 3 shows the fourth entry; a status past
      // the end of the array throws.
      textViewStatus.setText(getResources().getStringArray(R.array.order_state_dis)[order.getStatus()]);
    } else {
      textViewStatus.setText(getResources().getStringArray(R.array.order_state_dis)[
          order.getStatus()]);
    }

    tvName.setText(order.getName());

    tvPhone.setText(order.getPhone());

    tvAddress.setText(order.getAddress());

    textViewTotalMoney.setText("￥" + AndroidUtils.getMoneyStr(order.getOrder().getSoTotalAmt()));
    textViewTotalMoney2.setText("￥" + AndroidUtils.getMoneyStr(order.getOrder().getSoTotalAmt()));
    textViewOrderTime.setText("下单时间：" + order.getTime());
    textViewPayTime.setText(TextUtils.isEmpty(order.getOrder().getSoPayTime()) ? ""
        : "付款时间：" + order.getOrder().getSoPayTime());

    // Statuses 1 and 9 leave the pay type text as laid out; every other status shows it as paid.
    if (order.getStatus() != 1 && order.getStatus() != 9) {
      textViewPayType.setText("已支付");
    }

    OrderChildAdapter adapter = new OrderChildAdapter();


    if (OrderListFragment.class.getSimpleName().equals(from)) {


    }
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
    recyclerView.addItemDecoration(
        new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1,
            ContextCompat.getColor(context, R.color.line)));
    recyclerView.setAdapter(adapter);
    adapter.addAll(order.getOrderCommodityInfoList(), false);

    // Status 1 shows the cancel button and labels the main button for paying, 3 for confirming
    // receipt and 4 for commenting; 5 and any other status hide the main button. onMyClick
    // dispatches on the same statuses.
    switch (order.getStatus()) {
      case 1://等待付款

        btn0.setVisibility(View.VISIBLE);


        btn.setText("支付订单");
        break;
      case 3:
        btn.setText("确认收货");
        break;
      case 4:
        btn.setText("去评价");
        break;
      case 5:
        btn.setVisibility(View.GONE);
        break;
      default:

        btn.setVisibility(View.GONE);


        break;
    }
  }

  @OnClick({ R.id.btn0, R.id.btn }) public void onMyClick(View v) {

    // btn0 is only made visible for status 1, so the close request applies only to unpaid orders.
    if (v.getId() == R.id.btn0) {
      changeState("http://www.mall.example/api/app/order/close", order.getOrderId(), "确定取消该订单？");
    } else if (v.getId() == R.id.btn) {
      switch (order.getStatus()) {
        case 1://等待付款
          payOrder(context, order);
          break;
        //待收货
        case 3:
          receiveOrder(context, order);
          break;
        //待评论
        case 4:
          commentOrder(context, order);
          break;
        //已完成
        case 5:
        default:
          break;
      }
    }
  }

  /**
   * 确认后提交订单状态变更，成功时通知订单列表刷新
   */
  private void changeState(String url, String orderId, String tips) {

    new MsgDialog(context, tips)
        .setclickListener(new MsgDialog.MsgDialogClick() {
          @Override
          public void buttonClick(boolean bt) {
            // Nothing is sent unless the user confirms in the dialog.
            if (bt) {
              RequestParams requestParams = new RequestParams(url);
              requestParams.addParamter("orderId", orderId);
              HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response, String responseStr) {
                  // Only the code 1001 counts as success and triggers a refresh event addressed to
                  // the order list fragment by its simple name; any other code shows the server
                  // message as a toast.
                  if (response.getCode().equals("1001")) {
                    EventReceiver eventReceiver = new EventReceiver(OrderListFragment.class.getSimpleName());
                    eventReceiver.setAction(BaseFragment.ACTION_REFRESH);
                    EventUtils.postEvent(eventReceiver);
                  } else {
                    AndroidUtils.toast(context, response.getMessage());
                  }
                }
              });
            }
          }
        }).showDialog();
  }

  /**
   * 支付订单
   */
  private void payOrder(Activity context, Order order) {

    // The window is built and configured on first use and reused afterwards, so the order id set
    // here stays the one from the first call; the receiver name routes its events back to this
    // activity.
    if (payWayWindow == null) {
      payWayWindow = new PayWayWindow(context);
      payWayWindow.setServerAddress("https://www.mall.example/");
      payWayWindow.setReceiverName(new String[]{ OrderDetailActivity.class.getSimpleName() });
      payWayWindow.setoId(order.getOrderId());
    }
    payWayWindow.showWindows();
  }

  @Override
  public void onReceiveEvent(EventReceiver eventReceiver) {
    switch (eventReceiver.getAction()) {
      case 3928:
        // This action carries an entry under the key psd in its map, which is handed to the window
        // to carry out the payment.
        payWayWindow.pay(eventReceiver.getMap().get("psd").toString());
        break;
      case 103:
        // The success dialog finishes this activity, and the order list gets an event with action
        // 59778.
        new TipsDialog(context, "支付成功").isFinishActivity(true).showSuccess();

        //修改状态
        EventReceiver eventReceiver1 = new EventReceiver(OrderListFragment.class.getSimpleName());
        eventReceiver1.setAction(59778);
        EventUtils.postEvent(eventReceiver1);
        break;
      default:
        break;
    }
  }

  /**
   * 确认收货
   */
  private void receiveOrder(Context context, Order order) {

    new MsgDialog(context, "确认货物已收到？")
        .setclickListener(new MsgDialog.MsgDialogClick() {
          @Override
          public void buttonClick(boolean bt) {

          }
        }).showDialog();
  }

  /**
   * 评价订单
   */
  private void commentOrder(Context context, Order order) {
    // The loaded order travels as the bean extra for CommentActivity.
    Intent intent = new Intent(context, CommentActivity.class);
    intent.putExtra("bean", order);
    context.startActivity(intent);
  }
}
