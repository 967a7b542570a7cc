/*
 * Form for adding a banner with a name, an enabled toggle and a picked image. Picked images come
 * back through onActivityResult and are uploaded one by one. Each returned URL is stored at its
 * index in imageViewUrls. Confirm posts only when the name is set and every slot holds a URL. The
 * slots are joined with commas into bPic. A response code of "1001" posts a refresh to
 * BannerManageActivity and closes this screen.
 */
package com.briralin.doorwindowb.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.utils.UploadImageUtils;
import com.briralin.photoview.GridImageView;
import com.briralin.photoview.ImageWindows;

import java.util.ArrayList;
import java.util.Arrays;

public class UploadBannerActivity extends BaseActivity {
    @BindView(R.id.editText_name)
    EditText editTextName;

    @BindView(R.id.gridImageView)
    GridImageView gridImageView;

    @BindView(R.id.toggleButton)
    ToggleButton toggleButton;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_upload_banner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("上传广告图");
        // The grid is limited to one image, so the joined bPic normally holds a single URL.
        gridImageView.setMax(1);
        gridImageView.setEditable(true);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm(View v) {
        RequestParams params = new RequestParams("http://www.shop-service.example/api/shop/banner/updateBanner");
        if (TextUtils.isEmpty(editTextName.getText().toString())) {
            AndroidUtils.toast(context, "请输入名称");
        } else {
            params.addParamter("bName", editTextName.getText().toString());
            // The toggle is sent as "1" when checked and "0" otherwise.
            params.addParamter("bEnabled", toggleButton.isChecked() ? "1" : "0");
            String url = "";
            // The array is null before any pick and after an ImageWindows result. A null entry
            // means an upload has not yet reported back. For example, paths [p0, p1] with only p0
            // done gives [u0, null], which leads to the "choose an image" toast instead of a
            // request.
            if (imageViewUrls != null && !Arrays.asList(imageViewUrls).contains(null)) {
                // Entries are joined with commas and no trailing comma, so [a, b] gives "a,b".
                for (int i = 0; i < imageViewUrls.length; i++) {
                    String imgUrl = imageViewUrls[i];
                    if (i != imageViewUrls.length - 1) {
                        url += imgUrl + ",";
                    } else {
                        url += imgUrl;
                    }
                }
                params.addParamter("bPic", url);
                HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response, String responseStr) {
                        // Only code "1001" counts as success. Any other code shows the server's
                        // message and keeps the form open.
                        if ("1001".equals(response.getCode())) {
                            AndroidUtils.toast(context, "添加成功");
                            EventUtils.postEvent(BannerManageActivity.class.getSimpleName(), ACTION_REFRESH);
                            finish();
                        } else {
                            AndroidUtils.toast(context, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            } else {
                AndroidUtils.toast(context, "请选择图片");
            }
        }
    }


    /**
     * Shared between the upload callbacks, which fill it, and confirm, which reads it. Its length
     * always equals the number of paths in the latest pick.
     */
    private String[] imageViewUrls;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) return;
        switch (requestCode) {
            case GridImageView.REQUEST_SELECT:
                final ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra
                        ("RESULT_IMAGE_PATH");
                gridImageView.addImage(paths);
                // Each new pick replaces the array, dropping URLs from earlier uploads.
                imageViewUrls = new String[paths.size()];
                for (int i = 0; i < paths.size(); i++) {
                    // The index i is passed as the tag, so each callback writes its own slot
                    // whatever order the uploads finish in.
                    UploadImageUtils.uploadImageTemp(i, paths.get(i), new UploadImageUtils.UploadImageCallBack() {
                        @Override
                        public void onSuccess(int tag, String url) {
                            imageViewUrls[tag] = url;
                        }
                    });
                }
                break;
            case ImageWindows.REQUEST_CODE:
                gridImageView.onSelect(data);
                // After the image window returns, the URLs are cleared. The user must pick again
                // before confirm will post.
                imageViewUrls = null;
                break;
        }
    }
}
