/*
 * Holds a category node that can form a tree, with child categories in next and a second list in
 * list. It also carries a set of ccst-prefixed fields and statePicUrl, so one class maps records
 * of more than one shape. Because its BaseBean payload type is a list of CategoryType, a response
 * yields a list of these nodes. Apart from getNext, the getters return fields as stored, null
 * included.
 */
package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryType extends BaseBean<List<CategoryType>> {
    private String cdcId;
    private String cdcName;
    private String cdcCdcId;
    private List<CategoryType> next;
    private String cdcPic;
    private String cdcPicFullPath;
    private List<CategoryType> list;
    private String showName;//商品类型 展示名称
    private String batId;//判断类型

    private String ccstId;
    private String ccstSsId;
    private String ccstStatePic;
    private String ccsStateName;
    private String ccstCcstId;
    private String statePicUrl;
    private String ccstRemark;

    /**
     * Never returns null: when next is unset, it builds a new empty ArrayList on every call.
     * Adding to that list does not store anything in this object, so children must be attached
     * with setNext.
     */
    public List<CategoryType> getNext() {
        return next == null ? new ArrayList<CategoryType>() : next;
    }

    public String getCdcId() {
        return cdcId;
    }

    public String getCdcName() {
        return cdcName;
    }

    public String getCdcCdcId() {
        return cdcCdcId;
    }

    /**
     * Unlike getNext, this returns null when list was never set.
     */
    public List<CategoryType> getList() {
        return list;
    }

    public void setList(List<CategoryType> list) {
        this.list = list;
    }

    public String getCdcPic() {
        return cdcPic;
    }

    public void setCdcPic(String cdcPic) {
        this.cdcPic = cdcPic;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getBatId() {
        return batId;
    }

    public void setBatId(String batId) {
        this.batId = batId;
    }

    public String getCdcPicFullPath() {
        return cdcPicFullPath;
    }

    public void setCdcPicFullPath(String cdcPicFullPath) {
        this.cdcPicFullPath = cdcPicFullPath;
    }

    public String getCcstId() {
        return ccstId;
    }

    public void setCcstId(String ccstId) {
        this.ccstId = ccstId;
    }

    public String getCcstSsId() {
        return ccstSsId;
    }

    public void setCcstSsId(String ccstSsId) {
        this.ccstSsId = ccstSsId;
    }

    public String getCcstStatePic() {
        return ccstStatePic;
    }

    public void setCcstStatePic(String ccstStatePic) {
        this.ccstStatePic = ccstStatePic;
    }

    public String getCcsStateName() {
        return ccsStateName;
    }

    public void setCcsStateName(String ccsStateName) {
        this.ccsStateName = ccsStateName;
    }

    public String getCcstCcstId() {
        return ccstCcstId;
    }

    public void setCcstCcstId(String ccstCcstId) {
        this.ccstCcstId = ccstCcstId;
    }

    public String getStatePicUrl() {
        return statePicUrl;
    }

    public void setStatePicUrl(String statePicUrl) {
        this.statePicUrl = statePicUrl;
    }

    public String getCcstRemark() {
        return ccstRemark;
    }

    public void setCcstRemark(String ccstRemark) {
        this.ccstRemark = ccstRemark;
    }

    public void setCdcId(String cdcId) {
        this.cdcId = cdcId;
    }

    public void setCdcName(String cdcName) {
        this.cdcName = cdcName;
    }

    public void setCdcCdcId(String cdcCdcId) {
        this.cdcCdcId = cdcCdcId;
    }

    public void setNext(List<CategoryType> next) {
        this.next = next;
    }

    /**
     * Covers only the cdc fields other than cdcPicFullPath, plus next, list and showName. batId,
     * statePicUrl and the ccst-prefixed fields are not printed.
     */
    @Override
    public String toString() {
        return "CategoryType{" +
                "cdcId='" + cdcId + '\'' +
                ", cdcName='" + cdcName + '\'' +
                ", cdcCdcId='" + cdcCdcId + '\'' +
                ", next=" + next +
                ", cdcPic='" + cdcPic + '\'' +
                ", list=" + list +
                ", showName='" + showName + '\'' +
                '}';
    }
}
