/*
 * Previews a commodity as a buyer would see it: onCreate takes a Goods from the bean extra, and
 * getData fetches the full record by its info cdId, with a dialog shown during the request. The
 * success callback fills the banner, name, price, shop rating, a read-only two-column parameter
 * grid and a vertical list of detail images.
 */
package com.briralin.doorwindowb.activity.goods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.briralin.base.BaseActivity;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.goods.GoodsDetailImgAdapter;
import com.briralin.doorwindowb.adapter.goods.GoodsParamsAdapter;
import com.briralin.doorwindowb.bean.Goods;
import com.briralin.doorwindowb.bean.GoodsImage;
import com.briralin.doorwindowb.bean.Shop;
import com.briralin.widget.BannerPagerView;
import com.briralin.widget.MyGridLayoutManager;
import com.briralin.widget.MyLinearLayoutManager;
import com.briralin.widget.StarBar;

import java.util.List;

public class GoodsPrelooktActivity extends BaseActivity
{
    @BindView(R.id.bannerPagerView)
    BannerPagerView bannerPagerView;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.starbar)
    StarBar starBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    /**
     * Goods passed in by the caller; only its info cdId is used, to request the full record.
     */
    private Goods goodsCom;


    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_goods_prelook;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("商品预览");
        goodsCom = (Goods) getIntent().getSerializableExtra("bean");
        getData();
    }

    private void getData()
    {
        RequestParams params = new RequestParams("http://shop.example/api/open/data/findCommodityById");
        params.addParamter("id", goodsCom.getInfo().getCdId());
        HttpUtils.getInstance().getWithDialog(params, new CommonCallback<Goods>()
        {
            @Override
            public void onSuccess(Goods result, String responseStr)
            {
                // Only response is null-checked; the commodity info, shop and image list inside it
                // must all be present, or the calls below throw.
                Goods response = result.getData();
                if (response != null)
                {
                    Goods goods = response.getSsCommodityInfo();
                    Shop shop = response.getShop();


                    List<GoodsImage> banners = response.getImageList();

                    // One URL per image entry, in list order, is handed to the banner.
                    String[] urls = new String[banners.size()];
                    for (int i = 0; i < urls.length; i++)
                    {
                        urls[i] = banners.get(i).getCiPicUrl();
                    }
                    bannerPagerView.addBannerUrls(urls);
                    tvName.setText(goods.getCdName());
                    // cdPracticalPrice must parse as a double, or Double.valueOf throws
                    // NumberFormatException; getMoneyStr formats the amount, shown after a
                    // currency sign.
                    tvMoney.setText("\uffe5" + AndroidUtils.getMoneyStr(Double.valueOf(goods.getCdPracticalPrice())));

                    starBar.setRate(shop.getSsGrade());

                    recyclerView.setLayoutManager(new MyGridLayoutManager(context, 2));
                    GoodsParamsAdapter adapter = new GoodsParamsAdapter();
                    // The same adapter as the parameter screen, here with editing turned off and
                    // laid out two per row.
                    adapter.setIsEdit(false);
                    adapter.addAll(response.getParamList(), false);
                    recyclerView.setAdapter(adapter);

                    recyclerView2.setLayoutManager(new MyLinearLayoutManager(context));
                    GoodsDetailImgAdapter goodsDetailImgAdapter = new GoodsDetailImgAdapter();
                    goodsDetailImgAdapter.addAll(response.getNewDetailList(), false);
                    recyclerView2.setAdapter(goodsDetailImgAdapter);
                }
            }
        });
    }
}
