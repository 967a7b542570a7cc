/*
 * Shows a text-input dialog with a hint, an optional title, and confirm and cancel buttons, and
 * reports the entered text through EditDialogClick. Each button reports whether it was the confirm
 * button. Any other dismissal, such as the back key, goes through onDismiss and reports false, in
 * both cases with the current text.
 */
package com.briralin.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.briralin.widget.R;

public class EditDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {


    /**
     * Stored as an Activity because showDialog needs its WindowManager to size the dialog.
     */
    private Activity context;
    private View view;
    private EditText contentEditText;
    private EditDialogClick click;

    public interface EditDialogClick {
        void buttonClick(boolean sure, String content);
    }

    /**
     * 参数为指定的Activity和输入框的提示文字
     *
     * @param context Activity
     * @param s       String
     */
    @SuppressLint("InflateParams")
    public EditDialog(Activity context, String s) {
        super(context, R.style.dialog);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_edit_dialog, null);
        contentEditText = (EditText) view.findViewById(R.id.edit_dialog_content);
        contentEditText.setHint(s);
        view.findViewById(R.id.edit_dialog_sure).setOnClickListener(this);
        view.findViewById(R.id.edit_dialog_cancel).setOnClickListener(this);
        setOnDismissListener(this);
        setContentView(view);
    }

    /**
     * Only clears the field; the hint and title stay as set.
     */
    public void reset() {
        contentEditText.setText("");
    }

    public EditDialog setInputType(int type) {
        contentEditText.setInputType(type);
        return this;
    }


    /**
     * 设置按钮监听接口
     *
     * @param click EditDialogClick
     * @return dialog
     */
    public EditDialog setclickListener(EditDialogClick click) {
        this.click = click;
        return this;
    }

    /**
     * 设置标题
     *
     * @param title dialog title
     * @return dialog
     */
    public EditDialog setTitle(String title) {
        // Takes a String, so it writes into the layout's own title view, which starts hidden, and
        // shows the divider line under it rather than setting the window title.
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
        view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports cancel with whatever text is in the field at the time.
        if (click != null) click.buttonClick(false, contentEditText.getText().toString());
    }

    /**
     * 显示Dialog
     */
    public void showDialog() {
        show();
        WindowManager windowManager = context.getWindowManager();
        //获取屏幕宽度
        Display display = windowManager.getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the screen width minus 100 pixels, set after show(); for example, a
        // 1080-pixel screen gives a 980-pixel dialog.
        lp.width = display.getWidth() - 100;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // 按钮已回调结果,关闭时不再经onDismiss回调false
        setOnDismissListener(null);
        // dismiss runs while the listener is detached, and the listener is put back so later
        // dismissals report again.
        dismiss();
        setOnDismissListener(this);
        if (click != null)
            click.buttonClick(v.getId() == R.id.edit_dialog_sure, contentEditText.getText().toString());
    }

}
