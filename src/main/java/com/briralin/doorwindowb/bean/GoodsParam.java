/*
 * Holds a read-only parameter record of ids plus a name and value string. It does not extend
 * BaseBean.
 */
package com.briralin.doorwindowb.bean;

public class GoodsParam {
    private String scpId;
    private String scpSsId;
    private String scpCdId;
    private String scpName;
    private String scpValue;

    public String getScpId() {
        return scpId;
    }

    public String getScpSsId() {
        return scpSsId;
    }

    public String getScpCdId() {
        return scpCdId;
    }

    public String getScpName() {
        return scpName;
    }

    public String getScpValue() {
        return scpValue;
    }
}
