package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

public class WalletRec extends BaseBean<WalletRec> {
    private int uwrType;
    private String uwrMemo;
    private String uwrTm;
    private double uwrAmt;

    public int getUwrType() {
        return uwrType;
    }

    public String getUwrMemo() {
        return uwrMemo;
    }

    public String getUwrTm() {
        return uwrTm;
    }

    public double getUwrAmt() {
        return uwrAmt;
    }
}
