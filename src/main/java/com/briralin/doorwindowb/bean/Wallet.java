package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

public class Wallet extends BaseBean<Wallet> {
    private double uwBalance;

    public double getUwBalance() {
        return uwBalance;
    }
}
