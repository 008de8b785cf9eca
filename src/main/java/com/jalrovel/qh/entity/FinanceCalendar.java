/*
 * Serializable row of an economic calendar. Every value, including time, importance and the
 * former, predicted and published figures, is stored as a string exactly as received, with no
 * parsing.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;

public class FinanceCalendar implements Serializable{

	/**
	 * A fixed version id keeps earlier serialized rows readable when fields are added.
	 */
	private static final long serialVersionUID = 1L;
	
	private String country;       //国家
	/**
	 * Text, not a date, so sorting on it compares characters rather than times.
	 */
	private String dateTime;      //时间
	private String formerValue;   //前值
	private String image;         //图片Url
	/**
	 * Text rather than a number, so ordering by it compares strings; for example "10" sorts before
	 * "9".
	 */
	private String importanceLevel; //重要级别
	private String indexName;     //指数名称
	/**
	 * Figures stay strings, so an empty or non-numeric value can be held. They need parsing before
	 * any numeric comparison.
	 */
	private String predictedValue;  //预测值
	private String publishedValue;  //公布值
	private String queryDate;      //查询日期
	
	public String getCountry() {
		return country;
	}
	public String getDateTime() {
		return dateTime;
	}
	public String getFormerValue() {
		return formerValue;
	}
	public String getImage() {
		return image;
	}
	public String getImportanceLevel() {
		return importanceLevel;
	}
	public String getIndexName() {
		return indexName;
	}
	public String getPredictedValue() {
		return predictedValue;
	}
	public String getPublishedValue() {
		return publishedValue;
	}
	public String getQueryDate() {
		return queryDate;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public void setFormerValue(String formerValue) {
		this.formerValue = formerValue;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setImportanceLevel(String importanceLevel) {
		this.importanceLevel = importanceLevel;
	}
	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}
	public void setPredictedValue(String predictedValue) {
		this.predictedValue = predictedValue;
	}
	public void setPublishedValue(String publishedValue) {
		this.publishedValue = publishedValue;
	}
	public void setQueryDate(String queryDate) {
		this.queryDate = queryDate;
	}
}
