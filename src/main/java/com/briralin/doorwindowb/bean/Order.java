package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

public class Order extends BaseBean<Order> {
    private Goods commodityInfo;
    private List<Goods> orderCommodityInfoList;
    private User user;
    private String orderId;
    private String orderNumber;
    private Double totalMoney;
    private int qb;
    private String payTime;
    private int payType;
    private String name;
    private String phone;
    private String address;
    private int status;
    private String time;
    private String asdText;
    private String asdTime;
    private User asUser;
    private int asType;
    private String asTypeValue;
    private Shop shop;
    private String asStatusValue;
    private int asStatus;
    private String asId;
    //    订单详情
    private Order orderInfo;
    private String soiPrice;
    private String soiAmt;

    private Order order;

    //    售后详情
    private Order afterSale;
    private List<Order> afterSaleImages;
    private List<Order> afterSaleDisposes;
    private String asOddNumbers;
    private String asContent;
    private String asApplyTime;
    private String asiPicFullPath;
    private String asRefuseReason;

    //    交易统计
    private Double soTotalAmt;
    private String soPayTime;

    //    首页统计
    private int dfh;
    private int dfk;
    private int dsh;
    private int dpj;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTime() {
        return time;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getAsTypeValue() {
        return asTypeValue;
    }

    public List<Goods> getOrderCommodityInfoList() {
        return orderCommodityInfoList;
    }

    public String getAsStatusValue() {
        return asStatusValue;
    }

    public User getUser() {
        return user;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public String getPhone() {
        return phone;
    }

    public String getAsId() {
        return asId;
    }

    public String getName() {
        return name;
    }

    public List<Order> getAfterSaleDisposes() {
        return afterSaleDisposes;
    }

    public String getAsdText() {
        return asdText;
    }

    public String getAsdTime() {
        return asdTime;
    }

    public String getAddress() {
        return address;
    }

    public Shop getShop() {
        return shop;
    }

    public int getStatus() {
        return status;
    }

    public int getAsStatus() {
        return asStatus;
    }

    public Order getOrderInfo() {
        return orderInfo;
    }

    public String getSoiPrice() {
        return soiPrice;
    }

    public String getSoiAmt() {
        return soiAmt;
    }

    public Order getAfterSale() {
        return afterSale;
    }

    public String getAsOddNumbers() {
        return asOddNumbers;
    }

    public String getAsContent() {
        return asContent;
    }

    public int getAsType() {
        return asType;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public String getAsApplyTime() {
        return asApplyTime;
    }

    public List<Order> getAfterSaleImages() {
        return afterSaleImages;
    }

    public String getAsiPicFullPath() {
        return asiPicFullPath;
    }

    public User getAsUser() {
        return asUser;
    }

    public Goods getCommodityInfo() {
        return commodityInfo;
    }

    public String getAsRefuseReason() {
        return asRefuseReason;
    }

    public Order getOrder() {
        return order;
    }

    public Double getSoTotalAmt() {
        return soTotalAmt;
    }

    public String getSoPayTime() {
        return soPayTime;
    }

    public int getQb() {
        return qb;
    }

    public int getDfh() {
        return dfh;
    }

    public int getDfk() {
        return dfk;
    }

    public int getDsh() {
        return dsh;
    }

    public int getDpj() {
        return dpj;
    }
}
