/*
 * Holds a product spec attribute with getters only. It is used as the element type of
 * Comment.attribute and of Goods.attributeDtoList and attributeInfoDtoList. scaList nests further
 * GoodsAttr entries, and the scp-prefixed price and count are kept as strings.
 */
package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

public class GoodsAttr extends BaseBean<GoodsAttr> {
    private String id;
    private String name;
    private String scaId;//客户商铺商品规格属性id
    private String scaSsId;//客户商铺id
    private String scaCdId;//商品id
    private String scaBaId;//规格属性名关联id，attribute表id

    private String scaPic;//图片地址
    private String scaValue;//Text文本
    private String scpId;
    private String scpPrice;
    private String scpNum;
    private String scpAttrValues;

    private String value;

    public String getValue() {
        return value;
    }

    public String getScpId() {
        return scpId;
    }

    public String getScpPrice() {
        return scpPrice;
    }

    public String getScpNum() {
        return scpNum;
    }

    public String getScpAttrValues() {
        return scpAttrValues;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GoodsAttr> getScaList() {
        return scaList;
    }

    /**
     * Declared after its getter. It is null when the response has no nested list.
     */
    private List<GoodsAttr> scaList;

    public String getScaId() {
        return scaId;
    }

    public String getScaSsId() {
        return scaSsId;
    }

    public String getScaBaId() {
        return scaBaId;
    }

    public String getScaPic() {
        return scaPic;
    }

    public String getScaValue() {
        return scaValue;
    }

    public String getScaCdId() {
        return scaCdId;
    }
}
