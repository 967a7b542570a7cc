/*
 * Holds review data as a read-only class with getters only and no setters. The same class carries
 * both the summary counts (all, good, middle, low) and the fields of a single review. Images are a
 * list of Comment objects, each read through imgUrl, and replay is itself a Comment. The attribute
 * list reuses GoodsAttr for the specs shown with a review.
 */
package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

public class Comment extends BaseBean<Comment> {
	private int all;//评价数量全部
	private int good;//评价数量好评
	private int middle;//评价数量中评
	private int low;//评价数量差评
	private String cerContent;
	private List<Comment> images;
	private String imgUrl;
	private Comment replay;
	private String usPicUrl;
	private String sceTm;
	private String usId;
	private String sceCmId;
	private String sceId;
	/**
	 * Stored as an int, unlike the string ids and text around it.
	 */
	private int sceStar;
	private String cdName;
	private List<GoodsAttr> attribute;
	private String usNickName;
	private String sceContent;
	public int getAll() {
		return all;
	}
	public int getGood() {
		return good;
	}
	public int getMiddle() {
		return middle;
	}
	public int getLow() {
		return low;
	}
	public String getCerContent() {
		return cerContent;
	}
	public List<Comment> getImages() {
		return images;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public Comment getReplay() {
		return replay;
	}
	public String getUsPicUrl() {
		return usPicUrl;
	}
	public String getSceTm() {
		return sceTm;
	}
	public String getUsId() {
		return usId;
	}
	public String getSceCmId() {
		return sceCmId;
	}
	public String getSceId() {
		return sceId;
	}
	public int getSceStar() {
		return sceStar;
	}
	public String getCdName() {
		return cdName;
	}
	public List<GoodsAttr> getAttribute() {
		return attribute;
	}
	public String getUsNickName() {
		return usNickName;
	}
	public String getSceContent() {
		return sceContent;
	}
}
