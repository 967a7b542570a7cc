/*
 * Shows a fixed-mode tab screen of user comments split by level, then fetches per-level comment
 * counts from the server and puts each count in front of its tab title. The tabs come from the
 * pager adapter built on the comment_lever string array. The count request fills tabs 0 to 3 in
 * the order all, good, middle, low, so that array must supply at least four tabs in that order.
 */
package com.briralin.doorwindowb.activity.comment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;

import com.briralin.base.BasePagerAdapter;
import com.briralin.base.BaseTabActivity;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.comment.CommentPagerAdapter;
import com.briralin.doorwindowb.bean.Comment;

public class CommentActivity extends BaseTabActivity {

    @Override
    protected int getTabMode() {
        return TabLayout.MODE_FIXED;
    }

    @Override
    protected BasePagerAdapter getPagerAdapter() {
        return new CommentPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.comment_lever));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("所有用户评论");
        // Lets the tab strip grow to fit the two-line titles that getCommentNum sets later.
        getTabLayout().getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Called once per activity creation. A second call would put a second count in front of
        // each title.
        getCommentNum();
    }

    private void getCommentNum() {
        HttpUtils.getInstance().get(new RequestParams("http://www.doorshop.example/api/shop/evalute/findCount"), new CommonCallback<Comment>() {
            @Override
            public void onSuccess(Comment response, String responseStr) {
                // The callback's bean wraps another Comment that holds the four counts.
                Comment comment=response.getData();
                int[] num = new int[4];
                num[0] = comment.getAll();
                num[1] = comment.getGood();
                num[2] = comment.getMiddle();
                num[3] = comment.getLow();
                TabLayout tabLayout = getTabLayout();
                // Prefix each tab title with its comment count
                for (int i = 0; i < num.length; i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    // If the all-count is 12 and tab 0 reads "X", that tab becomes "12" over "X".
                    // getTabAt returns null past the last tab, so there must be a tab for each
                    // count.
                    tab.setText(num[i] + "\n" + tab.getText());
                }
            }
        });
    }
}
