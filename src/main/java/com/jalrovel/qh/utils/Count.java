/*
 * One process-wide counter behind a synchronized getter, so concurrent calls each advance it
 * exactly once.
 */
package com.jalrovel.qh.utils;

/**
 * 请求序列号：应答只带回序列号的低 16 位，故在 1..65535 内循环
 */
public class Count {
	private static long synCount = 0;

	public static synchronized long getSynCount() {
		// 65534 becomes 65535; then 65535 % 65535 is 0 and the next value is 1, so 0 is never
		// returned.
		synCount = synCount % 0xFFFF + 1;
		return synCount;
	}
}
