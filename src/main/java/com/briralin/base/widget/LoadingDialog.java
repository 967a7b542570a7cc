/*
 * Shows a modal progress dialog whose content is an image spinning around its own centre, with the
 * screen behind it dimmed. onCreate builds the layout and the rotation once and registers the
 * dialog as its own show, dismiss and key listener. The spin starts when the dialog appears and is
 * cleared when it goes, so the animation runs only while the dialog is visible.
 */
package com.briralin.base.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.briralin.base.R;

public class LoadingDialog extends ProgressDialog implements DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {

    private ImageView imageView;
    private Animation anim;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        imageView = (ImageView) findViewById(R.id.iv);
        // LinearInterpolator为匀速效果，Accelerateinterpolator为加速效果，DecelerateInterpolator为减速效果
        anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The rotation pivots at half the view's width and height. With infinite one-second
        // repeats at linear speed, it turns one full revolution per second and does not ease
        // between laps.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());

        this.setOnShowListener(this);
        this.setOnDismissListener(this);
        setCancelable(false);// 设置是否可以通过点击Back键取消
        setOnKeyListener(this);// 监听返回键
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Because setCancelable(false) blocks cancelling on Back, this listener is what closes the
        // dialog on that key. Returning false leaves the key event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        imageView.clearAnimation();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        imageView.startAnimation(anim);
    }

}
