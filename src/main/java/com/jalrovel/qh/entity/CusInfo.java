/*
 * Serializable profile of one user: creation time, follower count, numeric id, names, photo path,
 * signature and a followed-ID string. Each field has a plain getter and setter with no checks.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;

/**
 * 客户信息
 */
public class CusInfo implements Serializable {
	/**
	 * A long with no unit stated here; it stays 0 until set.
	 */
	private long createTime;//创建时间
	private int fansNum; //粉丝数
	private int id; //id
	private String name; //用户名称
	private String nickName; //用户昵称
	private String photoPath; //头像路径
	private String signature; //个性签名
	/**
	 * Kept as a single string and never split or validated by this class.
	 */
	private String starIDS; //关注信息ID
	public long getCreateTime() {
		return createTime;
	}
	public int getFansNum() {
		return fansNum;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPhotoPath() {
		return photoPath;
	}
	public String getSignature() {
		return signature;
	}
	public String getStarIDS() {
		return starIDS;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setStarIDS(String starIDS) {
		this.starIDS = starIDS;
	}
}
