package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

public class WuliuName extends BaseBean<List<WuliuName>> {
    private String lcId;
    private String lcName;
    private String lcCode;
    private String lcSsId;

    public String getLcId() {
        return lcId;
    }

    public String getLcName() {
        return lcName;
    }

    public String getLcCode() {
        return lcCode;
    }

    public String getLcSsId() {
        return lcSsId;
    }
}
