/*
 * Drives the sign-in screens against the Backend fake: login checks, registration with a sent
 * code, and password reset. Each test types into fields and clicks buttons through helpers
 * inherited from AppTestBase, then checks the toast, which screens finish or start, and what was
 * stored. Login state lives in two places that must agree: the static DBManager.token and the
 * persisted settings read by setting().
 */
package com.briralin.doorwindowb.activity.user;

import android.app.Activity;

import com.briralin.backend.Backend;
import com.briralin.base.data.DBManager;
import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.MainActivity;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener;

import static com.briralin.doorwindowb.Ui.owner;
import static com.briralin.doorwindowb.Ui.started;
import static org.junit.Assert.*;

public class UserJobsTest extends AppTestBase {

    /**
     * Reads a persisted value from the DBManager singleton. The tests use it to check whether a
     * login left a token behind or a logout cleared it.
     */
    private static String setting(String name) {
        return DBManager.getInstance().getSetting(name);
    }

    /**
     * Makes one rejected login attempt. The exact toast must match, and no token may be saved, so
     * every failed attempt leaves the app logged out. The fields keep what was last typed into
     * them.
     */
    private static void tryLogin(Activity login, String phone, String psd, String toast) throws Exception {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psd, psd);
        click(login, R.id.bt_login);
        assertEquals(toast, toast());
        assertNull(setting("token"));
    }

    @Test
    public void loginChecksKeepsTokensConnectsChatAndLogsInAgainOnStaleToken() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Ten digits is refused as a malformed phone, a five-character password as too short, and
        // a well-formed but wrong password by the backend.
        tryLogin(login, "1380000000", PASSWORD, "请输入正确的手机号码！");
        tryLogin(login, PHONE, "12345", "密码不少于6位！");
        tryLogin(login, PHONE, "654321", "账号或密码错误");
        // Registered before the successful login so the first recorded status is the chat
        // connection that login triggers, which is why index 0 must be CONNECTED.
        final List<ConnectionStatusListener.ConnectionStatus> chat = new ArrayList<>();
        RongIM.setConnectionStatusListener(new ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                chat.add(status);
            }
        });
        // Only the password is retyped; the phone field still holds PHONE from the last tryLogin
        // call.
        type(login, R.id.et_psd, PASSWORD);
        click(login, R.id.bt_login);
        // The in-memory token and the saved one must be the same value, and a chat token with the
        // prefix below is stored beside it.
        assertNotNull(DBManager.token);
        assertEquals(DBManager.token, setting("token"));
        assertTrue(setting("token_rong").startsWith("ry-u1-"));
        assertTrue(login.isFinishing());
        assertTrue(next() instanceof MainActivity);
        assertEquals(ConnectionStatusListener.ConnectionStatus.CONNECTED, chat.get(0));

        // Per the test's name, resetting the backend leaves the saved token stale. Starting
        // MainActivity must then send the user to LoginActivity, finish itself, and clear both
        // tokens and the in-memory one.
        Backend.reset();
        MainActivity main = start(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(main.isFinishing());
        assertNull(DBManager.token);
        assertNull(setting("token"));
        assertNull(setting("token_rong"));
    }

    @Test
    public void registerChecksPhoneAndCodeThenRegistersAndLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // r1 is the first registration step: the phone is checked for format, then for an existing
        // account, before a code is sent.
        click(login, R.id.bt_register);
        Activity r1 = next();
        type(r1, R.id.et_phone, "12345");
        click(r1, R.id.bt_getcode);
        assertEquals("请输入正确的手机号码", toast());
        type(r1, R.id.et_phone, PHONE);
        click(r1, R.id.bt_getcode);
        assertEquals("该用户已存在", toast());
        String phone = "13900000099";
        type(r1, R.id.et_phone, phone);
        click(r1, R.id.bt_getcode);
        // The fake backend exposes the last code it sent to a number. Appending a digit gives a
        // code that must be refused before the real one is accepted.
        String code = Backend.lastCode(phone);
        type(r1, R.id.et_code, code + "0");
        click(r1, R.id.bt_next);
        assertEquals("验证码错误", toast());
        type(r1, R.id.et_code, code);
        click(r1, R.id.bt_next);
        Activity r2 = next();
        type(r2, R.id.et_psd, "abc123");
        type(r2, R.id.et_psd2, "abc123");
        click(r2, R.id.checkbox);
        click(r2, R.id.bt_next);
        // A completed registration finishes both steps and the login screen, opens MainActivity
        // and saves a token.
        assertTrue(r1.isFinishing() && r2.isFinishing() && login.isFinishing());
        assertEquals(MainActivity.class.getName(), started());
        assertNotNull(setting("token"));
        // The new account is expected at index 1, after the single user already seeded at index 0,
        // with the password exactly as typed.
        JSONArray users = Backend.db().getJSONArray("users");
        assertEquals(phone, users.getJSONObject(1).getString("usPhone"));
        assertEquals("abc123", users.getJSONObject(1).getString("password"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeThenLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.bt_find_psd);
        Activity find = next();
        type(find, R.id.et_phone, PHONE);
        click(find, R.id.tv_getcode);
        // The reset code is taken from the backend just as in registration; the new password must
        // be typed identically in both fields.
        type(find, R.id.et_code, Backend.lastCode(PHONE));
        type(find, R.id.et_psd1, "abc123");
        type(find, R.id.et_psd2, "abc123");
        click(find, R.id.bt_confirm);
        assertEquals("修改成功", toast());
        assertTrue(find.isFinishing());
        // The owner record itself must carry the new password, and logging in with it on the
        // still-open login screen must save a token.
        assertEquals("abc123", owner().getString("password"));
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_psd, "abc123");
        click(login, R.id.bt_login);
        assertNotNull(setting("token"));
    }
}
