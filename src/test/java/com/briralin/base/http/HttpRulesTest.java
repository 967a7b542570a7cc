/*
 * Checks three HttpUtils rules against the test backend. checkResult returns 1 for code 1001, and
 * 0 for 0000 after calling the login listener without a toast. It returns 2 for any other code or
 * unreadable text, with a toast only when there is a message. RequestParams must add the stored
 * token to both GET queries and POST multipart forms and drop null values. getWithCache must route
 * to onSuccess, onOtherResult or onError, and cache only successes.
 */
package com.briralin.base.http;

import com.briralin.base.data.DBManager;
import com.briralin.doorwindowb.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okio.Buffer;

import static org.junit.Assert.*;

public class HttpRulesTest extends AppTestBase {

    @Test
    public void checkResultPassesSuccessCallsLoginAgainOnTokenCodeAndToastsOtherMessages() {
        // A one-element array lets the anonymous listener count its calls.
        final int[] loginAgain = {0};
        HttpUtils http = HttpUtils.getInstance();
        http.setOnLoginPassListener(new HttpUtils.OnLoginPassListener() {
            @Override
            public void onLoginPass() {
                loginAgain[0]++;
            }
        });
        assertEquals(1, http.checkResult("{\"code\":\"1001\",\"message\":\"成功\"}"));
        assertEquals(0, http.checkResult("{\"code\":\"0000\",\"message\":\"登录已失效\"}"));
        assertEquals(1, loginAgain[0]);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(2, http.checkResult("{\"code\":\"1002\",\"message\":\"余额不足\"}"));
        assertEquals("余额不足", toast());
        // Unreadable text still gives 2 but adds no toast, so the count stays at 1.
        assertEquals(2, http.checkResult("<html>"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, loginAgain[0]);
    }

    /**
     * Maps each part's Content-Disposition header to its body text, so a file part's key also
     * carries its filename.
     */
    private static Map<String, String> form(Request post) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (MultipartBody.Part part : ((MultipartBody) post.body()).parts()) {
            Buffer value = new Buffer();
            part.body().writeTo(value);
            form.put(part.headers().get("Content-Disposition"), value.readUtf8());
        }
        return form;
    }

    @Test
    public void getSendsQueryAndPostSendsMultipartFormBothWithTheToken() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("PNG".getBytes());
        }
        RequestParams params = new RequestParams("http://www.shop.example/api/x");
        params.addParamter("page", "2");
        // A null value is dropped, so the query holds only token and page.
        params.addParamter("memo", (String) null);
        DBManager.getInstance().saveToken("tk");
        Request get = params.getRequest(Methord.GET);
        assertEquals("GET", get.method());
        assertEquals("/api/x", get.url().encodedPath());
        assertEquals("tk", get.url().queryParameter("token"));
        assertEquals("2", get.url().queryParameter("page"));
        assertEquals(2, get.url().querySize());
        RequestParams query = new RequestParams("http://www.shop.example/api/x");
        // Reserved characters in a value are encoded and decode back unchanged.
        query.addParamter("q", "a&b=c #d");
        assertEquals("a&b=c #d", query.getRequest(Methord.GET).url().queryParameter("q"));

        params.addParamter("img", file);
        Request post = params.getRequest(Methord.POST);
        assertEquals("POST", post.method());
        // POST puts every parameter in the body and leaves the url without a query.
        assertEquals("http://www.shop.example/api/x", post.url().toString());
        Map<String, String> form = form(post);
        assertEquals("tk", form.get("form-data; name=\"token\""));
        assertEquals("2", form.get("form-data; name=\"page\""));
        assertEquals("PNG", form.get("form-data; name=\"img\"; filename=\"a.png\""));
        // Three parts: token, page and the file, with the null memo still absent.
        assertEquals(3, form.size());

        // Once the token is removed, neither kind of request carries it.
        DBManager.getInstance().removeToken();
        assertNull(params.getRequest(Methord.GET).url().queryParameter("token"));
        assertFalse(form(params.getRequest(Methord.POST)).containsKey("form-data; name=\"token\""));
    }

    /**
     * Records which callback ran last; got stays empty when none runs.
     */
    private static class Recorder extends CommonCallback<BaseBean> {
        String got = "";

        @Override
        public void onSuccess(BaseBean bean, String responseStr) {
            got = "success " + bean.getCode();
        }

        @Override
        public void onOtherResult(BaseBean bean) {
            got = "other " + bean.getMessage();
        }

        @Override
        public void onError(Exception e) {
            got = "error";
        }
    }

    private static String call(String path, int cacheType) throws Exception {
        Recorder recorder = new Recorder();
        // Each call takes a cache type so that what was cached can be looked up afterwards.
        HttpUtils.getInstance().getWithCache(new RequestParams("http://www.shop.example" + path), recorder, cacheType);
        idle();
        return recorder.got;
    }

    @Test
    public void callbackGivesSuccessOtherResultOrErrorAndCachesOnlySuccess() throws Exception {
        // Code 1001 reaches onSuccess and is cached under type 7.
        assertEquals("success 1001", call("/api/open/data/findBannerByPage?bType=1", 7));
        assertEquals("1001", DBManager.getCache(7, BaseBean.class).getCode());
        // The login path called with no parameters returns a non-success code: onOtherResult runs,
        // its message is toasted and nothing is cached under type 8.
        assertEquals("other 账号或密码错误", call("/api/open/common/login", 8));
        assertEquals("账号或密码错误", toast());
        assertNull(DBManager.getCache(8, BaseBean.class));
        // An unknown path ends in onError with the network-error toast. A path serving an image
        // ends in onError too, and type 9 stays empty.
        assertEquals("error", call("/api/no/such/path", 9));
        assertEquals("网络连接错误！", toast());
        assertEquals("error", call("/img/ad1.png", 9));
        assertNull(DBManager.getCache(9, BaseBean.class));
    }
}
