package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

public class Wuliu extends BaseBean<Wuliu> {

    /**
     * Success : true
     * Reason :
     * LogisticCode : 快递单号
     * Traces : [{"AcceptTime":"...","AcceptStation":"...","Remark":""}]
     */

    private boolean Success;
    private String Reason;
    private String LogisticCode;
    private List<Wuliu> Traces;
    /**
     * AcceptTime : 物流时间
     * AcceptStation : 物流信息
     * Remark :
     */

    private String AcceptTime;
    private String AcceptStation;
    private String company;

    public String getLogisticCode() {
        return LogisticCode;
    }

    public String getReason() {
        return Reason;
    }

    public boolean isSuccess() {
        return Success;
    }

    public List<Wuliu> getTraces() {
        return Traces;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public String getAcceptStation() {
        return AcceptStation;
    }

    public String getCompany() {
        return company;
    }

}
