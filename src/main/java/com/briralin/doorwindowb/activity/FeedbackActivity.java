/*
 * Collects feedback text and optional images, and posts them from the top-right submit button. The
 * image grid is set up as editable, with auto-upload to an upload URL. Its URL list supplies the
 * imgList parameter, and every activity result is handed to it. On success the screen shows a
 * toast and closes; other outcomes are left to CommonCallback's defaults.
 */
package com.briralin.doorwindowb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.briralin.base.BaseActivity;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.photoview.GridImageView;

import java.util.List;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.editText_content)
    EditText editTextContent;
    @BindView(R.id.gridImageView)
    GridImageView gridImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("维权反馈");
        setTopRightTextButton("提交");
        gridImageView.setEditable(true);
        gridImageView.setAutoUpload(true);
        gridImageView.setUploadUrl("http://www.app-server.example/api/open/common/uploadImageTemp");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    public void topRightTextClick(View view) {
        super.topRightTextClick(view);
        // Only the text is required; images are optional.
        if (TextUtils.isEmpty(editTextContent.getText())) {
            AndroidUtils.toast(context, "请完善信息");
        } else {
            RequestParams params = new RequestParams("http://www.app-server.example/api/app/feedBack/addFeedBack");
            params.addParamter("content", editTextContent.getText().toString());
            // Joins the URLs with commas, then drops the trailing comma. For example, [a, b] gives
            // "a,b," and then "a,b". With no URLs, imgList is not sent at all.
            String strImg = "";
            List<String> urls = gridImageView.getImageUrls();
            if (urls != null && urls.size() != 0) {
                for (String s : urls) {
                    strImg += s + ",";
                }
            }
            if (!TextUtils.isEmpty(strImg)) {
                params.addParamter("imgList", strImg.substring(0, strImg.length() - 1));
            }

            HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response, String responseStr) {
                    AndroidUtils.toast(context, "提交成功");
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the grid, whatever its request or result code.
        gridImageView.onSelect(data);
    }
}
