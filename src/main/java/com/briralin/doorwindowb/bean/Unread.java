package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

public class Unread extends BaseBean<Unread> {
    private int comment;
    private int order;
    private int refund;
    private int server;
    private int commodity;

    public int getComment() {
        return comment;
    }

    public int getRefund() {
        return refund;
    }

    public int getOrder() {
        return order;
    }

    public int getServer() {
        return server;
    }

    public int getCommodity() {
        return commodity;
    }
}
