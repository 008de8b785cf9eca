/*
 * Static helpers that read and write little-endian integers and floats in protocol byte arrays.
 */
package com.jalrovel.qh.stock;

/**
 * 行情协议字节序工具：协议中的整数和浮点数均为小端
 */
public final class ByteReader {

	/** 从 off 起读取 len(1..4) 字节的小端整数 */
	public static int readInt(byte[] buf, int off, int len) {
		int v = 0;
		// Builds the value from the highest byte down; for example, bytes 34 12 with len 2 give
		// 0x1234. Only len 4 can give a negative value.
		for (int i = len - 1; i >= 0; i--) {
			v = (v << 8) | (buf[off + i] & 0xFF);
		}
		return v;
	}

	/** 从 off 起读取 4 字节小端 float */
	public static float readFloat(byte[] buf, int off) {
		return Float.intBitsToFloat(readInt(buf, off, 4));
	}

	/** 把 value 的低 len 字节以小端写入 buf 的 off 处 */
	public static void writeInt(int value, int off, int len, byte[] buf) {
		for (int i = 0; i < len; i++) {
			// For example, 0x1234 with len 2 writes 34 and then 12; bytes above len are dropped.
			buf[off + i] = (byte) (value >> (8 * i));
		}
	}

	/**
	 * writeValue and putValue both do nothing but call writeInt.
	 */
	public static void writeValue(int value, int off, int len, byte[] buf) {
		writeInt(value, off, len, buf);
	}

	public static void putValue(int value, int off, int len, byte[] buf) {
		writeInt(value, off, len, buf);
	}

	/** 翻转 int 的字节序 */
	public static int reverseBytes(int value) {
		return Integer.reverseBytes(value);
	}
}
