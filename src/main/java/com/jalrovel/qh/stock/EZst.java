/*
 * Draws an intraday minute chart onto a SurfaceHolder: a filled price line, an optional
 * average-price line, volume bars, grid lines and left-axis labels, with a crosshair overlay
 * driven by keys and touches. All work enters through handleCommand. Command 5086 picks the
 * session-minute table and the horizontal scale, 4045 loads ticks and the quote, and 4046 rewrites
 * the newest tick from the live quote; the last two run recalculateRange and then command 15.
 * Command 15 lays out the panes, renders the whole chart into a cached bitmap and posts it. Key
 * and touch commands repaint only the overlay on top of that cached bitmap.
 */
package com.jalrovel.qh.stock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.view.SurfaceHolder;

import com.jalrovel.qh.stock.bean.KLine;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.DisplayUtils;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.UIHelper;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

/**
 * Every drawing path shares the tick buffer, the price and volume scales and the selection fields
 * below. Those values must be filled by the load and refresh commands before command 15 draws;
 * otherwise the scales are still zero.
 */
public class EZst extends EUBase{

	/**
	 * Quote snapshot filled by dataSource.copyQuote. It supplies the fallback price, the day's Max
	 * and Min, Now, Close and the cumulative Volume and Amount that are used to rebuild the newest
	 * tick.
	 */
	sim_hqinfo hqInfo = new sim_hqinfo();
	/**
	 * Fixed buffer with one KLine per trading minute. The constructor allocates all 1500 slots, so
	 * entries are never null, but tickCount has to stay at or below 1500.
	 */
	KLine ticks[] = new KLine[1500];	
	/**
	 * Drawing surface bound to offscreenBitmap during command 15, so the full chart is rendered
	 * off screen before it is blitted.
	 */
	Canvas bufferCanvas = new Canvas();
	int reservedState;
	/**
	 * Set by the key commands that jump to the first or last tick. They stop a repeated jump in
	 * the same direction from redrawing, and a touch move clears both.
	 */
	private boolean atFirstTick, atLastTick;	
	private boolean isCurrentPage;	
	/**
	 * Page number taken from wParam in command 15. Command 5086 builds StockConfig.assisId from
	 * it, and command 6061 compares it.
	 */
	private short pageIndex;	
	private int tickCount;
	/**
	 * Baseline for the price scale and the left-axis labels; command 4045 chooses it. Zero makes
	 * drawYScale return early and stops drawPriceArea from drawing.
	 */
	private double prevClose;	
	/**
	 * Prices mapped by valueToY to the top and bottom edges of the price pane. Only
	 * recalculateRange sets them, and command 5086 resets them to zero.
	 */
	private double priceTop, priceBottom;	
	/**
	 * maxVolume is 110% of the largest tick volume and maps to the top of the volume pane.
	 * volumeStep is the value gap between the volume axis labels.
	 */
	private long maxVolume, volumeStep;	
	/**
	 * Horizontal pixels per trading minute, equal to chartWidth / totalMinutes. Zero until command
	 * 5086 runs; drawSelectedPrice fills it in if it is still near zero.
	 */
	private double pixelsPerTick; 
	/**
	 * Tick index of the keyboard cursor. Left and right keys wrap it between 0 and tickCount-1,
	 * and a touch sets it to the touched index plus one.
	 */
	private int selectedIndex;	
	/**
	 * Cached copy of the fully drawn chart. The crosshair commands copy it onto the surface and
	 * then draw their overlay, which avoids a full recompute. Command 2457 releases it and command
	 * 15 creates it again.
	 */
	private Bitmap offscreenBitmap;	
	SurfaceHolder surfaceHolder3;	

	/**
	 * Vertical split of clipRect.bottom: two thirds go to the price pane and one third to the
	 * volume pane (see command 15).
	 */
	private static final double[] splitRatios = { 
		(double)2/3, (double)1/3 
	};
	/**
	 * Pixel sizes converted from dip once, when the class loads: the gap between the two panes,
	 * the width of the label column on the left, and the title row above the price pane.
	 */
	private static final int gapHeight = DisplayUtils.dipToPixel(20);
	private static final int leftAxisWidth = DisplayUtils.dipToPixel(36);	
	private static final int topMargin = DisplayUtils.dipToPixel(20);
	private static final String[] timeLabelsMain = { "9:30", "10:30", "11:30", "14:00", "15:00", "20:00", "21:00", null };
	private static final String[] timeLabelsNight = { "19:00", "03:30", "09:00", "11:30", "16:00", "16:00", "16:00", null };
	private static final String[] timeLabelsSpecA = { "9:15", "10:30", "11:15", "14:00", "15:00", "20:00", "21:00", null };
	private static final String[] timeLabelsSpecB = { "9:00", "10:00", "11:15", "14:15", "15:00", "20:00", "21:00", null };
	/**
	 * Index 0 is the number of price-pane bands (5, giving two label steps above and two below
	 * prevClose). Index 1 is the number of volume-pane bands and volume labels.
	 */
	private static final int[] gridCounts = { 5, 2, 4 };

	// session boundaries in minutes of the day
	private static final short[] minutesDefault = { 9*60+30, 11*60+30, 13*60, 15*60, 15*60, 15*60, 15*60, 15*60 };
	/**
	 * Each table is read as four (start, end) pairs, and command 5086 sums end minus start over
	 * them. Repeated trailing values add zero minutes. For example minutesDefault gives
	 * (11:30-9:30) + (15:00-13:00) = 120 + 120 = 240 minutes.
	 */
	private static final short[] minutesAlt     = { 9*60+30, 11*60+30, 13*60, 15*60, 15*60, 15*60, 15*60, 15*60 };
	private static final short[] minutesSetA    = { 9*60+30, 12*60, 13*60, 16*60, 16*60, 16*60, 16*60, 16*60 };
	private static final short[] minutesSetB    = { 9*60+15, 11*60+30, 13*60, 15*60+15, 15*60+15, 15*60+15, 15*60+15, 15*60+15 };
	private static final short[] minutesSetC    = { 9*60, 10*60+15, 10*60+30, 11*60+30, 13*60+30, 15*60, 15*60, 15*60 };
	private static final short[] minutesSetD    = { 9*60, 10*60+15, 10*60+30, 11*60+30, 13*60+30, 15*60, 15*60, 15*60 };
	private static final short[] minutesSetE    = { 9*60, 10*60+15, 10*60+30, 11*60+30, 13*60+30, 15*60, 15*60, 15*60 };
	/**
	 * In these tables one session passes midnight, so command 5086 adds 24*60 to that pair.
	 * minutesNightA gives (3:00+1440-19:00) + (11:30-9:00) + (16:00-13:30) = 480 + 150 + 150 =
	 * 780.
	 */
	private static final short[] minutesNightA  = { 19*60, 3*60, 9*60, 11*60+30, 13*60+30, 16*60, 16*60, 16*60 };
	private static final short[] minutesNightB  = { 21*60, 2*60+30, 9*60, 11*60+30, 13*60+30, 15*60+30, 15*60+30, 15*60+30 };
	/**
	 * Three eight-hour sessions with the last one wrapping: (14:00-6:00) + (22:00-14:00) +
	 * (6:00+1440-22:00) = 480 + 480 + 480 = 1440, a full day.
	 */
	private static final short[] minutesNightC  = { 6*60, 14*60, 14*60, 22*60, 22*60, 6*60, 6*60, 6*60 };
	private static final short[] minutesNightD  = { 6*60, 13*60+20, 13*60+20, 20*60+40, 20*60+40, 4*60, 4*60, 4*60 };
	private static final short[] minutesNightE  = { 6*60, 18*60, 18*60, 6*60, 0, 0, 0, 0 };

	/**
	 * Trading minutes in the active session table, used as the divisor for pixelsPerTick.
	 */
	private int totalMinutes;
	/**
	 * Whether the selection overlay (price box and detail header) is drawn. drawFrame clears it so
	 * the cached bitmap never contains an overlay.
	 */
	private boolean showCrosshair;
	/**
	 * True only while the last touch point lies inside the plot area. drawYScale needs both this
	 * and showCrosshair before it draws the per-tick detail header.
	 */
	private boolean touchActive;	
	/**
	 * Screen x and y of the cursor, where -1 means no selection. The last* copies are saved before
	 * every move, and command 15 resets x to -1.
	 */
	private int selectedX, lastSelectedX;
	private int selectedY, lastSelectedY;
	private int startY;	
	/**
	 * Vertical grid density: drawFrame draws minuteStep*4 column intervals and makes every fourth
	 * line solid.
	 */
	private int minuteStep;	
	/**
	 * Y of the prevClose label row, written by drawYScale on each call.
	 */
	private int avgLineY;
	/**
	 * Pane sizes in pixels, computed in command 15 from clipRect before any draw.
	 */
	private int chartWidth, chartHeight, volumeHeight;

	/**
	 * Price used when no tick data is available, and to stretch the scale so the latest price
	 * always fits. setcode 7 through 10 read Sellp[4]; every other market reads Close.
	 */
	private static float getPrice(sim_hqinfo hqInfo) {
		if ((hqInfo.setcode == 7) || (hqInfo.setcode == 8) ||
			(hqInfo.setcode == 9) || (hqInfo.setcode == 10)) {
			return hqInfo.Sellp[4]; 
		} else {
			return hqInfo.Close;
		}
	}

	/**
	 * Maps a screen x to a tick index. x left of the axis is clamped to index 0. With
	 * leftAxisWidth 36 and pixelsPerTick 2.5, x = 136 gives (136-36)/2.5 = 40. The result has no
	 * upper bound, so an x past the last tick maps beyond tickCount-1.
	 */
	private int xToIndex(double x) {
		return (int)(Math.max(0, (x - leftAxisWidth)) / pixelsPerTick); 
	}

	/**
	 * Maps a price linearly so that priceTop lands on topMargin and priceBottom on
	 * topMargin+chartHeight. With priceTop 11, priceBottom 9, chartHeight 200 and topMargin 20, a
	 * price of 10 lands at 20 + 1*200/2 = 120. Volumes map from maxVolume near the top of the
	 * volume pane, 3 px up, down to 0 at its bottom.
	 */
	private int valueToY(double v, boolean isPrice) {
		if(isPrice)
			return (int)(topMargin + (priceTop - v) * (double)chartHeight / (priceTop - priceBottom));
		else
			return (int)((maxVolume - v) * (double)volumeHeight / (double)maxVolume - 3) + chartHeight + topMargin+gapHeight;
	}
	/**
	 * Inverse of xToIndex, plus 1 px. The offset is capped at chartWidth so that late ticks stay
	 * inside the pane. With pixelsPerTick 2.5, index 40 gives 36 + 101 = 137 when leftAxisWidth is
	 * 36.
	 */
	private int indexToX(int index) {
		double nx = index * pixelsPerTick + 1;
		return leftAxisWidth + (int)(nx > chartWidth ? chartWidth : nx);
	}

	/**
	 * Cleans the tick buffer and sets priceTop, priceBottom, maxVolume and volumeStep. It needs
	 * hqInfo and prevClose to be loaded first. Closes that are zero or farther from prevClose than
	 * 15% plus the tolerance are replaced by the previous close, and zero opens are carried
	 * forward. The price band is symmetric about prevClose, and small bands are widened to a
	 * minimum grid spacing. With tickCount 0 it still seeds ticks[0] with the fallback price.
	 */
	private void recalculateRange() {
		float v = getPrice(hqInfo);
		double highest = hqInfo.Max > 0.001 ? hqInfo.Max : v;
		double lowest = hqInfo.Min > 0.001 ? hqInfo.Min : v;

		// The first extremes come from the quote's Max and Min, or from the current price when
		// those are unset, and are widened by every tick open. This loop also stamps each tick
		// with its session minute.
		for (int i = 0; i < tickCount; ++i) {
			highest = Math.max(highest, ticks[i].open);
			lowest = Math.min(lowest, ticks[i].open);
			ticks[i].period = (short)StockDataManager.addMinutesInSession(i, fieldIndexes);
		}
		double priceRange = Math.max(
				Math.abs(highest-prevClose), 
				Math.abs(lowest-prevClose)
			);
		// This first tolerance only feeds the outlier filter below. Its floor is 1% of prevClose
		// for futures and 0.2% otherwise.
		double tolerance = Math.max(priceRange, prevClose*(isFutures?0.01:0.002));

		if (ticks[0].open < 0.0001) {
			ticks[0].period = (short)StockDataManager.addMinutesInSession(0, fieldIndexes);
			ticks[0].close = ticks[0].open = v;
		}
		// Outlier rule: with prevClose 10 and tolerance 0.3, a close is kept only within 10 ± (1.5
		// + 0.3), so a close of 12 would be replaced.
		if (ticks[0].close < 0.0001 || Math.abs(ticks[0].close - prevClose) > 0.15*prevClose + tolerance)
			ticks[0].close = v;
		for (int i = 1; i < tickCount; ++i) {
			if (ticks[i].close < 0.001 || Math.abs(ticks[i].close - prevClose) > 0.15*prevClose + tolerance)
				ticks[i].close = ticks[i-1].close;
		}
		// Second pass over the cleaned data. Both open and close count toward the extremes, so the
		// average line fits in the band as well as the price line.
		double hi = Math.max(ticks[0].close, ticks[0].open);
		double lo = Math.min(ticks[0].close, ticks[0].open);
		for (int i = 1; i < tickCount; ++i) {
			if (ticks[i].open < 0.0001)
				ticks[i].open = ticks[i-1].open;
			float arg1 = Math.max(ticks[i].close, ticks[i].open);
			if (hi < arg1)
				hi = arg1;
			arg1 = Math.min(ticks[i].close, ticks[i].open);
			if (lo > arg1)
				lo = arg1;
		}
		priceRange = Math.max(
				Math.abs(hi - prevClose), 
				Math.abs(lo - prevClose)
			);
		// The half-height of the band is the larger of the farthest excursion and the percentage
		// floor. Example: prevClose 10, not futures, hi 10.3, lo 9.9 gives max(0.3, 0.02) = 0.3,
		// so ph = 10.3 and pl = 9.7.
		double priceTolerance = Math.max(priceRange, prevClose*(isFutures?0.01:0.002));
		double ph = prevClose + priceTolerance;
		double pl = prevClose - priceTolerance;

		if (ph < v) ph = v;
		// The band must contain the current price. A non-positive bottom is replaced by that price
		// so the scale never reaches zero or below.
		if ((pl > v) || (pl <= 0)) pl = v;

		double gridSpacing = (ph - pl) / gridCounts[0];
		boolean isTiny = false;

		// Minimum spacing per price band: 1.0 for futures, otherwise 0.0001 or 0.001 depending on
		// hasData. When a minimum is applied, isTiny triggers recentering.
		if (isFutures && gridSpacing < 1.0) {
			gridSpacing = 1.0;
			isTiny = true;
		}
		else if (gridSpacing < 0.0001 && !hasData) {
			gridSpacing = 0.0001;
			isTiny = true;
		}
		else if (gridSpacing < 0.001 && hasData) {
			gridSpacing = 0.001;
			isTiny = true;
		}
		// Rebuilds the band as prevClose ± 2.5 spacings. Futures example: prevClose 3000, ph 3002,
		// pl 2998 gives spacing 0.8, raised to 1, so the band becomes 2997.5 to 3002.5.
		if(isTiny)
		{
			double fp, fl;
			fp = prevClose + gridSpacing * gridCounts[0] / 2;
			fl = prevClose - gridSpacing * gridCounts[0] / 2;
			
			double itv = (fp + fl) / 2d;
			if (itv - prevClose > 0.001) {
				fl = prevClose*2 - fp;				
			}
			else if (itv - prevClose < -0.001) {				
				fp = prevClose*2 - fl;				
			}
			ph = fp; 
			pl = fl; 
		}

		gridSpacing = (ph - pl) / gridCounts[0];

		// the recentering below only runs when the first adjustment was applied
		double gridTolerance = 0.01;
		// For futures whose day high is within 1% of the price, the spacing becomes 2% of the
		// price over five bands, so the recentered band is prevClose ± 1% of v. With v 3000 the
		// spacing is 12 and the band is prevClose ± 30.
		if(isFutures && (hqInfo.Max - v)/v < gridTolerance)
		{
			gridSpacing = (v*0.01*2)/gridCounts[0];
		}
		else if(isFutures && ((ph - pl)/(ph*2)) < gridTolerance)
		{
			gridSpacing = (v*1.0)/100;
		}
		else if (gridSpacing < 0.01 && !hasData) {
			gridSpacing = 0.01;
		}
		else if (gridSpacing < 0.001 && hasData) {
			gridSpacing = 0.001;
		}
		else {
			isTiny = false;
		}
		if(isTiny)
		{
			double fp, fl;
			fp = prevClose + gridSpacing * gridCounts[0] / 2;
			fl = prevClose - gridSpacing * gridCounts[0] / 2;
			
			double itv = (fp + fl) / 2d;
			if (itv - prevClose > 0.01) {
				fl = prevClose*2 - fp;				
			}
			else if (itv - prevClose < -0.01) {
				fp = prevClose*2 - fl;
			}
			ph = fp; 
			pl = fl; 
		}

		priceTop = ph;
		priceBottom = pl;
		maxVolume = 0;
		// maxVolume gets 10% headroom above the tallest bar. A largest volume of 1000 gives 1100
		// and a volumeStep of 550 across the two volume bands.
		for (int i = 0; i < tickCount; ++i) {
			if (maxVolume < ticks[i].volume) {
				maxVolume = ticks[i].volume;
			}
		}
		maxVolume = (long)(maxVolume * 1.1);
		volumeStep = maxVolume / gridCounts[1];
	}

	/**
	 * Draws everything except the background into the given canvas: both panes' grids, the
	 * borders, the title row (name, last price and, where allowed, last average), the axis labels
	 * and then the price area. Command 15 calls it on the offscreen canvas.
	 */
	private void drawFrame(Canvas canvas, Paint paint) {

		// With minuteStep 5 there are 20 column intervals. With chartWidth 400 the step rounds to
		// 20 px and every fourth line (every 80 px) is drawn solid and 2 px wide.
		int intervalCount = minuteStep * 4;
		int y = 0;
		int x0 = leftAxisWidth + 1;
		int y0 = topMargin;
		int y1 = topMargin + chartHeight;
		int py = (int)((double)chartWidth / intervalCount + 0.5);
		paint.setColor(ChartTheme.colorDarkGray);

		for (int ri = 0; ri <= intervalCount; x0 += py, ++ri) {
			if ((ri % 4) != 0) {
				CanvasHelper.drawDashLine(canvas, paint, x0, y0, x0, y1);
			}
			else {
				canvas.drawLine(x0, y0, x0, y1, paint);
				canvas.drawLine(x0+1, y0, x0+1, y1, paint);
			}
		}

		x0 = leftAxisWidth + 1;	
		// The volume pane is anchored to the bottom of clipRect, 18 px above its edge, and the
		// baseline drawn later sits on the same line.
		y0 = (int)(this.clipRect.bottom - 18 - volumeHeight);
		y1 = (int)(this.clipRect.bottom - 18);
		py = (int)((double)chartWidth / intervalCount + 0.5);
		paint.setColor(ChartTheme.colorDarkGray);

		for (int ri = 0; ri <= intervalCount; x0 += py, ++ri) {
			if ((ri % 4) != 0) {
				CanvasHelper.drawDashLine(canvas, paint, x0, y0, x0, y1);
			}
			else {
				canvas.drawLine(x0, y0, x0, y1, paint);
				canvas.drawLine(x0+1, y0, x0+1, y1, paint);
			}
		}

		x0 = leftAxisWidth + 1;
		y0 = topMargin;
		y = topMargin;
		y1 = topMargin + chartHeight;

		// Horizontal grid lines: page 0 draws five lines in the price pane starting at topMargin,
		// and page 1 draws two lines starting below the gap.
		for (int page = 0; page < 2; ++page) {
			py = (int)((double)(page == 0 ? chartHeight : volumeHeight) / gridCounts[page] + 0.5);
			y = y0;

			x0 = leftAxisWidth;
			int x1 = leftAxisWidth + chartWidth;
			if (page == 1) {
				y = topMargin + chartHeight + gapHeight;
			}

			for (int i = 0; i < gridCounts[page]; y += py, ++i) {
				if ((i == 0 && page == 1) ||
					(i == gridCounts[page] && page == 0) ||
					(i == 0))
					canvas.drawLine(x0, y, x1, y, paint);
				else {
					canvas.drawLine(x0, y, x1, y, paint);
				}
			}
		}

		x0 = leftAxisWidth + chartWidth;
		y = topMargin + this.chartHeight;
		canvas.drawLine(leftAxisWidth, y, x0, y, paint);
		canvas.drawLine(leftAxisWidth, y+1, x0, y+1, paint);
		canvas.drawLine(this.clipRect.right - 1, topMargin, this.clipRect.right - 1, topMargin + this.chartHeight, paint);
		canvas.drawLine(this.clipRect.right - 1, (int)(this.clipRect.bottom - 18 - volumeHeight), this.clipRect.right - 1, this.clipRect.bottom - 18, paint);
		canvas.drawLine(leftAxisWidth, this.clipRect.bottom - 18, this.clipRect.right, this.clipRect.bottom - 18, paint);

		// Clearing showCrosshair first means drawSelectedPrice draws no overlay into the cached
		// bitmap. What the call still does here is initialise pixelsPerTick if it is zero.
		showCrosshair = false;
		drawSelectedPrice(canvas, paint, true);		

		x0 = leftAxisWidth + 2;
		paint.setColor(ChartTheme.colorWhiteAlt);
		paint.setTypeface(ChartTheme.fontLarge.typeface);
		paint.setTextSize(ChartTheme.fontLarge.textSize );

		String stockName = null;
		try {
			// The name is stored as GBK bytes, so it is decoded explicitly rather than with the
			// platform charset.
			stockName = new String(codeInfo.Name, "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			stockName = "张三+李四";
		}
		// With no ticks, index 0 is shown. The open field holds the price and the close field the
		// average, which matches how drawPriceArea plots them.
		float newPrice = ticks[tickCount > 0 ? tickCount - 1 : 0].open;
		String sNewPrice = priceFormat.format(newPrice);
		newPrice = ticks[tickCount > 0 ? tickCount - 1 : 0].close;
		String sNewPriceAVG = priceFormat.format(newPrice);
		canvas.drawText(stockName, x0, topMargin-2, paint);		
		// y is reused here as an x cursor: each label starts 4 px after the measured width of the
		// previous one.
		y = (int)(paint.measureText(stockName) + 4 + x0);
		paint.setColor(ChartTheme.colorYellowAlt);
		stockName = "现价:" + sNewPrice.trim();
		canvas.drawText(stockName, y, topMargin-2, paint);		
		y0 = (int)(y + (paint.measureText("现价:"+sNewPrice) + 4));
		// The average label is skipped for setcode 9 and 10 and for codes starting with "88".
		// drawPriceArea uses the same test to skip the yellow average line.
		if (codeInfo.setcode != 10 && codeInfo.setcode != 9 && !new String(codeInfo.Code).startsWith("88")) {
			stockName = "均价:" + sNewPriceAVG.trim();
			canvas.drawText(stockName, y0, topMargin-2, paint);
		}		
		
		// 17 is 0x10|0x1: the low bit turns label text on, and the full value selects the
		// alternate arrect branch in drawYScale.
		drawYScale(canvas, paint, 17);

		drawPriceArea(canvas, paint);
	}

	/**
	 * Draws the left-axis labels: prevClose in the middle row, two rows above in red, two rows
	 * below in green, then the volume labels. When the crosshair is shown for a touch it also
	 * overwrites the title row with details of the touched tick. Bit 0x1 of direction controls
	 * whether any text is drawn at all.
	 */
	private void drawYScale(Canvas canvas, Paint paint, int direction) {
		paint.setColor(ChartTheme.colorDarkGray);
		boolean isTextVisible = false;
		isTextVisible = (direction & 0x1) != 0;

		CRect ar = new CRect();
		CRect arrect = new CRect();
		if (this.prevClose < 0.00001)
			return;
		ar.left = 0 ;
		ar.top = topMargin/2+2;
		ar.right = leftAxisWidth;
		ar.bottom = clipRect.bottom;
		arrect.setBoundsKeepSaved(ar.savedLeft, ar.savedTop, ar.width(), ar.height());
		arrect.right = 0;
		if (direction == (0x10 | 0x1)) {
			arrect.left = this.clipRect.right - 0;
			arrect.right = arrect.left + 0 ;
		}
		// The label step is half the distance from prevClose to the top of the scale. With
		// prevClose 10 and priceTop 10.3 the step is 0.15, giving labels 10.30, 10.15, 10, 9.85
		// and 9.70.
		double stepValue = (priceTop - prevClose) / (gridCounts[0]/2);

		float v = getPrice(hqInfo);
		// The floors here mirror the minimum spacing in recalculateRange, so the labels follow the
		// widened band.
		if(isFutures && ((hqInfo.Max - v)/v) < 0.0001)
		{
			stepValue = ((v*1.01) - prevClose) / (gridCounts[0]/2);
		}
		else if (stepValue < 0.01 && !hasData) {
			stepValue = 0.01;
		}
		else if (stepValue < 0.001 && hasData) {
			stepValue = 0.001;
		}

		Paint.FontMetrics efm = paint.getFontMetrics();
		// Half the font height, used both to shrink the usable height and to centre the text rows.
		// With chartHeight 200 and a half-height of 10, stepY is 190/4 = 47.
		int fontHeight = (int)Math.ceil(efm.descent - efm.top) / 2;
		int stepY = (int)((double)(chartHeight - fontHeight) / (gridCounts[0] - 1));

		// Row for prevClose: two steps down from the top of the label column. Rows above it are
		// spaced by subtracting stepY and rows below by adding it.
		int y = (int) ((ar.top + (gridCounts[0]/2 * stepY) + topMargin) - fontHeight/2);
		double YValue = prevClose;
		avgLineY = (topMargin + (gridCounts[0]/2 * stepY));
		paint.setColor(ChartTheme.colorWhite);
		paint.setTypeface(ChartTheme.fontLarge.typeface);
		paint.setTextSize(ChartTheme.fontLarge.textSize);
		// Most branches format values above 70 with priceFormat and smaller values with
		// preciseFormat.
		if(isTextVisible)
		{
			if (hasData) {
				if(YValue > 70)
				{
					CanvasHelper.drawAlignedText(canvas, paint, priceFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
				}
				else
				{
					CanvasHelper.drawAlignedText(canvas, paint, preciseFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
				}
			}
			else if (isFutures)
			{
				if(YValue > 70)
				{
					CanvasHelper.drawAlignedText(canvas, paint, priceFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
				}
				else
				{
					CanvasHelper.drawAlignedText(canvas, paint, preciseFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
				}
			}
			else
			{
				if(YValue > 70)
				{
					CanvasHelper.drawAlignedText(canvas, paint, priceFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
				}
				else
				{
					CanvasHelper.drawAlignedText(canvas, paint, preciseFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
				}
			}
		}

		paint.setColor(ChartTheme.colorRed);
		for (int i = 0; i < gridCounts[0]/2; ++i) {
			y -= stepY;
			YValue += stepValue;
			if(isTextVisible)
			{
				if (hasData) {
					if(YValue > 70)
					{
						CanvasHelper.drawAlignedText(canvas, paint, priceFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
					else
					{
						CanvasHelper.drawAlignedText(canvas, paint, preciseFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
				}
				else if (isFutures)
				{
					if(YValue > 70)
					{
						CanvasHelper.drawAlignedText(canvas, paint, priceFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
					else
					{
						CanvasHelper.drawAlignedText(canvas, paint, preciseFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
				}
				else
				{
					if(YValue > 70)
					{
						CanvasHelper.drawAlignedText(canvas, paint, priceFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
					else
					{
						CanvasHelper.drawAlignedText(canvas, paint, preciseFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
				}
			}
		}

		y = (int) ((ar.top + (gridCounts[0]/2 * stepY) + topMargin) - fontHeight/2);
		YValue = prevClose;
		paint.setColor(Color.GREEN);
		for (int i = 0; i < gridCounts[0]/2; ++i) {
			y += stepY;
			YValue -= stepValue;
			if(isTextVisible)
			{
				if (hasData) {
					if(YValue > 70)
					{
						CanvasHelper.drawAlignedText(canvas, paint, priceFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
					else
					{
						CanvasHelper.drawAlignedText(canvas, paint, priceFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
				}
				else if (isFutures)
				{
					if(YValue > 70)
					{
						CanvasHelper.drawAlignedText(canvas, paint, new DecimalFormat("#0").format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
					else
					{
						CanvasHelper.drawAlignedText(canvas, paint, preciseFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
				}
				else
				{
					if(YValue > 70)
					{
						CanvasHelper.drawAlignedText(canvas, paint, priceFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
					else
					{
						CanvasHelper.drawAlignedText(canvas, paint, preciseFormat.format(YValue), (int)(ar.left), y, leftAxisWidth);
					}
				}
			}
		}

		// Volume labels start just below the gap, from maxVolume downward in steps of volumeStep,
		// one per volume band.
		y = chartHeight + topMargin + 12 + gapHeight - (-fontHeight/2);	
		long yValue = maxVolume;
		stepY = (int)((double)volumeHeight / gridCounts[1] + 0.5);
		paint.setColor(ChartTheme.colorYellowAlt);
		for (int i = 0; i < gridCounts[1]; ++i) {
			if(isTextVisible)
			{
				CanvasHelper.drawAlignedText(canvas, paint, UIHelper.formatVolumn(yValue), (int)(ar.left), y, leftAxisWidth);
			}
			yValue -= volumeStep;
			y += stepY;
		}

		// The detail header is drawn only for a touch inside the plot. It first paints over the
		// title row so the new text does not overlap the stock name.
		if (isTextVisible && touchActive && showCrosshair  ) {
			int x = leftAxisWidth + 2;
			paint.setColor(ChartTheme.colorWhiteAlt);
			paint.setTypeface(ChartTheme.fontLarge.typeface);
			paint.setTextSize(ChartTheme.fontLarge.textSize );
			String stockName = null;
			try {
				stockName = new String(codeInfo.Name, "GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				stockName = "张三+李四";
			}
			canvas.drawText(stockName, x, topMargin-2, paint);
			int nIndex = 0;
			int len = 5;

			String[] strDetail = new String[len];
			int[] strColor = new int[len];
			CRect rcCut = new CRect();
			rcCut.left = this.clipRect.left + this.leftAxisWidth + 1;
			rcCut.top = this.clipRect.top + 1;
			rcCut.right = this.clipRect.right - 1;
			rcCut.bottom = this.clipRect.top + topMargin + 2;
			paint.setColor(ChartTheme.colorNearBlack);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(rcCut.left, rcCut.top, rcCut.right, rcCut.bottom, paint);

			// The detail values come from the tick under the crosshair x, not from selectedIndex.
			nIndex = xToIndex(selectedX );

			strDetail[0] = CanvasHelper.formatTime(ticks[nIndex].period);		
			strColor[0] = ChartTheme.colorWhiteAlt;							
			if (hasData) {			
				strDetail[1] = priceFormat.format(ticks[nIndex].open);		
				strDetail[2] = priceFormat.format(ticks[nIndex].close);		
				// The change is measured from hqInfo.Close. Colours are red above that price,
				// green at or below it, and white when within 0.0001.
				strDetail[3] = priceFormat.format(ticks[nIndex].open - hqInfo.Close);	
			}
			else {
				strDetail[1] = priceFormat.format(ticks[nIndex].open);		
				strDetail[2] = priceFormat.format(ticks[nIndex].close);	
				if(ticks[nIndex].open > 0)
				{
					strDetail[3] = priceFormat.format(ticks[nIndex].open - hqInfo.Close);
				}
				else
				{
					strDetail[3] = "0";
				}
			}
			int nTempColor = ChartTheme.colorRed;	
			if (ticks[nIndex].open > hqInfo.Close) {
				nTempColor = ChartTheme.colorRed;				
			}
			else {
				nTempColor = Color.GREEN;					
			}
			strColor[1] = nTempColor;		
			strColor[3] = nTempColor;
			if (Math.abs(ticks[nIndex].open - hqInfo.Close) < 0.0001)	
				strColor[1] = strColor[3] = ChartTheme.colorWhite;		
			if (ticks[nIndex].close > hqInfo.Close)						
				strColor[2] = ChartTheme.colorRed;
			else
				strColor[2] = Color.GREEN;				
			if (Math.abs(ticks[nIndex].close - hqInfo.Close) < 0.0001)	
				strColor[2] = ChartTheme.colorWhite;
			DecimalFormat df = new DecimalFormat("#0");
			strDetail[4] = df.format(ticks[nIndex].volume );			
			strColor[4] = ChartTheme.colorYellowAlt;										

			paint.setColor(ChartTheme.colorWhiteAlt);
			canvas.drawText("时:" + strDetail[0], x, topMargin-2, paint);	
			
			x += (4 + (int)(paint.measureText("时:"+strDetail[0])));
			canvas.drawText("现价:" + strDetail[1], x, topMargin-2, paint);	
			
			x += (4 + (int)(paint.measureText("现价:"+strDetail[1])));
			canvas.drawText("均价:" + strDetail[2], x, topMargin-2, paint);	
			
			x += (4 + (int)(paint.measureText("均价:"+strDetail[2])));
			canvas.drawText("涨跌" + strDetail[3], x, topMargin-2, paint);	
			
			x += (4 + (int)(paint.measureText("涨跌:"+strDetail[3])));
			canvas.drawText("成交量:" + strDetail[4], x, topMargin-2, paint);
		}
	}

	/**
	 * Draws the price box in the left column at the height of the selected tick's open price.
	 * needUpdate only moves the box's left edge (1 px in from clipRect.left, or 0). When
	 * showCrosshair is false the only effect is filling in pixelsPerTick.
	 */
	private void drawSelectedPrice(Canvas canvas, Paint paint, boolean needUpdate) {

		CRect rcclip = new CRect();		
		rcclip.left = clipRect.left;
		if (needUpdate) {
			rcclip.top = this.clipRect.bottom - 18;			
			rcclip.left = clipRect.left+1;
		}
		else {
			rcclip.top = 0;
			rcclip.left = 0;
		}
		rcclip.right = rcclip.left + leftAxisWidth;
		rcclip.bottom = rcclip.top + 18;
		double current = 0;
		int nIndex = 0;
		// Guards every caller against an unset horizontal scale, as long as totalMinutes has been
		// set (the constructor gives 240).
		if (Math.abs(pixelsPerTick) < 0.001)
			pixelsPerTick = (double)chartWidth / totalMinutes;

		if (showCrosshair) {
			rcclip.right = rcclip.left + leftAxisWidth;	
			nIndex = xToIndex(selectedX);
			int y = valueToY(ticks[nIndex].open, true);
			Paint.FontMetrics efm = paint.getFontMetrics();
			int fontHeight = (int)Math.ceil(efm.descent - efm.top);
			// The box is the font height plus 4 px tall, centred on the price's y.
			rcclip.top = (float) (y - fontHeight/2 - 2);
			rcclip.bottom = (float) (y + fontHeight/2 + 2);
			String sTime = null;
			current = ticks[nIndex].open;
			if(current > 70)
			{
				sTime = priceFormat.format(current);
			}
			else
			{
				sTime = preciseFormat.format(current);
			}
			paint.setColor(ChartTheme.colorDeepBlue);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(rcclip,paint);		
			paint.setColor(ChartTheme.colorDarkGray);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rcclip,paint);		
			paint.setColor(ChartTheme.colorWhite);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(sTime, rcclip.right - 1 - paint.measureText(sTime), (rcclip.bottom-10), paint);
		}
	}

	/**
	 * Fills the area under the price line with a vertical gradient, strokes the price line in
	 * white, strokes the average line in yellow when the market allows it, then draws one volume
	 * bar per minute. Here prices holds x positions and avgprices holds y positions.
	 */
	private void drawPriceArea(Canvas canvas, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		int x0 = leftAxisWidth;
		int y0 = topMargin + this.chartHeight;
		int x2 = leftAxisWidth + chartWidth;
		int y = topMargin;
		// The gradient runs from near-black at the pane's bottom to a brown at its top, and MIRROR
		// tiling repeats it beyond those ends.
		Shader mShader = new LinearGradient(x2, y0 , x2, y , 
				ChartTheme.colorNearBlack, Color.rgb(81,66,23),
				Shader.TileMode.MIRROR );
		paint.setShader(mShader);

		int nPriceCount = 1500;	
		int[] prices = new int[nPriceCount];
		int[] avgprices = new int[nPriceCount];
		// No fill or line is drawn until a previous close, a first average and at least one tick exist.
		if (prevClose < 0.001 || ticks[0].close < 0.0001 || tickCount == 0) {
			return;
		}
		x2 = indexToX(0);
		y = valueToY(ticks[0].open, true);
		prices[0] = x2;
		avgprices[0] = y;
		// Ticks whose open is below 0.1 are skipped and keep the zeroes of the freshly allocated
		// arrays.
		for (int i = 0; i < tickCount && i <= tickCount - 2; ++i) {
			if (ticks[i + 1].open < 0.1)
				continue;
			int x = 1;
			avgprices[i + 1] = valueToY(ticks[i + 1].open , true);
			prices[i + x] = indexToX(i + 1);
		}
		paint.setColor(ChartTheme.colorWhite);
		// The fill outline starts on the pane's bottom at the first x, follows the price points,
		// drops back to the bottom at the last x and returns to the axis edge.
		Path path = new Path();
		for (int i = 0; i < tickCount; i++)
		{
			if (i == 0)
			{
				path.moveTo(prices[i], y0 );
			}
			else
			{
				path.lineTo(prices[i], avgprices[i]);
			}
		}
		path.lineTo(prices[tickCount - 1], y0 );
		path.lineTo(x0 , y0 );
		canvas.drawPath(path, paint);		
		paint.setStyle(Paint.Style.STROKE);
		paint.setShader(null );
		
		Path path0 = new Path();
		for (int i = 0; i < tickCount; i++)
		{
			if (i == 0)
			{
				path0.moveTo(prices[i], avgprices[i]);
			}
			else
			{	
				path0.lineTo(prices[i], avgprices[i]);
			}
		}
		canvas.drawPath(path0,paint);
		
		String sHead = new String(codeInfo.Code);	
		// The average line reuses the same arrays, overwriting the y values with the closes, so it
		// must come after both price paths.
		if (codeInfo.setcode != 10 && codeInfo.setcode != 9 && !sHead.startsWith("88")) {				
			avgprices[0] = valueToY(ticks[0].close, true);
			for (int i = 0; i < tickCount && i <= tickCount - 2; ++i) {
				if (ticks[i].close < 0.1)
					continue;
				int x = 1;
				avgprices[i + x] = valueToY(ticks[i + x].close, true);
				prices[i + x] = indexToX(i + x);
			}
			paint.setColor(ChartTheme.colorYellowAlt);
			Path pathAvg = new Path();
			for (int i = 0; i < tickCount; i++)
			{
				if (i == 0)
				{
					pathAvg.moveTo(prices[i], avgprices[i]);
				}
				else
				{
					pathAvg.lineTo(prices[i], avgprices[i]);
				}
			}
			canvas.drawPath(pathAvg, paint);
		}

		y = (int)(this.clipRect.bottom - 18);
		int y4;

		// Bars are coloured red, green or white by whether the open rose, fell or held against the
		// previous tick; the first tick is compared with codeInfo.Close. A bar is drawn only when
		// its top is above the baseline, that is, when its height is positive.
		for (int i = 0; i < tickCount; i++)
		{
			if (ticks[i].volume < 0.1)
				continue;
			y4 = valueToY(ticks[i].volume, false);
			if(y4 < y)
			{
				if(i==0)
				{
					if(ticks[i].open > codeInfo.Close)
					{
						paint.setColor(Color.RED);
					}
					else if(ticks[i].open < codeInfo.Close)
					{
						paint.setColor(Color.GREEN);
					}
					else
					{
						paint.setColor(Color.WHITE);
					}
				}
				else
				{
					if(ticks[i].open > ticks[i-1].open)
					{
						paint.setColor(Color.RED);
					}
					else if(ticks[i].open < ticks[i-1].open)
					{
						paint.setColor(Color.GREEN);
					}
					else
					{
						paint.setColor(Color.WHITE);
					}
				}
				canvas.drawLine(prices[i], y, prices[i], y4, paint);
			}
		}
		paint.setColor(ChartTheme.colorDarkGray);
		canvas.drawLine( leftAxisWidth , clipRect.bottom - 18 , clipRect.right ,clipRect.bottom - 18 ,  paint );	
		
		paint.setStyle(Paint.Style.FILL);	
	}

	/**
	 * Starts with no selection (-1 coordinates), the default 240-minute session and minuteStep 5.
	 * All tick objects are allocated up front so later code can index any slot without null
	 * checks.
	 */
	public EZst(Canvas canvas, SurfaceHolder ds, Context context) {
		super(canvas,ds,context);
		reservedState = 0;
		surfaceHolder3 = ds;
		atFirstTick = false;
		atLastTick = false;
		isCurrentPage = true;
		pageIndex = 0;
		dataLoaded = false;

		tickCount = 0;
		prevClose = 0;
		pixelsPerTick = 0;
		minuteStep = 5;
		selectedX = -1;
		lastSelectedX = -1;
		selectedY = -1;
		lastSelectedY = -1;
		showCrosshair = false;
		touchActive = false;

		maxVolume = 0;
		selectedIndex = 0;
		startY = 0;
		avgLineY = 0;
		totalMinutes = minutesDefault[7] - minutesDefault[6] + minutesDefault[5] - minutesDefault[4] +
				minutesDefault[3] - minutesDefault[2] + minutesDefault[1] - minutesDefault[0];
		fieldIndexes = minutesDefault;

		for (int i = 0; i < 1500; ++i) {
			ticks[i] = new KLine();
		}
	}

	/**
	 * Dispatches commands by id. The method is synchronized, so overlapping commands on one
	 * instance run one at a time, and the recursive calls to command 15 re-enter safely on the
	 * same thread. A NullPointerException is only logged. Every case except 15 then falls through
	 * to the base class handler.
	 */
	@Override
	public final synchronized int handleCommand(int commandId, int wParam, int lParam) {
		try{
		switch (commandId) {
			// key input: 37/39 step one tick, -2/-1 jump to first/last tick
			case 256: {
				// Key moves are ignored while dataLoaded is true, which is from command 5086 until
				// command 4045 has loaded the data.
				if (dataLoaded)
					break;
				if (wParam == 37 || wParam == 39) {	
					final int direction_left = wParam == 37 ? 1 : 0;
					showCrosshair = true;
					lastSelectedX = selectedX;
					lastSelectedY = selectedY;
					// Wrapping: left from index 0 jumps to tickCount-1 (239 with 240 ticks), and
					// right from the last tick returns to 0. With tickCount 0, left gives -1,
					// which is clamped to 0 below.
					if (direction_left == 1) {								
						if (selectedIndex > 0) {							
							--selectedIndex;								
							if (selectedIndex > (tickCount - 1)) {
								selectedIndex = tickCount - 1;
							}
						}
						else
						{
							selectedIndex = tickCount - 1;		
						}
					}
					else {
						if (selectedIndex < (tickCount - 1)) {
							selectedIndex = selectedIndex + 1;	
						}
						else
						{
							selectedIndex = 0;					
						}
					}
					if (selectedIndex < 0)
						selectedIndex = 0;
					atFirstTick = selectedIndex == 0;
					atLastTick = selectedIndex == tickCount - 1;
					selectedX = indexToX(selectedIndex);
					selectedY = valueToY(ticks[selectedIndex].volume, false);

					if (surfaceHolder3 == null)
						break;
					// Overlay repaint: clear the surface, copy the cached chart, black out the
					// label column, redraw the labels and price box for the new selection, then
					// draw the vertical cursor line offset by left and top.
					canvas = surfaceHolder3.lockCanvas();
					if (canvas == null)
						break;
					canvas.drawColor(0, PorterDuff.Mode.CLEAR);
					if (offscreenBitmap != null)
						canvas.drawBitmap(offscreenBitmap, 0, 0, paint);

					paint = new Paint();
					paint.setColor(ChartTheme.colorNearBlack);

					canvas.drawRect(0 , 0 , leftAxisWidth  , bottom - 18  , paint);
					drawYScale(canvas, paint , 1);
					drawSelectedPrice(canvas, paint, true);

					paint.setColor(ChartTheme.colorSkyBlue);
					canvas.drawLine(left + selectedX, top + clipRect.top + topMargin , left+selectedX , top + clipRect.bottom - 18 , paint);

					surfaceHolder3.unlockCanvasAndPost(canvas);
				}
				else if (wParam == -2 || wParam == -1) {
					boolean direction_up = wParam == -2;
					showCrosshair = true;

					// A jump is skipped when the cursor already sits at that end. After the flags
					// are set one of them is always true, so the inner block runs on every jump
					// that is not skipped.
					if (!((direction_up && atFirstTick) || (!direction_up && atLastTick))) {

						atFirstTick = direction_up;
						atLastTick = !direction_up;
						if ((atFirstTick || atLastTick)) {
							lastSelectedX = selectedX;
							lastSelectedY = selectedY;
							if (atFirstTick) {
								selectedIndex = 0;
							}
							else {
								selectedIndex = tickCount - 1;
							}

							if (selectedIndex < 0)
								selectedIndex = 0;
							selectedX = indexToX(selectedIndex);
							selectedY = valueToY(ticks[selectedIndex].volume, false);

							if (surfaceHolder3 == null)
								break;
							canvas = surfaceHolder3.lockCanvas();
							if (canvas == null)
								break;
							canvas.drawColor(0, PorterDuff.Mode.CLEAR);
							if (offscreenBitmap != null)
								canvas.drawBitmap(offscreenBitmap, 0, 0, paint);

							paint = new Paint();
							paint.setColor(ChartTheme.colorNearBlack);

							canvas.drawRect(0 , 0,  leftAxisWidth  , bottom - 18, paint);
							drawYScale(canvas, paint , 1);
							drawSelectedPrice(canvas, paint, true);

							paint.setColor(ChartTheme.colorWhite);
							canvas.drawLine(left + selectedX, top + clipRect.top + topMargin , left+selectedX , top + clipRect.bottom - 18 , paint); 

							surfaceHolder3.unlockCanvasAndPost(canvas);
						}
					}
				}
			}
			break;

			// touch move: lParam holds x in the low word and y in the high word
			case 512: {
				Point pt = new Point(0,0);
				Point avgpt = new Point(0,0);
				CRect clip = new CRect();
				int nIndex = 0;

				if (dataLoaded || this.surfaceHolder3 == null)
					break;
				// Example: lParam 0x00C80064 decodes to x 100 and y 200.
				pt.x = (lParam & 0xFFFF);
				pt.y = ((lParam >> 16) & 0xFFFF);
				if (avgpt.x == pt.x && avgpt.y == pt.y)
					break;
				
				avgpt.x = pt.x;
				avgpt.y = pt.y;
				atFirstTick = false;
				atLastTick = false;
				// The hit area is clipRect minus the label column, the title row and the 18 px
				// bottom strip.
				clip.setBoundsKeepSaved(clipRect.savedLeft, clipRect.savedTop, clipRect.width(), clipRect.height());
				clip.left += leftAxisWidth;
				clip.right -= 0;
				clip.top += topMargin;
				clip.bottom -= 18;
				// Moving outside the plot drops the selection and does a full repaint from command
				// 15, which removes the overlay.
				if (!clip.containsPoint(pt.x, pt.y)) {
					touchActive = false;
					if (showCrosshair) {
						showCrosshair = false;
						selectedX = -1;
						selectedY = -1;
					}
					handleCommand(15, 0, 0);
				}
				else {
					touchActive = true;
					showCrosshair = true;
					lastSelectedX = selectedX;
					lastSelectedY = selectedY;
					selectedX = pt.x;
					selectedY = pt.y;
					nIndex = xToIndex(selectedX );
					// selectedIndex becomes one past the touched index, so a following right-key
					// press moves on from the touched minute.
					selectedIndex = nIndex+1;
					
					canvas  = surfaceHolder3.lockCanvas(); // 获取canvas对象
					canvas.drawColor(0,PorterDuff.Mode.CLEAR); 		
					if (offscreenBitmap != null)
						canvas.drawBitmap(offscreenBitmap, 0, 0, paint);
					paint = new Paint();
					paint.setColor(ChartTheme.colorNearBlack);
					canvas.drawRect(0 , 0 ,leftAxisWidth , bottom - 18 ,paint);
					drawYScale(canvas, paint , 1);		
					drawSelectedPrice(canvas, paint, true);
					paint.setColor(ChartTheme.colorSkyBlue);
					canvas.drawLine(left + selectedX,  top + clipRect.top + topMargin, left +selectedX , top + clipRect.bottom - 18 , paint); 	//先绘制竖着的线条
					nIndex = xToIndex(selectedX);
					int y = valueToY(ticks[nIndex].open, true);
					canvas.drawLine(leftAxisWidth, y, leftAxisWidth + chartWidth, y, paint);
					surfaceHolder3.unlockCanvasAndPost(canvas); // 解锁 
				}
			}
			break;
			// load ticks and quote, then repaint
			case 4045: {

				// The tick count is taken from the active session table, so command 5086 must have
				// chosen fieldIndexes first.
				tickCount = CanvasHelper.countTradeMinutes(fieldIndexes);
				dataSource.parseTickData(ticks);
				dataSource.copyQuote(codeInfo, hqInfo);
				// A quote with no previous close uses the open price instead, so that prevClose is
				// not zero.
				if (hqInfo.Close < 0.0001 && hqInfo.Open > 0.0001) {
					hqInfo.Close = hqInfo.Open;
				}
				if (codeInfo.setcode > 1 && codeInfo.setcode != 9) {
					this.prevClose = hqInfo.Sellp[4];
				}
				else {
					this.prevClose = hqInfo.Close;
				}

				// Futures volumes are divided by 100 before the scale is computed, so maxVolume
				// and the bars use the reduced figures.
				if (isFutures) {
					for (int i = 0; i < tickCount; ++i) {
						ticks[i].volume /= 100;
					}
				}
				recalculateRange();

				volumeStep = maxVolume / gridCounts[1];
				// Clearing dataLoaded re-enables key and touch handling now that ticks exist.
				dataLoaded = false;
				handleCommand(15, 0, 0);
			}
			break;

			// reset and choose the trading session layout
			case 5086: {
				dataLoaded = true;
				priceTop = 0;
				priceBottom = 0;
				StockConfig.nextSequence();
				StockConfig.assisId = (short)( (pageIndex+1)*259 ); 
				
				// Because assisId is (pageIndex+1)*259, dividing by 259 and subtracting 1 gives
				// pageIndex back. For example, page 2 gives 777, and 777/259 - 1 is 2.
				scrollPos = StockConfig.assisId / 259 - 1;
				dataSource.requestMinuteData( codeInfo );
				if(codeInfo != null)
				{					
					// Chooses the session table by setcode. Markets not listed here use
					// minutesDefault.
					if (codeInfo.setcode == 7) {
						fieldIndexes = minutesNightA;
					}
					else if (codeInfo.setcode == 8) {
						fieldIndexes = minutesNightB;
					}
					else if (codeInfo.setcode == 9) {
						fieldIndexes = minutesNightC;
					}
					else if (codeInfo.setcode == 10) {
						fieldIndexes = minutesNightD;
					}
					else if (codeInfo.setcode == 11) {
						fieldIndexes = minutesNightE;
					}
					else if (codeInfo.setcode == 4 || codeInfo.setcode == 5 
							|| codeInfo.setcode == 6) {
						fieldIndexes = minutesSetC;
					}
					else if (codeInfo.setcode == 3) {
						fieldIndexes = minutesSetB;
					}
					else {
						fieldIndexes = minutesDefault;
					}
					// Night layouts add a full day (24*60) to the pair that wraps past midnight.
					// minutesNightE uses only its first two pairs: (18:00-6:00) +
					// (6:00+1440-18:00) = 720 + 720 = 1440.
					if (fieldIndexes == minutesNightA) {
						totalMinutes = (fieldIndexes[7] - fieldIndexes[6] + fieldIndexes[5] - fieldIndexes[4] + fieldIndexes[3] - 
								fieldIndexes[2] + fieldIndexes[1] + (24*60) - fieldIndexes[0]);
					}
					else if(fieldIndexes == minutesNightB) {
						totalMinutes = (fieldIndexes[7] - fieldIndexes[6] + fieldIndexes[5] - fieldIndexes[4] + fieldIndexes[3] - 
								fieldIndexes[2] + fieldIndexes[1] + (24*60) - fieldIndexes[0]);
					}
					else if(fieldIndexes == minutesNightD) {
						totalMinutes = (fieldIndexes[7] - fieldIndexes[6] + fieldIndexes[5] + (24*60) - fieldIndexes[4] + fieldIndexes[3] - 
								fieldIndexes[2] + fieldIndexes[1] - fieldIndexes[0]);
					}
					else if(fieldIndexes == minutesNightC) {
						totalMinutes = (fieldIndexes[7] - fieldIndexes[6] + fieldIndexes[5] + (24*60) - fieldIndexes[4] + fieldIndexes[3] - 
								fieldIndexes[2] + fieldIndexes[1] - fieldIndexes[0]);
					}
					else if(fieldIndexes == minutesNightC) {
						totalMinutes = (fieldIndexes[7] - fieldIndexes[6] + fieldIndexes[5] + (24*60) - fieldIndexes[4] + fieldIndexes[3] - 
								fieldIndexes[2] + fieldIndexes[1] - fieldIndexes[0]);
					}
					else if(fieldIndexes == minutesNightE) {
						totalMinutes = (fieldIndexes[3] + (24*60) - fieldIndexes[2] + fieldIndexes[1] - fieldIndexes[0]);
					}
					else {
						totalMinutes = (fieldIndexes[7] - fieldIndexes[6] + fieldIndexes[5] - fieldIndexes[4] + fieldIndexes[3] - 
								fieldIndexes[2] + fieldIndexes[1] - fieldIndexes[0]);
					}
					// chartWidth must already be set; command 15 computes it before calling this
					// command.
					pixelsPerTick = (double)chartWidth / totalMinutes;
					if (isFutures) {
						StockConfig.assisId = 260 + 3;
					}
				}
			}
			break;
			
			// refresh the latest tick from the current quote
			case 4046:{
				// Refreshes only when the grid view is off and wParam names this chart's index.
				if(!StockConfig.showGrid && wParam == curIndex) 
				{
					dataSource.copyQuote(codeInfo, hqInfo);
					tickCount = CanvasHelper.countTradeMinutes(fieldIndexes);
					
					// The first recalculateRange fills periods and cleans earlier ticks; the one
					// after the update widens the scale for the new newest tick.
					recalculateRange();
					volumeStep = maxVolume / gridCounts[1];
					
					if(tickCount == 0)
					{
						Log.i("", "===================================="+"取到的当前分钟数为 :"+tickCount);
					}
					else
					{
						ticks[tickCount-1].period = (short)StockDataManager.addMinutesInSession(tickCount-1, fieldIndexes);
						// Without a live price, the newest tick repeats the previous tick's price,
						// or the previous close when it is the only tick.
						if(hqInfo.Now < 0.0001)
						{
							if(tickCount < 2)
							{
								hqInfo.Now = hqInfo.Close;
							}
							else
							{
								hqInfo.Now = ticks[tickCount-2].open;
							}
						}					
						ticks[tickCount-1].open = hqInfo.Now;  									
						ticks[tickCount-1].average = hqInfo.Sell;							
						if (isFutures) {
							ticks[tickCount-1].amount = hqInfo.Buyv[0];						
							ticks[tickCount-1].openInterest = hqInfo.Sellv[0];				
						}
						else {
							ticks[tickCount-1].amount = hqInfo.Buyv[0] + hqInfo.Buyv[1] + hqInfo.Buyv[2];	
							ticks[tickCount-1].openInterest = hqInfo.Sellv[0] + hqInfo.Sellv[1] + hqInfo.Sellv[2];
						}
						
						// average price = amount / (unit * volume), falling back to the current price
						float avgPrice;
						if (codeInfo == null) {
							avgPrice = 0.001F;
						}
						else if (hqInfo.Volume != 0 && hqInfo.Amount != 0.0F) {
							// Example: Amount 1,000,000, Unit 100 and Volume 1000 give an average
							// of 10. Without volume or amount the current price is used.
							avgPrice = hqInfo.Amount / (codeInfo.Unit * hqInfo.Volume);
						}
						else {
							avgPrice = hqInfo.Now;
						}
						ticks[tickCount-1].close = avgPrice;
						if (isFutures) {	
							if(hqInfo.Sellp[2] > 0.0001)
							{
								// For futures the average is rescaled by Close over Sellp[2], and
								// only when Sellp[2] is positive.
								ticks[tickCount-1].close *= (hqInfo.Close / hqInfo.Sellp[2]);
							}
						}

						// The newest bar is the cumulative total minus all earlier bars, floored
						// at zero. A Volume of 5000 with 4800 already plotted leaves 200. Futures
						// derive the total from Amount / 10000.
						long sumVolume = 0;
						for (int i = 0; i < tickCount - 1; ++i) {
							sumVolume += ticks[i].volume;
						}							
						if (isFutures) {						
							ticks[tickCount-1].volume = (int)Math.max(0L, (long)(hqInfo.Amount / 10000.0F - sumVolume));
						}
						else {
							ticks[tickCount-1].volume = (int)Math.max(0L, hqInfo.Volume - sumVolume);
						}
						
						recalculateRange();
					}
					handleCommand(15, 0, 0);
				}
			}
			break;
			// release the offscreen bitmap
			case 2457:
			{
				// After release, the next command 15 creates a fresh bitmap the size of the
				// surface.
				if(offscreenBitmap != null )
				{
		        	offscreenBitmap.recycle();
		        	offscreenBitmap = null;
		        	Log.i("iii" , "回收内存bitmap的...........................");
				}
			}
	        break;
		case 6061: {
			isCurrentPage = wParam == pageIndex;
			}
		break;
		// full repaint through the offscreen bitmap
		case 15: {
				// The visible flag is consumed here, so the layout and the session setup of
				// command 5086 run once per time the flag is set rather than on every repaint.
				if (visible) {
					
					pageIndex = (short) wParam;
					visible = false;
					// With clipRect.bottom 600 and a 20 px margin and gap, the price pane gets
					// 400-20-20 = 360 px and the volume pane gets 200-18 = 182 px.
					chartHeight = (int) (this.clipRect.bottom * splitRatios[0]) - topMargin - gapHeight;
					chartWidth = (int)((double)( clipRect.right -  clipRect.left - leftAxisWidth - 0 ));	
					volumeHeight = (int) (this.clipRect.bottom * splitRatios[1]) - 18;
					handleCommand(5086, 0, 0);
					startY = topMargin;
				}
				try {
			            if(surfaceHolder3 == null)
			            	break;
			            canvas = surfaceHolder3.lockCanvas();
			            if(canvas == null)
			            	break;
			            // 创建缓存
			        	if(offscreenBitmap == null)
			        		offscreenBitmap=Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),Bitmap.Config.ARGB_8888);
			        	bufferCanvas.setBitmap(offscreenBitmap);
				        bufferCanvas.save();										
						// The buffer is clipped and shifted to this chart's left/top origin, so
						// drawFrame works in coordinates local to the chart.
						bufferCanvas.clipRect(left,top,clipRect.width(),clipRect.height());
						bufferCanvas.translate(left,top);
						paint = new Paint();
						paint.setColor(ChartTheme.colorNearBlack);
						bufferCanvas.drawRect(0 , 0 , clipRect.width()  , clipRect.height() , paint);

						paint.setColor(ChartTheme.colorDarkGray);
						drawFrame(bufferCanvas, paint);
						bufferCanvas.restore();
						// The surface receives the whole cached bitmap, which the key and touch
						// overlays later copy as their background.
						canvas.drawBitmap(offscreenBitmap, 0, 0,paint); // 自己制定x,y坐标绘制
			            surfaceHolder3.unlockCanvasAndPost(canvas); 
			            Log.i("ii", "&&&&&&&&&&&&&&&&&&&&&&&&&&重绘完成..");

				} catch (Exception e) 
				{
					   	// On any exception the bitmap is replaced with a new one the size of the
					   	// locked canvas, the frame is drawn once more on a separate Canvas, and
					   	// the locked canvas is still posted.
					   	e.printStackTrace();
				    	// 创建缓存
			            Canvas canvas1 = new Canvas();
			            offscreenBitmap.recycle();
			            offscreenBitmap = null;
		        		offscreenBitmap=Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),Bitmap.Config.ARGB_8888);			            
			            canvas1.save();										
						canvas1.clipRect(left,top,clipRect.width(),clipRect.height());
						canvas1.translate(left,top);
						paint = new Paint();
						paint.setColor(ChartTheme.colorNearBlack);
						canvas1.drawRect(0 , 0 , clipRect.width()  , clipRect.height() , paint);
						paint.setColor(ChartTheme.colorDarkGray);
						canvas1.drawRect(clipRect.left,clipRect.top,clipRect.width(),clipRect.height(), paint);
						
						drawFrame(canvas1, paint);
						canvas1.restore();
						canvas.drawBitmap(offscreenBitmap, 0, 0,paint); 
		            	surfaceHolder3.unlockCanvasAndPost(canvas); 
				}
				// Any previous selection is dropped because the fresh bitmap carries no overlay.
				if (selectedX >= 0 || lastSelectedX >= 0) {
					lastSelectedX = -1;
					selectedX = -1;
				}
				return 1;
			}
		default:
			break;
		}
		}
		catch(NullPointerException e)
		{
			Log.i("tag", e.toString());
		}
		return super.handleCommand(commandId, wParam, lParam);
	}
}
