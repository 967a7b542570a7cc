/*
 * Holds an image record with string ids and paths and no setters. It does not extend BaseBean, so
 * in the shown code it appears only inside Goods lists.
 */
package com.briralin.doorwindowb.bean;

public class GoodsImage {
    private String ciId;
    private String ciSsId;
    private String ciCdId;
    private String ciPic;
    private String ciPicUrl;
    private String scdiId;

    public String getCiId() {
        return ciId;
    }

    public String getCiSsId() {
        return ciSsId;
    }

    public String getCiCdId() {
        return ciCdId;
    }

    public String getCiPic() {
        return ciPic;
    }

    public String getCiPicUrl() {
        return ciPicUrl;
    }

    public String getScdiId() {
        return scdiId;
    }
}
