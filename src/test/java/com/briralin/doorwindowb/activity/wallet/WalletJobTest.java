/*
 * Exercises the wallet screens against the Backend fake: balance and record list, default-card and
 * delete-card menu actions, and a withdrawal to a picked card. Actions that need the pay password
 * go through payPassword, and changes are checked directly in the backend rows. The same header
 * view and card list are reused across steps, so each step depends on the state the previous one
 * left.
 */
package com.briralin.doorwindowb.activity.wallet;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.briralin.backend.Backend;
import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.pay.widget.PayPsdActivity;
import com.briralin.wallet.BankCardActivity;
import com.briralin.wallet.OutpourActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobTest extends AppTestBase {

    /**
     * Enters psd on the PayPsdActivity returned by open and confirms it. Callers invoke it right
     * after an action that asks for the pay password.
     */
    private static void payPassword(String psd) throws Exception {
        PayPsdActivity pay = open(PayPsdActivity.class);
        type(pay, R.id.et_psd, psd);
        click(pay, R.id.bt_sure);
    }

    /**
     * Long-presses a card row and picks an entry from the menu dialog. In this test, entry 0 makes
     * the card the default and entry 1 deletes it.
     */
    private static void longClickMenu(View cards, int card, int entry) throws Exception {
        item(cards, card).performLongClick();
        clickItem(dialog().findViewById(R.id.recyclerView), entry, 0);
    }

    @Test
    public void balanceRecordsDefaultCardDeleteCardAndWithdraw() throws Exception {
        login();
        // Adds a second card by copying bc1 through its JSON text, so the edits touch only the
        // copy. The copy gets a new id and number and is marked non-default.
        Backend.db().getJSONArray("bankCards").put(new JSONObject(row("bankCards", "bCId", "bc1").toString())
                .put("bCId", "bc2").put("bCCardNum", "6228480012345678901").put("bCBankName", "中国农业银行(8901)").put("bCDefault", 0));
        WalletActivity wallet = start(WalletActivity.class);
        View head = wallet.adapter.getHeaderView();
        // A seeded balance of 5000 is shown as "￥5000.00", and the wallet list reports two items.
        assertEquals("￥5000.00", text(head, R.id.tv_money));
        assertEquals(2, wallet.adapter.getRelItemCount());

        head.findViewById(R.id.btn_yinhangka).performClick();
        View cards = open(BankCardActivity.class).findViewById(R.id.recyclerView);
        assertEquals(2, count(cards));
        // Row 1 is the added card bc2. After "set default", bc2 holds the flag, bc1 loses it, and
        // the badge shows on row 1.
        longClickMenu(cards, 1, 0);
        assertEquals(1, row("bankCards", "bCId", "bc2").getInt("bCDefault"));
        assertEquals(0, row("bankCards", "bCId", "bc1").getInt("bCDefault"));
        assertTrue(item(cards, 1).findViewById(R.id.tv_def).isShown());
        // Deleting needs the confirm dialog and then the correct pay password. Only after both is
        // bc2 gone from the backend and the list down to one card.
        longClickMenu(cards, 1, 1);
        dialogClick(R.id.msg_dialog_sure);
        payPassword("123456");
        assertNull(row("bankCards", "bCId", "bc2"));
        assertEquals(1, count(cards));

        head.findViewById(R.id.btn_tixian).performClick();
        OutpourActivity out = open(OutpourActivity.class);
        click(out, R.id.tv_card);
        BankCardActivity pick = open(BankCardActivity.class);
        View card = item(pick.findViewById(R.id.recyclerView), 0);
        // Holds a press on the card for one second of main-looper time, from ACTION_DOWN at 0 to
        // ACTION_UP at 1000 ms. Such a long press must not pick the card, so the picker stays
        // open.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertFalse(pick.isFinishing());
        // A plain click on row 0 picks the only remaining card, bc1. Its label flows back to the
        // withdraw screen through the activity result.
        clickItem(pick.findViewById(R.id.recyclerView), 0, 0);
        result(out, pick);
        assertEquals("中国工商银行(4567)", text(out.getWindow().getDecorView(), R.id.tv_card));
        // A lone "." is refused as no amount entered.
        type(out, R.id.et_money, ".");
        click(out, R.id.bt_outpour);
        assertEquals("请输入提现金额", toast());
        type(out, R.id.et_money, "1000");
        click(out, R.id.bt_outpour);
        // A wrong pay password must leave the balance at 5000. The amount 1000 is still in the
        // field for the retry, after which the balance drops to 4000 and the newest record names
        // the card.
        payPassword("654321");
        assertEquals("支付密码错误", toast());
        assertEquals(5000.0, owner().getDouble("balance"), 0);
        click(out, R.id.bt_outpour);
        payPassword("123456");
        assertEquals("提现成功", toast());
        assertTrue(out.isFinishing());
        assertEquals(4000.0, owner().getDouble("balance"), 0);
        JSONArray records = Backend.db().getJSONArray("records");
        assertEquals("提现到中国工商银行(4567)", records.getJSONObject(records.length() - 1).getString("uwrMemo"));
    }
}
