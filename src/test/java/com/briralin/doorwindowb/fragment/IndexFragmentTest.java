/*
 * Checks the home tab of MainActivity: shop name, type and three counters from seeded data, plus a
 * menu that opens the shop screens. A goods entry is gated by the shop's bond flag, and red dots
 * clear once their screen is opened. A second test removes the shop altogether. The flag is
 * flipped in the backend data mid-test without restarting, so the fragment must check it when
 * pressed.
 */
package com.briralin.doorwindowb.fragment;

import android.view.View;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.MainActivity;
import com.briralin.doorwindowb.activity.comment.CommentActivity;
import com.briralin.doorwindowb.activity.goods.CouponActivity;
import com.briralin.doorwindowb.activity.goods.GoodsManagerActivity;
import com.briralin.doorwindowb.activity.order.AfterSaleActivity;
import com.briralin.doorwindowb.activity.user.ver.BussinessVer1Activity;
import com.briralin.doorwindowb.activity.user.ShopManagerActivity;

import org.json.JSONObject;
import org.junit.Test;

import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.*;

public class IndexFragmentTest extends AppTestBase {

    /**
     * Presses a home item and returns the name of the activity it started. Declaring open here
     * shadows Ui.open from the on-demand static import, so inside this class the name always means
     * this helper.
     */
    private static String open(View home, int item) throws Exception {
        press(home, item);
        return started();
    }

    @Test
    public void homeShowsShopAndCountsAndItsMenuOpensTheShopScreens() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        // Clears the record of launches so later started() and getNextStartedActivity() checks see
        // only what the menu presses open.
        clearStarted();
        View home = fragment(main, IndexFragment.class).getView();
        assertEquals("安居门窗旗舰店", text(home, R.id.tv_name));
        assertEquals("个体", text(home, R.id.tv_type));
        assertEquals("5", text(home, R.id.tv_num1));
        assertEquals("4", text(home, R.id.tv_num2));
        assertEquals("10520.00", text(home, R.id.tv_num3));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_ispaymoney2).getVisibility());

        // With the bond unpaid, the goods item only shows the pay-the-bond toast and starts
        // nothing.
        press(home, R.id.item1);
        assertEquals("请先缴纳保证金", toast());
        assertNull(app().getNextStartedActivity());
        // Setting ssBondFlag in the live shop data is enough: the same fragment now opens
        // GoodsManagerActivity and shows the paid marker.
        shop().put("ssBondFlag", 1);
        assertEquals(GoodsManagerActivity.class.getName(), open(home, R.id.item1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_ispaymoney).getVisibility());

        assertEquals(CouponActivity.class.getName(), open(home, R.id.item2));
        // The after-sale and comment dots are visible until their screen is opened once, then
        // GONE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.item3_point).getVisibility());
        assertEquals(AfterSaleActivity.class.getName(), open(home, R.id.item3));
        assertEquals(View.GONE, home.findViewById(R.id.item3_point).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.item4_point).getVisibility());
        assertEquals(CommentActivity.class.getName(), open(home, R.id.item4));
        assertEquals(View.GONE, home.findViewById(R.id.item4_point).getVisibility());
        assertEquals(ShopManagerActivity.class.getName(), open(home, R.id.item5));
    }

    @Test
    public void homeWithoutAShopStillAnswersTheGoodsItem() throws Exception {
        login();
        // Replacing the shop with JSONObject.NULL must not break the home tab. The goods item
        // still answers with the bond toast, and the "my" tab shows the bond unpaid and routes
        // item4 to BussinessVer1Activity.
        owner().put("shop", JSONObject.NULL);
        MainActivity main = start(MainActivity.class);
        press(fragment(main, IndexFragment.class).getView(), R.id.item1);
        assertEquals("请先缴纳保证金", toast());
        View my = fragment(main, MyFragment.class).getView();
        assertEquals("未交", text(my, R.id.tv_ispaymoney));
        clearStarted();
        press(my, R.id.item4);
        assertEquals(BussinessVer1Activity.class.getName(), started());
    }
}
