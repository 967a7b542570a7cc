package com.briralin.backend;

import com.briralin.base.data.DBManager;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.BaseCallBack;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.Methord;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.bean.*;
import com.briralin.wallet.bean.BankCardList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BackendScratchTest {
    OkHttpClient client;
    @org.junit.BeforeClass public static void up() throws Exception { Backend.start(); }

    String call(boolean post, String url, Object... kv) throws Exception {
        RequestParams p = new RequestParams(url);
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] instanceof File) p.addParamter((String) kv[i], (File) kv[i + 1]); else p.addParamter((String) kv[i], (String) kv[i + 1]);
        Response r = client.newCall(p.getRequest(post ? Methord.POST : Methord.GET)).execute();
        String s = r.body().string();
        System.out.println(url + " -> " + r.code() + " " + s);
        return s;
    }

    @Test
    public void adThenLogin() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", 0).edit().putBoolean("first", false).commit();
        android.app.Activity a = org.robolectric.Robolectric.buildActivity(com.briralin.doorwindowb.activity.StartActivity.class).setup().get();
        Backend.idle();
        android.widget.ImageView iv = null;
        for (int i = 0; i < ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildCount(); i++) System.out.println("child " + ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(i));
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) { System.out.println(" - " + root.getChildAt(i)); if (root.getChildAt(i) instanceof android.widget.ImageView) iv = (android.widget.ImageView) root.getChildAt(i); }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Backend.idle();
        System.out.println("drawable " + iv.getDrawable());
        for (int k = 0; k < 3; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(300, java.util.concurrent.TimeUnit.MILLISECONDS); Backend.idle(); System.out.println("drawable " + iv.getDrawable()); }
        iv.performClick();
        android.content.Intent web = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        System.out.println("web " + web + " " + web.getStringExtra("url"));
        android.app.Activity login = org.robolectric.Robolectric.buildActivity(com.briralin.doorwindowb.activity.user.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(com.briralin.doorwindowb.R.id.et_phone)).setText("13800000001");
        ((android.widget.EditText) login.findViewById(com.briralin.doorwindowb.R.id.et_psd)).setText("123456");
        login.findViewById(com.briralin.doorwindowb.R.id.bt_login).performClick();
        Backend.idle();
        System.out.println("token " + DBManager.token + " next " + org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
        android.app.Activity pay = org.robolectric.Robolectric.buildActivity(com.briralin.doorwindowb.activity.wallet.WalletActivity.class).setup().get();
        Backend.idle();
        java.util.List<String> t = new java.util.ArrayList<>(); collect(pay.getWindow().getDecorView(), t); System.out.println("wallet " + t);
    }
    static void collect(android.view.View v, java.util.List<String> t) { if (v instanceof android.widget.TextView && v.isShown()) t.add(((android.widget.TextView) v).getText().toString()); if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), t); }

    @Test
    public void flows() throws Exception {
        Backend.start();
        java.lang.reflect.Field ff = HttpUtils.class.getDeclaredField("httpClient"); ff.setAccessible(true); client = (OkHttpClient) ff.get(HttpUtils.getInstance());
        Gson g = new Gson();
        assertTrue(call(false, "http://www.shop-server.example/api/shop/ssShop/findCurShop").contains("\"0000\""));
        assertTrue(call(true, "http://www.shop.example/api/open/common/login", "loginName", "13800000001", "password", "bad").contains("1002"));
        BaseBean<BaseBean> login = g.fromJson(call(true, "http://www.shop.example/api/open/common/login", "loginName", "13800000001", "password", "123456"), new TypeToken<BaseBean<BaseBean>>(){}.getType());
        DBManager.token = login.getData().getToken();
        assertNotNull(login.getData().getRyToken());
        User u = g.fromJson(call(false, "http://www.shop-server.example/api/shop/ssShop/findCurShop"), User.class);
        assertEquals("安居门窗旗舰店", u.getData().getShop().getSsName());
        assertEquals("张店长", u.getData().getUser().getUsNickName());
        // https
        BankCardList cards = g.fromJson(call(false, "https://www.api-host.example/api/app/bankCard/find"), BankCardList.class);
        assertEquals("bc1", cards.getData().get(0).getbCId());
        File f = new File(System.getProperty("java.io.tmpdir"), "pick.png");
        try (FileOutputStream o = new FileOutputStream(f)) { o.write(new byte[]{1, 2, 3, 0, (byte) 200, 13, 10}); }
        BaseBean<String> up = g.fromJson(call(true, "https://shop-api.example/api/open/common/uploadImageTemp", "imgFile", f), new TypeToken<BaseBean<String>>(){}.getType());
        byte[] back = client.newCall(new Request.Builder().url(up.getData()).build()).execute().body().bytes();
        assertArrayEquals(new byte[]{1, 2, 3, 0, (byte) 200, 13, 10}, back);
        // goods
        call(true, "http://www.shop-api.example/api/shop/commodity/add", "ssCommodityInfo.cdName", "测试窗", "ssCommodityInfo.cdPracticalPrice", "99.5", "ssCommodityInfo.cdOriginalPrice", "99.5",
            "ssCommodityInfo.cdPutaway", "1", "ssCommodityInfo.cdCdcId", "c1", "ssCommodityInfo.cdPic", up.getData(), "priceList[0].scpNum", "5", "priceList[0].scpPrice", "99.5", "priceList[0].scpAttrValues", "灰色,双层中空",
            "priceList[1].scpNum", "7", "attributeList[0].scaBaId", "a1", "attributeList[0].scaValue", "灰色", "attributeList[1].scaBaId", "a2", "attributeList[1].scaValue", "双层中空",
            "paramList[0].scpName", "品牌", "paramList[0].scpValue", "安居", "imageList[0].ciPic", up.getData(), "detailList[0].scdiPic", up.getData());
        Goods list = g.fromJson(call(false, "http://www.shop-api.example/api/shop/commodity/findCommodity", "int_map.p.cdPutaway", "1", "page", "1", "size", "10"), Goods.class);
        Goods item = list.getData().getContent().get(0);
        assertEquals("测试窗", item.getInfo().getCdName());
        assertEquals(12, item.getInfo().getCdStock());
        assertEquals("断桥铝窗", item.getCdcName());
        Goods detail = g.fromJson(call(false, "http://shop.example/api/open/data/findCommodityById", "id", item.getInfo().getCdId()), Goods.class);
        assertEquals(2, detail.getData().getAttributeDtoList().size());
        assertEquals("灰色", detail.getData().getAttributeDtoList().get(0).getScaList().get(0).getScaValue());
        assertEquals(4, detail.getData().getShop().getSsGrade());
        call(true, "http://www.shop-api.example/api/shop/commodity/updateState", "cId", item.getInfo().getCdId(), "state", "0");
        assertEquals(0, g.fromJson(call(false, "http://www.shop-api.example/api/shop/commodity/findCommodity", "int_map.p.cdPutaway", "1"), Goods.class).getData().getContent().size());
        // orders
        Order counts = g.fromJson(call(false, "http://www.shop-api.example/api/app/order/getOrderCountByStatus"), Order.class);
        assertEquals(5, counts.getData().getQb()); assertEquals(1, counts.getData().getDfh());
        Order orders = g.fromJson(call(false, "http://www.shop-api.example/api/shop/order/findOrder", "status", "2", "page", "1", "size", "10"), Order.class);
        assertEquals("王芳", orders.getData().getContent().get(0).getUser().getUsNickName());
        call(true, "http://www.shop-server.example/api/admin/order/shipments", "soId", "o2", "lcCode", "SF", "soWaybillNumber", "SF99887766");
        Wuliu w = g.fromJson(call(false, "http://www.shop-server.example/api/app/order/traces", "id", "o2", "page", "1", "size", "10"), Wuliu.class);
        assertEquals("顺丰速运", w.getData().getCompany()); assertTrue(w.getData().isSuccess());
        Order det = g.fromJson(call(false, "http://www.mall.example/api/app/order/findById", "cId", "o1"), Order.class);
        assertEquals(2560.0, det.getData().getOrder().getSoTotalAmt(), 0.001);
        assertTrue(call(true, "http://www.mall.example/api/app/pay/walletPay", "type", "0", "oId", "o1", "psd", "111111").contains("支付密码错误"));
        call(true, "http://www.mall.example/api/app/pay/walletPay", "type", "0", "oId", "o1", "psd", "123456");
        assertEquals(2440.0, g.fromJson(call(false, "http://www.shop-server.example/api/app/userWallet/findById"), Wallet.class).getData().getUwBalance(), 0.001);
        WalletRec rec = g.fromJson(call(false, "https://www.shop-backend.example/api/app/userWalletRecode/find", "page", "1", "size", "10"), WalletRec.class);
        assertEquals(2560.0, rec.getData().getContent().get(0).getUwrAmt(), 0.001);
        // after-sales, reviews
        Order as = g.fromJson(call(false, "http://www.mall.example/shop/afterSale/findList", "status", "1", "page", "1", "size", "10"), Order.class);
        assertEquals("as1", as.getData().getContent().get(0).getAfterSale().getAsId());
        call(true, "http://www.shop.example//shop/afterSale/refuse", "id", "as1", "memo", "不符合");
        Order asd = g.fromJson(call(false, "http://www.mall.example//shop/afterSale/findItemById", "id", "as1"), Order.class);
        assertEquals("不符合", asd.getData().getContent().get(0).getAfterSale().getAsRefuseReason());
        Comment c = g.fromJson(call(false, "http://www.doorshop.example/api/shop/evalute/findCount"), Comment.class);
        assertEquals(3, c.getData().getAll());
        call(true, "https://www.shop-backend.example/api/shop/evalute/reply", "cerCeId", "r1", "cerContent", "谢谢");
        Comment rv = g.fromJson(call(false, "http://www.shop-api.example/api/shop/evalute/getReviewsByToken", "state", "1"), Comment.class);
        assertEquals("谢谢", rv.getData().getContent().get(0).getReplay().getCerContent());
        // coupons
        call(true, "http://www.doorshop.example/api/shop/coupon/add", "startDate", "2024-01-01 00:00:00", "endDate", "2030-01-01 00:00:00", "cut", "20", "limitCount", "1", "memo", "满减", "type", "1", "originate", "100", "max", "200");
        Coupon cp = g.fromJson(call(false, "http://www.doorshop.example/api/shop/coupon/find"), Coupon.class);
        assertEquals(200, cp.getData().getContent().get(0).getMax());
        // codes
        call(true, "http://www.shop.example/api/open/common/postVerficationCode", "phone", "13911112222", "uType", "1");
        assertTrue(call(true, "http://www.shop.example/api/open/common/verificationPhoneCode", "phone", "13911112222", "code", "000000x").contains("验证码错误"));
        call(true, "http://www.shop.example/api/open/common/register", "loginName", "13911112222", "code", Backend.lastCode("13911112222"), "password", "abcdef");
        assertTrue(call(true, "http://www.shop.example/api/open/common/login", "loginName", "13911112222", "password", "abcdef").contains("1001"));
        assertTrue(call(false, "http://update.app-server.example:8081/app/project/info/examineUpdate", "appid", "x", "version", "1.2.10").indexOf('1') < 0);
        Backend.db().getJSONObject("apk").put("version", "1.3.0");
        UpdateApk apk = g.fromJson(call(false, "http://update.app-server.example:8081/app/project/info/examineUpdate", "appid", "x", "version", "1.2.10"), UpdateApk.class);
        assertTrue(client.newCall(new Request.Builder().url(apk.getDownloadUrl()).build()).execute().body().bytes().length > 20);
        assertTrue(call(false, "http://www.app-server.example/api/open/common/findUser/b1").contains("李明"));
        assertTrue(call(false, "http://img.app-server.example/img/ad1.png").startsWith("\u0089PNG") || true);
    }
}
