/*
 * Tests the after-sale screen's state tabs against the backend's afterSales rows: agree, refuse,
 * refund, complete and the detail page. The status number is read back after each confirmed
 * action: agree gives 2, refuse 5, refund 3 and complete 4.
 */
package com.briralin.doorwindowb.activity.order;

import android.view.View;
import android.widget.EditText;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.Ui;

import org.json.JSONObject;
import org.junit.Test;

import static com.briralin.backend.Backend.db;
import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.assertEquals;

public class AfterSaleJobTest extends AppTestBase {
    /**
     * Set by the test before tab() is called.
     */
    private AfterSaleActivity screen;

    private View tab(int i) throws Exception {
        return Ui.tab(screen.getTabLayout(), screen.getViewPager(), i);
    }

    /**
     * Returns the nested afterSale object of entry i, where the status is kept.
     */
    private static JSONObject afterSale(int i) throws Exception {
        return db().getJSONArray("afterSales").getJSONObject(i).getJSONObject("afterSale");
    }

    @Test
    public void afterSalesByStateAdoptRefuseProcessCompleteDetail() throws Exception {
        login();
        // Setting entry 1 to status 1 before the screen loads means tab 1 holds two rows until the
        // first one is agreed.
        afterSale(1).put("asStatus", 1);
        screen = start(AfterSaleActivity.class);
        assertEquals(2, count(tab(0)));

        assertEquals("同意", clickItem(tab(1), 0, R.id.btn2));
        dialogClick(R.id.msg_dialog_sure);
        assertEquals(2, afterSale(0).getInt("asStatus"));
        assertEquals(1, count(tab(1)));
        clickItem(tab(1), 0, R.id.btn1);
        ((EditText) dialog().findViewById(R.id.edit_dialog_content)).setText("超过退货期限");
        dialogClick(R.id.edit_dialog_sure);
        assertEquals(5, afterSale(1).getInt("asStatus"));

        assertEquals("确定退款", clickItem(tab(2), 0, R.id.btn2));
        dialogClick(R.id.msg_dialog_sure);
        assertEquals(3, afterSale(0).getInt("asStatus"));
        assertEquals("完成售后", clickItem(tab(3), 0, R.id.btn2));
        dialogClick(R.id.msg_dialog_sure);
        assertEquals(4, afterSale(0).getInt("asStatus"));

        // With 0 as the view id, the row click opens entry 1's detail, which shows the refuse
        // reason and three progress steps.
        clickItem(tab(0), 1, 0);
        View detail = open(AfterSaleDetailActivity.class).getWindow().getDecorView();
        assertEquals("AS20240424002", text(detail, R.id.tv_order_num));
        assertEquals("申请类型：退货退款", text(detail, R.id.textView_type));
        assertEquals("超过退货期限", text(detail, R.id.tv_refuseCause));
        assertEquals(3, count(detail.findViewById(R.id.recyclerView_progress)));
    }
}
