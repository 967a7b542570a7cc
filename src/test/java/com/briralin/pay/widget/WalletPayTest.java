package com.briralin.pay.widget;

import android.content.Intent;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.order.OrderDetailActivity;
import com.briralin.doorwindowb.bean.Order;

import org.json.JSONObject;
import org.junit.Test;

import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.assertEquals;

/**
 * Pays one order from the wallet through the detail screen's pay button, the pay popup and the
 * password screen, which pay() repeats. The shared detail field holds the screen between the two
 * attempts. The balance is edited on the live owner object, which the backend updates, so
 * assertions read it back from the same object.
 */
public class WalletPayTest extends AppTestBase {
    private OrderDetailActivity detail;

    private void pay(String psd) throws Exception {
        click(detail, R.id.btn);
        popup().getContentView().findViewById(R.id.tv_wallet).performClick();
        PayPsdActivity pay = open(PayPsdActivity.class);
        type(pay, R.id.et_psd, psd);
        click(pay, R.id.bt_sure);
    }

    /** Wallet payment of an order (PayWayWindow, PayPsdActivity): a balance below the order's total is refused. */
    @Test
    public void lowBalanceRefusedThenOrderPaid() throws Exception {
        login();
        Order order = new Order();
        order.setOrderId("o1");
        // The Order bean carries only the id "o1"; the rest of the order is taken from the backend
        // row.
        detail = start(OrderDetailActivity.class, new Intent().putExtra("bean", order));
        JSONObject me = owner();
        // With 2000 the payment is refused as insufficient; the order stays at status 1 and the
        // balance is untouched.
        me.put("balance", 2000.0);
        pay("123456");
        assertEquals("余额不足", toast());
        assertEquals(1, row("orders", "orderId", "o1").getInt("status"));
        assertEquals(2000.0, me.getDouble("balance"), 0);

        me.put("balance", 3000.0);
        pay("123456");
        assertEquals(2, row("orders", "orderId", "o1").getInt("status"));
        // With 3000 the order moves to status 2 and 440 is left, so the order total charged is
        // 3000 - 440 = 2560.
        assertEquals(440.0, me.getDouble("balance"), 0);
    }
}
