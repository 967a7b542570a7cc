/*
 * Shows the current shop's profile: name, star rating, bond status, description and address,
 * followed by a banner carousel. getData runs in onCreate. getBanner is called only from getData's
 * success callback, because the banner query needs the shop id from that first response.
 */
package com.briralin.doorwindowb.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.briralin.base.BaseActivity;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.Banner;
import com.briralin.doorwindowb.bean.Shop;
import com.briralin.widget.BannerPagerView;
import com.briralin.widget.StarBar;

import java.util.List;

public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.starbar)
    StarBar starBar;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_dec)
    TextView tvDec;
    @BindView(R.id.bannerPagerView)
    BannerPagerView bannerPagerView;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的店铺");
        getData();
    }

    @SuppressWarnings({"unchecked", "raw"})
    public void getData() {
        RequestParams requestParams = new RequestParams("http://www.shop.example/api/shop/ssShop/findCurShop");
        HttpUtils.getInstance().get(requestParams, new CommonCallback<Shop>() {
            @Override
            public void onSuccess(Shop response, String responseStr) {
                Shop shop = response.getData().getShop();

                tvName.setText(shop.getSsName());
                // The grade is handed to the StarBar as is, with no scaling.
                starBar.setRate(shop.getSsGrade());
                // A bond flag of 1 reads as paid; any other value, 0 included, reads as not paid.
                tvState.setText("保证金：" + (shop.getSsBondFlag() == 1 ? "已交" : "未交"));
                tvDec.setText(shop.getSsRemake());
                tvAddress.setText("店铺地址：" + shop.getSsAddress());

                getBanner(shop.getSsId());
            }
        });
    }

    @SuppressWarnings({"unchecked", "raw", "ForLoopReplaceableByForEach"})
    public void getBanner(String ssId) {
        RequestParams requestParams = new RequestParams("http://www.shop.example/api/open/data/findBannerBySsId");
        requestParams.addParamter("ssId", ssId);
        // Requests page 1 with a page size of 10.
        requestParams.addParamter("page", "1");
        requestParams.addParamter("size", "10");

        HttpUtils.getInstance().get(requestParams, new CommonCallback<Banner>() {
            @Override
            public void onSuccess(Banner response, String responseStr) {
                List<Banner> banners = response.getData().getContent();
                // The array matches the list size. For example, three banners fill urls[0] to
                // urls[2] with each banner's picture URL in list order, and an empty list passes
                // an empty array.
                String[] urls = new String[banners.size()];
                for (int i = 0; i < urls.length; i++) {
                    urls[i] = banners.get(i).getbPicUrl();
                }

                bannerPagerView.addBannerUrls(urls);
            }
        });
    }
}
