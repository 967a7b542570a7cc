/*
 * Holds a coupon record with getters only; the field comments give each meaning. Money amounts and
 * limits are ints, while dates stay strings.
 */
package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

public class Coupon extends BaseBean<Coupon> {
	private String id; //ID
	private String startDate; //开始时间
	private String endDate; //结束时间
	/**
	 * max and cut are ints, so they hold only whole amounts.
	 */
	private int max; //订单满多少金额才可以使用该优惠劵
	private int cut; //买种类时优惠劵可以抵扣的金额
	private int limitCount; //限制使用数量
	private int originate; //发券的来源
	private int type; //优惠券类型（代金劵、打折劵）
	private String memo;//描述
	public String getId() {
		return id;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public int getMax() {
		return max;
	}
	public int getCut() {
		return cut;
	}
	public int getLimitCount() {
		return limitCount;
	}
	public int getOriginate() {
		return originate;
	}
	public int getType() {
		return type;
	}
	public String getMemo() {
		return memo;
	}
	
}
