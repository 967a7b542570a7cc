/*
 * Tests the "my" tab: paying the shop bond from the wallet, the three-step business verification,
 * editing avatar and nickname, and image scaling. my() logs in and returns the tab's view. Seed
 * data is edited before calling it so the screen loads with that state. The checks read the shop
 * and owner records that the backend updated.
 */
package com.briralin.doorwindowb.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.image.ImageUtils;
import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.MainActivity;
import com.briralin.widget.dialog.MsgDialog;
import com.briralin.widget.dialog.TipsDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.*;

public class MyJobTest extends AppTestBase {

    /** The "my" tab of the main screen, logged in. */
    static View my() throws Exception {
        // Calls grant() before logging in and opening the main screen.
        grant();
        login();
        return fragment(start(MainActivity.class), MyFragment.class).getView();
    }

    @Test
    public void paysTheBondFromTheWallet() throws Exception {
        View my = my();
        assertEquals("未交", text(my, R.id.tv_ispaymoney));
        press(my, R.id.item2);
        Activity promiss = next();
        // The bond is 2000, so paying it from the wallet takes the balance from 5000 to 3000 and
        // sets ssBondFlag to 1.
        assertEquals("￥2000.0", text(promiss.getWindow().getDecorView(), R.id.tv_promiss));
        click(promiss, R.id.bt_next);
        press(popup().getContentView(), R.id.tv_wallet);
        Activity psd = next();
        type(psd, R.id.et_psd, PASSWORD);
        click(psd, R.id.bt_sure);
        assertEquals(1, shop().getInt("ssBondFlag"));
        assertEquals(3000, owner().getDouble("balance"), 0);
        assertTrue(dialog() instanceof TipsDialog);
        assertEquals("已交", text(my, R.id.tv_ispaymoney));
    }

    @Test
    public void appliesForBusinessVerification() throws Exception {
        // ssAuthstate -1 is set before the tab loads so item4 starts the verification flow instead
        // of showing a status dialog.
        shop().put("ssAuthstate", -1);
        View my = my();
        press(my, R.id.item4);
        click(next(), R.id.bt_next);
        Activity ver2 = next();
        click(ver2, R.id.bt_next);
        Activity ver3 = next();
        type(ver3, R.id.et_num, "33010619900101123X");
        type(ver3, R.id.et_name, "张三");
        // The date is confirmed without rolling, which must yield the birthday 1990-01-01. Sex is
        // rolled one step to the second entry, stored as "0".
        click(ver3, R.id.item_date);
        ok();
        click(ver3, R.id.item_sex);
        roll(0, 1);
        ok();
        click(ver3, R.id.item_address);
        // Two steps on the province wheel select the third province, whose first city and area
        // prefix the typed street in the saved address.
        roll(0, 2);
        ok();
        type(ver3, R.id.et_shop_name, "安居门窗有限公司");
        type(ver3, R.id.et_phone, "0571-88886666");
        type(ver3, R.id.et_address, "文一路1号");
        // Submitting before any photo is chosen is refused with a toast.
        click(ver3, R.id.bt_sure);
        assertEquals("请完善相关照片上传", toast());
        click(ver3, R.id.iv1);
        // The first photo is picked without waiting for its upload. The second is picked while
        // that upload is still pending, and submission must still store uploaded picture URLs.
        pickNoWait(ver3);
        click(ver3, R.id.iv2); // before the first photo's upload has come back
        pick(ver3);
        click(ver3, R.id.bt_sure);
        // A successful submission sets ssAuthstate to 0 and finishes step two. Pressing item4
        // again then shows a MsgDialog reporting the review in progress.
        assertEquals(0, shop().getInt("ssAuthstate"));
        assertEquals("浙江省杭州市上城区文一路1号", shop().getString("ssAddress"));
        assertEquals("1990-01-01", shop().getJSONObject("authen").getString("usBirthday"));
        assertEquals("0", shop().getJSONObject("authen").getString("usGender"));
        assertTrue(shop().getJSONObject("authen").getString("usCardPicOs").startsWith("http://img.app-server.example/upload/"));
        assertTrue(ver2.isFinishing());
        press(my, R.id.item4);
        assertTrue(dialog() instanceof MsgDialog);
        assertTrue(((TextView) dialog().findViewById(R.id.msg_dialog_content)).getText().toString().contains("审核中"));
    }

    @Test
    public void scalesSameNamedImagesFromTwoFoldersApart() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Two files share the name p.png in different folders and differ in content, 8 and 16
        // pixels wide. Scaling both must give two distinct files, and scaling the second must
        // leave its file on disk.
        File a = new File(c.getFilesDir(), "a/p.png"), b = new File(c.getFilesDir(), "b/p.png");
        for (File f : new File[]{a, b}) {
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(f == a ? 8 : 16, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        File scaledA = ImageUtils.scaleImage(c, a.getPath()), scaledB = ImageUtils.scaleImage(c, b.getPath());
        assertNotEquals(scaledA, scaledB);
        assertTrue(scaledB.exists());
    }

    @Test
    public void setsAvatarAndName() throws Exception {
        // An empty nickname is seeded so the name field is editable on the info screen.
        owner().put("usNickName", "");
        View my = my();
        press(my, R.id.iv_head);
        Activity info = next();
        assertTrue(info.findViewById(R.id.et_name).isEnabled());
        type(info, R.id.et_name, "李店长");
        click(info, R.id.iv_head);
        pick(info);
        click(info, R.id.bt_sure);
        assertEquals("李店长", owner().getString("usNickName"));
        // The avatar is saved as an uploaded URL, and the new name shows on the tab without
        // reopening it.
        assertTrue(owner().getString("usPicUrl").startsWith("http://img.app-server.example/upload/"));
        assertEquals("李店长", text(my, R.id.tv_name));
    }
}
