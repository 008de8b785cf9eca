/*
 * Reuses one format pattern; Locale.US keeps the decimal point a period on any device.
 */
package com.jalrovel.qh.stock;

import java.util.Locale;

/**
 * 按固定格式串格式化数值或文本（String.format 的简单包装）
 */
final class StringFormatter {
	private final String pattern;

	StringFormatter(String pattern) {
		this.pattern = pattern;
	}

	String format(Object... args) {
		return String.format(Locale.US, pattern, args);
	}
}
