/*
 * Holds one banner record from the server: id, picture URL, name and an int enabled flag.
 * BannerManageAdapter reads all four fields to draw a row and to build its update request.
 */
package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

public class Banner extends BaseBean<Banner> {
    private String bid;
    private String bPicUrl;
    private String bname;
    private int benabled;//是否启用（1启用 0禁用）

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getbPicUrl() {
        return bPicUrl;
    }

    public void setbPicUrl(String bPicUrl) {
        this.bPicUrl = bPicUrl;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    /**
     * Callers compare this only against 1, so any value other than 1 is treated as disabled.
     */
    public int getBenabled() {
        return benabled;
    }

    public void setBenabled(int benabled) {
        this.benabled = benabled;
    }
}
