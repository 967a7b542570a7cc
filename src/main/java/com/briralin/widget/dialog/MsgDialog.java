/*
 * Shows a message dialog with an optional title, a cancel button and a confirm button, and reports
 * the choice through MsgDialogClick. A button tap reports whether it was the confirm button. Any
 * other dismissal, such as the back key, goes through onDismiss and reports false. With
 * isAllSureClick(true), both buttons report true.
 */
package com.briralin.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.briralin.widget.R;

public class MsgDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private View view;
    private TextView contentTextView;
    private Button btSure;
    private MsgDialogClick click;
    /**
     * When true, any button tap counts as confirm; dismissals that come through onDismiss still
     * report false.
     */
    private boolean isAllSureClick;

    public interface MsgDialogClick {
        void buttonClick(boolean sure);
    }

    @SuppressLint("InflateParams")
    public MsgDialog(Context context, String s) {
        // Builds the layout first, so contentTextView exists before the message is set.
        this(context);
        contentTextView.setText(s);
    }

    /**
     * @param context
     *            Context
     */
    public MsgDialog(Context context) {
        super(context, R.style.dialog);
        view = LayoutInflater.from(context).inflate(R.layout.layout_msg_dialog, null);

        contentTextView = (TextView) view.findViewById(R.id.msg_dialog_content);
        view.findViewById(R.id.msg_dialog_cancel).setOnClickListener(this);
        btSure = (Button) view.findViewById(R.id.msg_dialog_sure);
        btSure.setOnClickListener(this);
        setOnDismissListener(this);
        setContentView(view);
    }

    public MsgDialog setTitle(String title) {
        // The title view starts hidden and is shown only once a title is set.
        TextView textView = (TextView) view.findViewById(R.id.msg_dialog_title);
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
        return this;
    }

    public MsgDialog setSureText(String text) {
        btSure.setText(text);
        return this;
    }

    public MsgDialog setContent(String s) {
        contentTextView.setText(s);
        return this;
    }

    public MsgDialog setclickListener(MsgDialogClick click) {
        this.click = click;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (click != null)
            click.buttonClick(false);
    }

    public MsgDialog setContentGravity(int gravity) {
        contentTextView.setGravity(gravity);
        return this;
    }

    public MsgDialog isAllSureClick(boolean isAllSureClick) {
        this.isAllSureClick = isAllSureClick;
        return this;
    }

    public void showDialog() {
        show();
        WindowManager windowManager = getWindow().getWindowManager();
        // 获取屏幕宽度
        Display display = windowManager.getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the screen width minus 100 pixels, applied after show(); for example, a
        // 720-pixel screen gives 620 pixels.
        lp.width = display.getWidth() - 100;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // 按钮已回调结果,关闭时不再经onDismiss回调false
        setOnDismissListener(null);
        // dismiss runs while the listener is detached, and the listener is put back so later
        // back-key or outside closes still report false.
        dismiss();
        setOnDismissListener(this);
        if (click != null)
            click.buttonClick(isAllSureClick || v.getId() == R.id.msg_dialog_sure);
    }

}
