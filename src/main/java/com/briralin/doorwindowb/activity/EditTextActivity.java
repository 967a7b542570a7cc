/*
 * Generic text-entry screen. The caller passes a title, optional prefill text, a tall-field flag,
 * and the name and int flag of the event receiver that should get the result. On submit with
 * non-empty text, the screen closes and posts the text, together with the echoed flag, as an
 * ACTION_GET_RESULT event.
 */
package com.briralin.doorwindowb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;

import java.util.HashMap;
import java.util.Map;

public class EditTextActivity extends BaseActivity {

    /**
     * These are intent extra keys. RESULT is also the map key for the edited text in the posted
     * event.
     */
    public static final String TITLE = "title";
    public static final String RESULT = "result";
    public static final String MIN_HEIGHT = "m_h";
    public static final String RECEIVER_NAME = "r_n";
    public static final String RECEIVER_FLAG = "r_f";
    public static final int ACTION_GET_RESULT = 63376;

    @BindView(R.id.et)
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        if (title == null) {
            title = "编辑";
        }
        setTitle(title);
        boolean isMinHeight = intent.getBooleanExtra(MIN_HEIGHT, false);
        if (isMinHeight) {
            // setMinHeight takes pixels, not dp, so the taller field's size on screen varies with
            // screen density.
            editText.setMinHeight(200);
        }
        String result = intent.getStringExtra(RESULT);
        if (result != null && result.length() != 0) {
            editText.setText(result);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_edittext;
    }

    @OnClick(R.id.btn)
    public void submit() {
        // length() counts characters only, so text made of spaces passes this check.
        if (editText.length() == 0) {
            AndroidUtils.toast(context, "内容不能为空");
        } else {
            // finish() only schedules the close, so the event below is still built from this
            // activity's intent. The flag defaults to 0 when the caller sent none, and a missing
            // receiver name reaches EventReceiver as null.
            finish();
            EventReceiver receiver = new EventReceiver(getIntent().getStringExtra(RECEIVER_NAME));
            Map<String, Object> map = new HashMap<>();
            map.put(RECEIVER_FLAG, getIntent().getIntExtra(RECEIVER_FLAG, 0));
            map.put(RESULT, editText.getText().toString());
            receiver.setMap(map);
            receiver.setAction(ACTION_GET_RESULT);
            EventUtils.postEvent(receiver);
        }
    }
}
