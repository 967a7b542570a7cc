/*
 * Collects a merchant's identity and shop details plus photos and submits them as a verification
 * request. The TYPE extra from the previous step, 0 to 2, decides which extra photo areas are made
 * visible and requires type + 2 uploaded photos. Picker windows fill the date, sex and address
 * fields through listener callbacks. Each tapped image slot is kept in selectImg; the picked image
 * is scaled, previewed and uploaded, and the returned URL is stored in imgUrl at that slot.
 * submit() checks the fields in order, checks the required URLs, posts the request and on success
 * notifies the earlier step and the profile page.
 */
package com.briralin.doorwindowb.activity.user.ver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.briralin.base.image.ImageUtils;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.InputChecker;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.fragment.MyFragment;
import com.briralin.wheelview.CityPickerWindow;
import com.briralin.wheelview.DatePickerWindow;
import com.briralin.wheelview.SexPickerWindow;
import com.briralin.widget.dialog.MsgDialog;

import java.io.File;

public class BussinessVer3Activity extends BaseActivity implements DatePickerWindow.OnDateSelectListener, SexPickerWindow.OnSexSelectListener, CityPickerWindow.OnCitySelectListener {
    /**
     * Intent extra key for the verification type index chosen in BussinessVer2Activity.
     */
    public static final String TYPE = "type";
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Preview views for the four photo slots; imgUrl holds the server URL uploaded for each slot,
     * null until its upload succeeds.
     */
    private ImageView[] imageView;
    private String[] imgUrl;

    private DatePickerWindow datePickerWindow;
    private SexPickerWindow sexPickerWindow;
    private CityPickerWindow cityPickerWindow;
    /**
     * Index 0 to 3 of the photo slot last tapped; onActivityResult reads it to know where the
     * picked image belongs.
     */
    private int selectImg;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_bussiness_ver3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商家认证");

        // Type 0 changes no visibility here; type 1 reveals img2 and type 2 reveals both img2 and
        // img3. Any other value also leaves visibility unchanged.
        int type = getIntent().getIntExtra(TYPE, 0);
        if (type == 1) {
            findViewById(R.id.img2).setVisibility(View.VISIBLE);
        } else if (type == 2) {
            findViewById(R.id.img2).setVisibility(View.VISIBLE);
            findViewById(R.id.img3).setVisibility(View.VISIBLE);
        }

        int[] iv = new int[]{R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4};
        imageView = new ImageView[iv.length];
        imgUrl = new String[iv.length];
        for (int i = 0; i < iv.length; i++) {
            imageView[i] = (ImageView) findViewById(iv[i]);
        }

        datePickerWindow = new DatePickerWindow(context);
        // Dates from 1900 on can be picked, and the wheel opens at 1990-1-1.
        datePickerWindow.setMinYear(1900);
        datePickerWindow.setCurrent(1990, 1, 1);
        datePickerWindow.setOnDateSelectListener(this);
        sexPickerWindow = new SexPickerWindow(context);
        sexPickerWindow.setOnSexSelectListener(this);
        cityPickerWindow = new CityPickerWindow(context);
        cityPickerWindow.setOnCitySelectListener(this);
    }

    @OnClick(R.id.item_date)
    public void setDate() {
        datePickerWindow.show();
    }

    @Override
    public void onDateSelect(String year, String month, String day) {
        // Stored as year, month and day joined with dashes; submit() sends this text as
        // usBirthday.
        tvDate.setText(year + "-" + month + "-" + day);
    }

    @OnClick(R.id.item_sex)
    public void setSex() {
        sexPickerWindow.show();
    }

    @Override
    public void OnSexSelect(String select) {
        tvSex.setText(select);
    }

    @OnClick(R.id.item_address)
    public void setAddress() {
        cityPickerWindow.show();
    }

    @Override
    public void onCitySelect(String prov, String city, String area) {
        // Province, city and area are joined without separators; submit() later appends the
        // detailed address typed in etAddress.
        tvAddress.setText(prov + city + area);
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4})
    public void selectImage(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                selectImg = 0;
                break;
            case R.id.iv2:
                selectImg = 1;
                break;
            case R.id.iv3:
                selectImg = 2;
                break;
            case R.id.iv4:
                selectImg = 3;
                break;
        }
        // Launches the image selector; its result comes back to onActivityResult with selectImg
        // already set.
        ImageUtils.openImageSelector(context, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result intent is handled; the picked file path is read from its
        // RESULT_IMAGE_PATH extra.
        if (data != null) {
            getLoadingDialog().show();
            String path = ImageUtils.scaleImage(context, data.getStringExtra("RESULT_IMAGE_PATH")).getAbsolutePath();
            imageView[selectImg].setImageURI(Uri.parse(path));
            getLoadingDialog().dismiss();
            // The slot is captured now so a later tap on another image before the upload returns
            // cannot redirect this URL to the wrong slot.
            final int slot = selectImg;
            RequestParams params = new RequestParams("https://shop-api.example/api/open/common/uploadImageTemp");
            params.addParamter("imgFile", new File(path));
            HttpUtils.getInstance().post(params, new CommonCallback<BaseBean<String>>() {
                @Override
                public void onSuccess(BaseBean<String> response, String responseStr) {
                    // A response without data leaves the slot null, so submit() keeps asking for
                    // that photo.
                    if (response.data != null) {
                        imgUrl[slot] = response.data;
                    }
                }

            });
        }
    }

    @OnClick(R.id.bt_sure)
    public void submit() {
        // Checks run in a fixed order and only the first failure is toasted; the ID number is
        // validated by InputChecker, the other fields only need to be non-empty.
        if (!InputChecker.isIdentificationCard(etNum.getText().toString())) {
            AndroidUtils.toast(context, "请输入正确的身份证号码");
        } else if (etName.length() == 0) {
            AndroidUtils.toast(context, "请输入姓名");
        } else if (tvDate.length() == 0) {
            AndroidUtils.toast(context, "请选择出生日期");
        } else if (tvSex.length() == 0) {
            AndroidUtils.toast(context, "请选择性别");
        } else if (etShopName.length() == 0) {
            AndroidUtils.toast(context, "请输入公司名称");
        } else if (etPhone.length() == 0) {
            AndroidUtils.toast(context, "请输入店铺联系电话");
        } else if (tvAddress.length() == 0) {
            AndroidUtils.toast(context, "请选择店铺地址");
        } else if (etAddress.length() == 0) {
            AndroidUtils.toast(context, "请输入店铺详细地址");
        } else {
            int type = getIntent().getIntExtra(TYPE, 0);
            // the number of required photos depends on the merchant type
            for (int i = 0; i <= type + 1; i++) {
                // Required photos are slots 0 to type + 1: type 0 needs slots 0 and 1, type 2
                // needs all four; a single empty slot aborts the submission.
                if (imgUrl[i] == null) {
                    AndroidUtils.toast(context, "请完善相关照片上传");
                    return;
                }
            }
            RequestParams params = new RequestParams("https://shop-api.example/api/shop/ssShop/applyAuthen");
            params.addParamter("ssAddress", tvAddress.getText().toString() + etAddress.getText().toString());
            params.addParamter("usName", etName.getText().toString());
            params.addParamter("ssCompany", etShopName.getText().toString());
            params.addParamter("ssPhone", etPhone.getText().toString());
            params.addParamter("ssType", type + "");
            params.addParamter("usBirthday", tvDate.getText().toString());
            params.addParamter("usCardNum", etNum.getText().toString());
            // Only the exact text 男 maps to 1; any other selected text maps to 0.
            params.addParamter("usGender", tvSex.getText().toString().equals("男") ? "1" : "0");
            // Upload keys in slot order, so imgUrl[i] is sent under imgKey[i]; with type 0 only
            // the first two keys are sent.
            String[] imgKey = new String[]{"usCardPic", "usCardPicOs", "ssLicense", "ssBrand"};
            for (int i = 0; i <= type + 1; i++) {
                if (imgUrl[i] != null) {
                    params.addParamter(imgKey[i], imgUrl[i]);
                }
            }
            HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response, String responseStr) {
                    // The dialog's button closes this screen whichever button value is reported.
                    new MsgDialog(context, "您的认证信息已提交，请耐心等待审核").setclickListener(new MsgDialog.MsgDialogClick() {
                        @Override
                        public void buttonClick(boolean bt) {
                            finish();
                        }
                    }).showDialog();
                    // notify the previous verification step and the profile page
                    EventReceiver receiver = new EventReceiver(BussinessVer2Activity.class.getSimpleName());
                    // One receiver object is reused: posted first with ACTION_FINISH to
                    // BussinessVer2Activity's name, then renamed and posted with ACTION_REFRESH to
                    // MyFragment's name.
                    receiver.setAction(ACTION_FINISH);
                    EventUtils.postEvent(receiver);

                    receiver.setReceiverName(MyFragment.class.getSimpleName());
                    receiver.setAction(BaseFragment.ACTION_REFRESH);
                    EventUtils.postEvent(receiver);
                }

            });
        }
    }
}
