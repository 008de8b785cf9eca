/*
 * Renders a scrollable, zoomable candlestick chart onto an Android SurfaceHolder, with one price
 * panel and two indicator panels, and every action arrives as a numeric message to handleCommand.
 * Message 5086 passes dataCount and periodType to dataSource and sets dataLoaded, which here stays
 * true while a request is outstanding and suppresses drawing. Message 4045 parses the reply,
 * places it ahead of the bars already held, applies ex-rights adjustment, recomputes indicators
 * and bar geometry, then sends message 15. Message 15 lays out the panels on first use, renders
 * grid, candles and indicators into cacheBitmap and posts it. Touch (512), zoom and scroll (256),
 * adjustment (1149, 1150) and live quote (4046) messages change the cursor, the window given by
 * leftIndex and visibleCount, or the bars, and then repaint. The drawing helpers share bars, barX
 * and the per-panel buffers and scales, and they rely on updateIndicators, computePriceScale and
 * computePanelRange having run first, in that order.
 */
package com.jalrovel.qh.stock;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;

import com.jalrovel.qh.stock.bean.Bar;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.DisplayUtils;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.UIHelper;

import java.text.DecimalFormat;

/**
 * Inherits clipRect, paint, canvas, codeInfo, dataSource, dataLoaded, the fonts, the spinner
 * bitmap and the color constants from EUBase, and passes messages on to EUBase's handleCommand
 * after handling them.
 */
public class EUFxt extends EUBase {
	/**
	 * Static, so shared by every chart instance; each cursor move, zoom or data load sets them to
	 * whether selectedIndex sits on the first or last visible slot.
	 */
	static boolean atLeftEdge = false;
	static boolean atRightEdge = false;
	static short[] minutePeriods = {5, 15, 30, 60};
	static int periodMin5Code = 11300;
	static int periodMin15Code = 11301;
	static int periodMin30Code = 11302;
	static int periodMin60Code = 11303;
	static int periodDayCode = 11304;
	static int periodWeekCode = 11305;
	static int periodMonthCode = 11410;
	static int periodYearCode = 11411;

	/**
	 * The eight period codes in the order 5, 15, 30 and 60 minutes, then day, week, month and
	 * year; periodNames gives labels for the first seven in the same order.
	 */
	static int[] periodCodes = {EUFxt.periodMin5Code, EUFxt.periodMin15Code, EUFxt.periodMin30Code, EUFxt.periodMin60Code,
			EUFxt.periodDayCode, EUFxt.periodWeekCode, EUFxt.periodMonthCode, EUFxt.periodYearCode};
	/**
	 * Static text buffers: formatDateText writes the selected bar's date into dateText and
	 * drawYAxis writes the value under the crosshair into priceText, so both keep the last
	 * formatted value across calls and instances.
	 */
	static String dateText = "";
	static String priceText = "";
	/**
	 * Pixels per price unit in the main panel, set by computePriceScale as the panel height over
	 * the padded price range; priceToY uses it for panel 0 only.
	 */
	double yScale;
	/**
	 * Bars exactly as received. bars is rebuilt from these by copyBar before each ex-rights
	 * adjustment, so changing the adjustment never compounds an earlier one.
	 */
	Bar[] rawBars;
	/**
	 * Candle body width in pixels; together with barGap it fills one slot, which is the plot width
	 * divided by visibleCount.
	 */
	double barWidth;
	double barGap;
	/**
	 * requestCount remembers the dataCount of the last request. lastRequestKey holds the string
	 * dataCount:periodType, which message 5086 compares to drop a repeat of the same request.
	 */
	int requestCount;
	String lastRequestKey;
	/**
	 * Off-screen image of the whole chart, created once at canvas size and reused. Touch handling
	 * blits it and draws only the crosshair, legends and info box on top instead of redrawing
	 * everything.
	 */
	Bitmap cacheBitmap;
	final int leftMargin;
	/**
	 * Width of the label strip on the left. Bars start at x = rightAxisWidth, Y-axis labels are
	 * right-aligned just before it, and xToIndex measures touches from it.
	 */
	final int rightAxisWidth;
	/**
	 * Number of grid rows: index 0 for the main price panel, index 1 for the lower indicator
	 * panel.
	 */
	int[] gridDivisions;
	final int bottomMargin;
	final int topMargin;
	/**
	 * Share of the usable height for panels 0, 1 and 2. Panel 1 at 0.0 collapses, and during
	 * layout a lower panel with a positive weight is stretched to the bottom of clipRect.
	 */
	double[] panelWeights;
	final int defaultBarCount;
	final String[] periodNames;
	/**
	 * One color per line series, indexed by line number; the six entries match the six line series
	 * computeIndicatorData can fill.
	 */
	final int[] lineColors;
	final int lineColorCount;
	/**
	 * Latest quote snapshot copied from dataSource. Its Close is the fallback price for the newest
	 * bar and the reference for coloring flat volume bars.
	 */
	sim_hqinfo quote;
	/**
	 * Absolute index in bars of the leftmost visible bar; the visible window is bars[leftIndex ..
	 * leftIndex + visibleCount - 1].
	 */
	int leftIndex;
	/**
	 * Pixels of scroll distance left over after whole bars were moved. It is added to the next
	 * scroll so slow drags still add up to bar steps.
	 */
	private double scrollRemainder;
	private DecimalFormat volumeFormat;
	private int dragOffset;
	protected Point cursorPoint;
	DecimalFormat intFormat;
	/**
	 * While true, touch messages (512) are ignored apart from the debug print.
	 */
	private boolean inputLocked;
	SurfaceHolder surfaceHolder2;
	/**
	 * reachedHistoryStart is set when a scroll toward older bars would pass index 0 and more
	 * history was requested; 4045 then moves leftIndex back one bar. prependedHistory and
	 * restoringZoom likewise mark a zoom-out or zoom-in that was undone until the requested bars
	 * arrive, and 4045 replays it.
	 */
	boolean reachedHistoryStart;
	boolean prependedHistory;
	boolean restoringZoom;
	boolean prevCursorVisible;
	boolean cursorVisible;
	/**
	 * Zoom step counter; each zoom changes visibleCount by 2 * zoomLevel - 1 bars. From the
	 * starting level 11 a zoom-in removes 21 bars (100 to 79) and lowers the level to 10, so the
	 * next one removes 19. Zoom-out raises the level first and then adds bars.
	 */
	int zoomLevel;
	int visibleCount;
	/**
	 * Shared scratch object for indicator results. Each computeIndicatorData call overwrites
	 * lineSeries, so updateIndicators copies them into a panel right after each call.
	 */
	IndicatorCalc indicatorData;
	double maxPrice;
	double minPrice;
	/**
	 * Number of bar slots per session for the current period: the count from
	 * CanvasHelper.countTradeMinutes divided by the period's interval and rounded up in 4045.
	 */
	int totalPages;
	/**
	 * Line count of the indicator computed last. After updateIndicators that is panel 2's
	 * indicator, and it bounds the line loops in the drawing and range methods.
	 */
	int indicatorCount;
	/**
	 * Number of bars received so far. bars and rawBars are 240 slots longer than this, so loops
	 * over real data use dataCount, not the array length.
	 */
	int dataCount;
	int cursorX;
	int cursorY;
	int prevCursorX;
	int prevCursorY;
	boolean reachedEnd;
	Bar[] bars;
	/**
	 * X pixel of each slot's center, indexed by slot rather than by absolute bar index.
	 */
	int[] barX;
	/**
	 * needsRecalc forces the main-panel lines (panel 0) to be recomputed and needsRedraw forces
	 * panels 1 and 2; setting needsRecalc also ends up setting needsRedraw inside
	 * updateIndicators.
	 */
	boolean needsRedraw;
	boolean needsRecalc;
	/**
	 * Slot of the selected bar within the visible window, 0 to visibleCount - 1; the absolute bar
	 * is leftIndex + selectedIndex.
	 */
	int selectedIndex;
	int pendingRequests;
	/**
	 * Width in pixels of the date tooltip: 68 for a date-only label, 92 when the label also
	 * carries a time.
	 */
	int tooltipWidth;
	ChartLayout[] panels;
	/**
	 * Index into IndicatorTable.indicators of the indicator shown in panel 2; message 6046 mirrors
	 * it in StockConfig.visibleBars.
	 */
	int indicatorId;
	/**
	 * Current price adjustment mode, compared against wParam by messages 1149 and 1150 and stored
	 * in StockConfig.scrollStep. periodType indexes StockConfig.refreshIntervals and must match
	 * the priority of incoming replies.
	 */
	int rehabType;
	int periodType;

	/**
	 * Sets the empty-chart state that message 5084 also restores: 100 visible bars at zoom level
	 * 11, the last slot selected, no bars and every recompute flag set. The panel 2 indicator, the
	 * adjustment mode and the period are read from StockConfig.
	 */
	public EUFxt(Canvas canvas, SurfaceHolder surfaceHolder, Context context) {
		super(canvas, surfaceHolder, context);
		leftMargin = 50;
		rightAxisWidth = DisplayUtils.dipToPixel(36);
		gridDivisions = new int[]{5, 2};
		bottomMargin = 0;
		topMargin = DisplayUtils.dipToPixel(20);
		// Example: with a usable height of 480 px, panel 0 is laid out from 0 to 349 and panel 1
		// gets no height. Panel 2 runs from there to clipRect.bottom whatever its own weight.
		panelWeights = new double[]{0.7291666666666666, 0.0, 0.2708333333333333};
		defaultBarCount = 100;
		periodNames = new String[]{"5分钟", "15分钟", "30分钟", "60分钟", "日线", "周线", "月线"};
		lineColors = new int[]{Color.rgb(255, 255, 255), Color.rgb(255, 255, 0), Color.rgb(255, 0, 255), Color.rgb(0, 255, 0),
				Color.rgb(0, 0, 255), Color.rgb(0, 255, 255)};
		lineColorCount = 6;
		quote = new sim_hqinfo();
		leftIndex = 0;
		scrollRemainder = 0.0;
		volumeFormat = new DecimalFormat("#0.00");
		dragOffset = 0;
		cursorPoint = new Point();
		intFormat = new DecimalFormat("#0");
		inputLocked = false;
		// Kept apart from the holder passed to EUBase; the paint and touch handlers lock and post
		// their canvas through this reference.
		this.surfaceHolder2 = surfaceHolder;
		blockType = 260;
		reachedHistoryStart = false;
		prependedHistory = false;
		restoringZoom = false;
		prevCursorVisible = false;
		cursorVisible = true;
		zoomLevel = 11;
		visibleCount = 100;
		indicatorData = new IndicatorCalc();
		maxPrice = 0.0;
		minPrice = 0.0;
		totalPages = 0;
		leftIndex = 0;
		indicatorCount = 0;
		dataCount = 0;
		cursorX = -1;
		cursorY = -1;
		prevCursorX = -1;
		prevCursorY = -1;
		reachedEnd = false;
		bars = null;
		barX = null;
		needsRedraw = true;
		needsRecalc = true;
		// Starts on the last of the 100 visible slots, so the crosshair and legends show the
		// newest bar.
		selectedIndex = 99;
		pendingRequests = 0;
		tooltipWidth = 68;
		panels = new ChartLayout[3];
		// The StockConfig fields are read as they stand: visibleBars holds the panel 2 indicator
		// index, scrollStep the adjustment mode and defaultPeriod the period.
		indicatorId = StockConfig.visibleBars;
		rehabType = StockConfig.scrollStep;
		periodType = StockConfig.defaultPeriod;
		for (int i = 0; i < 3; i++) {
			panels[i] = new ChartLayout(this);
		}
		// Default indicators for the three panels. Panel 2's choice is overwritten from
		// indicatorId on every updateIndicators call and by message 6046.
		panels[0].info = IndicatorTable.find(75);
		panels[1].info = IndicatorTable.find(56);
		panels[2].info = IndicatorTable.find(24);
	}

	/**
	 * Maps a value to a y pixel. Panel 0 uses minPrice and yScale; other panels use their scaleY
	 * (bottom value) and offset (pixels per unit). The result is rounded and clamped so it never
	 * rises above the panel's bufferRect top. Example with clipRect.top 0, frameRect.bottom 500,
	 * minPrice 10 and yScale 20: price 12 gives 500 - 40 = 460.
	 */
	private int priceToY(double price, int panelIndex) {
		return panelIndex == 0
				? (int) Math.max((int) (clipRect.top + panels[panelIndex].frameRect.bottom - (price - minPrice) * yScale + 0.5),
						clipRect.top + panels[panelIndex].bufferRect.top)
				: (int) Math.max((int) (clipRect.top + panels[panelIndex].frameRect.bottom
						- (price - panels[panelIndex].scaleY) * panels[panelIndex].offset + 0.5),
						clipRect.top + panels[panelIndex].bufferRect.top);
	}

	/**
	 * Converts an x pixel to a visible slot by scaling the distance from the axis strip over the
	 * plot width, then clamps to 0..visibleCount - 1. Example: axis 100, right edge 1000, 90
	 * visible bars and x = 550 give 450 * 90 / 900 = 45.
	 */
	private int xToIndex(int x) {
		int index = (int) ((x - rightAxisWidth) * visibleCount / (clipRect.right - rightAxisWidth));
		return Math.max(0, Math.min(visibleCount - 1, index));
	}

	/**
	 * Formats the date of bar leftIndex + selectedIndex into the static dateText and returns it;
	 * with no bars it returns the previous text unchanged. It also sets tooltipWidth to match the
	 * form of the label.
	 */
	private String formatDateText(boolean useFull) {
		if (bars != null) {
			// Period types 4 and above, except 7, get a date-only label: date / 10000, (date /
			// 100) % 100 and date % 100, joined by slashes and each padded to at least two digits.
			if (periodType >= 4 && periodType != 7) {
				long date = bars[leftIndex + selectedIndex].date;
				dateText = new StringFormatter("%02d").format(date / 10000L)
						+ "/" + new StringFormatter("%02d").format(date / 100L % 100L)
						+ "/" + new StringFormatter("%02d").format(date % 100L);
				tooltipWidth = 68;
			} else {
				// Other periods pass the date through a two-byte buffer and treat the value read
				// back as month and day, split by / 100 and % 100. The clock part is time / 60 and
				// time % 60.
				int date = bars[leftIndex + selectedIndex].date;
				byte[] bytes = new byte[16];
				ByteReader.writeInt(date, 0, 2, bytes);
				short monthDay = (short) ByteReader.readInt(bytes, 0, 2);
				int time = bars[leftIndex + selectedIndex].time;
				if (useFull) {
					dateText = new StringFormatter("%02d").format(monthDay / 100)
							+ "月" + new StringFormatter("%02d").format(monthDay % 100)
							+ "日" + new StringFormatter("%02d").format(time / 60)
							+ " :" + new StringFormatter("%02d").format(time % 60);
				} else {
					dateText = new StringFormatter("%02d").format(monthDay / 100)
							+ "月" + new StringFormatter("%02d").format(monthDay % 100)
							+ "日" + new StringFormatter("%02d").format(time / 60)
							+ " :" + new StringFormatter("%02d").format(time % 60);
				}
				tooltipWidth = 92;
			}
		}
		return dateText;
	}

	/**
	 * Recomputes indicator buffers in a fixed order: panel 0 only when needsRecalc is set, then
	 * panels 1 and 2 when needsRedraw is set or the shared results are shorter than dataCount.
	 * Each flag is cleared only after its computations because computeIndicatorData checks the
	 * same flags and would skip its work otherwise.
	 */
	private void updateIndicators() {
		if (this.needsRecalc) {
			this.computeIndicatorData(this.panels[0].info);
			this.panels[0].copyBuffers(this.indicatorData.lineSeries, this.dataCount);
			this.needsRecalc = false;
			// Setting needsRedraw here makes the second block run in the same call, so recomputing
			// the main panel always refreshes both lower panels too.
			this.needsRedraw = true;
		}
		if (this.needsRedraw || this.indicatorData.size < this.dataCount) {
			this.computeIndicatorData(this.panels[1].info);
			this.panels[1].copyBuffers(this.indicatorData.lineSeries, this.dataCount);
			// Panel 2 follows indicatorId on every refresh, so a change made through 6046 takes
			// effect here.
			this.panels[2].info = IndicatorTable.indicators[this.indicatorId];
			this.computeIndicatorData(IndicatorTable.indicators[this.indicatorId]);
			this.panels[2].copyBuffers(this.indicatorData.lineSeries, this.dataCount);
			this.needsRedraw = false;
		}
	}

	/**
	 * Draws a vertical line at cursorX from below the top margin to the bottom edge, and a
	 * horizontal line at cursorY from the axis strip to the right edge.
	 */
	private void drawCrosshair(Canvas canvas) {
		Log.i("cross", "绘制十字光标*********************" + paint.getColor());
		paint.setColor(ChartTheme.colorSkyBlue);
		float clipTop = clipRect.top;
		canvas.drawLine(this.cursorX, topMargin + clipTop, this.cursorX, clipRect.bottom - 0.0F, paint);
		canvas.drawLine(rightAxisWidth, this.cursorY, clipRect.right, this.cursorY, paint);
		paint.setColor(ChartTheme.colorDarkGray);
	}

	/**
	 * Draws nothing while a request is outstanding (dataLoaded true) or before any bar has
	 * arrived. Otherwise the order is fixed: indicators, then the main price scale, then the lower
	 * panel ranges, which read maxPrice and minPrice for overlay panels, and only then the drawing
	 * calls that use those scales.
	 */
	private void drawContent(Canvas canvas, Paint paint) {
		Log.i("reqint", "reqing is false:" + dataLoaded);
		if (dataLoaded) {
			Log.i("m_bReqing", "数据正在请求中，不画图。...............");
		} else {
			paint.setTypeface(fontSmall.typeface);
			paint.setColor(colorWhite);
			if (!dataLoaded && dataCount > 0) {
				updateIndicators();
				computePriceScale();
				computePanelRange(0);
				computePanelRange(1);
				computePanelRange(2);
				paint.setColor(Color.YELLOW);
				drawLegend(canvas, paint);
				drawYAxis(canvas, paint);
				drawBarSeries(canvas, paint, 0, true);
				drawMainLines(canvas, paint);
				drawIndicator(canvas, paint, 1);
				drawIndicator(canvas, paint, 2);
				Log.i("reqint", "指标什么的绘画完毕******************************************8");
				// A full redraw paints over any crosshair, so all cursor state is cleared and the
				// next touch has no earlier cursor to erase.
				prevCursorVisible = false;
				prevCursorX = -1;
				prevCursorY = -1;
				cursorVisible = false;
				cursorX = -1;
				cursorY = -1;
			}
		}
	}

	/**
	 * Draws a lower panel in one of three styles chosen by its indicator info. A first-line code
	 * of 3 gives a volume panel. flagB other than 1 or 2 gives plain lines, plus zero-based
	 * histogram lines. Otherwise candles are overlaid with dots (first code 4) or lines.
	 */
	private void drawIndicator(Canvas canvas, Paint paint, int panelIndex) {
		paint.setStyle(Paint.Style.STROKE);
		if (this.panelWeights[panelIndex] != 0.0) {
			if (this.panels[panelIndex].info.ticks[0].code == 3) {
				/**成交量k线*/
				if (this.panelWeights[panelIndex] != 0.0) {
					// Half a candle body, truncated: barWidth 5 gives 2, so each bar spans barX -
					// 2 to barX + 2.
					int halfWidth = (int) (this.barWidth * 0.5);
					if (this.bars != null) {
						int[] xPoints = new int[this.visibleCount];
						int[] yPoints = new int[this.visibleCount];
						paint.setColor(EUFxt.colorRed);
						for (int line = 1; line < this.indicatorCount; line++) {
							if (this.visibleCount > 1) {
								for (int j = 0; j < this.visibleCount; j++) {
									// Values within 1.0 of 7654321 are the marker for no data and
									// are not plotted.
									if (!(Math.abs(this.panels[panelIndex].buffers[line][this.leftIndex + j] - 7654321.0F) < 1.0F)) {
										xPoints[j] = this.barX[j] - halfWidth;
										yPoints[j] = priceToY(this.panels[panelIndex].buffers[line][this.leftIndex + j], panelIndex);
									}
								}
								paint.setColor(this.lineColors[line - 1]);
								Path path = new Path();
								for (int j = 0; j < this.visibleCount; j++) {
									if (j == 0) {
										path.moveTo(xPoints[j], yPoints[j]);
									} else {
										path.lineTo(xPoints[j], yPoints[j]);
									}
								}
								canvas.drawPath(path, paint);
							}
						}
						// Y pixel of zero volume, the baseline every volume bar grows from.
						int zeroY = priceToY(0.0, panelIndex);
						for (int j = 0; j < this.visibleCount; j++) {
							if (this.bars[this.leftIndex + j] != null) {
								float volume = this.bars[this.leftIndex + j].volume;
								if (Math.abs(volume - 7654321.0F) > 1.0F) {
									int y = priceToY(volume, panelIndex);
									// A positive volume that maps onto or past the baseline is set
									// one pixel past it, so the bar still shows.
									if (y >= zeroY && volume > 0.1) {
										y = zeroY + 1;
									}
									// Close above open by more than 0.001 draws a red outline, and
									// close below open draws light cyan. A flat bar is red when
									// its close is above the quote's Close and light cyan
									// otherwise. A zero half width draws a line instead of a
									// rectangle.
									if (this.bars[this.leftIndex + j].close > this.bars[this.leftIndex + j].open + 0.001) {
										paint.setColor(EUFxt.colorRed);
										canvas.drawRect(this.barX[j] - halfWidth, y, this.barX[j] + halfWidth, zeroY, paint);
									} else if (this.bars[this.leftIndex + j].close + 0.001 < this.bars[this.leftIndex + j].open) {
										if (halfWidth == 0) {
											paint.setColor(colorLightCyan);
											canvas.drawLine(this.barX[j], y, this.barX[j], y, paint);
										} else {
											paint.setColor(colorLightCyan);
											paint.setStyle(Paint.Style.FILL);
											canvas.drawRect(this.barX[j] - halfWidth, y, this.barX[j] + halfWidth, zeroY, paint);
											paint.setStyle(Paint.Style.STROKE);
										}
									} else if (this.bars[this.leftIndex + j].close > quote.Close) {
										paint.setColor(EUFxt.colorRed);
										paint.setStyle(Paint.Style.FILL);
										canvas.drawRect(this.barX[j] - halfWidth, y, this.barX[j] + halfWidth, zeroY, paint);
										paint.setStyle(Paint.Style.STROKE);
									} else if (halfWidth == 0) {
										paint.setColor(colorLightCyan);
										canvas.drawLine(this.barX[j], zeroY, this.barX[j], y, paint);
									} else {
										paint.setColor(colorLightCyan);
										paint.setStyle(Paint.Style.FILL);
										canvas.drawRect(this.barX[j] - halfWidth, y, this.barX[j] + halfWidth, zeroY, paint);
										paint.setStyle(Paint.Style.STROKE);
									}
								}
							}
						}
					}
				}
			} else if (this.panels[panelIndex].info.flagB != 2 && this.panels[panelIndex].info.flagB != 1) {
				// Lines with tick code 0 are drawn as paths. Lines with code 2 are drawn as
				// vertical bars from the zero level, red above it and light cyan below.
				drawIndicatorLines(canvas, paint, panelIndex);
				for (int line = 0; line < this.indicatorCount; line++) {
					if (this.panels[panelIndex].info.ticks[line].code == 2) { /**柱状线*/
						int zeroY = priceToY(0.0, panelIndex);
						float[] values = this.panels[panelIndex].buffers[line];
						for (int j = 0; j < this.visibleCount; j++) {
							if (!(Math.abs(values[this.leftIndex + j] - 7654321.0F) < 1.0F)) {
								int y = (int) Math.max(priceToY(values[this.leftIndex + j], panelIndex),
										this.clipRect.top + this.panels[panelIndex].bufferRect.top);
								if (y < zeroY) {
									paint.setColor(EUFxt.colorRed);
								} else {
									paint.setColor(colorLightCyan);
								}
								canvas.drawLine(this.barX[j], zeroY, this.barX[j], y, paint);
							}
						}
					}
				}
			} else {
				// Overlay panels draw candles on top of the indicator: flagB 1 selects filled-body
				// candles and flagB 2 the tick style.
				boolean uniBack = this.panels[panelIndex].info.flagB == 1;
				if (this.panels[panelIndex].info.ticks[0].code == 4) {
					drawDotSeries(canvas, paint, panelIndex);
				} else {
					drawIndicatorLines(canvas, paint, panelIndex);
				}
				drawBarSeries(canvas, paint, panelIndex, uniBack);
			}
			paint.setStyle(Paint.Style.FILL);
		}
	}

	/**
	 * Draws the visible bars in three passes: rising bars red, falling bars light cyan, then every
	 * slot still unmarked in drawn as a flat bar. uniBack selects body-and-wick candles. Otherwise
	 * each bar is a vertical line at its left edge from low to high plus a horizontal close tick.
	 */
	private void drawBarSeries(Canvas canvas, Paint paint, int panelIndex, boolean uniBack) {
		Log.i("kkkkk", "画k线");
		int halfWidth = (int) (this.barWidth * 0.5);
		if (this.leftIndex >= 0 && this.dataCount > 0) {
			// For day and longer periods, when any of the quote's Now, Open, Max or Min is below
			// 0.001, the newest bar is flattened to the quote's Close.
			if (periodType >= 4 && (quote.Now < 0.001 || quote.Open < 0.001 || quote.Max < 0.001 || quote.Min < 0.001)) {
				bars[dataCount - 1].open = quote.Close;
				bars[dataCount - 1].high = quote.Close;
				bars[dataCount - 1].low = quote.Close;
				bars[dataCount - 1].close = quote.Close;
			}
			// Marks the slots drawn as rising or falling; slots still 0 after the first two passes
			// get the flat-bar style.
			byte[] drawn = new byte[visibleCount];
			paint.setColor(colorRed);
			// At least one pixel on each side, so even a very narrow slot draws a visible body.
			if (halfWidth == 0) {
				halfWidth = 1;
			}
			if (uniBack) {
				// 阳线
				for (int j = 0; j < visibleCount; j++) {
					if (bars[leftIndex + j].close > bars[leftIndex + j].open) {
						drawn[j] = 1;
						int closeY = priceToY(bars[leftIndex + j].close, panelIndex);
						int openY = priceToY(bars[leftIndex + j].open, panelIndex);
						int highY = priceToY(bars[leftIndex + j].high, panelIndex);
						int lowY = priceToY(bars[leftIndex + j].low, panelIndex);
						// Body from close (top) down to open, then the upper wick from close to
						// high and the lower wick from open to low.
						canvas.drawRect(this.barX[j] - halfWidth, closeY, this.barX[j] + halfWidth, openY, paint);
						canvas.drawLine(this.barX[j], closeY, this.barX[j], Math.min(highY, closeY), paint);
						canvas.drawLine(this.barX[j], openY, this.barX[j], Math.max(lowY, openY), paint);
					}
				}
				// 阴线
				paint.setColor(colorLightCyan);
				for (int j = 0; j < visibleCount; j++) {
					if (bars[leftIndex + j].close < bars[leftIndex + j].open) {
						drawn[j] = 1;
						int closeY = priceToY(bars[leftIndex + j].close, panelIndex);
						int openY = priceToY(bars[leftIndex + j].open, panelIndex);
						int highY = priceToY(bars[leftIndex + j].high, panelIndex);
						int lowY = priceToY(bars[leftIndex + j].low, panelIndex);
						// Falling bars draw the full low-to-high line first and the body over it.
						// The body runs from the higher pixel (smaller y) down by the open-close
						// distance.
						canvas.drawLine(this.barX[j], lowY, this.barX[j], highY, paint);
						canvas.drawRect(this.barX[j] - halfWidth, Math.min(openY, closeY) + Math.abs(openY - closeY),
								this.barX[j] + halfWidth, Math.min(openY, closeY), paint);
					}
				}
				// 平线
				paint.setColor(colorWhite);
				for (int j = 0; j < visibleCount; j++) {
					if (drawn[j] == 0) {
						int closeY = priceToY(bars[leftIndex + j].close, panelIndex);
						int highY = priceToY(bars[leftIndex + j].high, panelIndex);
						int lowY = priceToY(bars[leftIndex + j].low, panelIndex);
						canvas.drawLine(this.barX[j] - halfWidth, closeY, this.barX[j] + halfWidth, closeY, paint);
						canvas.drawLine(this.barX[j], highY, this.barX[j], lowY, paint);
					}
				}
				return;
			}
			// In the tick style the vertical line sits at barX - halfWidth and the close tick runs
			// across the body width.
			for (int j = 0; j < visibleCount; j++) {
				if (bars[leftIndex + j].close > bars[leftIndex + j].open) {
					drawn[j] = 1;
					int closeY = priceToY(bars[leftIndex + j].close, panelIndex);
					int highY = priceToY(bars[leftIndex + j].high, panelIndex);
					int lowY = priceToY(bars[leftIndex + j].low, panelIndex);
					canvas.drawLine(this.barX[j] - halfWidth, lowY, this.barX[j] - halfWidth, highY, paint);
					canvas.drawLine(this.barX[j] - halfWidth, closeY, this.barX[j] + halfWidth, closeY, paint);
				}
			}
			paint.setColor(colorLightCyan);
			for (int j = 0; j < this.visibleCount; j++) {
				if (this.bars[this.leftIndex + j].close < this.bars[this.leftIndex + j].open) {
					drawn[j] = 1;
					int closeY = priceToY(this.bars[this.leftIndex + j].close, panelIndex);
					int highY = priceToY(this.bars[this.leftIndex + j].high, panelIndex);
					int lowY = priceToY(this.bars[this.leftIndex + j].low, panelIndex);
					canvas.drawLine(this.barX[j] - halfWidth, lowY, this.barX[j] - halfWidth, highY, paint);
					canvas.drawLine(this.barX[j] - halfWidth, closeY, this.barX[j] + halfWidth, closeY, paint);
				}
			}
			// 平线
			paint.setColor(Color.YELLOW);
			for (int j = 0; j < this.visibleCount; j++) {
				if (drawn[j] == 0) {
					int closeY = priceToY(this.bars[this.leftIndex + j].close, panelIndex);
					int highY = priceToY(this.bars[this.leftIndex + j].high, panelIndex);
					int lowY = priceToY(this.bars[this.leftIndex + j].low, panelIndex);
					canvas.drawLine(this.barX[j] - halfWidth, lowY, this.barX[j] - halfWidth, highY, paint);
					canvas.drawLine(this.barX[j] - halfWidth, closeY, this.barX[j] + halfWidth, closeY, paint);
				}
			}
		}
	}

	/**
	 * Draws the info box for the bar under the cursor: six labels (time, open, high, low, close,
	 * volume), each followed by its value on the next text line, then a border around the box.
	 * Nothing is drawn while a request is outstanding.
	 */
	private void drawInfoBox(Canvas canvas, Paint paint, CRect clientRect) {
		paint.setTextSize(ChartTheme.fontSmall.textSize);
		String[] infoStrings = {"时间", "开盘价", "最高价", "最低价", "收盘价", "成交量"};
		String[] valueStrings = {"", "", "", "", "", "", ""};
		int[] valueColor = new int[6];
		int bottom = (int) (clientRect.top + 14.0F + topMargin);
		// Absolute index of the bar under the crosshair, derived from cursorX rather than from
		// selectedIndex.
		int k = xToIndex(this.cursorX) + this.leftIndex;
		if (!dataLoaded) {
			valueStrings[0] = formatDateText(false);
			valueColor[0] = EUFxt.colorWhite;
			valueColor[5] = colorYellow;
			valueStrings[1] = priceFormat.format(bars[k].open);
			valueStrings[2] = priceFormat.format(bars[k].high);
			valueStrings[3] = priceFormat.format(bars[k].low);
			valueStrings[4] = priceFormat.format(bars[k].close);
			// The volume unit depends on the instrument. Futures, and codes starting with 88
			// outside setcodes 3 to 7, show ten-thousands with 万手. Setcode 7 shows the raw count,
			// setcodes 3 to 6 the raw count with 手, and all others hundreds with 手. Example:
			// 1,234,500 in that last case shows 12345手.
			if (isFutures) {
				valueStrings[5] = new StringFormatter("%8d").format(bars[k].volume / 10000) + "万手";
			} else if (codeInfo.setcode == 7) {
				valueStrings[5] = new StringFormatter("%8d").format(bars[k].volume);
			} else if (3 != codeInfo.setcode && 5 != codeInfo.setcode && 6 != codeInfo.setcode && 4 != codeInfo.setcode) {
				if (new String(codeInfo.Code).startsWith("88")) {
					valueStrings[5] = new StringFormatter("%8d").format(bars[k].volume / 10000) + "万手";
				} else {
					valueStrings[5] = new StringFormatter("%8d").format(bars[k].volume / 100) + "手";
				}
			} else {
				valueStrings[5] = new StringFormatter("%8d").format(bars[k].volume) + "手";
			}

			// From the second bar on, each price is colored against the previous bar's close: red
			// above, green below, white when equal. The first bar has no previous close, so its
			// prices are compared with its own open instead.
			if (k > 0) {
				if (this.bars[k].open > this.bars[k - 1].close) {
					valueColor[1] = EUFxt.colorRed;
				} else if (this.bars[k].open < this.bars[k].close) {
					valueColor[1] = Color.GREEN;
				} else {
					valueColor[1] = colorWhite;
				}
				if (this.bars[k].high > this.bars[k - 1].close) {
					valueColor[2] = EUFxt.colorRed;
				} else if (this.bars[k].high < this.bars[k - 1].close) {
					valueColor[2] = Color.GREEN;
				} else {
					valueColor[2] = colorWhite;
				}
				if (this.bars[k].low > this.bars[k - 1].close) {
					valueColor[3] = EUFxt.colorRed;
				} else if (this.bars[k].low < this.bars[k - 1].close) {
					valueColor[3] = Color.GREEN;
				} else {
					valueColor[3] = colorWhite;
				}
				if (this.bars[k].close > this.bars[k - 1].close) {
					valueColor[4] = EUFxt.colorRed;
				} else if (this.bars[k].close < this.bars[k - 1].close) {
					valueColor[4] = Color.GREEN;
				} else {
					valueColor[4] = colorWhite;
				}
			} else {
				if (this.bars[k].open > this.bars[k].close) {
					valueColor[1] = EUFxt.colorRed;
				} else if (this.bars[k].open < this.bars[k].close) {
					valueColor[1] = Color.GREEN;
				} else {
					valueColor[1] = colorWhite;
				}
				if (this.bars[k].high > this.bars[k].open) {
					valueColor[2] = EUFxt.colorRed;
				} else if (this.bars[k].high < this.bars[k].open) {
					valueColor[2] = Color.GREEN;
				} else {
					valueColor[2] = colorWhite;
				}
				if (this.bars[k].low > this.bars[k].open) {
					valueColor[3] = EUFxt.colorRed;
				} else if (this.bars[k].low < this.bars[k].open) {
					valueColor[3] = Color.GREEN;
				} else {
					valueColor[3] = colorWhite;
				}
				if (this.bars[k].close > this.bars[k].open) {
					valueColor[4] = EUFxt.colorRed;
				} else if (this.bars[k].close < this.bars[k].open) {
					valueColor[4] = Color.GREEN;
				} else {
					valueColor[4] = colorWhite;
				}
			}

			// Text height from the font metrics; each label and each value takes one such line, so
			// the box uses twelve lines, matching the height reserved in message 512.
			Paint.FontMetrics fm = paint.getFontMetrics();
			int textHeight = (int) Math.ceil(fm.descent - fm.top);
			for (int i = 0; i < 6; i++) {
				paint.setColor(EUFxt.colorWhite);
				paint.setColor(colorSilver);
				canvas.drawText(infoStrings[i], clientRect.left + 2.0F, bottom + 12, paint);
				bottom += textHeight;
				paint.setColor(valueColor[i]);
				canvas.drawText(valueStrings[i], clientRect.left, bottom + 12, paint);
				bottom += textHeight;
			}

			clientRect.bottom -= 1.0F;
			paint.setColor(ChartTheme.colorPaleGray);
			// The box is as wide as the wider of the date text and a sample volume string.
			clientRect.right = clientRect.left + 1.0F + Math.max(paint.measureText(valueStrings[0]), paint.measureText("00000000股"));
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(clientRect.left, topMargin + clientRect.top, clientRect.right, clientRect.bottom + topMargin, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(colorDarkRed);
		}
	}

	/**
	 * Computes one indicator into indicatorData.lineSeries over bars[0 .. dataCount - 1], choosing
	 * the formula by info.market and taking its periods from info.levels. It runs only when a
	 * recompute flag is set or the results are shorter than dataCount. It ends by setting
	 * indicatorCount to the indicator's line count. fillInvalid receives each line together with
	 * the length of the leading stretch that has no valid value.
	 */
	private void computeIndicatorData(StockBlock info) {
		if (this.needsRedraw || this.needsRecalc || this.indicatorData.size < this.dataCount) {
			IndicatorCalc results = this.indicatorData;
			int count = this.dataCount;
			boolean keepBuffers = true;
			// results.start works as the capacity of the six line arrays. They are reallocated at
			// exactly count floats only when more bars arrived than they hold; otherwise they are
			// reused and values past count stay in place.
			if (results.start < count) {
				keepBuffers = false;
				results.start = count;
			}
			results.size = count;
			if (!keepBuffers) {
				for (int k = 0; k < 6; k++) {
					results.lineSeries[k] = null;
					results.lineSeries[k] = new float[results.size];
				}
			}

			IndicatorCalc calc = this.indicatorData;
			calc.bars = this.bars;
			calc.size = this.dataCount;
			calc.defaultPeriod = this.periodType;
			calc.source = info;
			// Copies each level's period into params, so params[0], params[1] and on are the
			// indicator's periods in table order.
			for (int j = 0; j < calc.source.valueCount; j++) {
				calc.params[j] = calc.source.levels[j].period;
			}
			calc.codeInfo = codeInfo;
			// Nothing is computed for an empty series or an indicator with no lines; the buffers
			// keep their previous contents.
			if (calc.size > 0 && calc.source.tickCount > 0) {
				short type = calc.source.market;
				Bar[] data = calc.bars;
				int len = calc.size;
				short[] params = calc.params;
				float[][] out = calc.lineSeries;
				if (len > 0) {
					switch (type) {
						// CCI: the typical price (H + L + C) / 3, its SMA over params[0] bars, and
						// the mean absolute deviation of the typical price from that SMA over the
						// same window. The result is (TP - MA) * params[1] / (3 * MD), or 0 when
						// the deviation is zero, from index params[0] - 1 on.
						case 23: { // CCI
							float[] typical = new float[calc.size];
							float[] average = new float[calc.size];
							float[] deviation = new float[calc.size];
							for (int i = 0; i < len; i++) {
								typical[i] = (data[i].high + data[i].low + data[i].close) / 3.0F;
							}
							System.arraycopy(typical, 0, average, 0, average.length);
							IndicatorCalc.SMA(average, len, (int) params[0]);
							for (int i = params[0] - 1; i < len; i++) {
								deviation[i] = 0.0F;
								for (int k = i - params[0] + 1; k <= i; k++) {
									deviation[i] += Math.abs(typical[k] - average[i]);
								}
								deviation[i] /= (float) params[0];
								if (IndicatorCalc.nearlyEqual(deviation[i], 0.0F)) {
									out[0][i] = 0.0F;
								} else {
									out[0][i] = (typical[i] - average[i]) * params[1] / (3.0F * deviation[i]);
								}
							}
							calc.fillInvalid(out[0], params[0] - 1);
							break;
						}
						// KDJ: RSV is the close's position within the high-low range of the last
						// params[0] bars, or 50 when that range is flat. K and D are seeded at 50
						// on index params[0] - 2 and then smoothed with weight 1 / params[1], and
						// J = params[1] * K - (params[1] - 1) * D. Example with params[1] = 3: K
						// is 2/3 of the previous K plus 1/3 of RSV, and J = 3K - 2D. params[0]
						// must be at least 2 for the seed index to exist.
						case 24: { // KDJ
							float[] kLine = out[0];
							float[] dLine = out[1];
							float[] jLine = out[2];
							float[] low = new float[1];
							float[] high = new float[1];
							float[] rsv = new float[calc.size];
							for (int i = 0; i < len; i++) {
								calc.computeRange(data, (short) i, params[0], low, high);
								if (IndicatorCalc.nearlyEqual(high[0] - low[0], 0.0F)) {
									rsv[i] = 50.0F;
								} else {
									rsv[i] = (data[i].close - low[0]) / (high[0] - low[0]) * 100.0F;
								}
							}
							calc.fillInvalid(kLine, params[0] - 2);
							calc.fillInvalid(dLine, params[0] - 2);
							calc.fillInvalid(jLine, params[0] - 2);
							if (params[0] - 2 < calc.size) {
								kLine[params[0] - 2] = 50.0F;
								dLine[params[0] - 2] = 50.0F;
								jLine[params[0] - 2] = params[1] * kLine[params[0] - 2] - (params[1] - 1) * dLine[params[0] - 2];
							}
							for (int i = params[0] - 1; i < len; i++) {
								kLine[i] = kLine[i - 1] * (params[1] - 1) / params[1] + rsv[i] / params[1];
								dLine[i] = kLine[i] / params[1] + (params[1] - 1) * dLine[i - 1] / params[1];
								jLine[i] = params[1] * kLine[i] - (params[1] - 1) * dLine[i];
							}
							break;
						}
						// ROC: every entry starts invalid. From index params[0] on, out[0] is the
						// percent change of the close against params[0] bars earlier, or 0 when
						// that close is zero, and out[1] is its SMA over params[1] bars.
						case 28: // ROC
							calc.fillInvalid(out[0], len);
							for (int i = params[0]; i < len; i++) {
								if (IndicatorCalc.nearlyEqual(data[i - params[0]].close, 0.0F)) {
									out[0][i] = 0.0F;
								} else {
									out[0][i] = 100.0F * (data[i].close - data[i - params[0]].close) / data[i - params[0]].close;
								}
							}
							System.arraycopy(out[0], 0, out[1], 0, out[0].length);
							IndicatorCalc.SMA(out[1], len, (int) params[1]);
							calc.fillInvalid(out[1], params[0] + params[1] - 1);
							break;
						// RSI for three periods: the close's up and down moves are split into two
						// series, each smoothed by EMA, and RSI = up / (up + down) * 100. EMA
						// works in place, so upCopy and downCopy keep the raw moves; they restore
						// up and down for the third period, after their own arrays were used for
						// the second.
						case 29: { // RSI
							float[] up = new float[calc.size];
							float[] down = new float[calc.size];
							float[] upCopy = new float[calc.size];
							float[] downCopy = new float[calc.size];
							up[0] = 0.0F;
							down[0] = 0.0F;
							for (int i = 1; i < len; i++) {
								if (data[i].close >= data[i - 1].close) {
									up[i] = data[i].close - data[i - 1].close;
									down[i] = 0.0F;
								} else {
									up[i] = 0.0F;
									down[i] = data[i - 1].close - data[i].close;
								}
							}
							System.arraycopy(up, 0, upCopy, 0, calc.size);
							System.arraycopy(down, 0, downCopy, 0, calc.size);
							if (params[0] > 0) {
								calc.fillInvalid(out[0], params[0]);
							}
							calc.EMA(up, len, params[0]);
							calc.EMA(down, len, params[0]);
							for (int i = 0; i < len; i++) {
								if (!IndicatorCalc.nearlyEqual(up[i] + down[i], 0.0F)) {
									out[0][i] = up[i] / (up[i] + down[i]) * 100.0F;
								} else {
									out[0][i] = 0.0F;
								}
							}
							System.arraycopy(upCopy, 0, up, 0, calc.size);
							System.arraycopy(downCopy, 0, down, 0, calc.size);
							if (params[1] > 0) {
								calc.fillInvalid(out[1], params[1]);
							}
							calc.EMA(upCopy, len, params[1]);
							calc.EMA(downCopy, len, params[1]);
							for (int i = 0; i < len; i++) {
								if (!IndicatorCalc.nearlyEqual(upCopy[i] + downCopy[i], 0.0F)) {
									out[1][i] = upCopy[i] / (upCopy[i] + downCopy[i]) * 100.0F;
								} else {
									out[1][i] = 0.0F;
								}
							}
							if (params[2] > 0) {
								calc.fillInvalid(out[2], params[2]);
							}
							calc.EMA(up, len, params[2]);
							calc.EMA(down, len, params[2]);
							for (int i = 0; i < len; i++) {
								if (!IndicatorCalc.nearlyEqual(up[i] + down[i], 0.0F)) {
									out[2][i] = up[i] / (up[i] + down[i]) * 100.0F;
								} else {
									out[2][i] = 0.0F;
								}
							}
							calc.fillInvalid(out[0], params[0]);
							calc.fillInvalid(out[1], params[1]);
							calc.fillInvalid(out[2], params[2]);
							break;
						}
						// Williams %R for up to three windows: (highest high - close) / (highest
						// high - lowest low) * 100, or 50 for a flat range. A zero or negative
						// period for the second or third line leaves that whole line invalid.
						case 33: { // W&R
							float[] lowin = new float[1];
							float[] highin = new float[1];
							for (int i = 0; i < len; i++) {
								calc.computeRange(data, i, params[0], lowin, highin);
								if (IndicatorCalc.nearlyEqual(highin[0] - lowin[0], 0.0F)) {
									out[0][i] = 50.0F;
								} else {
									out[0][i] = (highin[0] - data[i].close) / (highin[0] - lowin[0]) * 100.0F;
								}
								if (params[1] > 0) {
									calc.computeRange(data, i, params[1], lowin, highin);
									if (IndicatorCalc.nearlyEqual(highin[0] - lowin[0], 0.0F)) {
										out[1][i] = 50.0F;
									} else {
										out[1][i] = (highin[0] - data[i].close) / (highin[0] - lowin[0]) * 100.0F;
									}
								}
								if (params[2] > 0) {
									calc.computeRange(data, i, params[2], lowin, highin);
									if (IndicatorCalc.nearlyEqual(highin[0] - lowin[0], 0.0F)) {
										out[2][i] = 50.0F;
									} else {
										out[2][i] = (highin[0] - data[i].close) / (highin[0] - lowin[0]) * 100.0F;
									}
								}
							}
							calc.fillInvalid(out[0], params[0]);
							calc.fillInvalid(out[1], params[1]);
							calc.fillInvalid(out[2], params[2]);
							if (params[1] <= 0) {
								calc.fillInvalid(out[1], len);
							}
							if (params[2] <= 0) {
								calc.fillInvalid(out[2], len);
							}
							break;
						}
						// ASI: accumulates a swing index from the current and previous bar's high,
						// low, open and close. The range term is picked by whichever of the
						// high-close, low-close or high-low distances is largest. After
						// accumulation the seed at index 0 is marked invalid. out[1] is the SMA of
						// out[0] taken from index 1, so the average never includes the marker.
						case 39: { // ASI
							float[] line = out[0];
							line[0] = 0.0F;
							for (int i = 1; i < len; i++) {
								float highClose = Math.abs(data[i].high - data[i - 1].close);
								float lowClose = Math.abs(data[i].low - data[i - 1].close);
								float highLow = Math.abs(data[i].high - data[i - 1].low);
								float prevBody = Math.abs(data[i - 1].close - data[i - 1].open);
								float max = Math.max(highLow, Math.max(highClose, lowClose));
								float range = 0.0F;
								if (IndicatorCalc.nearlyEqual(max, highClose)) {
									range = 0.5F * lowClose + highClose + 0.25F * prevBody;
								} else if (IndicatorCalc.nearlyEqual(max, lowClose)) {
									range = 0.5F * highClose + lowClose + 0.25F * prevBody;
								} else if (IndicatorCalc.nearlyEqual(max, highLow)) {
									range = 0.25F * prevBody + highLow;
								}
								line[i] = (IndicatorCalc.nearlyEqual(range, 0.0F) ? 0.0F
										: 50.0F * (data[i].close - data[i - 1].close + 0.5F * (data[i].close - data[i].open)
										+ data[i - 1].close - data[i - 1].open) / range * Math.max(highClose, lowClose) / params[0])
										+ line[i - 1];
							}
							line[0] = 7654321.0F;
							System.arraycopy(out[0], 0, out[1], 0, len);
							float[] shifted = new float[len];
							System.arraycopy(out[1], 1, shifted, 0, len - 1);
							IndicatorCalc.SMA(shifted, len - 1, (int) params[0]);
							System.arraycopy(shifted, 0, out[1], 1, len - 1);
							calc.fillInvalid(out[1], params[0] + 1);
							break;
						}
						// DMI: true range, plus and minus directional moves, all smoothed by EMA
						// over params[0]. +DI and -DI are the moves over the true range in
						// percent, and ADX is the EMA of abs(+DI - -DI) / (+DI + -DI) * 100. ADXR
						// is the EMA of ADX taken once more.
						case 42: { // DMI
							float[] plusDm = new float[calc.size];
							float[] minusDm = new float[calc.size];
							float[] trueRange = new float[calc.size];
							float[] plusDi = out[0];
							float[] minusDi = out[1];
							float[] adx = out[2];
							float[] adxr = out[3];
							minusDm[0] = 0.0F;
							plusDm[0] = 0.0F;
							trueRange[0] = 0.0F;
							for (int i = 1; i < len; i++) {
								trueRange[i] = Math.max(Math.max(data[i].high - data[i].low, data[i].high - data[i - 1].close),
										data[i - 1].close - data[i].low);
								float highMove = data[i].high - data[i - 1].high;
								float lowMove = data[i].low - data[i - 1].low;
								// Directional move rules, with 0.001 as the tolerance: higher high
								// and higher low give +DM, and lower high and lower low give -DM.
								// Otherwise the larger of the rise in high and the fall in low
								// wins. A bar whose high fell while its low rose, or whose two
								// moves tie, gives neither. Example: high +0.5 and low -0.2 give
								// +DM 0.5.
								if (highMove > 0.001 && lowMove > 0.001) {
									plusDm[i] = highMove;
									minusDm[i] = 0.0F;
								} else if (highMove < -0.001 && lowMove < -0.001) {
									plusDm[i] = 0.0F;
									minusDm[i] = -lowMove;
								} else {
									if (!(highMove <= -0.001) || !(lowMove >= 0.001)) {
										if (highMove > -lowMove + 0.001) {
											plusDm[i] = highMove;
											minusDm[i] = 0.0F;
											continue;
										}
										if (highMove < -lowMove - 0.001) {
											plusDm[i] = 0.0F;
											minusDm[i] = -lowMove;
											continue;
										}
									}
									plusDm[i] = 0.0F;
									minusDm[i] = 0.0F;
								}
							}
							calc.EMA(trueRange, len - 1, params[0]);
							calc.EMA(plusDm, len - 1, params[0]);
							calc.EMA(minusDm, len - 1, params[0]);
							for (int i = 0; i < len; i++) {
								if (IndicatorCalc.nearlyEqual(trueRange[i], 0.0F)) {
									plusDi[i] = 0.0F;
									minusDi[i] = 0.0F;
								} else {
									plusDi[i] = plusDm[i] / trueRange[i] * 100.0F;
									minusDi[i] = minusDm[i] / trueRange[i] * 100.0F;
								}
								if (!IndicatorCalc.nearlyEqual(plusDi[i] + minusDi[i], 0.0F)) {
									adx[i] = Math.abs(plusDi[i] - minusDi[i]) / (plusDi[i] + minusDi[i]) * 100.0F;
								} else {
									adx[i] = 0.0F;
								}
							}
							calc.fillInvalid(plusDi, params[0]);
							calc.fillInvalid(minusDi, params[0]);
							calc.EMA(adx, len, params[0]);
							System.arraycopy(adx, 0, adxr, 0, adx.length);
							calc.EMA(adxr, len, params[0]);
							calc.fillInvalid(adx, params[0]);
							calc.fillInvalid(adxr, params[0]);
							break;
						}
						// MACD: price (H + L + 2C) / 4, a fast EMA over params[0] and a slow EMA
						// over params[1], and DIF = fast - slow. DEA is the EMA over params[2] of
						// DIF from index params[1] - 1 on, copied through typical so the EMA
						// starts on valid values. MACD = (DIF - DEA) * 2. With 12, 26 and 9, DIF
						// is invalid for the first 25 entries, and DEA and MACD for the first 33.
						case 44: { // MACD
							int size = calc.size;
							float[] typical = new float[calc.size];
							float[] fast = new float[calc.size];
							float[] slow = new float[calc.size];
							for (int i = 0; i < calc.size; i++) {
								typical[i] = (float) (data[i].high + data[i].low + 2.0 * data[i].close) / 4.0F;
							}
							System.arraycopy(typical, 0, fast, 0, calc.size);
							System.arraycopy(typical, 0, slow, 0, calc.size);
							calc.EMA(fast, len, params[0]);
							calc.EMA(slow, len, params[1]);
							float[] difference = out[0];
							for (short i = 0; i < len; i++) {
								difference[i] = fast[i] - slow[i];
							}
							int min = Math.min(size, Math.max(params[0], params[1]) - 1);
							calc.fillInvalid(out[0], min);
							System.arraycopy(out[0], 0, out[1], 0, calc.size);
							if (len - params[1] > 0) {
								System.arraycopy(out[1], params[1] - 1, typical, 0, len - params[1] + 1);
								calc.EMA(typical, len - params[1] + 1, params[2]);
								System.arraycopy(typical, 0, out[1], params[1] - 1, len - params[1] + 1);
							}
							calc.fillInvalid(out[1], Math.max(params[0], params[1]) - 1 + params[2] - 1);
							float[] dif = out[0];
							float[] dea = out[1];
							float[] macd = out[2];
							for (short i = 0; i < len; i++) {
								macd[i] = (dif[i] - dea[i]) * 2.0F;
							}
							calc.fillInvalid(out[2], Math.max(params[0], params[1]) - 1 + params[2] - 1);
							break;
						}
						// ARBR: out[0] is averaged max(H - previous close, 0) over averaged
						// max(previous close - L, 0), and out[1] is averaged H - O over averaged O
						// - L; both are scaled by 200, or 0 when the divisor is zero. Both sides
						// of each ratio use the same window, so the averages give the same ratio
						// as the sums.
						case 50: { // ARBR
							float[] buyPower = new float[calc.size];
							float[] sellPower = new float[calc.size];
							float[] highOpen = new float[calc.size];
							float[] openLow = new float[calc.size];
							buyPower[0] = 0.0F;
							sellPower[0] = 0.0F;
							for (int i = 1; i < len; i++) {
								buyPower[i] = Math.max(data[i].high - data[i - 1].close, 0.0F);
								sellPower[i] = Math.max(data[i - 1].close - data[i].low, 0.0F);
							}
							for (int i = 0; i < len; i++) {
								highOpen[i] = data[i].high - data[i].open;
								openLow[i] = data[i].open - data[i].low;
							}
							IndicatorCalc.SMA(buyPower, len, (int) params[0]);
							IndicatorCalc.SMA(sellPower, len, (int) params[0]);
							IndicatorCalc.SMA(highOpen, len, (int) params[0]);
							IndicatorCalc.SMA(openLow, len, (int) params[0]);
							for (int i = 0; i < len; i++) {
								if (!IndicatorCalc.nearlyEqual(sellPower[i], 0.0F)) {
									out[0][i] = buyPower[i] / sellPower[i] * 200.0F;
								} else {
									out[0][i] = 0.0F;
								}
								if (!IndicatorCalc.nearlyEqual(openLow[i], 0.0F)) {
									out[1][i] = highOpen[i] / openLow[i] * 200.0F;
								} else {
									out[1][i] = 0.0F;
								}
							}
							calc.fillInvalid(out[0], params[0]);
							calc.fillInvalid(out[1], params[0]);
							break;
						}
						// PSY: 1 for each close above the previous one, averaged over params[0]
						// and scaled to percent, then an SMA of that over params[1].
						case 52: // PSY
							out[0][0] = 0.0F;
							for (int i = 1; i < len; i++) {
								if (data[i].close > data[i - 1].close) {
									out[0][i] = 1.0F;
								} else {
									out[0][i] = 0.0F;
								}
							}
							IndicatorCalc.SMA(out[0], len, (int) params[0]);
							for (int i = 0; i < len; i++) {
								float[] psy = out[0];
								psy[i] = (float) (psy[i] * 100.0);
							}
							calc.fillInvalid(out[0], params[0]);
							System.arraycopy(out[0], 0, out[1], 0, out[1].length);
							IndicatorCalc.SMA(out[1], len, (int) params[1]);
							calc.fillInvalid(out[1], params[1] + params[0] - 1);
							break;
						// VR: each bar's volume goes to up, down or flat by its close change, with
						// a 0.005 tolerance. For bar i the window sums run from i - params[0] + 1
						// up to but not including i, and VR = (up + flat / 2) * 100 / (down + flat
						// / 2). Bars with a zero divisor are counted in skipped, which widens the
						// invalid prefix of both lines.
						case 53: { // VR
							float[] upVolume = new float[calc.size];
							float[] downVolume = new float[calc.size];
							float[] flatVolume = new float[calc.size];
							flatVolume[0] = 0.0F;
							downVolume[0] = 0.0F;
							upVolume[0] = 0.0F;
							for (int i = 1; i < len; i++) {
								float change = data[i].close - data[i - 1].close;
								if (change > 0.005) {
									upVolume[i] = data[i].volume;
								} else {
									upVolume[i] = 0.0F;
								}
								if (change < -0.005) {
									downVolume[i] = data[i].volume;
								} else {
									downVolume[i] = 0.0F;
								}
								if (Math.abs(change) < 0.005F) {
									flatVolume[i] = data[i].volume;
								} else {
									flatVolume[i] = 0.0F;
								}
							}
							short skipped = 0;
							for (int i = 0; i < len; i++) {
								float flat = 0.0F;
								short k = (short) Math.max(0, i - params[0] + 1);
								float down = 0.0F;
								float up = 0.0F;
								for (; k < i; k++) {
									up += upVolume[k];
									down += downVolume[k];
									flat += flatVolume[k];
								}
								if (IndicatorCalc.nearlyEqual(0.5F * flat + down, 0.0F)) {
									skipped++;
									out[0][i] = 0.0F;
								} else {
									out[0][i] = (up + 0.5F * flat) * 100.0F / (flat * 0.5F + down);
								}
							}
							System.arraycopy(out[0], 0, out[1], 0, out[0].length);
							calc.fillInvalid(out[0], params[0] + skipped);
							IndicatorCalc.SMA(out[1], len, (int) params[1]);
							calc.fillInvalid(out[1], Math.max(skipped + params[0], params[1]));
							break;
						}
						// OBV: a running total that adds the volume on an up close, subtracts it
						// on a down close and carries it over on an unchanged close; out[1] is its
						// SMA over params[0].
						case 55: // OBV
							out[0][0] = 0.0F;
							for (int i = 1; i < len; i++) {
								if (data[i].close > data[i - 1].close) {
									out[0][i] = out[0][i - 1] + data[i].volume;
								} else if (data[i].close < data[i - 1].close) {
									out[0][i] = out[0][i - 1] - data[i].volume;
								} else {
									out[0][i] = out[0][i - 1];
								}
							}
							System.arraycopy(out[0], 0, out[1], 0, out[1].length);
							IndicatorCalc.SMA(out[1], len, (int) params[0]);
							calc.fillInvalid(out[1], params[0]);
							break;
						// out[0] is the series getXData returns for selector 5, and out[1] and
						// out[2] are its SMAs over params[0] and params[1]. A zero period leaves
						// that average wholly invalid.
						case 56: // 成交量
							calc.getXData(data, out[0], 5);
							for (int i = 0; i < len; i++) {
								out[1][i] = out[0][i];
								out[2][i] = out[0][i];
							}
							if (params[0] != 0) {
								IndicatorCalc.SMA(out[1], len, (int) params[0]);
							} else {
								calc.fillInvalid(out[1], len);
							}
							if (params[1] != 0) {
								IndicatorCalc.SMA(out[2], len, (int) params[1]);
							} else {
								calc.fillInvalid(out[2], len);
							}
							break;
						case 60:
							calc.getXData(data, out[0], 4);
							calc.getXData(data, out[1], 4);
							calc.smooth(out[0], len, params[0]);
							calc.smooth(out[1], len, params[1]);
							break;
						// The middle line is the SMA over params[0] shifted right by one bar with
						// an overlapping arraycopy, so out[0][i] holds what SMA gave for bar i -
						// 1. Bar i's deviation uses the closes of the params[0] bars before it,
						// each against out[0][k + 1]. The bands are middle ± 2 deviations, from
						// index 2 * params[0] - 1 on.
						case 65: { // 布林线BOLL
							float[] deviation = new float[calc.size];
							calc.getXData(data, out[0], 4);
							IndicatorCalc.SMA(out[0], len, (int) params[0]);
							System.arraycopy(out[0], 0, out[0], 1, len - 1);
							for (int i = params[0] * 2 - 1; i < len; i++) {
								deviation[i] = 0.0F;
								for (int k = i - params[0]; k < i; k++) {
									deviation[i] += (data[k].close - out[0][k + 1]) * (data[k].close - out[0][k + 1]);
								}
								deviation[i] /= (float) params[0];
								deviation[i] = (float) Math.sqrt(deviation[i]);
								out[1][i] = out[0][i] + 2.0F * deviation[i];
								out[2][i] = out[0][i] - 2.0F * deviation[i];
							}
							calc.fillInvalid(out[0], params[0]);
							calc.fillInvalid(out[1], params[0] * 2 - 1);
							calc.fillInvalid(out[2], params[0] * 2 - 1);
							break;
						}
						case 75: { // 均线（多组不同参数的MA均线）
							// Four SMAs over params[0] to params[3], built in scratch arrays and
							// copied into out[0..3], the four lines that drawMainLines and
							// computePriceScale read.
							float[] ma1 = new float[calc.size];
							float[] ma2 = new float[calc.size];
							float[] ma3 = new float[calc.size];
							float[] ma4 = new float[calc.size];
							calc.getXData(data, ma1, 4);
							calc.getXData(data, ma2, 4);
							calc.getXData(data, ma3, 4);
							calc.getXData(data, ma4, 4);
							IndicatorCalc.SMA(ma1, calc.size, (int) params[0]);
							IndicatorCalc.SMA(ma2, calc.size, (int) params[1]);
							IndicatorCalc.SMA(ma3, calc.size, (int) params[2]);
							IndicatorCalc.SMA(ma4, calc.size, (int) params[3]);
							System.arraycopy(ma1, 0, out[0], 0, calc.size);
							System.arraycopy(ma2, 0, out[1], 0, calc.size);
							System.arraycopy(ma3, 0, out[2], 0, calc.size);
							System.arraycopy(ma4, 0, out[3], 0, calc.size);
							break;
						}
						// Any other indicator id copies six series straight from getXData into the
						// lines.
						default:
							calc.getXData(data, out[0], 4);
							calc.getXData(data, out[1], 2);
							calc.getXData(data, out[2], 3);
							calc.getXData(data, out[3], 1);
							calc.getXData(data, out[4], 4);
							calc.getXData(data, out[5], 4);
							break;
					}
				}
			}
			indicatorCount = this.indicatorData.source.tickCount;
		}
	}

	/**
	 * Sets maxPrice, minPrice and yScale for the visible window. The first pass scans the bars'
	 * highs and lows, and all four passes scan the four main-panel lines, keeping their extremes
	 * in panels[0].scaleX and scaleY. Positive line extremes widen the price range, which is then
	 * padded 1% up and 2% down. Example: prices 9.00 to 10.00 become 8.82 to 10.10, and a 384 px
	 * panel gives yScale = 384 / 1.28 = 300.
	 */
	private void computePriceScale() {
		maxPrice = bars[leftIndex].high;
		minPrice = bars[leftIndex].low;
		this.panels[0].scaleX = this.panels[0].buffers[0][this.leftIndex];
		this.panels[0].scaleY = this.panels[0].buffers[0][this.leftIndex];
		Log.i("tttttt",
				"^^^^^^^^^^^^^^^m_nLeftNo:" + leftIndex + " m_lDrawNum" + visibleCount + " m_pAnalyData[i]:"
						+ panels[0].buffers[0].length + "m_lReadNum:" + dataCount);
		int pass = 0;
		int line = 0;
		while (line < 4) {
			for (int k = leftIndex + 1; k < leftIndex + visibleCount; k++) {
				// 价格区间只在第一轮统计
				if (pass == 0) {
					if (bars[k].high > maxPrice) {
						maxPrice = bars[k].high;
					}
					if (bars[k].low < minPrice) {
						minPrice = bars[k].low;
					}
				}
				if (this.panels[0].buffers[line][k] > this.panels[0].scaleX) {
					this.panels[0].scaleX = this.panels[0].buffers[line][k];
				} else if (this.panels[0].buffers[line][k] < this.panels[0].scaleY) {
					this.panels[0].scaleY = this.panels[0].buffers[line][k];
				}
			}
			line++;
			pass = 1;
		}
		if (this.panels[0].scaleX > 0.0) {
			maxPrice = Math.max(this.panels[0].scaleX, maxPrice);
		}
		if (this.panels[0].scaleY > 0.0) {
			minPrice = Math.min(this.panels[0].scaleY, minPrice);
		}
		maxPrice *= 1.01;
		minPrice *= 0.98;
		yScale = this.panels[0].bufferRect.height() / (maxPrice - minPrice);
	}

	/**
	 * Sets a panel's scaleX (top value), scaleY (bottom value) and offset (pixels per unit) from
	 * its visible values, with flagA choosing the rule. The listed codes take every line plus an
	 * 8% margin, and 104 runs from 0 to 2% above the largest value. Any other flagA names the
	 * single line flagA - 1 to scale by. Must run after computePriceScale, because overlay panels
	 * take in the price range.
	 */
	private void computePanelRange(int panelIndex) {
		float maxHigh = -1E08F;
		float minLow = 1E08F;
		float maxValue = -1E11F;
		float minValue = 1E11F;
		int start = this.leftIndex;
		int end = this.leftIndex + visibleCount;
		float top;
		float bottom;
		switch (panels[panelIndex].info.flagA) {
			case 0:
			case 101:
			case 102:
			case 103:
			case 106: {
				for (int line = 0; line < indicatorCount; line++) {
					for (int i = start; i < end; i++) {
						float value = panels[panelIndex].buffers[line][i];
						if (!(Math.abs(value - 7654321.0F) < 1.0F)) {
							if (maxValue < value) {
								maxValue = value;
							}
							if (maxHigh < bars[i].high) {
								maxHigh = bars[i].high;
							}
							if (minValue > value) {
								minValue = value;
							}
							if (minLow > bars[i].low) {
								minLow = bars[i].low;
							}
						}
					}
					// Histogram indicators always include zero in the range, so their bars have a
					// baseline to grow from.
					if (panels[panelIndex].info.ticks[0].code == 2) {
						maxValue = (float) Math.max(maxValue, 0.0);
						minValue = (float) Math.min(minValue, 0.0);
					}
				}
				// No valid value was seen, so the range collapses to 0..0 and is widened below.
				if (maxValue < minValue) {
					minValue = 0.0F;
					maxValue = 0.0F;
				}
				// Example: values from 20 to 80 give a margin of 4.8, so the panel spans 15.2 to
				// 84.8.
				float margin = (float) ((maxValue - minValue) * 0.08);
				top = maxValue + margin;
				bottom = minValue - margin;
				break;
			}
			case 104:
				for (int line = 0; line < indicatorCount; line++) {
					for (int i = start; i < end; i++) {
						float value = panels[panelIndex].buffers[line][i];
						if (!(Math.abs(value - 7654321.0F) < 1.0F) && maxValue < value) {
							maxValue = value;
						}
					}
				}
				bottom = 0.0F;
				// A maximum under 0.01 is treated as 1, so an all-zero panel still gets a usable
				// scale.
				top = (float) ((maxValue < 0.01 ? 1.0F : maxValue) * 1.02);
				break;
			default: {
				int line = panels[panelIndex].info.flagA - 1;
				float lineMaxHigh = -1E08F;
				float lineMinLow = 1E08F;
				float lineMax = -1E11F;
				for (; start < end && line < 6; start++) {
					float value = panels[panelIndex].buffers[line][start];
					if (!(Math.abs(value - 7654321.0F) < 1.0F)) {
						if (lineMax < value) {
							lineMax = value;
						}
						if (lineMaxHigh < bars[start].high) {
							lineMaxHigh = bars[start].high;
						}
						if (minValue > value) {
							minValue = value;
						}
						if (lineMinLow > bars[start].low) {
							lineMinLow = bars[start].low;
						}
					}
				}
				float margin = (float) ((lineMax - minValue) * 0.08);
				top = lineMax + margin;
				bottom = minValue - margin;
				break;
			}
		}
		panels[panelIndex].scaleX = top;
		panels[panelIndex].scaleY = bottom;
		// A range under 0.03 is widened by 0.005 each way, so a flat series (range 0) gets 0.01
		// and the offset division never divides by zero.
		if (panels[panelIndex].scaleX - panels[panelIndex].scaleY < 0.03) {
			panels[panelIndex].scaleX += 0.005;
			panels[panelIndex].scaleY -= 0.005;
		}
		// Candle overlays must fit the bars as well as the indicator, so the main price range is
		// merged in.
		if (panels[panelIndex].info.flagB == 2 || panels[panelIndex].info.flagB == 1) {
			panels[panelIndex].scaleX = Math.max(panels[panelIndex].scaleX, maxPrice);
			panels[panelIndex].scaleY = Math.min(panels[panelIndex].scaleY, minPrice);
		}
		panels[panelIndex].offset = panels[panelIndex].bufferRect.height() / (panels[panelIndex].scaleX - panels[panelIndex].scaleY);
	}

	/**
	 * Writes name:value legends for the selected bar: panel 0's lines along the top, then panels 1
	 * and 2 together on one row just below the main panel. Each entry is drawn in its line color,
	 * and x advances by the measured width of the text plus two spaces.
	 */
	private void drawLegend(Canvas canvas, Paint paint) {
		CRect legendPos = new CRect();
		paint.setTypeface(fontSmall.typeface);
		paint.setTextSize(fontSmall.textSize);
		legendPos.setBoundsKeepSaved(clipRect.left + rightAxisWidth, clipRect.top, clipRect.right, clipRect.bottom);
		legendPos.top += 2.0F;
		legendPos.left += 3.0F;
		String legendText;

		for (int j = 0; j <= 0; j++) {
			if (panelWeights[0] != 0.0) {
				for (int k = 0; k < panels[0].info.tickCount; k++) {
					if (panels[0].buffers[k] != null) {
						// A marker value at the selected bar shows only the line name.
						if (Math.abs(panels[0].buffers[k][leftIndex + selectedIndex] - 7654321.0F) < 0.0001) {
							legendText = new StringFormatter("%s").format(panels[0].info.ticks[k].name);
						} else {
							legendText = new StringFormatter("%s").format(panels[0].info.ticks[k].name);
							legendText = legendText + ":";
							legendText = legendText + priceFormat.format(panels[0].buffers[k][leftIndex + selectedIndex]);
						}
						legendText = legendText + "  ";
						paint.setColor(lineColors[k]);
						paint.setTypeface(fontSmall.typeface);
						paint.setTextSize(fontSmall.textSize);
						canvas.drawText(legendText, legendPos.left, legendPos.top + DisplayUtils.dipToPixel(15), paint);
						legendPos.left = (int) paint.measureText(legendText) + legendPos.left;
					}
				}
			}
		}
		// Switches the value format by StockConfig.visibleBars, the panel 2 indicator index: three
		// decimals for 0 and whole numbers for 19. Index 0 is set back to two decimals at the end.
		if (StockConfig.visibleBars == 0) {
			volumeFormat = new DecimalFormat("#0.000");
		} else if (StockConfig.visibleBars == 19) {
			volumeFormat = new DecimalFormat("#0");
		}
		// 第2个较大区域背景
		legendPos.setBoundsKeepSaved(clipRect.left + rightAxisWidth, clipRect.top, clipRect.right, clipRect.bottom);
		paint.setColor(Color.WHITE);
		for (int j = 1; j < 3; j++) {
			if (panelWeights[j] != 0.0) {
				for (int k = 0; k < panels[j].info.tickCount; k++) {
					if (panels[j].buffers[k] != null) {
						if (Math.abs(panels[j].buffers[k][leftIndex + selectedIndex] - 7654321.0F) < 0.0001) {
							legendText = new StringFormatter("%s").format(panels[j].info.ticks[k].name);
						} else {
							legendText = new StringFormatter("%s").format(panels[j].info.ticks[k].name);
							legendText += ":";
							// 成交量指标按百股显示
							if (StockConfig.visibleBars == 19 && codeInfo.setcode <= 1) {
								// Volume on setcode 0 or 1 is shown in hundreds, matching the axis
								// labels in drawYAxis.
								legendText += volumeFormat.format(panels[j].buffers[k][leftIndex + selectedIndex] / 100.0F);
							} else {
								legendText += volumeFormat.format(panels[j].buffers[k][leftIndex + selectedIndex]);
							}
						}
						legendText += "  ";
						paint.setColor(lineColors[k]);
						paint.setTypeface(fontSmall.typeface);
						paint.setTextSize(fontSmall.textSize);
						canvas.drawText(legendText, legendPos.left, panels[0].bufferRect.bottom + DisplayUtils.dipToPixel(15), paint);
						legendPos.left = (int) paint.measureText(legendText) + legendPos.left;
					}
				}
			}
		}
		paint.setColor(colorDarkRed);
		if (StockConfig.visibleBars == 0) {
			volumeFormat = new DecimalFormat("#0.00");
		}
	}

	/**
	 * Marks each valid value of the panel's first line: red when the value is below the bar's
	 * close plus 0.01, light cyan otherwise. Slots 6 px or wider get a small 3 px filled arc, and
	 * narrower slots get four short strokes around the point.
	 */
	private void drawDotSeries(Canvas canvas, Paint paint, int panelIndex) {
		if (panelWeights[panelIndex] != 0.0) {
			double slotWidth = this.barWidth + this.barGap;
			float[] values = this.panels[panelIndex].buffers[0];
			int barIndex = this.leftIndex;
			int i = 0;
			while (i < this.visibleCount) {
				if (!(Math.abs(values[barIndex] - 7654321.0F) < 1.0F)) {
					int top = priceToY(values[barIndex], panelIndex);
					if (values[barIndex] - this.bars[barIndex].close < 0.01) {
						paint.setColor(colorRed);
					} else {
						paint.setColor(colorLightCyan);
					}
					if (slotWidth >= 6.0) {
						canvas.drawArc(new CRect(barX[i], top, barX[i] + 3, top + 3), 0.0F, 360.0F, true, paint);
					} else {
						canvas.drawLine(this.barX[i] - 1, top, this.barX[i], top - 1, paint);
						canvas.drawLine(this.barX[i], top - 1, this.barX[i], top + 1, paint);
						canvas.drawLine(this.barX[i], top + 1, this.barX[i] + 1, top, paint);
						canvas.drawLine(this.barX[i] + 1, top, this.barX[i] - 1, top, paint);
					}
				}
				i++;
				barIndex++;
			}
		}
	}

	/**
	 * Draws up to four main-panel lines as paths in lineColors order. Invalid values are skipped
	 * and the valid points packed to the front, so each path joins across gaps. Example: invalid
	 * slots 0 and 1 give invalidData 2, and slot 2 becomes the first point.
	 */
	private void drawMainLines(Canvas canvas, Paint paint) {
		paint.setStyle(Paint.Style.STROKE);
		if (panels[0].buffers != null) {
			int[] xPoints = new int[visibleCount];
			int[] yPoints = new int[visibleCount];
			for (int i = 0; i < 4 && visibleCount > 1; i++) {
				if (panels[0].buffers[i] != null) {
					int invalidData = 0;
					for (int j = 0; j < visibleCount; j++) {
						if (Math.abs(panels[0].buffers[i][leftIndex + j] - 7654321.0F) < 1.0F) {
							invalidData++;
						} else {
							xPoints[j - invalidData] = barX[j];
							yPoints[j - invalidData] = priceToY(panels[0].buffers[i][leftIndex + j], 0);
						}
					}
					paint.setColor(lineColors[i]);
					Path path = new Path();
					for (int j = 0; j < visibleCount - invalidData; j++) {
						if (j == 0) {
							path.moveTo(xPoints[j], yPoints[j]);
						} else {
							path.lineTo(xPoints[j], yPoints[j]);
						}
					}
					canvas.drawPath(path, paint);
				}
			}
			paint.setStyle(Paint.Style.FILL);
		}
	}

	/**
	 * Draws each code-0 line of a lower panel as a path, then dashed horizontal reference lines at
	 * info.values[0 .. valueLimit - 1]. Valid points are packed to the front as in drawMainLines.
	 * The arrays are zeroed for each line, and a point with both coordinates zero is not added.
	 */
	private void drawIndicatorLines(Canvas canvas, Paint paint, int panelIndex) {
		paint.setStyle(Paint.Style.STROKE);
		if (panelWeights[panelIndex] != 0.0) {
			int[] xPoints = new int[visibleCount];
			int[] yPoints = new int[visibleCount];
			for (int i = 0; i < indicatorCount; i++) {
				for (int j = 0; j < visibleCount; j++) {
					xPoints[j] = 0;
					yPoints[j] = 0;
				}
				int invalidData = 0;
				if (this.panels[panelIndex].info.ticks[i].code == 0 && this.visibleCount > 1) {
					for (int j = 0; j < visibleCount; j++) {
						xPoints[j - invalidData] = barX[j];
						if (Math.abs(panels[panelIndex].buffers[i][leftIndex + j] - 7654321.0F) < 1.0F) {
							invalidData++;
						} else if (panels[panelIndex].info.flagA == 103) {
							yPoints[j - invalidData] = (int) (clipRect.top + panels[0].frameRect.height()
									+ (panels[panelIndex].buffers[i][leftIndex + j] - panels[panelIndex].scaleY)
									* panels[panelIndex].offset + 0.5);
						} else {
							yPoints[j - invalidData] = priceToY(panels[panelIndex].buffers[i][leftIndex + j], panelIndex);
						}
					}
					paint.setColor(lineColors[i]);
					Path path = new Path();
					boolean firstPoint = true;
					for (int j = 0; j < visibleCount; j++) {
						// 无效点的坐标保持为 0，跳过
						if (xPoints[j] > 0 || yPoints[j] > 0) {
							if (firstPoint) {
								path.moveTo(xPoints[j], yPoints[j]);
								firstPoint = false;
							} else {
								path.lineTo(xPoints[j], yPoints[j]);
							}
						}
					}
					canvas.drawPath(path, paint);
				}
			}

			for (int j = 0; j < panels[panelIndex].info.valueLimit; j++) {
				int levelY;
				if (panels[panelIndex].info.flagA == 103) {
					levelY = (int) (clipRect.top + panels[0].frameRect.height()
							+ (panels[panelIndex].info.values[j] - panels[panelIndex].scaleY) * panels[panelIndex].offset + 0.5);
				} else {
					levelY = priceToY(panels[panelIndex].info.values[j], panelIndex);
				}
				paint.setColor(colorDarkRed);
				DashPathEffect effects = new DashPathEffect(new float[]{1.0F, 5.0F}, 1.0F);
				paint.setAntiAlias(true);
				paint.setPathEffect(effects);
				canvas.drawLine(rightAxisWidth, levelY, clipRect.right, levelY, paint);
				paint.setPathEffect(null);
				paint.setAntiAlias(false);
			}
			paint.setStyle(Paint.Style.FILL);
		}
	}

	/**
	 * Draws axis labels and dashed grid lines. Main panel rows step down from maxPrice by
	 * (maxPrice - minPrice) / gridDivisions[0]. Panel 2 then gets volume labels or level lines.
	 * Last, the value and date under the crosshair are formatted into priceText and dateText.
	 */
	private void drawYAxis(Canvas canvas, Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		int halfTextHeight = (int) Math.ceil(fm.descent - fm.top) / 2;
		// Example: maxPrice 10.10, minPrice 8.82 and five rows give a step of 0.256, so before
		// formatting the labels run 10.10, 9.844, 9.588 and on down to 8.82.
		double priceStep = (maxPrice - minPrice) / gridDivisions[0];
		int rowHeight = (int) (panels[0].bufferRect.height() / gridDivisions[0] + 0.5);
		int labelY = (int) (clipRect.top + topMargin);
		int axisWidth = this.rightAxisWidth;

		// 画左侧文字
		paint.setColor(colorDarkRed);
		double labelPrice = Math.max(0.0, maxPrice);
		paint.setTypeface(fontSmall.typeface);
		paint.setTextSize(fontSmall.textSize);
		for (int row = 0; row <= gridDivisions[0]; row++) {
			int textOffset;
			// The top label is pushed down by half a text line so it is not cut off at the panel's
			// top edge.
			if (row == 0) {
				textOffset = halfTextHeight;
			} else {
				textOffset = 0;
			}
			if (!hasData && isFutures) {
				paint.setColor(EUFxt.colorRed);
				String label = new StringFormatter("%-8d").format((int) labelPrice);
				canvas.drawText(label, axisWidth + 2 - paint.measureText(label) - DisplayUtils.dipToPixel(2), textOffset + labelY, paint);
			} else {
				paint.setColor(EUFxt.colorRed);
				String label = priceFormat.format(labelPrice);
				canvas.drawText(label, axisWidth + 2 - paint.measureText(label) - DisplayUtils.dipToPixel(2), textOffset + labelY, paint);
			}
			paint.setColor(ChartTheme.colorDarkGray);
			// Row 0 gets no dashed line because drawGrid's frame already marks it; rows at or past
			// the panel bottom are skipped.
			if (row != 0) {
				if (labelY >= panels[0].bufferRect.height() + clipRect.top + topMargin) {
					continue;
				}
				DashPathEffect effects = new DashPathEffect(new float[]{1.0F, 5.0F}, 1.0F);
				paint.setAntiAlias(true);
				paint.setPathEffect(effects);
				canvas.drawLine(this.rightAxisWidth, labelY, clipRect.right, labelY, paint);
				paint.setPathEffect(null);
				paint.setAntiAlias(false);
			}
			labelPrice -= priceStep;
			labelY += rowHeight;
		}

		// 绘制次主图的单位
		paint.setColor(colorDarkRed);
		int lineY = (int) (clipRect.top + panels[1].bufferRect.top);
		// Only panel 2 gets axis labels here.
		for (int m = 2; m < 3; m++) {
			if (this.panelWeights[m] != 0.0) {
				int subRowHeight = (int) (panels[m].bufferRect.height() / gridDivisions[1] + 0.5);
				// Volume panel: labels run from scaleX down in steps of scaleX / gridDivisions[1]
				// + 0.5. They are formatted by UIHelper.formatVolumn, after dividing by 100 for
				// setcode 0 or 1.
				if (panels[m].info.market == 56) {
					CRect unitRect = new CRect();
					unitRect.left = axisWidth + 2;
					unitRect.top = panels[m].bufferRect.top;
					unitRect.right = clipRect.right;
					unitRect.bottom = clipRect.bottom - 0.0F - 1.0F;
					double volumeValue = panels[m].scaleX;
					double volumeStep = panels[m].scaleX / gridDivisions[1] + 0.5;
					if ("".length() > 0) {
						paint.setColor(colorDarkRed);
						paint.setTypeface(fontSmall.typeface);
						paint.setTextSize(fontSmall.textSize);
						canvas.drawRect(unitRect.left, unitRect.top, unitRect.right + unitRect.left,
								unitRect.bottom + unitRect.top, paint);
						unitRect.top += 1.0F;
						unitRect.bottom -= 1.0F;
						unitRect.left += 1.0F;
						canvas.drawText("", unitRect.left - DisplayUtils.dipToPixel(2), unitRect.top + 12.0F, paint);
					}
					paint.setTypeface(fontSmall.typeface);
					paint.setTextSize(fontSmall.textSize);
					for (int row = 0; row <= gridDivisions[1]; row++) {
						int textOffset = row == 0 ? halfTextHeight : 0;
						String label;
						if (codeInfo.setcode <= 1) {
							label = UIHelper.formatVolumn(volumeValue / 100.0);
						} else {
							label = UIHelper.formatVolumn(volumeValue);
						}
						paint.setColor(EUFxt.colorRed);
						canvas.drawText(label, axisWidth + 2 - paint.measureText(label) - DisplayUtils.dipToPixel(2), textOffset + lineY, paint);
						paint.setColor(colorDarkRed);
						DashPathEffect effect = new DashPathEffect(new float[]{1.0F, 5.0F}, 1.0F);
						paint.setAntiAlias(true);
						paint.setPathEffect(effect);
						canvas.drawLine(this.rightAxisWidth, lineY, clipRect.right, lineY, paint);
						paint.setPathEffect(null);
						paint.setAntiAlias(false);
						volumeValue -= volumeStep;
						if (volumeValue == -1.0) {
							volumeValue = 0.0;
						}
						lineY += subRowHeight;
					}
				} else {
					// Level lines: flagA 101 marks 75, 50, 25 and 0, and 102 marks 80, 50, 20 and
					// 0, each measured down from the top by (scaleX - level) pixels per unit. A
					// level above the top keeps y = 0 and is skipped. 103 measures 0, 20, 50 and
					// 80 from scaleY and drops any that fall outside the panel.
					int[] levelY = new int[4];
					double[] levelValues = new double[4];
					double pixelsPerUnit = panels[m].bufferRect.height() / (panels[m].scaleX - panels[m].scaleY);
					switch (panels[m].info.flagA) {
						case 101:
							levelY[3] = (int) (clipRect.top + panels[m].bufferRect.top + (int) (panels[m].scaleX * pixelsPerUnit));
							if (panels[m].scaleX > 25.0) {
								levelY[2] = (int) (clipRect.top + panels[m].bufferRect.top + (int) ((panels[m].scaleX - 25.0) * pixelsPerUnit));
							}
							if (panels[m].scaleX > 50.0) {
								levelY[1] = (int) (clipRect.top + panels[m].bufferRect.top + (int) ((panels[m].scaleX - 50.0) * pixelsPerUnit));
							}
							if (panels[m].scaleX > 75.0) {
								levelY[0] = (int) (clipRect.top + panels[m].bufferRect.top + (int) ((panels[m].scaleX - 75.0) * pixelsPerUnit));
							}
							levelValues[0] = 75.0;
							levelValues[1] = 50.0;
							levelValues[2] = 25.0;
							levelValues[3] = 0.0;
							break;
						case 102:
							levelY[3] = (int) (clipRect.top + panels[m].bufferRect.top + (int) (panels[m].scaleX * pixelsPerUnit));
							if (panels[m].scaleX > 20.0) {
								levelY[2] = (int) (clipRect.top + panels[m].bufferRect.top + (int) ((panels[m].scaleX - 20.0) * pixelsPerUnit));
							}
							if (panels[m].scaleX > 50.0) {
								levelY[1] = (int) (clipRect.top + panels[m].bufferRect.top + (int) ((panels[m].scaleX - 50.0) * pixelsPerUnit));
							}
							if (panels[m].scaleX > 80.0) {
								levelY[0] = (int) (clipRect.top + panels[m].bufferRect.top + (int) ((panels[m].scaleX - 80.0) * pixelsPerUnit));
							}
							levelValues[0] = 80.0;
							levelValues[1] = 50.0;
							levelValues[2] = 20.0;
							levelValues[3] = 0.0;
							break;
						case 103:
							levelY[0] = (int) (clipRect.top + panels[m].bufferRect.top + (int) (panels[m].scaleY * pixelsPerUnit));
							levelY[1] = (int) (clipRect.top + panels[m].bufferRect.top + (int) ((panels[m].scaleY + 20.0) * pixelsPerUnit));
							levelY[2] = (int) (clipRect.top + panels[m].bufferRect.top + (int) ((panels[m].scaleY + 50.0) * pixelsPerUnit));
							levelY[3] = (int) (clipRect.top + panels[m].bufferRect.top + (int) ((panels[m].scaleY + 80.0) * pixelsPerUnit));
							levelValues[3] = 80.0;
							levelValues[2] = 50.0;
							levelValues[1] = 20.0;
							levelValues[0] = 0.0;
							for (int level = 0; level < 4; level++) {
								if (levelY[level] <= clipRect.top + panels[m].bufferRect.top || levelY[level] >= clipRect.bottom) {
									levelY[level] = 0;
								}
							}
							break;
						default:
							// Other indicators get gridDivisions[1] + 1 evenly spaced lines,
							// labeled from scaleX down to scaleY.
							double levelStep = (panels[m].scaleX - panels[m].scaleY) / gridDivisions[1];
							for (int level = 0; level <= gridDivisions[1]; level++) {
								levelY[level] = (int) (clipRect.top + panels[m].bufferRect.top + subRowHeight * level);
								levelValues[level] = panels[m].scaleX - level * levelStep;
							}
							break;
					}
					// Only gridDivisions[1] + 1 of the four level slots are drawn, and a zero y
					// marks a level to skip.
					for (int level = 0; level <= gridDivisions[1]; level++) {
						if (levelY[level] != 0) {
							int textOffset = level == 0 ? halfTextHeight : 0;
							paint.setColor(colorDarkRed);
							DashPathEffect effect = new DashPathEffect(new float[]{1.0F, 5.0F}, 1.0F);
							paint.setAntiAlias(true);
							paint.setPathEffect(effect);
							canvas.drawLine(this.rightAxisWidth, levelY[level], clipRect.right, levelY[level], paint);
							paint.setPathEffect(null);
							paint.setAntiAlias(false);
							String label = new StringFormatter("%-8.2f").format(levelValues[level]);
							paint.setColor(EUFxt.colorRed);
							canvas.drawText(label, axisWidth + 2 - paint.measureText(label) - DisplayUtils.dipToPixel(2), levelY[level] + textOffset, paint);
						}
					}
				}

				// 十字光标所在位置的数值和日期
				if (cursorVisible && cursorX >= 0 && this.cursorY >= 0) {
					// Converts cursorY back to a value. Example for the main panel: a 384 px panel
					// with range 8.82 to 10.10 and the cursor 192 px above its bottom reads 8.82 +
					// 192 * 1.28 / 384 = 9.46.
					CRect cursorLabelRect = new CRect();
					cursorLabelRect.left = clipRect.right - this.rightAxisWidth;
					cursorLabelRect.right = cursorLabelRect.left + this.rightAxisWidth;
					cursorLabelRect.bottom = this.cursorY;
					cursorLabelRect.top = cursorLabelRect.bottom - 0.0F + 2.0F;
					int pointerY = this.cursorY;
					int mainTop = (int) (clipRect.top + topMargin);
					int mainBottom = (int) (mainTop + panels[0].bufferRect.height());
					double value;
					if (pointerY >= mainTop && pointerY <= mainBottom) {
						value = (mainBottom - pointerY) * (maxPrice - minPrice) / panels[0].bufferRect.height() + minPrice;
						if (!hasData) {
							if (isFutures) {
								EUFxt.priceText = new StringFormatter("%8.0f").format(value);
							} else {
								EUFxt.priceText = priceFormat.format(value);
							}
						} else {
							EUFxt.priceText = priceFormat.format(value);
						}
					} else if (pointerY > panels[m].frameRect.top && pointerY < panels[m].frameRect.bottom) {
						double range = panels[m].scaleX - panels[m].scaleY;
						value = (clipRect.bottom - 0.0F - pointerY) * range / panels[m].bufferRect.height() + panels[m].scaleY;
						if (IndicatorTable.indicators[this.indicatorId].flagA == 103) {
							value = panels[m].scaleX - value;
						}
						EUFxt.priceText = priceFormat.format(value);
					}
					cursorLabelRect.top = clipRect.bottom - 0.0F;
					cursorLabelRect.bottom = clipRect.bottom - 1.0F;
					cursorLabelRect.left = Math.max(0, cursorX);
					cursorLabelRect.right = cursorLabelRect.left + tooltipWidth;
					// The tooltip sits right of the cursor unless it would run past the plot's
					// right edge; then it ends at the cursor.
					if (cursorX + tooltipWidth > clipRect.right - this.rightAxisWidth) {
						cursorLabelRect.right = cursorX;
						cursorLabelRect.left = cursorLabelRect.right - tooltipWidth;
					}
					formatDateText(true);
				}
			}
		}
	}

	/**
	 * Draws the solid background grid: row lines in the main panel (row 0 is left to the frame),
	 * plus frames around the main panel and around panel 1 if its weight is positive, else panel
	 * 2.
	 */
	private void drawGrid(Canvas canvas, Paint paint) {
		paint.setStyle(Paint.Style.STROKE);
		int rowHeight = (int) (this.panels[0].bufferRect.height() / this.gridDivisions[0] + 0.5);
		int lineY = (int) (this.clipRect.top + topMargin);
		int axisWidth = this.rightAxisWidth;
		paint.setColor(colorDarkRed);
		for (int row = 0; row <= this.gridDivisions[0]; row++) {
			paint.setColor(ChartTheme.colorDarkGray);
			if (row != 0) {
				if (lineY >= this.panels[0].bufferRect.height() + this.clipRect.top + topMargin) {
					continue;
				}
				canvas.drawLine(this.rightAxisWidth, lineY, this.clipRect.right, lineY, paint);
			}
			lineY += rowHeight;
		}

		int framedPanel;
		if (this.panelWeights[1] > 0.0) {
			framedPanel = 1;
		} else {
			framedPanel = 2;
		}
		canvas.drawRect(axisWidth, this.panels[framedPanel].bufferRect.top + 1.0F, clipRect.right - 1.0F, this.panels[framedPanel].bufferRect.bottom - 1.0F, paint);
		canvas.drawRect(axisWidth, 1.0F + this.panels[0].bufferRect.top, clipRect.right - 1.0F, this.panels[0].bufferRect.bottom - 1.0F, paint);

		// 画次图的框架
		paint.setColor(colorDarkRed);
		for (int n = 2; n < 3; n++) {
			CRect unitRect = new CRect();
			unitRect.left = axisWidth + 2;
			unitRect.top = this.panels[2].bufferRect.top;
			unitRect.right = this.clipRect.right;
			unitRect.bottom = this.clipRect.bottom - 0.0F - 1.0F;
			if ("".length() > 0) {
				paint.setColor(colorDarkRed);
				canvas.drawRect(unitRect.left + this.rightAxisWidth, unitRect.top, unitRect.left + unitRect.right,
						unitRect.top + unitRect.bottom, paint);
			}
		}
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Message dispatcher for the chart. It is synchronized, and Java's intrinsic locks are
	 * reentrant, so the nested handleCommand calls made inside a case run on the same thread
	 * without blocking. A paint that got a canvas, and a zoom-in at level 0, return 1 directly;
	 * every other message also reaches super.handleCommand.
	 */
	@Override
	public final synchronized int handleCommand(int message, int wParam, int lParam) {
		switch (message) {
			// Forgets the previous cursor position, so nothing tries to erase it.
			case 7:
				prevCursorVisible = false;
				prevCursorX = -1;
				prevCursorY = -1;
				break;
			// Paint: locks the surface canvas, draws the chart into cacheBitmap and posts it. The
			// finally block unlocks and posts even when drawing throws.
			case 15:
				if (surfaceHolder2 != null) {
					canvas = surfaceHolder2.lockCanvas();
					if (canvas != null) {
						this.paint.setColor(Color.RED);
						// First paint after the view becomes visible: reset state, lay out the
						// panels top to bottom, then apply the period and indicator and request
						// bars. The request sets dataLoaded, so this paint shows only the grid
						// until 4045 answers.
						if (visible) {
							int usableHeight = (int) (clipRect.bottom - 0.0F - topMargin * 2);
							visible = false;
							handleCommand(5084, StockConfig.refreshSeconds, 0);
							int panelTop = 0;
							for (int i = 0; i < 3; i++) {
								// Panels 1 and 2 extend to clipRect.bottom when their weight is
								// positive. Other panels take their weight's share of the usable
								// height, and each panel starts where the previous frame ends.
								if (i == 1 && panelWeights[1] > 0.0) {
									panels[i].layoutRects(panelTop, (int) clipRect.right, (int) (clipRect.bottom - 0.0F));
								} else if (i == 2 && panelWeights[2] > 0.0) {
									panels[i].layoutRects(panelTop, (int) clipRect.right, (int) (clipRect.bottom - 0.0F));
								} else {
									panels[i].layoutRects(panelTop, (int) clipRect.right, (int) (panelTop + usableHeight * panelWeights[i]));
								}
								panelTop = (int) panels[i].frameRect.bottom;
							}
							handleCommand(6025, this.periodType, 0);
							handleCommand(6046, StockConfig.visibleBars, 0);
							handleCommand(5086, 0, 0);
						}

						try {
							Canvas bufferGraphics = new Canvas();
							// Sized once from the first canvas and reused; message 2457 recycles
							// it, so the next paint creates a new one.
							if (cacheBitmap == null) {
								cacheBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
							}
							bufferGraphics.setBitmap(cacheBitmap);
							bufferGraphics.save();
							bufferGraphics.clipRect(this.left, top, width(), height());
							bufferGraphics.translate(this.left, top);
							this.paint = new Paint();
							this.paint.setColor(ChartTheme.colorNearBlack);
							this.paint.setStyle(Paint.Style.FILL);
							bufferGraphics.drawRect(clipRect.left, clipRect.top, clipRect.width(), clipRect.height(), this.paint);
							this.paint.setColor(colorDarkRed);
							drawGrid(bufferGraphics, this.paint);
							drawContent(bufferGraphics, this.paint);
							this.paint.setColor(Color.RED);
							Log.i("kxian", "绘图完毕...");
							CRect messageRect = new CRect();
							int messageY = StockConfig.chartHeight / 3;
							messageRect.setBoundsKeepSaved(0.0F, 0.0F, 280.0F, 50.0F);
							messageRect.shiftOrigin(120, messageY - 10);
							// In portrait, spinner images and labels are drawn over the chart. The
							// adjustment label (by StockConfig.scrollStep) appears only for
							// setcode 0 or 1 codes not starting with 39 or 99, and not starting
							// with 000 on setcode 1. The lower panel gets the indicator label
							// chosen by StockConfig.visibleBars.
							if (Configuration.ORIENTATION_PORTRAIT == context.getResources().getConfiguration().orientation) {
								this.paint.setColor(ChartTheme.colorNearBlack);
								this.paint.setTypeface(fontSmall.typeface);
								this.paint.setTextSize(fontSmall.textSize);
								if (codeInfo.setcode <= 1) {
									String stockCode = new String(codeInfo.Code);
									if (!stockCode.startsWith("39") && !stockCode.startsWith("99") && (!stockCode.startsWith("000") || codeInfo.setcode != 1)) {
										bufferGraphics.drawBitmap(spinnerBitmap, clipRect.right - spinnerBitmap.getWidth(), 0.0F, this.paint);
										String rehabLabel;
										switch (StockConfig.scrollStep) {
											case 0:
												rehabLabel = "不复权";
												break;
											case 1:
												rehabLabel = "前复权";
												break;
											case 2:
												rehabLabel = "后复权";
												break;
											default:
												rehabLabel = "不复权";
												break;
										}
										bufferGraphics.drawText(rehabLabel, clipRect.right - spinnerBitmap.getWidth() + spinnerBitmap.getWidth() / 7,
												DisplayUtils.dipToPixel(15), this.paint);
									}
								}
								bufferGraphics.drawBitmap(spinnerBitmap, clipRect.right - spinnerBitmap.getWidth(), panels[0].bufferRect.bottom, this.paint);
								String indicatorLabel;
								switch (StockConfig.visibleBars) {
									case 0:
										indicatorLabel = "MACD";
										break;
									case 11:
										indicatorLabel = "RSI";
										break;
									case 14:
										indicatorLabel = "KDJ";
										break;
									case 15:
										indicatorLabel = "CCI";
										break;
									case 16:
										indicatorLabel = "ROC";
										break;
									case 17:
										indicatorLabel = "BIAS";
										break;
									case 18:
										indicatorLabel = "PSY";
										break;
									case 19:
										indicatorLabel = "VOL";
										break;
									default:
										indicatorLabel = "VOL";
										break;
								}
								bufferGraphics.drawText(indicatorLabel, clipRect.right - spinnerBitmap.getWidth() + spinnerBitmap.getWidth() / 7,
										panels[0].bufferRect.bottom + DisplayUtils.dipToPixel(15), this.paint);
							}
							this.paint.setColor(ChartTheme.colorDarkGray);
							bufferGraphics.restore();
							Log.i("bitmap", "保存bitmap作图为下一次事件用到" + cacheBitmap);
							canvas.drawBitmap(cacheBitmap, 0.0F, 0.0F, this.paint);
						} catch (Exception e) {
							canvas.save();
							canvas.clipRect(this.left, top, width(), height());
							canvas.translate(this.left + 1.0F, bottom - 0.0F);
							this.paint = new Paint();
							this.paint.setColor(ChartTheme.colorNearBlack);
							canvas.drawRect(clipRect.left + 10.0F, clipRect.top + 10.0F, clipRect.width() - 10.0F, clipRect.height() - 10.0F,
									this.paint);
							this.paint.setColor(colorDarkRed);
							canvas.drawRect(clipRect.left, clipRect.top, clipRect.width(), clipRect.height(), this.paint);
							drawContent(canvas, this.paint);
							CRect messageRect = new CRect();
							int messageX = StockConfig.chartWidth / 2 - 120;
							int messageY = StockConfig.chartHeight / 3;
							messageRect.setBoundsKeepSaved(0.0F, 0.0F, 280.0F, 50.0F);
							messageRect.shiftOrigin(messageX - 10, messageY - 10);
							this.paint.setColor(ChartTheme.colorDarkGray);
							canvas.restore();
							return 1;
						} finally {
							Log.i("kxian", "绘画完毕，提交k线图......................");
							surfaceHolder2.unlockCanvasAndPost(canvas);
						}
						return 1;
					}
				}
				break;
			// Zoom and scroll, ignored while a request is outstanding. wParam picks the action,
			// and lParam carries the x position or the scroll distance in pixels.
			case 256:
				if (!dataLoaded) {
					switch (wParam) {
						case 1:
						case 40: {
							// 1 放大，40 缩小
							boolean zoomIn = wParam == 1;
							// Slot under the finger, used as the zoom center.
							this.selectedIndex = xToIndex(lParam);
							if (zoomIn) {
								// Zoom-in stops at 40 visible bars or at level 0.
								if (visibleCount <= 40) {
									break;
								}
								if (zoomLevel == 0) {
									return 1;
								}
								int oldSelected = this.selectedIndex;
								int oldLeft = this.leftIndex;
								// Zoom-in keeps the bar under the finger in the middle of the
								// smaller window. Example: 100 visible, level 11, leftIndex 50 and
								// slot 30 give center 80, 79 visible, level 10, slot 39 and
								// leftIndex 41.
								int center = this.leftIndex + this.selectedIndex;
								this.leftIndex = center;
								visibleCount -= zoomLevel * 2 - 1;
								if (visibleCount <= 40) {
									visibleCount = 40;
								}
								zoomLevel--;
								visibleCount = Math.max(1, visibleCount);
								this.selectedIndex = visibleCount / 2;
								this.leftIndex = center - this.selectedIndex;
								this.leftIndex = Math.min(this.leftIndex, this.dataCount - 1);
								if (reachedEnd && this.leftIndex < 0) {
									this.leftIndex = 0;
									this.selectedIndex = center;
								} else {
									// The centered window would start before the first loaded bar
									// while older bars may exist. The zoom is undone,
									// restoringZoom is set and more bars are requested; 4045
									// replays the zoom-in once they arrive.
									if (this.leftIndex < 0) {
										this.selectedIndex = oldSelected;
										this.leftIndex = oldLeft;
										zoomLevel++;
										visibleCount += zoomLevel * 2 - 1;
										restoringZoom = true;
										prevCursorX = this.cursorX;
										prevCursorY = cursorY;
										this.cursorX = barX[this.selectedIndex];
										cursorY = priceToY(this.bars[this.leftIndex + this.selectedIndex].close, 0);
										handleCommand(5086, 0, 0);
										break;
									}
									// A window that would run past the newest bar is pinned to end
									// on it, and the selection is recomputed so the same bar stays
									// selected.
									if (this.leftIndex + visibleCount > this.dataCount) {
										this.leftIndex = this.dataCount - visibleCount;
										this.selectedIndex = center - this.leftIndex;
									}
								}
							} else {
								// Zoom-out ends once every loaded bar is visible and no older
								// history exists.
								if (reachedEnd && this.leftIndex == 0 && this.dataCount == visibleCount) {
									return 1;
								}
								// Zoom-out keeps the right edge: the level rises and the window
								// gains delta bars on the left, while the selection moves by delta
								// to stay on the same bar. Example: level 10 to 11 gives delta 21
								// and takes 79 visible bars to 100.
								zoomLevel++;
								int delta = zoomLevel * 2 - 1;
								this.leftIndex -= delta;
								visibleCount += delta;
								this.selectedIndex += delta;
								// Not enough bars on the left and more may exist: the zoom is
								// undone, prependedHistory is set and bars are requested, and 4045
								// replays the zoom-out after adding them.
								if (this.leftIndex < 0 && !reachedEnd) {
									this.selectedIndex -= delta;
									this.leftIndex += delta;
									visibleCount -= delta;
									zoomLevel--;
									prependedHistory = true;
									prevCursorX = this.cursorX;
									prevCursorY = cursorY;
									this.cursorX = barX[this.selectedIndex];
									cursorY = priceToY(this.bars[this.leftIndex + this.selectedIndex].close, 0);
									handleCommand(5086, 0, 0);
									break;
								}
								if (reachedEnd) {
									// History is exhausted, so the window is pinned at index 0 and
									// the selection converted to keep the same absolute bar;
									// visibleCount is capped at dataCount.
									if (this.leftIndex < 0) {
										this.selectedIndex -= delta;
										this.selectedIndex = delta + this.leftIndex + this.selectedIndex;
										this.leftIndex = 0;
									}
									visibleCount = Math.min(visibleCount, this.dataCount);
								}
							}
							// Slot layout after zooming: 55% body and 45% gap, unless the body
							// would be under one pixel; then the whole slot is body. Example: a
							// 900 px plot with 100 bars gives dx 9, body 4.95 and gap 4.05, and
							// barX[i] = (int)(2.475 + 9i) plus the axis width.
							double dx = (double) (clipRect.right - rightAxisWidth) / visibleCount;
							if (0.55 * dx < 1.0) {
								barWidth = dx;
								barGap = 0.0;
							} else {
								barWidth = 0.55 * dx;
								barGap = 0.45 * dx;
							}
							computePriceScale();
							if (barX != null) {
								barX = null;
							}
							barX = new int[visibleCount];
							for (int i = 0; i < visibleCount; i++) {
								barX[i] = (int) (0.5 * barWidth + i * dx) + rightAxisWidth;
							}
							// After a zoom the crosshair follows the selected bar's close.
							this.cursorX = barX[this.selectedIndex];
							cursorY = priceToY(this.bars[this.leftIndex + this.selectedIndex].close, 0);
							cursorVisible = true;
							drawCrosshair(canvas);
							atLeftEdge = this.selectedIndex == 0;
							atRightEdge = this.selectedIndex == visibleCount - 1;
							handleCommand(15, 0, 0);
							break;
						}
						// Scroll by lParam pixels: 37 moves the window toward older bars. 39 first
						// moves the selection right, then the window toward newer bars.
						case 37:
						case 39: {
							System.out.println("distance1 进入k线移动事件...........");
							boolean historyBars = wParam == 37;
							prevCursorVisible = cursorVisible;
							cursorVisible = true;
							prevCursorX = this.cursorX;
							prevCursorY = cursorY;
							double dx = (double) (clipRect.right - rightAxisWidth) / visibleCount;
							// Whole bars moved = distance / slot width, and the remainder is
							// carried to the next scroll. Example: a 9 px slot and a 25 px drag
							// move 2 bars and keep 7.
							lParam = (int) (lParam + scrollRemainder);
							int moved = (int) (lParam / dx);
							scrollRemainder = lParam % dx;
							if (historyBars) {
								// With no older history the window stops at index 0. Otherwise,
								// passing 0 undoes the move, sets reachedHistoryStart and requests
								// more bars.
								if (reachedEnd) {
									if (this.leftIndex != 0) {
										this.leftIndex = Math.max(this.leftIndex - moved, 0);
										handleCommand(15, 0, 0);
									}
									break;
								}
								this.leftIndex -= moved;
								if (this.leftIndex < 0) {
									reachedHistoryStart = true;
									this.leftIndex += moved;
									handleCommand(5086, 0, 0);
									break;
								}
								handleCommand(15, 0, 0);
								break;
							}
							// The selection walks right to the last slot before the window itself
							// scrolls, and the window stops at the newest bar.
							if (this.selectedIndex < visibleCount - 1) {
								this.selectedIndex = Math.min(visibleCount - 1, this.selectedIndex + moved);
								if (this.selectedIndex < 0) {
									this.selectedIndex = 0;
								}
								atLeftEdge = this.selectedIndex == 0;
								atRightEdge = this.selectedIndex == visibleCount - 1;
								if (this.leftIndex >= 0) {
									handleCommand(15, 0, 0);
								}
								break;
							}
							if (this.leftIndex + visibleCount < this.dataCount) {
								this.leftIndex = Math.min(this.dataCount - visibleCount, this.leftIndex + moved);
								handleCommand(15, 0, 0);
								break;
							}
							Log.i("tag", "移动k线，到了最右边了...............");
							break;
						}
						default:
							break;
					}
				}
				break;
			// Touch with packed coordinates; while a request is outstanding it only redraws the
			// cached image. Inside the plot area it redraws the cache, the crosshair, the legends
			// for the touched bar and the info box straight onto the surface canvas, without
			// rebuilding the bitmap.
			case 512: {
				Point point = new Point();
				if (dataLoaded) {
					canvas.drawBitmap(cacheBitmap, 0.0F, 0.0F, this.paint);
					break;
				}
				System.out.println("============================>" + inputLocked);
				if (!inputLocked) {
					// 低 16 位为 x，高 16 位为 y
					point.x = 0xffff & lParam;
					point.y = lParam >> 16 & 0xffff;
					Log.i("event", "接收到的鼠标移动坐标为:" + point.x + ":Y:" + point.y + ":isIn:");
					cursorPoint.x = point.x;
					cursorPoint.y = point.y;
					CRect touchArea = new CRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
					touchArea.left += (float) rightAxisWidth;
					touchArea.top += (float) topMargin;
					touchArea.bottom -= 0.0F;
					// A touch outside the plot area hides the crosshair and repaints once; further
					// outside touches do nothing while it stays hidden.
					if (!touchArea.containsPoint(point)) {
						if (cursorVisible) {
							cursorVisible = false;
							prevCursorVisible = false;
							cursorPoint.x = 0;
							cursorPoint.y = 0;
							handleCommand(15, 0, 0);
						}
						break;
					}
					if (surfaceHolder2 != null) {
						canvas = surfaceHolder2.lockCanvas();
						canvas.drawColor(0, PorterDuff.Mode.CLEAR);
						if (cacheBitmap != null)
							canvas.drawBitmap(cacheBitmap, 0.0F, 0.0F, this.paint);
						prevCursorVisible = cursorVisible;
						cursorVisible = true;
						prevCursorX = this.cursorX;
						prevCursorY = cursorY;
						this.cursorX = point.x;
						cursorY = point.y;
						this.selectedIndex = xToIndex(this.cursorX);
						atLeftEdge = this.selectedIndex == 0;
						atRightEdge = this.selectedIndex == visibleCount - 1;
						drawCrosshair(canvas);
						try {
							canvas.save();
							canvas.translate(this.left, top);
							this.paint.setColor(ChartTheme.colorNearBlack);
							// Clears the legend strips above the main and lower panels before
							// drawLegend writes the newly selected bar's values.
							canvas.drawRect(clipRect.left + rightAxisWidth, clipRect.top, clipRect.right - spinnerBitmap.getWidth(), topMargin, this.paint);
							canvas.drawRect(clipRect.left + rightAxisWidth, panels[0].bufferRect.bottom, clipRect.right - spinnerBitmap.getWidth(),
									panels[0].bufferRect.bottom + topMargin, this.paint);
							this.paint.setColor(colorDarkRed);
							drawLegend(canvas, this.paint);
							canvas.restore();
						} catch (Exception e) {
							this.paint.setColor(colorNearBlack);
							canvas.drawRect(clipRect.left, clipRect.top, clipRect.width(), clipRect.height(), this.paint);
							this.paint.setColor(colorDarkRed);
							canvas.drawRect(clipRect.left, clipRect.top, clipRect.width(), clipRect.height(), this.paint);
							drawLegend(canvas, this.paint);
						}
						// From here on touchArea is reused as the bounds of the info box.
						touchArea.left = rightAxisWidth;
						touchArea.top = 0.0F;
						touchArea.right = touchArea.left + DisplayUtils.dipToPixel(90);
						float codeWidth = this.paint.measureText("00000000股");
						float dateWidth = this.paint.measureText(formatDateText(false));
						float rectLeft = touchArea.left;
						touchArea.right = Math.max(codeWidth, dateWidth) + rectLeft;
						touchArea.bottom = touchArea.top + (int) panels[0].bufferRect.height();
						this.paint.setTextSize(fontSmall.textSize);
						Paint.FontMetrics fm = this.paint.getFontMetrics();
						// Info box height: twelve text lines (six labels and six values) plus 6
						// px.
						touchArea.bottom = (int) Math.ceil(fm.descent - fm.top) * 12 + 6;
						try {
							canvas.save();
							// 光标在左半边时信息框放到右侧
							if (point.x < (clipRect.right - rightAxisWidth) / 2.0F + rightAxisWidth) {
								// A touch in the left half moves the box to the right edge so it
								// does not sit under the finger; otherwise it stays beside the
								// axis strip.
								touchArea.left = clipRect.right - this.paint.measureText("000000000.00") - 1.0F;
								touchArea.right = clipRect.right - 1.0F;
							}
							canvas.clipRect(touchArea.left, touchArea.top + topMargin, touchArea.right + 2.0F, touchArea.bottom + 1.0F + topMargin);
							this.paint = new Paint();
							this.paint.setColor(ChartTheme.colorNearBlack);
							canvas.drawRect(touchArea.left + 1.0F, touchArea.top + topMargin + 1.0F, touchArea.right + 1.0F,
									topMargin + touchArea.bottom + 1.0F, this.paint);
							drawInfoBox(canvas, this.paint, touchArea);
							canvas.restore();
						} catch (Exception e) {
							this.paint.setColor(colorNearBlack);
							canvas.drawRect(touchArea.left, touchArea.top, touchArea.right + 1.0F, touchArea.bottom, this.paint);
							drawInfoBox(canvas, this.paint, touchArea);
						}
						// Records whether a cursor was shown before this touch, for the next
						// message to use.
						if (prevCursorX >= 0 && prevCursorY >= 0 && !prevCursorVisible) {
							prevCursorVisible = true;
						} else {
							prevCursorVisible = cursorVisible;
						}
						Log.i("tag", "事件处理完毕,释放得到画布*********************");
						surfaceHolder2.unlockCanvasAndPost(canvas);
					}
				}
				break;
			}
			// Switch adjustment mode: bars are rebuilt from rawBars, and ex-rights adjustment for
			// wParam is applied under the same condition as in 4045. The main indicators and scale
			// are recomputed, the mode goes into StockConfig.scrollStep, and the chart repaints.
			// Nothing happens without raw bars or when the mode is unchanged.
			case 1149:
				if (this.rawBars != null && this.rehabType != wParam) {
					int i = 0;
					try {
						for (; i < this.rawBars.length; i++) {
							this.bars[i] = CanvasHelper.copyBar(this.rawBars[i], this.bars[i]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					this.rehabType = wParam;
					if (this.periodType != 0 && this.periodType != 1 && this.periodType != 2 && (codeInfo.setcode == 0 || codeInfo.setcode == 1)
							|| codeInfo.Code.toString().startsWith("39") || codeInfo.Code.toString().startsWith("99")
							|| codeInfo.Code.toString().startsWith("000") && codeInfo.setcode == 1) {
						StockDataManager.applyExRights(this.bars, this.bars.length - 1, this.bars.length, this.rehabType, this.periodType);
					}
					needsRecalc = true;
					updateIndicators();
					computePriceScale();
					StockConfig.scrollStep = (short) this.rehabType;
					handleCommand(15, 0, 0);
				}
				break;
			// Like 1149 but without adjustment: bars are restored from rawBars,
			// StockConfig.scrollStep is reset to 0, and rehabType takes wParam only after the
			// recompute.
			case 1150:
				if (this.rawBars != null && this.rehabType != wParam) {
					int i = 0;
					try {
						for (; i < this.rawBars.length; i++) {
							this.bars[i] = CanvasHelper.copyBar(this.rawBars[i], this.bars[i]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					needsRecalc = true;
					updateIndicators();
					computePriceScale();
					this.rehabType = wParam;
					StockConfig.scrollStep = 0;
					handleCommand(15, 0, 0);
				}
				break;
			// Frees the cached chart image and the spinner image, each checked for null first; the
			// next paint creates a new chart image.
			case 2457:
				if (cacheBitmap != null) {
					cacheBitmap.recycle();
					cacheBitmap = null;
					Log.i("iii", "回收内存bitmap的...........................");
				}
				if (spinnerBitmap != null) {
					spinnerBitmap.recycle();
					spinnerBitmap = null;
				}
				break;
			case 4045:
				Log.i("m_bReqing", "数据行情初始化，开始解析得到的数据" + StockConfig.currentQuote.type + "\t::260");
				// Only a response of type 260 for the current period is taken. That is the
				// blockType set in the constructor, so responses meant for other chart types or an
				// earlier period are ignored.
				if (StockConfig.currentQuote.type == 260 && StockConfig.currentQuote.priority == this.periodType) {
					// A zoom-out that waited for these bars is replayed here with the same delta
					// rule as message 256.
					if (prependedHistory) {
						zoomLevel++;
						int delta = zoomLevel * 2 - 1;
						this.leftIndex -= delta;
						visibleCount += delta;
						prependedHistory = false;
						this.selectedIndex = delta + this.selectedIndex;
						this.selectedIndex = Math.min(visibleCount, this.selectedIndex);
					}
					// The scroll that ran past index 0 continues by one bar.
					if (reachedHistoryStart) {
						this.leftIndex--;
					}
					Bar[] received = new Bar[100];
					for (int i = 0; i < 100; i++) {
						received[i] = new Bar();
					}
					// Parses up to 100 bars into received; a count of zero only ends the pending
					// state.
					short receivedCount = dataSource.parseHistoryBars(received);
					if (receivedCount == 0) {
						dataLoaded = false;
					} else {
						dataSource.copyQuote(codeInfo, quote);
						// Example: 240 from countTradeMinutes and an interval of 5 give (240 + 5 -
						// 1) / 5 = 48 slots.
						totalPages = (CanvasHelper.countTradeMinutes(state == 0 ? StockConfig.sessionStartTimes : StockConfig.sessionEndTimes)
								+ StockConfig.refreshIntervals[this.periodType] - 1) / StockConfig.refreshIntervals[this.periodType];
						// Fallbacks when Close is missing: the quote's Open, or else the close of
						// the last received bar.
						if (quote.Close < 0.0001 && quote.Open > 0.0001) {
							quote.Close = quote.Open;
						}
						if (quote.Close < 0.0001 && quote.Open < 0.0001) {
							quote.Close = received[receivedCount - 1].close;
						}
						// A batch shorter than 100 sets reachedEnd, which ends requests for
						// further history.
						if (receivedCount < 100) {
							reachedEnd = true;
						}
						int total = receivedCount + this.dataCount;
						Bar[] oldRawBars = this.rawBars;
						// The received bars go first and the old bars move up by receivedCount;
						// leftIndex moves with them, so the view stays on the same bars. 240 spare
						// slots follow the data. Example: 100 held and 100 received make 200 bars,
						// and leftIndex 20 becomes 120.
						this.rawBars = new Bar[total + 240];
						for (int i = 0; i < total + 240; i++) {
							this.rawBars[i] = new Bar();
						}
						if (oldRawBars != null) {
							System.arraycopy(oldRawBars, 0, this.rawBars, receivedCount, this.dataCount);
							this.leftIndex += receivedCount;
						} else if (total == 100) {
							this.leftIndex = 20;
							visibleCount = 80;
							this.selectedIndex = 79;
						}
						if (this.leftIndex < 0) {
							this.leftIndex = 0;
						}
						System.arraycopy(received, 0, this.rawBars, 0, receivedCount);
						// bars is a fresh copy that receives the adjustment; rawBars stays
						// unadjusted for later mode changes.
						this.bars = new Bar[this.rawBars.length];
						for (int i = 0; i < this.rawBars.length; i++) {
							this.bars[i] = new Bar();
							this.bars[i] = CanvasHelper.copyBar(this.rawBars[i], this.bars[i]);
						}
						if (this.periodType != 0 && this.periodType != 1 && this.periodType != 2 && (codeInfo.setcode == 0 || codeInfo.setcode == 1)
								|| codeInfo.Code.toString().startsWith("39") || codeInfo.Code.toString().startsWith("99")
								|| codeInfo.Code.toString().startsWith("000") && codeInfo.setcode == 1) {
							StockDataManager.applyExRights(this.bars, this.bars.length - 1, this.bars.length, this.rehabType, this.periodType);
						}
						this.dataCount += receivedCount;
						if (visibleCount > this.dataCount) {
							visibleCount = this.dataCount;
						}
						if (this.selectedIndex > this.dataCount - 1) {
							this.selectedIndex = Math.max(0, this.dataCount - 1);
						}
						needsRecalc = true;
						for (int i = 0; i < 3; i++) {
							// Panel buffers are resized to the new bar count before the indicators
							// are recomputed.
							panels[i].allocateBuffers(this.dataCount);
						}
						if (reachedEnd) {
							visibleCount = Math.min(visibleCount, total);
						}
						// A zoom-in that waited for more history is replayed here using the new
						// leftIndex.
						if (restoringZoom) {
							int center = this.leftIndex + this.selectedIndex;
							this.leftIndex = center;
							visibleCount -= zoomLevel * 2 - 1;
							zoomLevel--;
							visibleCount = Math.max(1, visibleCount);
							this.selectedIndex = visibleCount / 2;
							this.leftIndex = center - this.selectedIndex;
							this.leftIndex = Math.min(this.leftIndex, this.dataCount - 1);
							if (this.leftIndex < 0) {
								this.leftIndex = 0;
								this.selectedIndex = center;
							}
							restoringZoom = false;
						}
						double dx = (double) (clipRect.right - rightAxisWidth) / visibleCount;
						if (0.55 * dx < 1.0) {
							barWidth = dx;
							barGap = 0.0;
						} else {
							barWidth = 0.55 * dx;
							barGap = 0.45 * dx;
						}
						updateIndicators();
						computePriceScale();
						if (barX != null) {
							barX = null;
						}
						// Here barX gets one slot per loaded bar, while zooming sizes it to
						// visibleCount.
						barX = new int[this.dataCount];
						for (int i = 0; i < this.dataCount; i++) {
							barX[i] = (int) (0.5 * barWidth + i * dx) + rightAxisWidth;
						}
						this.cursorX = barX[this.selectedIndex];
						cursorY = priceToY(this.bars[this.leftIndex + this.selectedIndex].close, 0);
						dataLoaded = false;
						Log.i("reqing", "数据初始化完毕，开始绘图");
						cursorVisible = true;
						if (canvas != null) {
							drawCrosshair(canvas);
						}
						atLeftEdge = this.selectedIndex == 0;
						atRightEdge = this.selectedIndex == visibleCount - 1;
						// Clearing the key lets the next 5086 request go out even with the same
						// dataCount and period.
						lastRequestKey = "";
						handleCommand(15, 0, 0);
					}
				}
				break;
			// Live quote for the current index: updates the newest bar and repaints. When Now,
			// Open, Max and Min are all present they become its close, open, high and low;
			// otherwise the bar is flattened to Close.
			case 4046:
				if (!StockConfig.isReady && wParam == curIndex) {
					dataSource.copyQuote(codeInfo, quote);
					if (quote.Close < 0.0001 && quote.Open > 0.0001) {
						quote.Close = quote.Open;
					}
					if (this.dataCount > 0) {
						if (!(quote.Now < 0.001) && !(quote.Open < 0.001) && !(quote.Max < 0.001) && !(quote.Min < 0.001)) {
							this.bars[this.dataCount - 1].open = quote.Open;
							this.bars[this.dataCount - 1].high = quote.Max;
							this.bars[this.dataCount - 1].low = quote.Min;
							this.bars[this.dataCount - 1].close = quote.Now;
						} else {
							this.bars[this.dataCount - 1].open = quote.Close;
							this.bars[this.dataCount - 1].high = quote.Close;
							this.bars[this.dataCount - 1].low = quote.Close;
							this.bars[this.dataCount - 1].close = quote.Close;
						}
						// 证券根据不同市场使用不同的成交量单位
						if (!CanvasHelper.isRawVolumeCode(codeInfo)) {
							// Volume is multiplied by codeInfo.Unit, except for setcode 0 codes
							// starting with 1, and setcode 1 codes starting with 0, 1, 2, 75 or
							// 76. Example: Unit 100 and Volume 523 give 52300.
							short nSetCode = codeInfo.setcode;
							String m_szCode = new String(codeInfo.Code);
							boolean scaleByUnit = true;
							switch (nSetCode) {
								case 0:
									if (m_szCode.charAt(0) == '1' && m_szCode.charAt(0) < '4') {
										scaleByUnit = false;
									}
									break;
								case 1:
									switch (m_szCode.charAt(0)) {
										case '0':
										case '1':
										case '2':
											scaleByUnit = false;
											break;
										case '7':
											if (m_szCode.charAt(1) == '5' || m_szCode.charAt(1) == '6') {
												scaleByUnit = false;
											}
											break;
										default:
											break;
									}
									break;
								default:
									break;
							}
							if (scaleByUnit) {
								this.bars[this.dataCount - 1].volume = codeInfo.Unit * quote.Volume;
							} else {
								this.bars[this.dataCount - 1].volume = quote.Volume;
							}
						} else {
							this.bars[this.dataCount - 1].volume = quote.Volume;
						}
						this.bars[this.dataCount - 1].amount = quote.Amount;
						// Only needsRedraw is set, so panels 1 and 2 are recomputed while the
						// main-panel lines keep their values until the next recalc.
						needsRedraw = true;
						handleCommand(15, 0, 0);
					}
				}
				break;
			// Full reset to the constructor's empty state, dropping all bars; the first layout in
			// message 15 runs it.
			case 5084:
				reachedHistoryStart = false;
				prependedHistory = false;
				restoringZoom = false;
				prevCursorVisible = false;
				cursorVisible = true;
				atLeftEdge = false;
				atRightEdge = false;
				this.selectedIndex = 79;
				pendingRequests = 0;
				needsRedraw = true;
				needsRecalc = true;
				indicatorCount = 0;
				this.cursorX = -1;
				cursorY = -1;
				prevCursorX = -1;
				prevCursorY = -1;
				maxPrice = 0.0;
				minPrice = 0.0;
				panels[0].scaleX = 0.0;
				panels[0].scaleY = 0.0;
				totalPages = 0;
				this.leftIndex = 0;
				zoomLevel = 11;
				visibleCount = 100;
				this.dataCount = 0;
				reachedEnd = false;
				this.bars = null;
				this.rawBars = null;
				barX = null;
				break;
			// Marks a request as outstanding, forces a full recompute and passes dataCount and
			// periodType to requestKLines. A request with the same dataCount:periodType key as the
			// last one, such as 200:4, is dropped, though dataLoaded is already set by then.
			case 5086:
				needsRedraw = true;
				needsRecalc = true;
				dataLoaded = true;
				StockConfig.nextSequence();
				StockConfig.assisId = 260;
				if (lastRequestKey != null
						&& lastRequestKey.equals(new StringBuilder().append(this.dataCount).append(":").append(this.periodType).toString())) {
					Log.i("tag", "数据重复请求，丢掉请求:" + requestCount);
					break;
				}
				dataSource.requestKLines(codeInfo, this.dataCount, this.periodType);
				requestCount = this.dataCount;
				lastRequestKey = new StringBuilder().append(this.dataCount).append(":").append(this.periodType).toString();
				break;
			// Period change: forces a recompute and drops the raw bars. During the first layout,
			// message 15 follows it with 6046 and 5086.
			case 6025:
				if (this.periodType != wParam) {
					needsRedraw = true;
					needsRecalc = true;
					this.periodType = wParam;
					this.rawBars = null;
				}
				break;
			// Indicator change for panel 2: clamps the index, mirrors it in
			// StockConfig.visibleBars, swaps panel 2's info and repaints.
			case 6046:
				if (this.indicatorId != wParam) {
					needsRedraw = true;
					this.indicatorId = wParam;
					this.indicatorId = Math.max(0, this.indicatorId);
					this.indicatorId = Math.min(this.indicatorId, IndicatorTable.indicators.length);
					StockConfig.visibleBars = (short) this.indicatorId;
					panels[2].info = IndicatorTable.indicators[this.indicatorId];
					handleCommand(15, 0, 0);
				}
				break;
			default:
				break;
		}
		// Every message that did not return early also goes to EUBase.
		return super.handleCommand(message, wParam, lParam);
	}
}
