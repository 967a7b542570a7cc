/*
 * Tests the shop screens against the backend's shop and banners data: editing name and address,
 * previewing the shop, and uploading, disabling and deleting a banner. Values are checked on
 * screen first, then in the stored record after the submit that sends them.
 */
package com.briralin.doorwindowb.activity.user;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.photoview.ImageWindows;

import org.json.JSONObject;
import org.junit.Test;

import static com.briralin.backend.Backend.db;
import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.*;

public class ShopJobTest extends AppTestBase {

    @Test
    public void editsNameAndAddressThenPreviewsTheShop() throws Exception {
        // An enabled banner of shop s1, so the shop preview's banner pager has one page.
        db().getJSONArray("banners").put(new JSONObject().put("bid", "b9").put("bssId", "s1").put("benabled", 1)
                .put("bPicUrl", "http://img.app-server.example/img/window1.png"));
        login();
        Activity manager = start(ShopManagerActivity.class);
        View root = manager.getWindow().getDecorView();
        assertEquals("安居门窗旗舰店", text(root, R.id.tv_name));
        click(manager, R.id.item_name);
        Activity edit = next();
        assertEquals("安居门窗旗舰店", text(edit.getWindow().getDecorView(), R.id.et));
        type(edit, R.id.et, "安居门窗二店");
        click(edit, R.id.btn);
        // The region picker has three wheels, each moved one step; the street is typed afterwards.
        click(manager, R.id.item_address);
        Activity address = next();
        click(address, R.id.item_address);
        roll(0, 1);
        roll(1, 1);
        roll(2, 1);
        ok();
        type(address, R.id.editText1, "桂城街道1号");
        click(address, R.id.btn_submit);
        // The region parts are joined with spaces, and the street follows with no space.
        assertEquals("广东省 佛山市 南海区桂城街道1号", text(root, R.id.tv_address));
        // The shop record is checked only after this submit.
        click(manager, R.id.btn_submit);
        assertEquals("安居门窗二店", shop().getString("ssName"));
        assertEquals("广东省 佛山市 南海区桂城街道1号", shop().getString("ssAddress"));
        click(manager, R.id.tv_top_right);
        Activity detail = next();
        assertEquals("安居门窗二店", text(detail.getWindow().getDecorView(), R.id.tv_name));
        ViewGroup banners = (ViewGroup) detail.findViewById(R.id.bannerPagerView);
        assertEquals(1, ((ViewPager) banners.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void uploadsDisablesAndDeletesABanner() throws Exception {
        grant();
        login();
        BannerManageActivity manage = start(BannerManageActivity.class);
        View list = manage.getRecyclerView();
        // The list starts empty even though one banner is stored, as the later count of 1 shows.
        assertEquals(0, count(list));
        click(manage, R.id.tv_top_right);
        Activity upload = next();
        type(upload, R.id.editText_name, "夏季促销");
        // Turning the toggle on stores benabled as 1.
        click(upload, R.id.toggleButton);
        ViewGroup grid = (ViewGroup) upload.findViewById(R.id.gridImageView);
        grid.getChildAt(0).performClick();
        pick(upload);
        // Clicking the filled cell opens the image viewer; its child 2 removes the picked image,
        // since the confirm that follows asks for one.
        grid.getChildAt(0).performClick();
        ImageWindows viewer = open(ImageWindows.class);
        ((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        result(upload, viewer);
        click(upload, R.id.btn_confirm);
        assertEquals("请选择图片", toast());
        grid.getChildAt(0).performClick();
        pickNoWait(upload);
        click(upload, R.id.btn_confirm); // before the upload has come back: nothing sent
        assertEquals(1, db().getJSONArray("banners").length());
        // The second confirm adds the banner, shows the toast and fills the list.
        click(upload, R.id.btn_confirm);
        assertEquals("添加成功", toast());
        assertEquals(1, count(list));
        // The new banner follows the already stored one, at index 1.
        JSONObject banner = db().getJSONArray("banners").getJSONObject(1);
        assertEquals("夏季促销", banner.getString("bname"));
        assertEquals("1", banner.getString("benabled"));
        assertTrue(banner.getString("bPicUrl").startsWith("http://img.app-server.example/upload/"));
        // btn1 disables the banner both in the store and in the row label; btn2 with a confirm
        // deletes it.
        press(item(list, 0), R.id.btn1);
        assertEquals("0", banner.getString("benabled"));
        assertEquals("（已禁用）", text(item(list, 0), R.id.tv_type));
        press(item(list, 0), R.id.btn2);
        dialogClick(R.id.msg_dialog_sure);
        assertEquals(1, db().getJSONArray("banners").length());
        assertEquals(0, count(list));
    }
}
