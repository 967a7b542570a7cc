/*
 * A form that publishes a new coupon, or edits one passed in the intent extra "bean". The usage
 * type comes from a two-item list dialog: position 0 is general, and 1 needs a threshold amount
 * and shows the extra amount field. One date picker window serves both the start and end fields,
 * and date records which field the next pick fills. submit checks the fields in a fixed order and
 * toasts the first problem. Otherwise it posts to the add or modify endpoint. On success it shows
 * a tip flagged to finish the screen and posts a refresh event for CouponActivity.
 */
package com.briralin.doorwindowb.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.DateUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.Coupon;
import com.briralin.wheelview.DatePickerWindow;
import com.briralin.widget.dialog.ListDialog;
import com.briralin.widget.dialog.TipsDialog;

public class AddCouponActivity extends BaseActivity implements ListDialog.OnDialogItemClick, DatePickerWindow.OnDateSelectListener {
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_sum)
    EditText etSum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_dec)
    EditText etDec;
    @BindView(R.id.item_type_money)
    View itemTypeMoney;
    @BindView(R.id.et_type_money)
    EditText etTypeMoney;
    /**
     * -1 means no type chosen yet, and submit rejects it. 0 and 1 match the list dialog positions.
     */
    private int type = -1;
    private ListDialog typeDialog;
    private DatePickerWindow datePickerWindow;
    /**
     * Set by setDate just before the picker opens, and read by onDateSelect.
     */
    private int date; //0:开始时间 1:结束时间
    /**
     * Null means create mode. Non-null means edit mode, which decides the endpoint, the extra "id"
     * parameter, the success text and the button label.
     */
    private Coupon coupon;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_add_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发布优惠券");
        typeDialog = new ListDialog(context).setOnDialogItemClick(this).setData(new String[]{"通用", "满金额可用"});
        datePickerWindow = new DatePickerWindow(context).setOnDateSelectListener(this);
        setData();
    }

    private void setData() {
        // With no "bean" extra this is null and the form stays empty.
        coupon = (Coupon) getIntent().getSerializableExtra("bean");
        if (coupon != null) {
            etMoney.setText(coupon.getCut() + "");
            type = coupon.getType();
            // Any type other than 0 is shown with the second label.
            tvType.setText(type == 0 ? "通用" : "满金额可用");
            itemTypeMoney.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            if (type == 1) {
                etTypeMoney.setText(coupon.getMax() + "");
            }
            etSum.setText(coupon.getOriginate()+ "");
            // Keeps only the text before the first space, which drops the time part. submit adds "
            // 00:00:00" back.
            tvDate1.setText(coupon.getStartDate().split(" ")[0]);
            tvDate2.setText(coupon.getEndDate().split(" ")[0]);
            etNum.setText(coupon.getLimitCount() + "");
            etDec.setText(coupon.getMemo());
            // The submit button is not a bound field, so it is looked up here to relabel it in
            // edit mode.
            Button button = (Button) findViewById(R.id.bt_submit);
            button.setText("保存");
        }
    }

    @OnClick(R.id.item_type)
    public void setType() {
        typeDialog.showDialog();
    }

    @Override
    public void onDialogItemClick(int postition, String text) {
        tvType.setText(text);
        // The dialog position is used directly as the type code.
        type = postition;
        itemTypeMoney.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.item_date1, R.id.item_date2})
    public void setDate(View v) {
        // Any view other than item_date1 counts as the end date.
        date = v.getId() == R.id.item_date1 ? 0 : 1;
        datePickerWindow.show();
    }

    @Override
    public void onDateSelect(String year, String month, String day) {
        if (date == 0) {
            // The text is year-month-day joined with hyphens, exactly as the picker's strings give
            // it.
            tvDate1.setText(year + "-" + month + "-" + day);
        } else {
            tvDate2.setText(year + "-" + month + "-" + day);
        }
    }

    @OnClick(R.id.bt_submit)
    public void submit() {
        // Only the first failing check toasts, and nothing is sent until every check passes.
        if (etMoney.length() == 0) {
            AndroidUtils.toast(context, "请输入优惠券金额");
        } else if (type == -1) {
            AndroidUtils.toast(context, "请选择使用条件");
        } else if (etSum.length() == 0) {
            AndroidUtils.toast(context, "请输入优惠券数量");
        } else if (type == 1 && etTypeMoney.length() == 0) {
            AndroidUtils.toast(context, "请输入满减金额");
        } else if (tvDate1.length() == 0) {
            AndroidUtils.toast(context, "请选择开始时间");
        } else if (tvDate2.length() == 0) {
            AndroidUtils.toast(context, "请选择结束时间");
        } else if (DateUtils.getDateLong(tvDate1.getText().toString()) > DateUtils.getDateLong(tvDate2.getText().toString())) {
            AndroidUtils.toast(context, "开始时间不能大于结束时间");
        } else if (etNum.length() == 0) {
            AndroidUtils.toast(context, "请输入限领数量");
        } else if (etDec.length() == 0) {
            AndroidUtils.toast(context, "请输入优惠说明");
        } else {
            RequestParams params = new RequestParams(coupon == null ? "http://www.doorshop.example/api/shop/coupon/add" : "http://www.doorshop.example/api/shop/coupon/modify");
            if (coupon != null) {
                params.addParamter("id", coupon.getId());
            }
            // Both dates are sent with a midnight time, so start and end on the same day are the
            // same instant.
            params.addParamter("startDate", tvDate1.getText().toString() + " 00:00:00");
            params.addParamter("endDate", tvDate2.getText().toString() + " 00:00:00");
            params.addParamter("cut", etMoney.getText().toString());
            params.addParamter("limitCount", etNum.getText().toString());
            params.addParamter("memo", etDec.getText().toString());
            params.addParamter("type", "" + type);
            params.addParamter("originate", etSum.getText().toString());
            // max is sent only for type 1. A value left in the hidden field is ignored for type 0.
            if (type == 1) {
                params.addParamter("max", etTypeMoney.getText().toString());
            }
            HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response, String responseStr) {
                    new TipsDialog(context, coupon == null ? "发布成功" : "修改成功").isFinishActivity(true).showSuccess();
                    // Tell the coupon list to refresh
                    EventReceiver eventReceiver=new EventReceiver(CouponActivity.class.getSimpleName());
                    eventReceiver.setAction(ACTION_REFRESH);
                    EventUtils.postEvent(eventReceiver);
                }
            });
        }
    }
}
