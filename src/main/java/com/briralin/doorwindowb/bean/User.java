package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

public class User extends BaseBean<User> {
    private User user;
    private Shop shop;
    private String usId;
    private String usPhone;
    private String recommendCode;
    private String usNickName;
    private String usName;
    private String usPicUrl;
    private int integralNum;
    private User fwUser;
    private String dds;
    private String cjl;
    private String cjje;
    private String email;

    public String getDds() {
        return dds;
    }

    public String getCjl() {
        return cjl;
    }

    public String getCjje() {
        return cjje;
    }

    public String getUsId() {
        return usId;
    }

    public User getFwUser() {
        return fwUser;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public User getUser() {
        return user;
    }

    public String getUsNickName() {
        return usNickName;
    }

    public String getUsName() {
        return usName;
    }

    public String getUsPicUrl() {
        return usPicUrl;
    }

    public String getUsPhone() {
        return usPhone;
    }

    public Shop getShop() {
        return shop;
    }

    public String getEmail() {
        return email;
    }
}
