/*
 * Holds a product record shared by several responses, with getters only, except for priceList.
 * Nested Goods objects (info, ssCommodityInfo and the detailsImages elements) reuse the same
 * shape, so any of them may have only some fields filled. It also carries cart fields for quantity
 * and total, the owning shop, and lists of images, attributes and parameters.
 */
package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

public class Goods extends BaseBean<Goods> {
    private String cdId;
    private String cdSsId;
    private String cdCdcId;
    private String cdName;
    private String cdDetails;
    /**
     * The current price is a String while the original and discounted prices are doubles, so it
     * must be parsed before any arithmetic with them.
     */
    private String cdPrice;//商品当前金额
    private double cdOriginalPrice;//原价
    private double cdPracticalPrice;//折扣价格
    /**
     * priceList is the only field with a setter, so it is the only one code can replace after
     * parsing.
     */
    private List<Attribute> priceList;
    private int cdPutaway;//商品状态
    private String cdPutawayTime;
    private String cdPic;
    private int cdSales;//销量
    private String cdCreateTime;
    private String cdUpdateTime;
    private String cdDelete;
    private String cdVv;
    private int cdStock;//库存
    private String cdPicUrl;
    /**
     * Detail content uses GoodsImage elements, while detailsImages below uses Goods elements.
     */
    private List<GoodsImage> newDetailList;//详情内容
    private List<Goods> detailsImages;
    private List<GoodsAttr> attributeDtoList;
    private List<GoodsImage> imageList;
    private List<Attribute> paramList;
    private Goods ssCommodityInfo;
    private String cdcName;

    private List<GoodsAttr> attributeInfoDtoList;

    private Goods info;
    private Shop shop;

    /**
     * num is an int and totalMonty a double, and neither is derived from the price fields here.
     */
    private int num;//购物车商品数量
    private double totalMonty;//购物车商品总价

    public List<GoodsAttr> getAttributeInfoDtoList() {
        return attributeInfoDtoList;
    }

    public int getNum() {
        return num;
    }

    public double getTotalMonty() {
        return totalMonty;
    }

    public String getCdcName() {
        return cdcName;
    }

    public Goods getInfo() {
        return info;
    }

    public String getCdId() {
        return cdId;
    }

    public String getCdSsId() {
        return cdSsId;
    }

    public String getCdCdcId() {
        return cdCdcId;
    }

    public String getCdName() {
        return cdName;
    }

    public String getCdDetails() {
        return cdDetails;
    }

    public String getCdPrice() {
        return cdPrice;
    }

    public double getCdOriginalPrice() {
        return cdOriginalPrice;
    }

    public double getCdPracticalPrice() {
        return cdPracticalPrice;
    }

    public List<Attribute> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<Attribute> priceList) {
        this.priceList = priceList;
    }

    public int getCdPutaway() {
        return cdPutaway;
    }

    public String getCdPutawayTime() {
        return cdPutawayTime;
    }

    public String getCdPic() {
        return cdPic;
    }

    public int getCdSales() {
        return cdSales;
    }

    public String getCdCreateTime() {
        return cdCreateTime;
    }

    public String getCdUpdateTime() {
        return cdUpdateTime;
    }

    public String getCdDelete() {
        return cdDelete;
    }

    public String getCdVv() {
        return cdVv;
    }

    public int getCdStock() {
        return cdStock;
    }

    public String getCdPicUrl() {
        return cdPicUrl;
    }

    public Goods getSsCommodityInfo() {
        return ssCommodityInfo;
    }

    public List<GoodsAttr> getAttributeDtoList() {
        return attributeDtoList;
    }

    public List<GoodsImage> getImageList() {
        return imageList;
    }

    public List<Attribute> getParamList() {
        return paramList;
    }

    public List<Goods> getDetailsImages() {
        return detailsImages;
    }

    public Shop getShop() {
        return shop;
    }

    public List<GoodsImage> getNewDetailList() {
        return newDetailList;
    }
}
