package com.jcraft.jzlib;

/**
 * 校验和（a 为 Adler-32，b 为 CRC-32）的共同接口。
 */
public interface c {
	/** 回到初始值。 */
	void a();

	/** 以给定的值作为当前校验和。 */
	void a(long value);

	/** 把 buf 中从 offset 起的 len 个字节计入校验和。 */
	void a(byte[] buf, int offset, int len);

	/** 当前的校验和。 */
	long b();
}
