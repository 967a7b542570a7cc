/*
 * Tests the reviews screen: tab titles carry counts, and a reply typed for one review is stored on
 * that review alone and shown under its row.
 */
package com.briralin.doorwindowb.activity.comment;

import android.view.View;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.EditTextActivity;

import org.junit.Test;

import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CommentJobTest extends AppTestBase {

    /** The reply goes to the review replied to only, also when another tab's list was loaded before. */
    @Test
    public void tabsWithCountsAndReplyToOneReview() throws Exception {
        login();
        CommentActivity screen = start(CommentActivity.class);
        // Each tab title is the count, a newline, then the label.
        assertEquals("3\n全部", screen.getTabLayout().getTabAt(0).getText().toString());
        assertEquals("1\n差评", screen.getTabLayout().getTabAt(3).getText().toString());
        assertEquals(1, count(tab(screen.getTabLayout(), screen.getViewPager(), 1)));
        View all = tab(screen.getTabLayout(), screen.getViewPager(), 0);
        assertEquals(3, count(all));

        // The button on row 2 of the full list belongs to review r3, as the stored reply shows.
        clickItem(all, 2, R.id.btn);
        EditTextActivity edit = open(EditTextActivity.class);
        type(edit, R.id.et, "已为您更换玻璃");
        click(edit, R.id.btn);
        assertEquals("已为您更换玻璃", row("reviews", "sceId", "r3").getJSONObject("replay").getString("cerContent"));
        // Review r1 must stay without a reply object.
        assertFalse(row("reviews", "sceId", "r1").has("replay"));
        assertEquals("我的回复：已为您更换玻璃", text(item(all, 2), R.id.tv_replay));
    }
}
