package com.briralin.doorwindowb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.MainActivity;
import com.briralin.doorwindowb.activity.comment.CommentActivity;
import com.briralin.doorwindowb.activity.goods.CouponActivity;
import com.briralin.doorwindowb.activity.goods.GoodsManagerActivity;
import com.briralin.doorwindowb.activity.order.AfterSaleActivity;
import com.briralin.doorwindowb.activity.user.ShopManagerActivity;
import com.briralin.doorwindowb.bean.Shop;
import com.briralin.doorwindowb.bean.Unread;
import com.briralin.doorwindowb.bean.User;
import com.briralin.widget.RoundImageView;
import com.briralin.widget.StarBar;

import java.util.HashMap;
import java.util.Map;

public class IndexFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.starbar)
    StarBar starBar;
    @BindView(R.id.tv_vis_num)
    TextView tvVisNum;
    @BindView(R.id.tv_ispaymoney)
    TextView tvIsPayMoney;
    @BindView(R.id.tv_ispaymoney2)
    TextView tvIsPayMoney2;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.item3_point)
    View item3Point;
    @BindView(R.id.item4_point)
    View item4Point;

    private boolean isPayMoney;
    private int pressBtnId;

    public static final int ACTION_REFRESH_USER = 32785;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_index;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getNumOfType();
        getData();
        getUserInfo();

        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);

        getNumOfType();
    }

    @Override
    public void onResume() {
        super.onResume();

        getNumOfType();
    }

    private void getNumOfType() {
        RequestParams params = new RequestParams("http://www.shop-server.example/api/app/notice/getNumOfType");
        HttpUtils.getInstance().get(params, new CommonCallback<Unread>() {
            @Override
            public void onSuccess(Unread response, String responseStr) {
                item3Point.setVisibility(response.getData().getRefund() == 0 ? View.GONE : View.VISIBLE);
                item4Point.setVisibility(response.getData().getComment() == 0 ? View.GONE : View.VISIBLE);

                //设置商品未读数
                EventReceiver eventReceiver = new EventReceiver(MainActivity.class.getSimpleName());
                eventReceiver.setAction(MainActivity.ACTION_ORDER_RED_POINT);
                Map<String, Object> map = new HashMap<>();
                map.put("count", response.getData().getCommodity());
                eventReceiver.setMap(map);
                EventUtils.postEvent(eventReceiver);
            }
        });
    }

    private void setReadOfType(String type) {
        RequestParams params = new RequestParams("http://www.shop-server.example/api/app/notice/setReadOfType");
        params.addParamter("type", type);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                EventUtils.postEvent(IndexFragment.class.getSimpleName(), ACTION_REFRESH);
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams("http://www.shop-server.example/api/shop/ssShop/homeCount");
        HttpUtils.getInstance().get(params, new CommonCallback<User>() {
            @Override
            public void onSuccess(User response, String responseStr) {
                tvNum1.setText(response.getData().getDds());
                tvNum2.setText(response.getData().getCjl());
                tvNum3.setText(response.getData().getCjje());
            }
        });
    }

    private void getUserInfo() {
        RequestParams params = new RequestParams("http://www.shop-server.example/api/shop/ssShop/findCurShop");
        HttpUtils.getInstance().getWithCache(params, new CommonCallback<User>() {
            @Override
            public void onSuccess(User response, String responseStr) {
                setUserInfo(response.getData());
            }
        }, 1);
    }

    private void setUserInfo(User data) {
        User user = data.getUser();
        Shop shop = data.getShop();
        if (!TextUtils.isEmpty(user.getUsPicUrl())) {
            ImageLoader.getInstance().loadImage(user.getUsPicUrl(), ivHead, true);
        }
        if (shop != null) {
            tvName.setText(!TextUtils.isEmpty(shop.getSsName()) ? shop.getSsName() : "未设置");
            starBar.setRate(shop.getSsGrade());
            tvVisNum.setText(shop.getSsGrade() + "");
            isPayMoney = !(shop.getSsBondFlag() == 0);// 0为未缴纳，1为已缴纳
            tvIsPayMoney.setVisibility((shop.getSsBondFlag() == 0) ? View.GONE : View.VISIBLE);
            tvIsPayMoney2.setVisibility((shop.getSsBondFlag() == 1) ? View.GONE : View.VISIBLE);
        }
        if (pressBtnId == R.id.item1) {
            pressBtnId = 0;
            if (!isPayMoney) {
                AndroidUtils.toast(context, "请先缴纳保证金");
            } else {
                startActivity(new Intent(context, GoodsManagerActivity.class));
            }
        }

        if (shop != null) {
            if (shop.getSsType() == 0) {
                tvType.setText("个体");
            } else if (shop.getSsType() == 1) {
                tvType.setText("专卖");
            } else if (shop.getSsType() == 2) {
                tvType.setText("工厂");
            }
        }
    }

    @OnClick({R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5})
    public void itemClick(View view) {
        @SuppressWarnings("rawtypes")
        Class c = null;
        switch (view.getId()) {
            //商品管理
            case R.id.item1:
                pressBtnId = R.id.item1;
                getUserInfo();
                break;

            //优惠券
            case R.id.item2:
                c = CouponActivity.class;
                break;

            //售后服务
            case R.id.item3:
                c = AfterSaleActivity.class;
                setReadOfType("1");
                break;

            //评论
            case R.id.item4:
                c = CommentActivity.class;
                setReadOfType("2");
                break;

            //店铺信息
            case R.id.item5:
                c = ShopManagerActivity.class;
                break;
        }

        if (null != c) {
            startActivity(new Intent(context, c));
        }
    }
}
