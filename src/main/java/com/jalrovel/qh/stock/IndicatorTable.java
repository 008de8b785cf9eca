/*
 * Keeps a fixed in-memory table of 21 technical-indicator definitions and looks one up by an
 * integer. Each StockBlock entry is built from these arguments, in order: an integer, a short
 * ASCII name, a Unicode-escaped text, two integers, a ParamDef array, an integer, an OutputLine
 * array, two integers, a four-float array, two more integers and a trailing string. find scans the
 * public static indicators array in index order and returns the first element whose market field
 * equals its argument, or null when none does. The array is built once at class initialization and
 * shared by all callers, so any change made through the public field shows up in later lookups.
 */
package com.jalrovel.qh.stock;

//技术指标表
final class IndicatorTable{

	//获取指标
	public static StockBlock find(int market){
		// This is a linear search in array order, so if two entries ever share a market value, the
		// one with the lower index wins and the other can never be returned. A miss compares every
		// element: with the 21 entries below, i runs from 0 through 20 before the loop ends. The
		// length is read from the field on each call, so reassigning indicators changes both what
		// is searched and how far the loop goes. If the field were set to null, this line would
		// throw NullPointerException rather than return null.
		for (int i = 0; i < indicators.length; ++i){
			// This is plain int equality on each entry's market field, with no ordering assumed,
			// so the table does not need to be sorted by that field. Every element is
			// dereferenced, so a null slot in the array would raise NullPointerException here. All
			// 21 slots in the initializer below hold constructed objects. Zero or negative
			// arguments are compared like any other value and simply miss unless some entry holds
			// that exact number.
			if (indicators[i].market == market){
				// The array element itself is returned, not a copy, so a caller that modifies the
				// returned StockBlock changes the shared entry that every later find with the same
				// argument will see. Returning from inside the loop stops the scan at the first
				// match, which is what gives earlier entries priority over later ones with the
				// same market value.
				return indicators[i];
			}
		}
		// This line is reached only after every element has been compared without a match, or at
		// once if the array is empty, since the loop body then never runs. Callers get null rather
		// than an exception and must test for it before using the result. For example, calling
		// find with a value that no entry's market field holds walks all 21 entries and lands
		// here.
		return null;
	} 

	/**
	 * The order of elements here is the order in which find scans them. Most entries have six
	 * ParamDef slots and six OutputLine slots, but RSI has seven ParamDef slots and MA has four of
	 * each, so a fixed slot count does not fit every entry. In each entry, the fifth constructor
	 * argument equals the number of ParamDef slots with a non-blank label, such as 3 for MACD and
	 * 4 for SAR. The remaining slots have a blank label and all-zero numbers. Every non-blank
	 * ParamDef uses min 1 and max 999, and all the numbers fit in a short, so the narrowing casts
	 * in ParamDef and OutputLine keep them unchanged. The float array is all zeros except in CCI,
	 * where it is {100, 0, -100, 0}.
	 */
	public static StockBlock[] indicators = {
		new StockBlock(
			44,"MACD","\u01bd\ufffd\ufffd\ufffd\ufffd\u036c\u01bd\ufffd\ufffd",2,3,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\u01b6\ufffd\u01bd\ufffd\ufffd",1,999,1,12,12,1),
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\u01b6\ufffd\u01bd\ufffd\ufffd",1,999,2,26,26,1),
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,1,9,9,2),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
			},
			3,
			new OutputLine[]
			{
				new OutputLine("DIF",0,0),
				new OutputLine("DEA",0,0),
				new OutputLine("MACD",0,2),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
			},
			0,1,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			42,"DMI","\ufffd\ufffd\ufffd\ufffd\u05b8\ufffd\ufffd",2,2,
			new ParamDef[]
			{
				new ParamDef("DMI",1,999,1,14,14,0),
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,1,6,6,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)
			},
			4,
			new OutputLine[]
			{
				new OutputLine("+DI",0,0),
				new OutputLine("-DI",0,0),
				new OutputLine("ADX",0,0),
				new OutputLine("ADXR",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0)
			},
			102,0,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			41,"DMA","\u01bd\ufffd\ufffd\ufffd",2,3,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\u01b6\ufffd\u01bd\ufffd\ufffd",1,999,1,10,10,1),
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\u01b6\ufffd\u01bd\ufffd\ufffd",1,999,1,50,50,2),	
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,2,6,6,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)
			},
			2,
			new OutputLine[]
			{
				new OutputLine("DMA",0,0),
				new OutputLine("MA",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0)
			},
			0,1,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			60,"EXPMA","\u05b8\ufffd\ufffd\u01bd\ufffd\ufffd\ufffd\ufffd",5,2,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,2,12,12,1),
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,2,50,50,2),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
			},
			2,
			new OutputLine[]
			{
				new OutputLine("EXP1",0,0),
				new OutputLine("EXP2",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
			},
			0,0,new float[]{0f,0f,0f,0f},1,1,""),
		new StockBlock(
			46,"TRIX","\ufffd\ufffd\ufffd\ufffd\u05b8\ufffd\ufffd\u01bd\ufffd\ufffd\ufffd\ufffd",2,2,
			new ParamDef[]
			{
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,1,12,12,0),
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,1,9,9,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)
			},
			2,
			new OutputLine[]
			{
				new OutputLine("TRIX",0,0),
				new OutputLine("TMA",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0)
			},
			0,1,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			50,"BRAR","\ufffd\ufffd\ufffd\ufffd\u05b8\ufffd\ufffd",3,1,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,1,26,26,0),
				new ParamDef("",0,0,0,0,0,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)
			},
			2,
			new OutputLine[]
			{
				new OutputLine("BR",0,0),
				new OutputLine("AR",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0)
			},
			0,0,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			53,"VR","\ufffd\u027d\ufffd\u007f\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",3,2,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,1,26,26,0),
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,1,6,6,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)
			},
			2,
			new OutputLine[]
			{
				new OutputLine("VR",0,0),
				new OutputLine("MA",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0)
			},
			0,0,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			55,"OBV","\ufffd\u06fb\ufffd\ufffd\ufffd\u007f\ufffd\ufffd",4,1,
			new ParamDef[]
			{
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,2,30,30,0),
				new ParamDef("",0,0,0,0,0,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)
			},
			2,
			new OutputLine[]
			{
				new OutputLine("OBV",0,0),
				new OutputLine("MA",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0)
			},
			0,0,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			39,"ASI","\ufffd\ufffd\ufffd\ufffd\u05b8\ufffd\ufffd",2,1,
			new ParamDef[]
			{
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,2,6,6,0),
				new ParamDef("",0,0,0,0,0,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)
			},
			2,
			new OutputLine[]
			{
				new OutputLine("ASI",0,0),
				new OutputLine("MA",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0)
			},
			0,0,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			43,"EMV","\ufffd\ufffd\ufffd\u05f2\ufffd\ufffd\ufffd\u05b8\ufffd\ufffd",2,2,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,1,14,14,0),
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,1,9,9,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)
			},
			2,
			new OutputLine[]
			{
				new OutputLine("EMV",0,0),
				new OutputLine("MA",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0)
			},
			0,1,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			49,"WVAD","\ufffd\ufffdn\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0262\u007f",2,2,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,1,24,24,0),
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,1,6,6,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)
			},
			2,
			new OutputLine[]
			{
				new OutputLine("WVAD",0,0),
				new OutputLine("MA",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0)
			},
			0,1,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			29,"RSI","\ufffd\ufffd\ufffd\u01ff\ufffd\ufffd\u05b8\ufffd\ufffd",1,3,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,2,6,6,0),
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,2,12,12,0),	
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,2,24,24,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)
			},
			3,
			new OutputLine[]
			{
				new OutputLine("RSI1",0,0), 
				new OutputLine("RSI2",0,0),
				new OutputLine("RSI3",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0)
			},
			102,0,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			33,"WR","\ufffd\ufffdn\u05b8\ufffd\ufffd",1,2,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,2,10,10,0),
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,2,6,6,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)
			},
			2,
			new OutputLine[]
			{
				new OutputLine("WR1",0,0), 
				new OutputLine("WR2",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0)
			},
			103,0,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			70,"SAR","\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u05b8\ufffd\ufffd",9,4,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,2,4,4,0),
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u04f2\ufffd\ufffd\ufffd",1,999,1,2,2,0),	
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u007f",1,999,1,2,2,0),
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\u067d\ufffd\ufffd\ufffd\ufffd",1,999,2,20,20,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0)

			},
			1,
			new OutputLine[]
			{
				new OutputLine("SAR",0,4), 
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
			},
			0,0,new float[]{0f,0f,0f,0f},2,1,""),
		new StockBlock(
			24,"KDJ","\ufffd\ufffd\ufffd\u05b8\ufffd\ufffd",1,2,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,2,9,9,0),
				new ParamDef("J\ufffd\ufffd\ufffd\ufffd",1,999,1,3,3,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
			},
			3,
			new OutputLine[]
			{
				new OutputLine("K",0,0), 
				new OutputLine("D",0,0),
				new OutputLine("J",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
			},
			102,0,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			23,"CCI","\ufffd\ufffd\u01b7\u00b7\ufffd\ufffd\u05b8\ufffd\ufffd",1,2,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,2,14,14,0),
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,100,200,200,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
			},
			1,
			new OutputLine[]
			{
				new OutputLine("CCI",0,0), 
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
			},
			0,3,new float[]{100f,0f,-100f,0f},0,0,""),
		new StockBlock(
			28,"ROC","\ufffd\u4daf\ufffd\ufffd\u05b8\ufffd\ufffd",1,2,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,2,12,12,0),
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,2,6,6,0),	
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
			},
			2,
			new OutputLine[]
			{
				new OutputLine("ROC",0,0), 
				new OutputLine("AVG",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
			},
			0,1,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			65,"BOLL","\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",8,1,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,2,20,10,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
			},
			3,
			new OutputLine[]
			{
				new OutputLine("MB",0,0), 
				new OutputLine("UB",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
			},
			0,0,new float[]{0f,0f,0f,0f},2,1,""),
		new StockBlock(
			52,"PSY","\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",3,2,
			new ParamDef[]
			{
				new ParamDef("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",1,999,1,12,12,0),
				new ParamDef("\u01bd\ufffd\ufffd\ufffd\u07f2\ufffd\ufffd\ufffd",1,999,1,6,6,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
			},
			2,
			new OutputLine[]
			{
				new OutputLine("PSY",0,0), 
				new OutputLine("MA",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
			},
			101,0,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			56,"VOL","\ufffd\u027d\ufffd\u007f",4,2,
			new ParamDef[]
			{
				new ParamDef("M1",1,999,1,5,5,1),
				new ParamDef("M2",1,999,1,10,10,2),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
				new ParamDef("",0,0,0,0,0,0),
			},
			3,
			new OutputLine[]
			{
				new OutputLine("VOL",0,3), 
				new OutputLine("MA",0,0),
				new OutputLine("MA",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
				new OutputLine("",0,0),
			},
			104,0,new float[]{0f,0f,0f,0f},0,0,""),
		new StockBlock(
			75,"MA","\ufffd\ufffd\ufffd\ufffd",5,4,
			new ParamDef[]
			{
				new ParamDef("M1",1,999,1,5,5,0),
				new ParamDef("M2",1,999,1,10,10,0),
				new ParamDef("M3",1,999,1,20,20,0),
				new ParamDef("M4",1,999,1,60,60,0),
			},
			4,
			new OutputLine[]
			{
				new OutputLine("MA1",0,0), 
				new OutputLine("MA2",0,0),
				new OutputLine("MA3",0,0),
				new OutputLine("MA4",0,0),
			},
			0,0,new float[]{0f,0f,0f,0f},0,0,""),
	};
};
