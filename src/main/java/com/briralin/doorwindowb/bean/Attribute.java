/*
 * Holds the attribute and spec rows parsed from server responses. Its BaseBean payload type is a
 * list of Attribute, so the same class serves as both the response and its elements, and list can
 * nest child attributes. showTitle and showTitleList are kept in step by their setters: setting a
 * title re-derives the list by splitting on commas. The sca- and scp-prefixed fields carry the
 * values of a spec row alongside the attribute fields.
 */
package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*属性*/
public class Attribute extends BaseBean<List<Attribute>> {
    private String baId;
    private String baBatId;
    private String baBatName;
    private String baOrder;

    private String num;
    private String price;

    /**
     * Starts as an empty ArrayList, so getList is not null unless setList is given null.
     */
    private List<Attribute> list = new ArrayList<>();

    private boolean bool;
    private String showTitle;
    /*拆过后的showTitle example:口味,辣度*/
    private List<String> showTitleList;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
        // Passing null forces setShowTitleList to rebuild the list from the title that was just
        // set.
        setShowTitleList(null);
    }

    public List<String> getShowTitleList() {
        return showTitleList;
    }

    /**
     * First splits the current showTitle on commas, then lets a non-null argument override that
     * result. For example, a title of "a,b" with a null argument gives [a, b], and the same title
     * with [x] gives [x]. If both are null, the previous list stays. The split result comes from
     * Arrays.asList, which is fixed-size, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public void setShowTitleList(List<String> showTitleList) {
        if (this.showTitle != null) {
            String[] temp = this.showTitle.split(",");
            this.showTitleList = Arrays.asList(temp);
        }

        if (showTitleList != null) {
            this.showTitleList = showTitleList;
        }

    }

    public String getBaId() {
        return baId;
    }

    public void setBaId(String baId) {
        this.baId = baId;
    }

    public String getBaBatId() {
        return baBatId;
    }

    public void setBaBatId(String baBatId) {
        this.baBatId = baBatId;
    }

    public String getBaBatName() {
        return baBatName;
    }

    public void setBaBatName(String baBatName) {
        this.baBatName = baBatName;
    }

    public String getBaOrder() {
        return baOrder;
    }

    public void setBaOrder(String baOrder) {
        this.baOrder = baOrder;
    }

    public List<Attribute> getList() {
        return list;
    }

    public void setList(List<Attribute> list) {
        this.list = list;
    }

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }

    private String scaBaId;

    public String getScaBaId() {
        return scaBaId;
    }

    public void setScaBaId(String scaBaId) {
        this.scaBaId = scaBaId;
    }

    public String getScaValue() {
        return scaValue;
    }

    public void setScaValue(String scaValue) {
        this.scaValue = scaValue;
    }

    public String getScpPrice() {
        return scpPrice;
    }

    public void setScpPrice(String scpPrice) {
        this.scpPrice = scpPrice;
    }

    public String getScpNum() {
        return scpNum;
    }

    public void setScpNum(String scpNum) {
        this.scpNum = scpNum;
    }

    private String scaValue;
    private String scpPrice;
    private String scpNum;
    private String scpName;
    private String scpValue;
    private String scpAttrNames;//属性行各个属性属性名的拼接，用逗号分隔 例：淀粉,白芋
    public String getScpAttrNames() {
        return scpAttrNames;
    }

    public void setScpAttrNames(String scpAttrNames) {
        this.scpAttrNames = scpAttrNames;
    }
    
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getScpName() {
        return scpName;
    }

    public void setScpName(String scpName) {
        this.scpName = scpName;
    }

    public String getScpValue() {
        return scpValue;
    }

    public void setScpValue(String scpValue) {
        this.scpValue = scpValue;
    }

    /**
     * Prints only some fields; scaBaId, scaValue, scpPrice, scpNum and scpAttrNames are left out.
     */
    @Override
    public String toString() {
        return "Attribute{" +
                "baId='" + baId + '\'' +
                ", baBatId='" + baBatId + '\'' +
                ", baBatName='" + baBatName + '\'' +
                ", baOrder='" + baOrder + '\'' +
                ", list=" + list +
                ", bool=" + bool +
                ", showTitle='" + showTitle + '\'' +
                ", showTitleList=" + showTitleList +
                ", price='" + price + '\'' +
                ", num='" + num + '\'' +
                ", scpName='" + scpName + '\'' +
                ", scpValue='" + scpValue + '\'' +
                '}';
    }
}
