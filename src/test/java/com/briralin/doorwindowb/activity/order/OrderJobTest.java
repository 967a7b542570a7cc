/*
 * Tests the orders tab of the main screen against the backend's orders: tab counts, detail, price
 * change, closing, shipping, tracking, chat and deletion. Rows are found by tab and position, and
 * the stored order is looked up by orderId after each action.
 */
package com.briralin.doorwindowb.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.Ui;
import com.briralin.doorwindowb.activity.MainActivity;
import com.briralin.doorwindowb.fragment.OrderFragment;
import com.briralin.widget.TabView;

import org.junit.Test;

import io.rong.imkit.IMChatActivity;

import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class OrderJobTest extends AppTestBase {
    /**
     * Set once the orders tab is shown; tab() and title() read through it.
     */
    private OrderFragment orders;

    private View tab(int i) throws Exception {
        return Ui.tab(orders.getTabLayout(), orders.getViewPager(), i);
    }

    private String title(int i) {
        return orders.getTabLayout().getTabAt(i).getText().toString();
    }

    @Test
    public void ordersByStateDetailPriceCloseSendTracesChatDelete() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        ((TabView) main.findViewById(R.id.tabView)).setCurrentTab(2);
        idle();
        orders = fragment(main, OrderFragment.class);
        // Each title shows the label with its row count in parentheses.
        assertEquals("全部(5)", title(0));
        assertEquals("待付款(1)", title(1));
        assertEquals(5, count(tab(0)));

        clickItem(tab(0), 1, 0);
        OrderDetailActivity detail = open(OrderDetailActivity.class);
        assertEquals("订单号：DW20240502002", text(detail.getWindow().getDecorView(), R.id.textView_orderNum));
        assertEquals("待发货", text(detail.getWindow().getDecorView(), R.id.textView_status));
        View goods = detail.findViewById(R.id.recyclerView);
        assertEquals("黑色/两扇", text(item(goods, 0), R.id.tv_type));
        ((RecyclerView) goods).getAdapter().notifyDataSetChanged();
        assertEquals("黑色/两扇", text(item(goods, 0), R.id.tv_type));

        // bt0 on unpaid order o1 opens a price dialog, and 2000 becomes its totalMoney.
        clickItem(tab(1), 0, R.id.bt0);
        ((EditText) dialog().findViewById(R.id.edit_dialog_content)).setText("2000");
        dialogClick(R.id.edit_dialog_sure);
        assertEquals(2000.0, row("orders", "orderId", "o1").getDouble("totalMoney"), 0);
        // Closing o1 sets status 9 and drops it from the unpaid tab.
        clickItem(tab(1), 0, R.id.bt2);
        dialogClick(R.id.msg_dialog_sure);
        assertEquals(9, row("orders", "orderId", "o1").getInt("status"));
        assertEquals(0, count(tab(1)));

        clickItem(tab(2), 0, R.id.bt2);
        SendGoodsActivity send = open(SendGoodsActivity.class);
        click(send, R.id.tv_name);
        // Row 1 of the company dialog fills in the company name; submitting stores the waybill and
        // lcCode DBL and moves o2 to status 3.
        clickItem(dialog().findViewById(R.id.recyclerView), 1, 0);
        assertEquals("德邦物流", text(send.getWindow().getDecorView(), R.id.tv_name));
        type(send, R.id.et_num, "DBL88776655");
        click(send, R.id.bt_submit);
        assertEquals(3, row("orders", "orderId", "o2").getInt("status"));
        assertEquals("DBL88776655", row("orders", "orderId", "o2").getString("waybill"));
        assertEquals("DBL", row("orders", "orderId", "o2").getString("lcCode"));

        // On tab 3, row 1's bt2 opens tracking with one entry, and its bt1 opens a chat titled
        // with the buyer's name.
        clickItem(tab(3), 1, R.id.bt2);
        WuliuActivity traces = open(WuliuActivity.class);
        assertEquals("顺丰速运", text(traces.getWindow().getDecorView(), R.id.tv_company));
        assertEquals("SF1234567890", text(traces.getWindow().getDecorView(), R.id.tv_num));
        assertEquals(1, traces.adapter.getItemCount());

        clickItem(tab(3), 1, R.id.bt1);
        assertEquals("李明", text(open(IMChatActivity.class).getWindow().getDecorView(), R.id.tv_title));

        // Row 4 of the full list is o5 and offers delete; confirming removes it from the backend.
        assertEquals("删除", clickItem(tab(0), 4, R.id.bt2));
        dialogClick(R.id.msg_dialog_sure);
        assertNull(row("orders", "orderId", "o5"));
    }
}
