package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

public class Shop extends BaseBean<Shop> {

    /**
     * 审核类型 0为待审核 1为审核通过 2为审核不通过
     */
    private int ssAuthstate;
    /**
     * 店铺ID
     */
    private String ssId;
    private String ssName;
    /**
     * 信誉等级
     */
    private int ssGrade;
    /**
     * 累计B端客户采购
     */
    private int ssStarordercount;
    private int ssAssesscount;
    private String ssPhone;
    private String ssAddress;
    /**
     * B保证金
     */
    private double ssBondAmt;
    /**
     * 用户类型 0为个体 1为专卖 2为工厂
     */
    private int ssType;
    /**
     * B端标志 0未缴纳B端保证金,1已缴纳B端保证金.
     */
    private int ssBondFlag;
    /**
     * 审核不通过原因
     */
    private String ssAuthComit;
    /**
     * 审核成功说明
     */
    private String ssAuthDeal;
    /**
     * 备注（审核不通过原因）
     */
    private String ssRemake;

    private Shop shop;

    public String getSsRemake() {
        return ssRemake;
    }

    public String getSsPhone() {
        return ssPhone;
    }

    public String getSsId() {
        return ssId;
    }

    public Shop getShop() {
        return shop;
    }

    public int getSsAuthstate() {
        return ssAuthstate;
    }

    public String getSsName() {
        return ssName;
    }

    public int getSsGrade() {
        return ssGrade;
    }

    public int getSsStarordercount() {
        return ssStarordercount;
    }

    public int getSsAssesscount() {
        return ssAssesscount;
    }

    public String getSsAddress() {
        return ssAddress;
    }

    public double getSsBondAmt() {
        return ssBondAmt;
    }

    public int getSsType() {
        return ssType;
    }

    public int getSsBondFlag() {
        return ssBondFlag;
    }

    public String getSsAuthComit() {
        return ssAuthComit;
    }

    public String getSsAuthDeal() {
        return ssAuthDeal;
    }
}
