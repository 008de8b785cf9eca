/*
 * Serializable bundle of two NewsEntity lists for the home screen. Both stay null until their
 * setters run, and the class neither merges nor checks them.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页新闻实体
 */
public class HomeNews implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<NewsEntity> cirllist; //圈子新闻列表
	private List<NewsEntity> newslist; //新闻列表
	
	public List<NewsEntity> getCirllist() {
		return cirllist;
	}
	public List<NewsEntity> getNewslist() {
		return newslist;
	}
	public void setCirllist(List<NewsEntity> cirllist) {
		this.cirllist = cirllist;
	}
	public void setNewslist(List<NewsEntity> newslist) {
		this.newslist = newslist;
	}
}
