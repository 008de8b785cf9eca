/*
 * Serializable entry for one security that follows a C struct layout, with fixed-size byte arrays
 * for the code, name and spell code, plus an extra index used for lookup.
 */
package com.jalrovel.qh.stock.bean;

import java.io.Serializable;

public class sim_codeinfo  implements Serializable {

	public short setcode;//2
	public byte[] Code = new byte[6];// C型 ：byte Code[6]; //6位字符串证券代码，6*1个字节

	public short Unit;// C型 ： short Unit; //每手股数

	public byte[] Name = new byte[8];// C型 ：char Name[8]; //8个字节的名称

	public float Close;// C型 ： float Close;// 昨收价,4*1个字节

	public int VolBase;// C型 ： long VolBase;// 成交量基数 , 4*1个字节

	public short BaseFreshCount;// C型 ：short    BaseFreshCount;     //基础数据刷新次数，2*1个字节

	public short GbbqFreshCount;// C型 ：short    GbbqFreshCount;     //股本变迁刷新次数，2*1个字节
	public byte precise;// C型 ：byte     precise; //当前小数位一个整型数，根据小数位数需要除以10的精确度，1*1个字节
	public byte[] SpellCode = new byte[6];// C型 ：char SpellCode[6]; //前6个字节的拼音码，6*1个字节

	/**
	 * This field is outside the C layout, because the widths noted above already total 37 bytes
	 * (2+6+2+8+4+4+2+2+1+6) without it.
	 */
	public int index;// 索引（用于查询）
}
