/*
 * Loads the user's avatar and nickname through a cached GET. It lets the user pick a new avatar,
 * which is uploaded before it is shown. Submit sends the nickname and, when one was uploaded, the
 * avatar URL. The uploaded URL is carried from onActivityResult to submit in the avatar view's
 * tag. After a successful save, MyFragment gets a refresh event.
 */
package com.briralin.doorwindowb.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.image.ImageUtils;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.User;
import com.briralin.doorwindowb.fragment.MyFragment;
import com.briralin.doorwindowb.utils.UploadImageUtils;
import com.briralin.widget.RoundImageView;
import com.briralin.widget.dialog.TipsDialog;

public class UserInfoActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_info;
    }

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.iv_head)
    RoundImageView ivHead;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivHead.setType(RoundImageView.TYPE_ROUND);
        setTitle("个人信息设置");
        getUserInfo();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getUserInfo() {
        HttpUtils.getInstance().getWithCache(new RequestParams("https://www.shop-service.example/api/shop/ssShop/findCurShop"), new CommonCallback<User>() {
            @Override
            public void onSuccess(User response, String responseStr) {
                User user = response.getData().getUser();
                // The avatar is loaded only when the user has a non-empty picture URL. Otherwise
                // the layout's default image stays.
                if (!TextUtils.isEmpty(user.getUsPicUrl()))
                    ImageLoader.getInstance().loadImage(user.getUsPicUrl(), ivHead, true);
                // The nickname can be edited only while it is empty or equal to the "not set"
                // placeholder. Once a real nickname exists, the field is locked.
                if ("未设置".equals(user.getUsNickName()) || TextUtils.isEmpty(user.getUsNickName())) {
                    etName.setEnabled(true);
                } else {
                    etName.setEnabled(false);
                }
                // The placeholder itself is never copied into the field, so an unset nickname
                // shows as empty.
                if (!"未设置".equals(user.getUsNickName()))
                    etName.setText(user.getUsNickName());
            }
        }, 1);
    }

    @OnClick(R.id.iv_head)
    public void setHead() {
        ImageUtils.openImageSelector(this, true, true);
    }

    @OnClick(R.id.iv_clear)
    public void clearText() {
        etName.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent with data is treated as an image pick, whatever the request or
        // result code.
        if (data != null) {
            final String path = data.getStringExtra("RESULT_IMAGE_PATH");
            UploadImageUtils.uploadImageTemp(path, new UploadImageUtils.UploadImageCallBack() {
                @Override
                public void onSuccess(int tag, String url) {
                    // The preview changes only after the upload succeeds. The tag then holds the
                    // uploaded URL that submit sends as usPic.
                    ivHead.setImageURI(Uri.parse(path));
                    ivHead.setTag(url);
                }
            });
        }
    }


    @OnClick(R.id.bt_sure)
    public void submit() {
        RequestParams params = new RequestParams("https://www.shop-service.example/api/app/common/updateInfo");
        // An empty nickname stops the request with a toast.
        if (etName.length() == 0) {
            AndroidUtils.toast(context, "请输入昵称");
            return;
        } else {
            params.addParamter("usNickName", etName.getText().toString());
            // usPic is added only when a new avatar was uploaded in this session, since the tag
            // stays null otherwise.
            if (ivHead.getTag() != null)
                params.addParamter("usPic", ivHead.getTag().toString());
        }
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                // The success dialog is set to finish the activity, and the event below tells
                // MyFragment to reload.
                new TipsDialog(context, "修改成功").isFinishActivity(true).showSuccess();
                EventReceiver receiver = new EventReceiver(MyFragment.class.getSimpleName());
                receiver.setAction(BaseFragment.ACTION_REFRESH);
                EventUtils.postEvent(receiver);
            }
        });
    }

}
