/*
 * Static helpers for the stock charts: drawing dashed lines and right-aligned text on an Android
 * Canvas, turning minutes into clock text, totalling trading minutes and copying bars. The rest
 * sort a security by its market number and code prefix. isRawVolumeCode combines the two
 * sim_codeinfo checks, and getSecType applies the same prefix rules to a bare market number and
 * raw code bytes.
 */
package com.jalrovel.qh.stock;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalrovel.qh.stock.bean.Bar;
import com.jalrovel.qh.stock.bean.sim_codeinfo;

/**
 * 图表绘制与证券分类的公共方法
 */
public final class CanvasHelper {

	/** 画虚线：4 像素实、4 像素空 */
	static void drawDashLine(Canvas canvas, Paint paint, int x0, int y0, int x1, int y1) {
		// A zero-length line returns at once, which also keeps the division by len below from
		// producing NaN.
		float len = (float) Math.hypot(x1 - x0, y1 - y0);
		if (len <= 0) {
			return;
		}
		float dx = (x1 - x0) / len;
		float dy = (y1 - y0) / len;
		// Each dash takes 8 pixels of travel and the last one is clipped to len, so a 10-pixel
		// line draws 0-4 and 8-10.
		for (float d = 0; d < len; d += 8) {
			float e = Math.min(d + 4, len);
			canvas.drawLine(x0 + dx * d, y0 + dy * d, x0 + dx * e, y0 + dy * e, paint);
		}
	}

	/** 在 [left, left+width) 内右对齐画文字，y 为文字顶端 */
	static void drawAlignedText(Canvas canvas, Paint paint, String text, int left, int y, int width) {
		float w = paint.measureText(text);
		// The right edge sits 2 pixels inside the box. ascent is negative, so subtracting it puts
		// the baseline below y.
		canvas.drawText(text, left + width - w - 2, y - paint.ascent(), paint);
	}

	/** 自零点起的分钟数 -> "HH:mm" */
	public static String formatTime(int minutes) {
		// The hour wraps at 24, so 1500 gives "01:00".
		return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
	}

	/** 交易时段（开、收分钟成对，最多四段）的总分钟数 */
	static int countTradeMinutes(short[] sessions) {
		int total = 0;
		// An odd trailing entry has no partner and is skipped.
		for (int i = 0; i + 1 < sessions.length; i += 2) {
			int d = sessions[i + 1] - sessions[i];
			// A close before its open counts as crossing midnight: 1260 to 150 gives -1110, plus
			// 1440 is 330.
			total += d >= 0 ? d : 1440 + d;
		}
		return total;
	}

	/**
	 * Overwrites every field of dst and returns it, so the call can be used inline.
	 */
	static Bar copyBar(Bar src, Bar dst) {
		dst.date = src.date;
		dst.time = src.time;
		dst.open = src.open;
		dst.high = src.high;
		dst.low = src.low;
		dst.close = src.close;
		dst.amount = src.amount;
		dst.volume = src.volume;
		dst.avgPrice = src.avgPrice;
		return dst;
	}

	/** 期货类市场（有持仓量）：市场 3..10 */
	static boolean isSpecialCode(sim_codeinfo info) {
		return info != null && info.setcode >= 3 && info.setcode <= 10;
	}

	/** 沪深指数：深市 39 开头，沪市 99、000 开头 */
	static boolean usesTwoDecimals(sim_codeinfo info) {
		if (info == null) {
			return false;
		}
		// The bytes are decoded with the platform default charset, and only the leading digits are
		// tested.
		String code = new String(info.Code);
		return info.setcode == 0 && code.startsWith("39")
				|| info.setcode == 1 && (code.startsWith("99") || code.startsWith("000"));
	}

	/** 成交量不按每手股数换算的品种：指数和期货 */
	static boolean isRawVolumeCode(sim_codeinfo info) {
		return isSpecialCode(info) || usesTwoDecimals(info);
	}

	/** 证券类别：6 沪市基金，16 深市基金，1 指数，0 其他 */
	public static int getSecType(int market, byte[] code) {
		String c = new String(code);
		if (market == 1 && (c.startsWith("50") || c.startsWith("51"))) {
			return 6;
		}
		if (market == 0 && (c.startsWith("15") || c.startsWith("16") || c.startsWith("18"))) {
			return 16;
		}
		// No two checks can match the same input. Market 0 "399001" gives 1 and market 1 "510050"
		// gives 6.
		if (market == 0 && c.startsWith("39") || market == 1 && (c.startsWith("99") || c.startsWith("000"))) {
			return 1;
		}
		return 0;
	}
}
