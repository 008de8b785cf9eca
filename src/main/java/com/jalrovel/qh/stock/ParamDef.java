/*
 * Stores one indicator input's label and six ints narrowed to short; values beyond short range
 * wrap, so 40000 becomes -25536.
 */
package com.jalrovel.qh.stock;

//参数定义
final class ParamDef{

	public ParamDef(String label,int min,int max,int unit,int period,int defaultPeriod,int mode){
		this.label = label;
		this.min = (short)min;
		this.max = (short)max;
		this.unit = (short)unit;
		this.period = (short)period;
		this.defaultPeriod = (short)defaultPeriod;
		this.mode = (short)mode;
	}
		
	String label;
	short min;
	short max;
	short unit;
	short period;
	short defaultPeriod;
	short mode;
};
