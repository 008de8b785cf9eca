package com.jalrovel.qh.stock;

//输出参数
final class OutputLine{
	
	/**
	 * Narrows both ints to short without checks, so 40000 is stored as -25536.
	 */
	public OutputLine(String name,int kind,int value){
		this.name = name;
		this.kind = (short)kind;
		this.value = (short)value;
	}
		
	String	name;
	short	kind;
	short	value;
};
