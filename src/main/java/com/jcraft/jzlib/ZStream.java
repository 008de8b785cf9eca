/*
 * Holds fields b, f, j and k, which Deflater.end() nulls after calling k.a().
 */
package com.jcraft.jzlib;

/**
 * 压缩流的基类：输入、输出缓冲区，出错信息和流的内部状态。
 */
public abstract class ZStream {

	/** 流的内部状态；a() 结束它并返回结果码。 */
	interface State {
		int a();
	}

	/** 输入缓冲区 */
	byte[] b;
	/** 输出缓冲区 */
	byte[] f;
	/** 出错信息 */
	String j;
	/** 内部状态，未初始化或已结束时为 null */
	State k;

	/** 结束这个流，返回结果码。 */
	public abstract int end();
}
