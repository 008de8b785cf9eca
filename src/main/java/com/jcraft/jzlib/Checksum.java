package com.jcraft.jzlib;

/**
 * 校验和（Adler32 为 Adler-32，CRC32 为 CRC-32）的共同接口。
 */
public interface Checksum {
	/** 回到初始值。 */
	void reset();

	/** 以给定的值作为当前校验和。 */
	void reset(long value);

	/** 把 buf 中从 offset 起的 len 个字节计入校验和。 */
	void update(byte[] buf, int offset, int len);

	/** 当前的校验和。 */
	long getValue();
}
