/*
 * Stands in for the app's backend: every http(s)://....example URL the app calls, one API routed by path (host ignored).
 * Two MockWebServers reached through the JVM proxy settings (http, and https through a CONNECT tunnel whose certificate
 * is trusted through javax.net.ssl.trustStore). State in memory, starting from backend-seed.json.
 */
package com.briralin.backend;

import android.os.Looper;

import com.briralin.base.http.HttpUtils;

import org.conscrypt.Conscrypt;
import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import static org.robolectric.Shadows.shadowOf;

public class Backend extends Dispatcher {
    /** The https hosts the app calls: the names the tunnel's certificate carries. */
    private static final String[] HTTPS_HOSTS = {"shop-api.example", "www.api-host.example", "www.shop-backend.example", "www.shop.example", "www.shop-server.example", "www.shop-service.example", "update.app-server.example", "www.mall.example"};
    private static final String IMG = "http://img.app-server.example";
    private static final Pattern NAME = Pattern.compile("; name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final String[] AS_STATE = {"", "待处理", "处理中", "待完成", "已完成", "已拒绝"};
    private static final AtomicInteger served = new AtomicInteger();
    private static final Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static JSONObject db;
    private static MockWebServer http;
    private static int ids;
    private final boolean tls;

    private Backend(boolean tls) {
        this.tls = tls;
    }

    /** Starts both servers once per JVM class loader and points the proxy and trust settings at them. */
    public static synchronized void start() throws Exception {
        if (http != null) return;
        reset();
        LOG.setLevel(Level.WARNING);
        http = new MockWebServer();
        http.setDispatcher(new Backend(false));
        http.start();
        MockWebServer https = new MockWebServer();
        https.setDispatcher(new Backend(true));
        https.useHttps(sslSocketFactory(), true);
        https.start();
        System.setProperty("http.proxyHost", http.getHostName());
        System.setProperty("http.proxyPort", "" + http.getPort());
        System.setProperty("https.proxyHost", https.getHostName());
        System.setProperty("https.proxyPort", "" + https.getPort());
    }

    /** Back to the seed: users, shop, orders ... as in backend-seed.json; no codes sent, nobody logged in. */
    public static synchronized void reset() throws Exception {
        db = new JSONObject(new Scanner(Backend.class.getResourceAsStream("/backend-seed.json"), "UTF-8").useDelimiter("\\A").next());
        codes.clear();
        tokens.clear();
        files.clear();
        JSONObject images = db.getJSONObject("images");
        for (Iterator<String> i = images.keys(); i.hasNext(); ) {
            String path = i.next();
            files.put(path, png(Integer.parseInt(images.getString(path).substring(1), 16)));
        }
    }

    /** The state, for tests to read (and to set what only buyers or the platform would change). */
    public static JSONObject db() {
        return db;
    }

    /** The verification code last "sent" to that phone. */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /**
     * Runs the main looper until the app's http calls (and image requests) have come back and been handled. Call
     * start() in @BeforeClass: the app's http client takes the trust store when the Application is created. Picasso
     * hands loaded images over in batches 200 ms apart: they show once the clock has moved (ShadowLooper.idleFor).
     */
    public static void idle() throws Exception {
        Field f = HttpUtils.class.getDeclaredField("httpClient");
        f.setAccessible(true);
        for (int quiet = 0, n = -1; quiet < 3; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            OkHttpClient client = (OkHttpClient) f.get(HttpUtils.getInstance());
            quiet = (client == null || client.dispatcher().runningCallsCount() == 0) && n == served.get() ? quiet + 1 : 0;
            n = served.get();
        }
    }

    private static SSLSocketFactory sslSocketFactory() throws Exception {
        char[] pw = "backend".toCharArray();
        File store = new File(System.getProperty("java.io.tmpdir"), "doorwindowb-backend-" + String.join(",", HTTPS_HOSTS).hashCode() + ".p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        if (store.exists()) {
            try (FileInputStream in = new FileInputStream(store)) {
                ks.load(in, pw);
            }
        } else {
            HeldCertificate.Builder b = new HeldCertificate.Builder().commonName("backend").duration(3650, TimeUnit.DAYS);
            for (String host : HTTPS_HOSTS) b.addSubjectAlternativeName(host);
            HeldCertificate c = b.build();
            ks.load(null, null);
            ks.setKeyEntry("key", c.keyPair().getPrivate(), pw, new Certificate[]{c.certificate()});
            ks.setCertificateEntry("cert", c.certificate());
            File tmp = File.createTempFile("backend", ".p12");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                ks.store(out, pw);
            }
            tmp.renameTo(store);
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        context.init(kmf.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    @Override
    public MockResponse peek() {
        return tls ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : super.peek();
    }

    @Override
    public MockResponse dispatch(RecordedRequest r) {
        if ("CONNECT".equals(r.getMethod())) return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        served.incrementAndGet();
        String target = r.getRequestLine().split(" ")[1];
        HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "https://" + r.getHeader("Host") + target : target);
        String path = url.encodedPath().replaceAll("//+", "/");
        Map<String, String> p = new HashMap<>();
        for (String name : url.queryParameterNames()) p.put(name, url.queryParameter(name));
        byte[] file = null;
        String fileName = null, type = r.getHeader("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String body = r.getBody().readString(StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(h < 0 ? "" : part.substring(0, h)), f = FILE.matcher(h < 0 ? "" : part.substring(0, h));
                if (!name.find()) continue;
                byte[] value = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (f.find()) {
                    file = value;
                    fileName = f.group(1);
                } else {
                    p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }
        synchronized (Backend.class) {
            try {
                if (files.containsKey(path)) return new MockResponse().setBody(new Buffer().write(files.get(path)));
                if (path.endsWith("/examineUpdate")) return json(update(p.get("version")));
                JSONObject reply = new JSONObject().put("code", "1001").put("message", "成功");
                try {
                    reply.put("data", route(path, p, file, fileName));
                } catch (Err e) {
                    reply.put("code", e.code).put("message", e.getMessage());
                }
                return json(reply.toString()).setResponseCode("404".equals(reply.get("code")) ? 404 : 200);
            } catch (Exception e) {
                return json("{\"code\":\"1002\",\"message\":\"" + e.toString().replace('"', '\'') + "\"}");
            }
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(body);
    }

    private Object route(String path, Map<String, String> p, byte[] file, String fileName) throws Exception {
        if (path.startsWith("/api/open/common/findUser/")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            JSONObject user = null;
            for (JSONObject u : all("users")) if (u.getString("usId").equals(id)) user = u;
            for (JSONObject o : all("orders")) if (o.getJSONObject("user").getString("usId").equals(id)) user = o.getJSONObject("user");
            if (user == null) throw fail("用户不存在");
            return new JSONObject().put("user", pick(user, "usId", "usNickName", "usPicUrl"));
        }
        switch (path) {
            // account
            case "/api/open/common/login": {
                JSONObject u = user(p.get("loginName"));
                if (u == null || !u.getString("password").equals(p.get("password"))) throw fail("账号或密码错误");
                String token = UUID.randomUUID().toString();
                tokens.put(token, u.getString("usId"));
                return new JSONObject().put("token", token).put("ryToken", "ry-" + u.getString("usId") + "-" + token.substring(0, 8));
            }
            case "/api/open/common/jugeUser":
                return user(p.get("phone")) == null ? 0 : 1;
            case "/api/open/common/sendVerificationForForgotPassword":
                if (user(p.get("phone")) == null) throw fail("该手机号未注册");
            case "/api/open/common/postVerficationCode": {
                String code = String.format("%06d", new Random().nextInt(1000000));
                codes.put(p.get("phone"), code);
                System.out.println("[backend] verification code for " + p.get("phone") + ": " + code);
                return null;
            }
            case "/api/open/common/verificationPhoneCode":
                return code(p.get("phone"), p.get("code"));
            case "/api/open/common/register": {
                String phone = code(p.get("loginName"), p.get("code"));
                if (user(phone) != null) throw fail("该用户已存在");
                arr("users").put(new JSONObject().put("usId", id("u")).put("usPhone", phone).put("password", p.get("password"))
                        .put("usNickName", "").put("usPicUrl", "").put("balance", 0.0)
                        .put("shop", new JSONObject().put("ssId", id("s")).put("ssName", "").put("ssAuthstate", -1).put("ssGrade", 0)
                                .put("ssPhone", phone).put("ssAddress", "").put("ssBondAmt", db.getDouble("bondAmt")).put("ssType", 0).put("ssBondFlag", 0)));
                codes.remove(phone);
                return null;
            }
            case "/api/open/common/forgotPassword": {
                String phone = code(p.get("phone"), p.get("code"));
                if (user(phone) == null) throw fail("该手机号未注册");
                user(phone).put("password", p.get("password"));
                codes.remove(phone);
                return null;
            }
            case "/api/app/common/setPassword": {
                JSONObject u = me(p);
                if (!u.getString("password").equals(p.get("oldPassword"))) throw fail("原密码错误");
                u.put("password", p.get("newPassword"));
                return null;
            }
            case "/api/app/common/updateInfo": {
                JSONObject u = me(p).put("usNickName", p.get("usNickName"));
                if (p.containsKey("usPic")) u.put("usPicUrl", p.get("usPic"));
                return null;
            }
            case "/api/app/common/sendPushKey":
                me(p).put("pushKey", p.get("tag"));
                return null;
            case "/api/open/common/uploadImageTemp": {
                if (file == null) throw fail("请选择图片");
                String name = "/upload/" + id("f") + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                files.put(name, file);
                return IMG + name;
            }
            case "/api/app/feedBack/addFeedBack":
                arr("feedbacks").put(new JSONObject().put("usId", me(p).get("usId")).put("content", p.get("content"))
                        .put("imgList", p.get("imgList")).put("time", now()));
                return null;
            // shop
            case "/api/shop/ssShop/findCurShop": {
                JSONObject u = me(p);
                return new JSONObject().put("user", pick(u, "usId", "usPhone", "usNickName", "usPicUrl")).put("shop", u.get("shop"));
            }
            case "/api/shop/ssShop/modifyShop": {
                JSONObject shop = shop(p);
                for (String key : new String[]{"ssName", "ssRemake", "ssAddress", "ssPhone"}) if (p.containsKey(key)) shop.put(key, p.get(key));
                return null;
            }
            case "/api/shop/ssShop/applyAuthen": {
                JSONObject authen = new JSONObject(p);
                authen.remove("token");
                shop(p).put("authen", authen).put("ssAuthstate", 0).put("ssAuthComit", now()).put("ssType", p.get("ssType"))
                        .put("ssAddress", p.get("ssAddress")).put("ssPhone", p.get("ssPhone"));
                return null;
            }
            case "/api/shop/ssShop/homeCount": {
                int deals = 0;
                double sum = 0;
                List<JSONObject> orders = mine(p, "orders");
                for (JSONObject o : orders) {
                    if (o.getInt("status") >= 2 && o.getInt("status") <= 5) {
                        deals++;
                        sum += o.getDouble("totalMoney");
                    }
                }
                return new JSONObject().put("dds", "" + orders.size()).put("cjl", "" + deals).put("cjje", String.format("%.2f", sum));
            }
            case "/api/app/notice/getNumOfType": {
                int[] unread = new int[4];
                String[] kinds = {"", "afterSales", "reviews", "orders"};
                for (int i = 1; i < kinds.length; i++) for (JSONObject o : mine(p, kinds[i])) if (!o.optBoolean("read")) unread[i]++;
                return new JSONObject().put("refund", unread[1]).put("comment", unread[2]).put("order", unread[3]).put("commodity", unread[3]).put("server", 0);
            }
            case "/api/app/notice/setReadOfType":
                for (JSONObject o : mine(p, new String[]{"", "afterSales", "reviews", "orders"}[Integer.parseInt(p.get("type"))])) o.put("read", true);
                return null;
            // banners
            case "/api/open/data/findBannerByPage":
                return page(of("banners", "bType", p.get("bType")), p);
            case "/api/open/data/findBannerBySsId": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject b : of("banners", "bssId", p.get("ssId"))) if (b.getInt("benabled") == 1) list.add(b);
                return page(list, p);
            }
            case "/api/shop/banner/findByAll":
                return page(of("banners", "bssId", shop(p).get("ssId")), p);
            case "/api/shop/banner/updateBanner": {
                JSONObject b = p.containsKey("bId") ? one("banners", "bid", p.get("bId")) : new JSONObject().put("bid", id("b")).put("bssId", shop(p).get("ssId"));
                if (!p.containsKey("bId")) arr("banners").put(b);
                b.put("bname", p.get("bName")).put("benabled", p.get("bEnabled")).put("bPicUrl", p.get("bPic")).put("bpic", p.get("bPic"));
                return null;
            }
            case "/api/shop/banner/delBanner":
                remove("banners", one("banners", "bid", p.get("bId")));
                return null;
            // goods
            case "/api/open/data/findCommodityCategroy": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : all("categories")) if (!p.containsKey("keyword") || c.getString("cdcName").contains(p.get("keyword"))) list.add(c);
                return new JSONArray(list);
            }
            case "/api/open/data/findAttributeByCtId": {
                JSONArray attributes = db.getJSONObject("attributes").optJSONArray("" + p.get("ctId"));
                return attributes == null ? new JSONArray() : attributes;
            }
            case "/api/open/data/findCommodityById": {
                JSONObject g = one("goods", "cdId", p.get("id")), shop = null;
                Map<String, JSONObject> groups = new LinkedHashMap<>();
                for (JSONObject a : list(g.getJSONArray("attributeList"))) {
                    if (!groups.containsKey(a.optString("scaBaId")))
                        groups.put(a.optString("scaBaId"), new JSONObject().put("id", a.optString("scaBaId")).put("scaList", new JSONArray()));
                    groups.get(a.optString("scaBaId")).getJSONArray("scaList").put(a);
                }
                for (JSONObject u : all("users")) if (u.getJSONObject("shop").get("ssId").equals(g.get("cdSsId"))) shop = u.getJSONObject("shop");
                return new JSONObject().put("ssCommodityInfo", g).put("attributeDtoList", new JSONArray(groups.values())).put("shop", shop)
                        .put("priceList", g.get("priceList")).put("paramList", g.get("paramList"))
                        .put("imageList", g.get("imageList")).put("newDetailList", g.get("newDetailList"));
            }
            case "/api/shop/commodity/add": {
                JSONObject g;
                if (p.containsKey("ssCommodityInfo.cdId")) {
                    g = one("goods", "cdId", p.get("ssCommodityInfo.cdId"));
                } else {
                    arr("goods").put(g = new JSONObject().put("cdId", id("g")).put("cdSsId", shop(p).get("ssId")).put("cdSales", 0).put("cdCreateTime", now()));
                }
                for (String key : p.keySet()) if (key.startsWith("ssCommodityInfo.")) g.put(key.substring(16), p.get(key));
                int stock = 0;
                JSONArray prices = form(p, "priceList"), images = form(p, "imageList"), details = form(p, "detailList");
                for (JSONObject o : list(prices)) stock += (int) number(o.opt("scpNum"));
                for (JSONObject o : list(images)) o.put("ciPicUrl", o.get("ciPic"));
                for (JSONObject o : list(details)) o.put("ciPicUrl", o.get("scdiPic"));
                g.put("cdPicUrl", g.opt("cdPic")).put("cdPrice", g.opt("cdPracticalPrice")).put("cdStock", stock).put("cdUpdateTime", now())
                        .put("priceList", prices).put("paramList", form(p, "paramList")).put("attributeList", form(p, "attributeList"))
                        .put("imageList", images).put("newDetailList", details);
                return null;
            }
            case "/api/shop/commodity/findCommodity": {
                List<JSONObject> list = new ArrayList<>();
                String state = p.get("int_map.p.cdPutaway");
                for (JSONObject g : of("goods", "cdSsId", shop(p).get("ssId"))) {
                    if (state == null || state.equals(g.getString("cdPutaway")))
                        list.add(0, new JSONObject().put("info", g).put("cdcName", one("categories", "cdcId", g.get("cdCdcId")).get("cdcName")));
                }
                return page(list, p);
            }
            case "/api/shop/commodity/updateState":
                one("goods", "cdId", p.get("cId")).put("cdPutaway", p.get("state"));
                return null;
            // coupons
            case "/api/shop/coupon/find": {
                List<JSONObject> list = mine(p, "coupons");
                Collections.reverse(list);
                return page(list, p);
            }
            case "/api/shop/coupon/add":
            case "/api/shop/coupon/modify": {
                JSONObject c = path.endsWith("add") ? new JSONObject().put("id", id("cp")).put("ssId", shop(p).get("ssId")) : one("coupons", "id", p.get("id"));
                if (path.endsWith("add")) arr("coupons").put(c);
                for (String key : new String[]{"startDate", "endDate", "cut", "max", "limitCount", "memo", "type", "originate"}) c.put(key, p.get(key));
                return null;
            }
            case "/api/shop/coupon/remove":
                remove("coupons", one("coupons", "id", p.get("id")));
                return null;
            // orders (status 1 待付款, 2 待发货, 3 已发货, 4 待评价, 5 已完成, 9 已关闭)
            case "/api/app/order/getOrderCountByStatus": {
                int[] n = new int[10];
                List<JSONObject> orders = mine(p, "orders");
                for (JSONObject o : orders) n[o.getInt("status")]++;
                return new JSONObject().put("qb", orders.size()).put("dfk", n[1]).put("dfh", n[2]).put("dsh", n[3]).put("dpj", n[4]);
            }
            case "/api/shop/order/findOrder": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : mine(p, "orders")) if ("0".equals(p.get("status")) || o.getString("status").equals(p.get("status"))) list.add(order(o));
                return page(list, p);
            }
            case "/api/app/order/findById":
                return order(one("orders", "orderId", p.get("cId")));
            case "/api/app/order/close":
                order(p.get("orderId"), 1).put("status", 9);
                return null;
            case "/api/shop/order/delOrder": {
                JSONObject o = one("orders", "orderId", p.get("orderId"));
                if (o.getInt("status") < 4) throw fail("订单未完成，不能删除");
                remove("orders", o);
                return null;
            }
            case "/api/shop/order/editOrderByStatus":
                order(p.get("orderId"), 1).put("totalMoney", number(p.get("amount")));
                return null;
            case "/api/admin/order/shipments":
                order(p.get("soId"), 2).put("status", 3).put("lcCode", p.get("lcCode")).put("waybill", p.get("soWaybillNumber")).put("shipTime", now());
                return null;
            case "/api/open/data/getLogisticsCode":
                return arr("logistics");
            case "/api/app/order/traces": {
                JSONObject o = one("orders", "orderId", p.get("id")), w = new JSONObject().put("content", new JSONArray()).put("last", true);
                if (!o.has("lcCode")) return w.put("Success", false).put("Reason", "暂无物流信息");
                JSONArray traces = new JSONArray();
                if (o.has("signTime")) traces.put(new JSONObject().put("AcceptTime", o.get("signTime")).put("AcceptStation", "已签收，签收人：" + o.get("name")));
                traces.put(new JSONObject().put("AcceptTime", o.get("shipTime")).put("AcceptStation", "商家已发货，快递已揽收"));
                return w.put("Success", true).put("Traces", traces).put("LogisticCode", o.get("waybill"))
                        .put("company", one("logistics", "lcCode", o.get("lcCode")).get("lcName"));
            }
            // after-sales (asStatus 1 待处理, 2 处理中, 3 待完成, 4 已完成, 5 已拒绝)
            case "/shop/afterSale/findList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject a : mine(p, "afterSales"))
                    if ("0".equals(p.get("status")) || a.getJSONObject("afterSale").getString("asStatus").equals(p.get("status"))) list.add(a);
                return page(list, p);
            }
            case "/shop/afterSale/findItemById":
                return new JSONObject().put("content", new JSONArray().put(afterSale(p.get("id"), 0, 0, null)));
            case "/shop/afterSale/adopt":
                afterSale(p.get("id"), 1, 2, "商家已同意申请");
                return null;
            case "/shop/afterSale/refuse":
                afterSale(p.get("id"), 1, 5, "商家拒绝申请：" + p.get("memo")).getJSONObject("afterSale").put("asRefuseReason", p.get("memo"));
                return null;
            case "/shop/afterSale/process": {
                int type = afterSale(p.get("id"), 0, 0, null).getJSONObject("afterSale").getInt("asType");
                afterSale(p.get("id"), 2, 3, type == 3 ? "商家已退款" : "商家已收到退货");
                return null;
            }
            case "/shop/afterSale/complete":
                afterSale(p.get("id"), 3, 4, "售后已完成");
                return null;
            // reviews (level 1 好评: 4-5 stars, 2 中评: 3, 3 差评: 1-2)
            case "/api/shop/evalute/findCount": {
                int[] n = new int[4];
                for (JSONObject r : mine(p, "reviews")) n[level(r)]++;
                return new JSONObject().put("all", n[1] + n[2] + n[3]).put("good", n[1]).put("middle", n[2]).put("low", n[3]);
            }
            case "/api/shop/evalute/getReviewsByToken": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject r : mine(p, "reviews")) if ("0".equals(p.get("state")) || ("" + level(r)).equals(p.get("state"))) list.add(r);
                return page(list, p);
            }
            case "/api/shop/evalute/reply": {
                JSONObject r = one("reviews", "sceId", p.get("cerCeId"));
                if (r.has("replay")) throw fail("已回复过该评论");
                r.put("replay", new JSONObject().put("cerContent", p.get("cerContent")).put("cerTm", now()));
                return null;
            }
            // wallet
            case "/api/app/userWallet/findById":
                return new JSONObject().put("uwBalance", me(p).getDouble("balance"));
            case "/api/app/userWalletRecode/find": {
                List<JSONObject> list = of("records", "usId", me(p).get("usId"));
                Collections.reverse(list);
                return page(list, p);
            }
            case "/api/app/bankCard/find":
                return new JSONArray(of("bankCards", "usId", me(p).get("usId")));
            case "/api/app/bankCard/setDefaultCard":
                for (JSONObject c : of("bankCards", "usId", me(p).get("usId"))) c.put("bCDefault", c.get("bCId").equals(p.get("bcId")) ? 1 : 0);
                return null;
            case "/api/app/bankCard/delCard":
                me(p);
                remove("bankCards", one("bankCards", "bCId", p.get("bcId")));
                return null;
            case "/api/app/userWallet/outpour": {
                JSONObject u = payer(p), card = one("bankCards", "bCId", p.get("bcId"));
                if (number(p.get("money")) <= 0) throw fail("请输入提现金额");
                pay(u, number(p.get("money")), "提现到" + card.get("bCBankName"));
                return null;
            }
            case "/api/app/pay/walletPay": {
                JSONObject u = payer(p), shop = u.getJSONObject("shop");
                if ("1".equals(p.get("type"))) {
                    if (shop.getInt("ssBondFlag") == 1) throw fail("保证金已缴纳");
                    pay(u, shop.getDouble("ssBondAmt"), "缴纳保证金");
                    shop.put("ssBondFlag", 1);
                } else {
                    JSONObject o = order(p.get("oId"), 1);
                    pay(u, o.getDouble("totalMoney"), "支付订单 " + o.get("orderNumber"));
                    o.put("status", 2).put("payTime", now());
                }
                return null;
            }
            default:
                throw new Err("404", "no such path: " + path);
        }
    }

    /** The update server's own reply: "update" 1 with the APK's url when the seed's version is newer, else "update" false; both with the latest version. */
    private static String update(String version) throws Exception {
        String latest = db.getJSONObject("apk").getString("version");
        String[] a = latest.split("\\."), b = version.split("\\.");
        int newer = 0;
        for (int i = 0; newer == 0 && i < Math.max(a.length, b.length); i++)
            newer = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
        if (newer <= 0) return new JSONObject().put("update", false).put("version", latest).toString();
        String path = "/app/apk/doorwindowb-" + latest + ".apk";
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(latest.getBytes(StandardCharsets.UTF_8));
        }
        files.put(path, apk.toByteArray());
        return new JSONObject().put("update", 1).put("version", latest).put("downloadUrl", "https://update.app-server.example:8081" + path).toString();
    }

    private static String code(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw fail("验证码错误");
        return phone;
    }

    private static JSONObject user(String phone) throws Exception {
        for (JSONObject u : all("users")) if (u.getString("usPhone").equals(phone)) return u;
        return null;
    }

    private static JSONObject me(Map<String, String> p) throws Exception {
        if (!tokens.containsKey(p.get("token"))) throw new Err("0000", "登录已失效，请重新登录");
        return one("users", "usId", tokens.get(p.get("token")));
    }

    private static JSONObject shop(Map<String, String> p) throws Exception {
        return me(p).getJSONObject("shop");
    }

    /** The logged-in shop's items of a kind (orders, after-sales, reviews, coupons). */
    private static List<JSONObject> mine(Map<String, String> p, String kind) throws Exception {
        return of(kind, "ssId", shop(p).get("ssId"));
    }

    private static JSONObject payer(Map<String, String> p) throws Exception {
        JSONObject u = me(p);
        if (!u.has("payPassword")) throw fail("请先设置支付密码");
        if (!u.getString("payPassword").equals(p.get("psd"))) throw fail("支付密码错误");
        return u;
    }

    private static void pay(JSONObject u, double amount, String memo) throws Exception {
        if (u.getDouble("balance") < amount) throw fail("余额不足");
        u.put("balance", u.getDouble("balance") - amount);
        arr("records").put(new JSONObject().put("usId", u.get("usId")).put("uwrType", 2).put("uwrMemo", memo).put("uwrAmt", amount).put("uwrTm", now()));
    }

    private static JSONObject order(JSONObject o) throws Exception {
        return o.put("order", new JSONObject().put("soTotalAmt", o.get("totalMoney")).put("soPayTime", o.opt("payTime")));
    }

    /** The order, which must be in the given status. */
    private static JSONObject order(String id, int status) throws Exception {
        JSONObject o = one("orders", "orderId", id);
        if (o.getInt("status") != status) throw fail("订单状态已变更");
        return o;
    }

    /** The after-sale item; with a text, moves it from one status to the next and notes the step. */
    private static JSONObject afterSale(String id, int from, int to, String text) throws Exception {
        for (JSONObject item : all("afterSales")) {
            JSONObject a = item.getJSONObject("afterSale");
            if (!a.get("asId").equals(id)) continue;
            if (text == null) return item;
            if (a.getInt("asStatus") != from) throw fail("售后状态已变更");
            a.put("asStatus", to).put("asStatusValue", AS_STATE[to]);
            item.getJSONArray("afterSaleDisposes").put(new JSONObject().put("asdText", text).put("asdTime", now()));
            return item;
        }
        throw fail("售后不存在");
    }

    private static int level(JSONObject review) throws Exception {
        return review.getInt("sceStar") >= 4 ? 1 : review.getInt("sceStar") == 3 ? 2 : 3;
    }

    /** The indexed form fields name[i].field as an array of objects. */
    private static JSONArray form(Map<String, String> p, String name) throws Exception {
        JSONArray a = new JSONArray();
        Pattern field = Pattern.compile(Pattern.quote(name) + "\\[(\\d+)]\\.(\\w+)");
        for (Map.Entry<String, String> e : p.entrySet()) {
            Matcher m = field.matcher(e.getKey());
            if (!m.matches()) continue;
            int i = Integer.parseInt(m.group(1));
            if (a.optJSONObject(i) == null) a.put(i, new JSONObject());
            a.getJSONObject(i).put(m.group(2), e.getValue());
        }
        return a;
    }

    private static JSONObject page(List<JSONObject> list, Map<String, String> p) throws Exception {
        int size = p.containsKey("size") ? Integer.parseInt(p.get("size")) : 10, page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        int from = Math.min((page - 1) * size, list.size()), to = Math.min(from + size, list.size());
        return new JSONObject().put("content", new JSONArray(list.subList(from, to))).put("last", to == list.size()).put("totalElements", list.size());
    }

    private static JSONObject pick(JSONObject o, String... keys) throws Exception {
        JSONObject picked = new JSONObject();
        for (String key : keys) picked.put(key, o.opt(key));
        return picked;
    }

    private static JSONArray arr(String name) throws Exception {
        return db.getJSONArray(name);
    }

    private static List<JSONObject> list(JSONArray a) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i) != null) list.add(a.optJSONObject(i));
        return list;
    }

    private static List<JSONObject> all(String name) throws Exception {
        return list(arr(name));
    }

    private static List<JSONObject> of(String name, String key, Object value) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : all(name)) if (String.valueOf(o.opt(key)).equals(String.valueOf(value))) list.add(o);
        return list;
    }

    private static JSONObject one(String name, String key, Object value) throws Exception {
        List<JSONObject> list = of(name, key, value);
        if (list.isEmpty()) throw fail("记录不存在");
        return list.get(0);
    }

    private static void remove(String name, JSONObject o) throws Exception {
        JSONArray a = arr(name);
        for (int i = 0; i < a.length(); i++) if (a.get(i) == o) a.remove(i);
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String id(String prefix) {
        return prefix + (++ids + 100);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 96 * 96; i++) image.setRGB(i % 96, i / 96, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Err fail(String message) {
        return new Err("1002", message);
    }

    private static class Err extends RuntimeException {
        final String code;

        Err(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
