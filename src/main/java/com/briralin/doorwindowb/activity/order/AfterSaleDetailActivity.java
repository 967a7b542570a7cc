/*
 * Loads one after-sale record and fills its detail screen. onCreate sets up the progress list and
 * then calls getOrder, which reads the after-sale id from the Order passed as the bean extra and
 * requests the record. The success callback stores the first returned item in the order field and
 * calls initData to populate the views. The order field stays null until that callback runs, and
 * gotoDetail forwards it to OrderDetailActivity, marked as coming from after-sale.
 */
package com.briralin.doorwindowb.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.widget.RecycleViewDivider;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.order.AfterSaleDetailPAdapter;
import com.briralin.doorwindowb.bean.Order;
import com.briralin.doorwindowb.bean.User;
import com.briralin.photoview.GridImageView;
import com.briralin.widget.MyLinearLayoutManager;
import com.briralin.widget.RoundImageView;
import com.briralin.widget.dialog.MsgDialog;

import java.util.ArrayList;

public class AfterSaleDetailActivity extends BaseActivity {

  @BindView(R.id.imageView) ImageView imageView;
  @BindView(R.id.textView_type) TextView textViewType;
  @BindView(R.id.textView_cause) TextView textViewCause;
  @BindView(R.id.recyclerView_progress) RecyclerView recyclerViewProgress;
  @BindView(R.id.gridImageView) GridImageView gridImageView;
  @BindView(R.id.iv_head) RoundImageView ivHead;
  /**
   * Filled by the request in getOrder; initData and gotoDetail both read it.
   */
  private Order order;
  private AfterSaleDetailPAdapter afterSaleDetailPAdapter;
  @BindView(R.id.tv_item_title) TextView tvItemTitle;
  @BindView(R.id.tv_order_num) TextView tvOrderNum;
  @BindView(R.id.tv_money) TextView tvMoney;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_phone) TextView tvPhone;
  @BindView(R.id.iv_phone) ImageView ivPhone;
  @BindView(R.id.tv_refuseCause) TextView tvRefuseCause;
  @BindView(R.id.ll_refuseCause) View llRefuseCause;

  @Override
  public int getLayoutRes() {
    return R.layout.activity_after_sale_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle("售后详情");
    ivHead.setType(RoundImageView.TYPE_ROUND);

    recyclerViewProgress.setLayoutManager(new MyLinearLayoutManager(
        context));
    // The adapter is kept in a field because initData later adds the dispose steps to it.
    recyclerViewProgress.setAdapter(afterSaleDetailPAdapter =
        new AfterSaleDetailPAdapter());
    recyclerViewProgress.addItemDecoration(
        new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1,
            getResources().getColor(R.color.line)));
    getOrder();
  }

  private void getOrder() {
    RequestParams requestParams = new RequestParams("http://www.mall.example//shop/afterSale/findItemById");
    requestParams.addParamter("id", ((Order) getIntent().getSerializableExtra("bean")).getAfterSale().getAsId());
    HttpUtils.getInstance().get(requestParams, new CommonCallback<Order>() {
      @Override
      public void onSuccess(Order response, String responseStr) {
        // Only the first element of the returned content list is used; an empty list would throw
        // here.
        order = response.getData().getContent().get(0);
        initData();
      }
    });
  }

  private void initData() {

    ImageLoader.getInstance().loadImage(order.getCommodityInfo().getCdPicUrl(), imageView, false);
    tvItemTitle.setText(order.getCommodityInfo().getCdName());
    tvOrderNum.setText(order.getAfterSale().getAsOddNumbers());
    tvMoney.setText("￥" + order.getOrderInfo().getSoiAmt());

    final User user = order.getAfterSale().getAsUser();

    // Without a user, the avatar, name and phone stay as laid out and the phone icon gets no
    // listener, so tapping it does nothing.
    if (user != null) {
      ImageLoader.getInstance().loadImage(user.getUsPicUrl(), ivHead, true);
      tvName.setText("买家：" + user.getUsNickName());
      tvPhone.setText(user.getUsPhone());
      ivPhone.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The dialog asks before calling the number; only a confirming press (bt true) places
          // the call.
          new MsgDialog(context, "拨打" + user.getUsPhone() + "?")
              .setclickListener(new MsgDialog.MsgDialogClick() {
                @Override public void buttonClick(boolean bt) {
                  if (bt) {
                    AndroidUtils.callPhone(context, user.getUsPhone());
                  }
                }
              }).showDialog();
        }
      });
    }

    String[] type = getResources().getStringArray(R.array.after_sale_type);
    // asType is one-based: type 1 picks index 0 of after_sale_type and type 2 picks index 1; a
    // value of 0 or one beyond the array length throws.
    textViewType.setText("申请类型：" + type[order.getAfterSale().getAsType() - 1]);
    textViewCause.setText("申请原因：" +
        (TextUtils.isEmpty(order.getAfterSale().getAsContent()) ? "" : order.getAfterSale().getAsContent()));
    afterSaleDetailPAdapter.addAll(order.getAfterSaleDisposes(), true);
    ArrayList<String> listPic = new ArrayList<>();
    // Collects each image's full path in the returned order, so the grid shows the images in that
    // sequence.
    for (Order o : order.getAfterSaleImages()) {
      listPic.add(o.getAsiPicFullPath());
    }
    gridImageView.addImage(listPic);

    // A null refuse reason hides the whole row; an empty but non-null reason still shows the row
    // with blank text.
    if (order.getAfterSale().getAsRefuseReason() != null) {
      llRefuseCause.setVisibility(View.VISIBLE);
      tvRefuseCause.setText(order.getAfterSale().getAsRefuseReason());
    } else llRefuseCause.setVisibility(View.GONE);
  }

  @OnClick(R.id.btn_gotoDetail)
  public void gotoDetail(View view) {
    // The FROM_AFTER_SALE flag makes the detail screen hide its main action button.
    startActivity(new Intent(context, OrderDetailActivity.class).putExtra("bean", order).putExtra(OrderDetailActivity.FROM, OrderDetailActivity.FROM_AFTER_SALE));
  }
}
