/*
 * Holds a category id and name. Its BaseBean payload type is a list of GoodsType.
 */
package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

public class GoodsType extends BaseBean<List<GoodsType>> {
    private String cdcId;//返回属性id
    private String cdcName;

    public String getCdcName() {
        return cdcName;
    }

    public String getCdcId() {
        return cdcId;
    }
}
