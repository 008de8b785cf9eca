/*
 * Stores one indicator output name plus two ints narrowed to short.
 */
package com.jalrovel.qh.stock;

//输出参数
final class OutputLine{
	
	public OutputLine(String name,int code,int value){
		this.name = name;
		this.code = (short)code;
		this.value = (short)value;
	}
		
	String	name;
	short	code;
	short	value;
};
