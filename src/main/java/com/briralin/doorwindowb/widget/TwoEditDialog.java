/*
 * A dialog with two text fields, a confirm button and a cancel button, which hands both entered
 * strings to one callback. Either button reports through buttonClick, with isConfirm true only for
 * the confirm button, and then dismisses the dialog. Cancelling the dialog another way, such as
 * with the back key, goes through onCancel and reports false. showDialog shows the dialog and
 * sizes its width from the screen.
 */
package com.briralin.doorwindowb.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.briralin.doorwindowb.R;

public class TwoEditDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

	private Activity context;
	private View view;
	private EditDialogClick click;
	private EditText contentEditText1;
	private EditText contentEditText2;
	/**
	 * The layout is inflated with no parent, which the annotation silences, and it becomes the
	 * dialog's whole content.
	 */
	@SuppressLint("InflateParams")
	public TwoEditDialog(Activity context) {
		super(context, R.style.dialog);
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.layout_two_edit_dialog, null);
		contentEditText1 = (EditText) view.findViewById(R.id.edit_dialog_content1);
		contentEditText2 = (EditText)view.findViewById(R.id.edit_dialog_content2);
		view.findViewById(R.id.edit_dialog_sure).setOnClickListener(this);
		view.findViewById(R.id.edit_dialog_cancel).setOnClickListener(this);
		setOnCancelListener(this);
		setContentView(view);
	}

	public TwoEditDialog setclickListener(EditDialogClick click) {
		this.click = click;
		return this;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(click != null){
			click.buttonClick(false,contentEditText1.getText().toString(),contentEditText2.getText().toString());
		}
	}

	public void showDialog() {
		show();
		WindowManager manager = context.getWindowManager();  
        Display display = manager.getDefaultDisplay();  
        WindowManager.LayoutParams lp = getWindow().getAttributes(); 
        // The width is the display width in pixels minus 100, for example 980 on a screen 1080
        // pixels wide. It is applied after show().
        lp.width = display.getWidth() - 100;
        getWindow().setAttributes(lp); 
	}

	public interface EditDialogClick {
		public void buttonClick(boolean isConfirm, String content1, String content2);
	}


	@Override
	public void onClick(View v) {
		if(click != null){
			// Only the confirm id yields true, so any other clicked view counts as a cancel.
			// Dismissing here does not trigger onCancel, so the callback fires once per close.
			click.buttonClick(v.getId() == R.id.edit_dialog_sure,contentEditText1.getText().toString(),contentEditText2.getText().toString());
		}
		dismiss();
	}
}
