/*
 * Field-only holder for one security's finance record: a market number and six-byte code, then
 * numeric columns, mostly floats, plus a long gxrq and an int ssdate.
 */
package com.jalrovel.qh.stock.bean;

/**
 * 个股财务数据（16 号应答，字段同 djrjstk 表的列）
 */
public final class FinanceData {
	public short setCode;
	/**
	 * Preallocated at six bytes, the length of codes such as "399001".
	 */
	public byte[] code = new byte[6];
	public float ltag;
	public short valueD;
	public short valueE;
	public long gxrq;
	public int ssdate;
	public float zgb;
	public float gjg;
	public float fqrfrg;
	public float frg;
	public float zgg;
	public float hg;
	public float bg;
	public float zzc;
	public float ldzc;
	public float gdzc;
	public float wxzc;
	public float cqtz;
	public float ldfz;
	public float cqfz;
	public float zbgjj;
	public float jzc;
	public float zysy;
	public float zyly;
	public float qtly;
	public float yyly;
	public float tzsy;
	public float btsy;
	public float yywsz;
	public float snsytz;
	public float lyze;
	public float shly;
	public float jly;
	public float wfply;
	public float tzmgjz;
	public float gdrs;
}
