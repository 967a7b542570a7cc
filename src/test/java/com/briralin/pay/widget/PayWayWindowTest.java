/*
 * Checks that refused payments of the shop bond change nothing. A five-digit and a wrong wallet
 * pay password are rejected on the password screen, and the third-party route fails with the stub
 * set to unpaid. Afterwards there is no success dialog, the bond flag stays 0, the balance stays
 * 5000 and the record count stays 2.
 */
package com.briralin.pay.widget;

import android.app.Activity;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.MainActivity;
import com.briralin.doorwindowb.fragment.MyFragment;
import com.briralin.pay.stub.ThirdPay;
import com.briralin.widget.dialog.TipsDialog;

import org.junit.Test;

import static com.briralin.backend.Backend.db;
import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.*;

public class PayWayWindowTest extends AppTestBase {

    /** Short or wrong pay password and the unpaid billing answer: no success, no money moved. */
    @Test
    public void refusedPaymentsMoveNoMoney() throws Exception {
        // Set before anything runs so the alipay route below gets the unpaid answer.
        ThirdPay.setPaid(false);
        login();
        press(fragment(start(MainActivity.class), MyFragment.class).getView(), R.id.item2);
        Activity promiss = next();
        click(promiss, R.id.bt_next);
        press(popup().getContentView(), R.id.tv_wallet);
        Activity psd = next();
        type(psd, R.id.et_psd, "12345");
        // A five-digit password is refused before any check against the account, and the password
        // screen stays open for another try.
        click(psd, R.id.bt_sure);
        assertEquals("请输入6位支付密码", toast());
        assertFalse(psd.isFinishing());
        type(psd, R.id.et_psd, "654321");
        click(psd, R.id.bt_sure);
        assertEquals("支付密码错误", toast());

        // The bond screen is still there after the failed wallet tries, so the pay popup can be
        // reopened for the second route.
        click(promiss, R.id.bt_next);
        press(popup().getContentView(), R.id.tv_alipay);
        assertEquals("支付失败", toast());

        assertFalse(dialog() instanceof TipsDialog);
        assertEquals(0, shop().getInt("ssBondFlag"));
        assertEquals(5000, owner().getDouble("balance"), 0);
        assertEquals(2, db().getJSONArray("records").length());
    }
}
