/*
 * Shows a message in a centred box of white text on translucent black, using the dialog style. It
 * can also finish the Activity given as its context once it is dismissed. isFinishActivity returns
 * the dialog, so the call can be chained before showing. The flag is read when onDismiss runs, so
 * it applies however the dialog was closed.
 */
package com.briralin.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.briralin.widget.DensityUtils;
import com.briralin.widget.R;

/**
 * 短暂显示的提示框,消失后可关闭所在的Activity
 */
public class TipsDialog extends Dialog implements DialogInterface.OnDismissListener {

    private Context context;
    private TextView textView;
    private boolean isFinishActivity;

    public TipsDialog(Context context, String text) {
        super(context, R.style.dialog);
        this.context = context;
        textView = new TextView(context);
        // Padding is 20dp at the top and bottom and twice that at the sides.
        int padding = DensityUtils.dip2px(context, 20);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setBackgroundColor(Color.parseColor("#cc000000"));
        textView.setText(text);
        setContentView(textView);
        // The dialog listens to its own dismissal, so the finish step runs on any kind of close.
        setOnDismissListener(this);
    }

    public TipsDialog isFinishActivity(boolean isFinishActivity) {
        this.isFinishActivity = isFinishActivity;
        return this;
    }

    /**
     * 显示成功提示,1.5秒后自动消失
     */
    public void showSuccess() {
        // Puts a check-mark line above the text already set.
        textView.setText("✔\n" + textView.getText());
        show();
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed close only dismisses a dialog that is still showing, since it may
                // already have been closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 1500);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (isFinishActivity) {
            ((Activity) context).finish();
        }
    }
}
