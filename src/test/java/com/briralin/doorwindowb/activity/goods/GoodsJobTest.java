/*
 * Tests the goods screens against the backend's goods, categories and coupons data. The flows
 * covered are listing by shelf state, taking goods off the shelf, preview, editing, releasing new
 * goods with attributes and parameters, choosing a category, and adding, changing and deleting a
 * coupon. Seed rows are written straight into db() before login, and results are read back from
 * the same arrays after each action. Two checks use the set-all dialog and the grid picker on
 * their own.
 */
package com.briralin.doorwindowb.activity.goods;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briralin.backend.Backend;
import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.fragment.goods.GoodsListFragment;
import com.briralin.doorwindowb.widget.GridPicker;
import com.briralin.doorwindowb.widget.TwoEditDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.briralin.backend.Backend.db;
import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.*;

public class GoodsJobTest extends AppTestBase {
    /**
     * The single quotes keep the address one JSON string inside the lenient literals below;
     * unquoted, its colon would end the value.
     */
    private static final String IMG = "'http://img.app-server.example/img/door1.png'";

    /**
     * Reaches a tab's list through the fragment the pager adapter holds for that tab, then its
     * RecyclerView.
     */
    private static View list(GoodsManagerActivity a, int tab) {
        return ((GoodsListFragment) ((com.briralin.base.BasePagerAdapter) a.getViewPager().getAdapter()).getItem(tab)).getRecyclerView();
    }

    /**
     * The backend's live goods array: tests append seed rows to it and read back what the screens
     * sent.
     */
    private static JSONArray goods() throws Exception {
        return db().getJSONArray("goods");
    }

    @Test
    public void listsGoodsByStateAndShelvesPreviewsEdits() throws Exception {
        // Two goods of shop s1: g1 is on the shelf with two price rows, and g2 is off it.
        goods().put(new JSONObject("{cdId:g1,cdSsId:s1,cdCdcId:c3,cdName:钢质防盗门,cdPic:" + IMG + ",cdPicUrl:" + IMG
                + ",cdPracticalPrice:2999,cdPutaway:1,cdSales:3,cdStock:5,attributeList:[{scaBaId:a5,scaValue:左开}],"
                + "priceList:[{scpAttrNames:a5,scpAttrValues:左开,scpPrice:2999,scpNum:5},{scpAttrNames:a5,scpAttrValues:右开,scpPrice:3099,scpNum:1}],paramList:[{scpName:材质,scpValue:钢}],"
                + "imageList:[{ciPicUrl:" + IMG + "}],newDetailList:[]}"))
                .put(new JSONObject("{cdId:g2,cdSsId:s1,cdCdcId:c1,cdName:平开窗,cdPicUrl:" + IMG + ",cdPracticalPrice:1280,cdPutaway:0}"));
        login();
        GoodsManagerActivity manager = start(GoodsManagerActivity.class);
        View all = list(manager, 0);
        assertEquals(2, count(all));
        // Tab 2 lists shelved goods only; idle lets its page load before it is read.
        manager.getViewPager().setCurrentItem(2);
        idle();
        View selling = list(manager, 2);
        assertEquals(1, count(selling));
        // Taking g1 off the shelf and confirming sets cdPutaway to 0 and empties the shelved list.
        press(item(selling, 0), R.id.tv_shelf);
        dialogClick(R.id.msg_dialog_sure);
        assertEquals("0", goods().getJSONObject(0).getString("cdPutaway"));
        assertEquals(0, count(selling));

        // Row 1 of the full list is g1, as the preview name shows; its price is shown with two
        // decimals, with one gallery image.
        press(item(all, 1), R.id.tv_preview);
        Activity preview = next();
        assertEquals("钢质防盗门", text(preview.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("￥2999.00", text(preview.getWindow().getDecorView(), R.id.tv_money));
        assertEquals(1, count(preview.findViewById(R.id.recyclerView)));

        press(item(all, 1), R.id.tv_edit);
        Activity edit = next();
        assertEquals("钢质防盗门", text(edit.getWindow().getDecorView(), R.id.editText_title));
        // Only the price is changed; everything else must come back from the loaded goods.
        type(edit, R.id.editText_price, "2799");
        click(edit, R.id.btn_release);
        JSONObject g = goods().getJSONObject(0);
        // There are still two goods: the edit updates g1 in place, puts it back on the shelf and
        // keeps its attribute and price rows.
        assertEquals(2, goods().length());
        assertEquals("2799", g.getString("cdPracticalPrice"));
        assertEquals("1", g.getString("cdPutaway"));
        assertEquals("左开", g.getJSONArray("attributeList").getJSONObject(0).getString("scaValue"));
        assertEquals("2999", g.getJSONArray("priceList").getJSONObject(0).getString("scpPrice"));
        // The shelved list picks g1 up again.
        assertEquals(1, count(selling));
    }

    @Test
    public void releasesNewGoods() throws Exception {
        grant();
        login();
        GoodsManagerActivity manager = start(GoodsManagerActivity.class);
        click(manager, R.id.bt_sure);
        Activity release = next();
        View root = release.getWindow().getDecorView();
        type(release, R.id.editText_title, "极窄边推拉门");
        type(release, R.id.editText_price, "1999");
        // The top image and the first gallery cell each get a picked image, both expected as
        // uploaded addresses after release.
        click(release, R.id.imageView_top);
        pick(release);
        ((ViewGroup) release.findViewById(R.id.gridImageView)).getChildAt(0).performClick();
        pick(release);
        click(release, R.id.linearLayout_fenlei);
        // Moving the wheel one step selects the category shown as 推拉门, which is stored as c2.
        roll(0, 1);
        ok();
        assertEquals("推拉门", text(root, R.id.textView_category));

        click(release, R.id.linearLayout_attrs);
        Activity attrs = next();
        View groups = attrs.findViewById(R.id.recyclerView1);
        // One value in group 0 and two in group 1 give 1 × 2 = 2 combinations in the second list.
        item(item(groups, 0).findViewById(R.id.gridPicker), 0).performClick();
        item(item(groups, 1).findViewById(R.id.gridPicker), 0).performClick();
        item(item(groups, 1).findViewById(R.id.gridPicker), 1).performClick();
        assertEquals(2, count(attrs.findViewById(R.id.recyclerView2)));
        // Set-all gives both combinations price 1999 and stock 10, so the goods' stock is 2 × 10 =
        // 20.
        click(attrs, R.id.textView_setAll);
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.edit_dialog_content1)).setText("1999");
        ((TextView) d.findViewById(R.id.edit_dialog_content2)).setText("10");
        dialogClick(R.id.edit_dialog_sure);
        click(attrs, R.id.bt_sure);
        assertEquals("已编辑", text(root, R.id.textView_attr));

        click(release, R.id.linearLayout_param);
        Activity params = next();
        type(params, R.id.editText1, "材质");
        type(params, R.id.editText2, "铝合金");
        // btn_confirm adds the typed parameter row and bt_sure1 saves the list.
        click(params, R.id.btn_confirm);
        click(params, R.id.bt_sure1);
        assertEquals("已编辑", text(root, R.id.textView_param));

        click(release, R.id.btn_release);
        // No goods are stored before this release, so index 0 is the new goods.
        JSONObject g = goods().getJSONObject(0);
        assertEquals("极窄边推拉门", g.getString("cdName"));
        assertEquals("c2", g.getString("cdCdcId"));
        assertEquals(20, g.getInt("cdStock"));
        // The second price row joins one value from each group with a comma, in group order.
        assertEquals("黑色,四扇", g.getJSONArray("priceList").getJSONObject(1).getString("scpAttrValues"));
        assertEquals("铝合金", g.getJSONArray("paramList").getJSONObject(0).getString("scpValue"));
        assertTrue(g.getString("cdPic").startsWith("http://img.app-server.example/upload/"));
        assertTrue(g.getJSONArray("imageList").getJSONObject(0).getString("ciPic").startsWith("http://img.app-server.example/upload/"));
        assertEquals(1, count(list(manager, 0)));
    }

    /** The attributes screen's set-all dialog answers once a press; a multi-select grid takes items one by one. */
    @Test
    public void twoEditDialogAnswersOnceAndGridPickerAddsOneByOne() throws Exception {
        Activity a = start(GoodsAttrsActivity.class);
        List<Boolean> answers = new ArrayList<>();
        // The listener records only the sure flag of each answer.
        TwoEditDialog d = new TwoEditDialog(a).setclickListener((sure, price, num) -> answers.add(sure));
        d.showDialog();
        // Pressing sure answers true. Cancelling the second showing answers false, and idle lets
        // the posted cancel callback run. Because the list ends with exactly two entries, each
        // showing answered once.
        dialogClick(R.id.edit_dialog_sure);
        d.showDialog();
        d.cancel();
        idle();
        assertEquals(Arrays.asList(true, false), answers);

        // A multi-select grid given one item renders it in row 0.
        GridPicker<String> grid = new GridPicker<>(a);
        grid.setIsSingle(false);
        grid.add("白色");
        assertEquals("白色", text(item(grid, 0), R.id.textView));
    }

    /** Before the categories have come back (the backend held) the category item opens the category list. */
    @Test
    public void choosesTheCategoryFromTheSearchedList() throws Exception {
        login();
        Activity release;
        // Holding Backend's class monitor through setup and the click keeps backend work that
        // locks on it waiting, so the click comes first.
        synchronized (Backend.class) {
            release = Robolectric.buildActivity(ReleaseGoodsActivity.class).setup().get();
            release.findViewById(R.id.linearLayout_fenlei).performClick();
        }
        Activity choose = next();
        View list = choose.findViewById(R.id.recyclerView);
        // Four categories are listed; searching 门 narrows them to two, and choosing row 1 closes
        // the list and fills in the category.
        assertEquals(4, count(list));
        type(choose, R.id.editText_keyword, "门");
        click(choose, R.id.btn_search);
        assertEquals(2, count(list));
        item(list, 1).performClick();
        assertTrue(choose.isFinishing());
        assertEquals("防盗门", text(release.getWindow().getDecorView(), R.id.textView_category));
    }

    @Test
    public void addsModifiesAndRemovesACoupon() throws Exception {
        login();
        CouponActivity coupons = start(CouponActivity.class);
        View list = coupons.getRecyclerView();
        click(coupons, R.id.tv_top_right);
        Activity add = next();
        type(add, R.id.et_money, "50");
        click(add, R.id.item_type);
        // Row 1 of the type dialog is stored as type 1; the threshold 500 is stored as max.
        item(dialog().findViewById(R.id.recyclerView), 1).performClick();
        type(add, R.id.et_type_money, "500");
        type(add, R.id.et_sum, "100");
        // The first date is kept as offered; the second date's wheel 0 moves one step, one year
        // on.
        click(add, R.id.item_date1);
        ok();
        click(add, R.id.item_date2);
        roll(0, 1);
        ok();
        type(add, R.id.et_num, "2");
        type(add, R.id.et_dec, "新店开业");
        click(add, R.id.bt_submit);
        JSONObject c = db().getJSONArray("coupons").getJSONObject(0);
        assertEquals("500", c.getString("max"));
        assertEquals("1", c.getString("type"));
        String start = c.getString("startDate");
        // The year is the first four characters, so if startDate has year Y, endDate must be the
        // same string with Y + 1.
        assertEquals(Integer.parseInt(start.substring(0, 4)) + 1 + start.substring(4), c.getString("endDate"));
        assertEquals(1, count(list));

        press(item(list, 0), R.id.tv_edit);
        Activity modify = next();
        assertEquals("50", text(modify.getWindow().getDecorView(), R.id.et_money));
        type(modify, R.id.et_money, "80");
        click(modify, R.id.bt_submit);
        // c was read before the change, so this passes only if the stored coupon is updated in
        // place; the tip joins max 500 and the new cut 80.
        assertEquals("80", c.getString("cut"));
        assertEquals("满500减80", text(item(list, 0), R.id.tv_tips));

        // Deleting needs a confirm; afterwards the array and the list are both empty.
        press(item(list, 0), R.id.tv_delete);
        dialogClick(R.id.msg_dialog_sure);
        assertEquals(0, db().getJSONArray("coupons").length());
        assertEquals(0, count(list));
    }
}
