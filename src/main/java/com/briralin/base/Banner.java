/*
 * Holds one banner entry as read-only string fields. The class has getters only and never assigns
 * a field itself, so every getter returns null until something outside this class fills the
 * values.
 */
package com.briralin.base;

import com.briralin.base.http.BaseBean;

public class Banner extends BaseBean<Banner> {

    private String bid;
    private String bssId;
    private String baboutId;
    private String bpic;
    private String bPicUrl;
    private String bUrl;
    private String bname;

    public String getbPicUrl() {
        return bPicUrl;
    }

    public String getBssId() {
        return bssId;
    }

    public String getBpic() {
        return bpic;
    }

    public String getBaboutId() {
        return baboutId;
    }

    public String getBid() {
        return bid;
    }

    public String getBname() {
        return bname;
    }

    public String getbUrl() {
        return bUrl;
    }
}
