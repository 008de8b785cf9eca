/*
 * Inflates a zlib body with java.util.zip.Inflater, returns the input unchanged if inflating
 * fails, and zero-pads a short result up to the input length.
 */
package com.jalrovel.qh.stock;

import java.io.ByteArrayOutputStream;
import java.util.zip.Inflater;

/**
 * 解压压缩标志为 1 的应答包体（zlib）
 */
final class Decompressor {

	static byte[] decompress(byte[] data) {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		byte[] buf = new byte[4096];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buf);
				// Without this exit, a truncated stream or one that needs a preset dictionary
				// would loop forever, because inflate keeps returning 0.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buf, 0, n);
			}
		} catch (Exception e) {
			// On a data format error the original bytes come back as if they were never
			// compressed.
			return data;
		} finally {
			// Frees the inflater's native memory on every path.
			inflater.end();
		}
		byte[] result = out.toByteArray();
		// 调用方按整块缓冲读取，保持不小于原缓冲长度
		if (result.length < data.length) {
			// A 100-byte input that inflates to 60 bytes comes back as 100 bytes, the last 40 of
			// them zero.
			byte[] padded = new byte[data.length];
			System.arraycopy(result, 0, padded, 0, result.length);
			return padded;
		}
		return result;
	}
}
