/*
 * Configures BaseStartActivity with a text enter button, three guide images, a start page resource
 * of 0 and MainActivity as the start class.
 */
package com.briralin.doorwindowb.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briralin.base.BaseStartActivity;
import com.briralin.doorwindowb.R;

public class StartActivity extends BaseStartActivity {

    @Override
    public View getEnterButton() {
        TextView button = new TextView(this);
        // RelativeLayout params center the button horizontally at the parent's bottom; these rules
        // apply only when the parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The margin and padding below are raw pixels, not dp, so they look smaller on denser
        // screens.
        params.bottomMargin = 120;
        button.setLayoutParams(params);
        button.setPadding(48, 16, 48, 16);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#60000000"));
        button.setText("立即体验");
        return button;
    }

    @Override
    public int[] getGuidePagesRes() {
        return new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    }

    @Override
    public int getStartPageRes() {
        return 0;
    }

    @Override
    public Class getStartClass() {
        return MainActivity.class;
    }
}
