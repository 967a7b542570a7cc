package com.briralin.doorwindowb.activity.user.ver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.doorwindowb.R;

public class BussinessVer3Activity_ViewBinding<T extends BussinessVer3Activity> implements Unbinder {
    protected T target;

    private View view2131624166;
    private View view2131624168;
    private View view2131624171;
    private View view2131624174;
    private View view2131624175;
    private View view2131624177;
    private View view2131624179;
    private View view2131624180;

    @UiThread
    public BussinessVer3Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.item_date, "method 'setDate'");
        view2131624166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_sex, "method 'setSex'");
        view2131624168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSex();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_address, "method 'setAddress'");
        view2131624171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv1, "method 'selectImage'");
        view2131624174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv2, "method 'selectImage'");
        view2131624175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv3, "method 'selectImage'");
        view2131624177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv4, "method 'selectImage'");
        view2131624179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_sure, "method 'submit'");
        view2131624180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.etNum = null;
        target.etName = null;
        target.tvDate = null;
        target.tvSex = null;
        target.etShopName = null;
        target.etPhone = null;
        target.tvAddress = null;
        target.etAddress = null;
        view2131624166.setOnClickListener(null);
        view2131624166 = null;
        view2131624168.setOnClickListener(null);
        view2131624168 = null;
        view2131624171.setOnClickListener(null);
        view2131624171 = null;
        view2131624174.setOnClickListener(null);
        view2131624174 = null;
        view2131624175.setOnClickListener(null);
        view2131624175 = null;
        view2131624177.setOnClickListener(null);
        view2131624177 = null;
        view2131624179.setOnClickListener(null);
        view2131624179 = null;
        view2131624180.setOnClickListener(null);
        view2131624180 = null;

        this.target = null;
    }
}
