/*
 * Opens the symbol screens in Robolectric against local quote and web servers and checks the
 * header, the charts, the news and F10 pages and the landscape screen. Each test launches
 * SpotPortraitActivity from the intent a list row would send, or SpotLandActivity directly, then
 * fires the chart surface's creation callbacks by hand so the chart starts drawing onto the bitmap
 * held by the DrawingSurfaceView shadow. The chart's private state is read by reflection: the
 * first of its pads holds the minute ticks, the K-line bars with their count and period, the drawn
 * line buffers and the indicator id. StockConfig.currentPad is static and outlives a screen, so
 * setUp puts it back to the intraday mode before every test.
 */
package com.jalrovel.qh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jalrovel.qh.ListsTestSupport;
import com.jalrovel.qh.R;
import com.jalrovel.qh.database.SelfDatabaseHelper;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.stock.EComView;
import com.jalrovel.qh.stock.StockConfig;
import com.jalrovel.qh.stock.bean.Bar;
import com.jalrovel.qh.stock.bean.KLine;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.IntentUtil;
import com.jalrovel.qh.views.ComTitleSView;
import com.jalrovel.stubs.WebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.time.temporal.ChronoUnit;

/**
 * The symbol screens as the lists open them, against the stand-in quote and web servers: the
 * quote header, the intraday and K-line charts with their period choices, the news and F10
 * pages, and the landscape chart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpotScreensTest.DrawingSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SpotScreensTest {

	/** A surface the chart can lock and draw on (Robolectric's own gives no canvas). */
	@Implements(SurfaceView.class)
	public static class DrawingSurfaceView extends ShadowSurfaceView {
		/**
		 * One bitmap per shadowed surface; the landscape test reads its recorded drawing to prove
		 * the minute line reached the surface.
		 */
		final Bitmap bitmap = Bitmap.createBitmap(480, 600, Bitmap.Config.ARGB_8888);
		/**
		 * lockCanvas hands out a new Canvas on the same bitmap every time, so every frame the
		 * chart draws lands in that one bitmap.
		 */
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				return new Canvas(bitmap);
			}
		};

		/**
		 * getHolder and getFakeSurfaceHolder return the same holder, so the callbacks the view
		 * registers through getHolder are the ones surfaceCreated below fires.
		 */
		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}

		@Override
		public FakeSurfaceHolder getFakeSurfaceHolder() {
			return holder;
		}
	}

	@Before
	public void setUp() throws Exception {
		// Both servers must be up before the quote connection is opened.
		WebServer.ensureStarted();
		ListsTestSupport.startQuotes();
		// the connection answers before a screen is opened
		Object[][] reply = new Object[1][];
		StockService.GetCurrStockData(values -> reply[0] = values, (short) 5, "CU1701", 0, (short) 1002);
		// More than one value is taken as a real answer; waiting here keeps the first screen from
		// racing the connection setup.
		ListsTestSupport.await(() -> reply[0] != null && reply[0].length > 1, 15000);
		// the chart mode is kept across screens; each test starts from the intraday chart
		StockConfig.currentPad = 1;
	}

	/** opens the portrait screen the way a list row does */
	private static SpotPortraitActivity open(String code, short setcode) {
		sim_hqinfo row = new sim_hqinfo();
		row.code = code.getBytes();
		row.setcode = setcode;
		// A bare Activity stands for the list so IntentUtil.toActivity has something to start
		// from; the intent it records is replayed below.
		Activity list = Robolectric.buildActivity(Activity.class).create().get();
		IntentUtil.toActivity(row, list);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// setup() runs create, start, post-create, resume and visible, so the screen is fully
		// shown when it is returned.
		return Robolectric.buildActivity(SpotPortraitActivity.class, intent).setup().get();
	}

	/** the system creating the chart's surface */
	private static void surfaceCreated(EComView view) {
		// Because @Config registers DrawingSurfaceView, this is the shadow's own holder whose
		// lockCanvas draws into its bitmap.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// Every callback the chart registered gets the same holder, as the system would pass it
		// when the surface comes up.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	/**
	 * Walks from the runtime class up to Object and returns the first declared field of that name,
	 * so a subclass field hides one of the same name further up; NoSuchFieldException only when no
	 * class in the chain declares it.
	 */
	private static Object field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/**
	 * Only the first pad is read; it is the one the intraday and K-line assertions look at.
	 */
	private static Object pad(EComView view) throws Exception {
		return ((Object[]) field(view, "pads"))[0];
	}

	/** the K-line bars the chart holds once bars of that period have arrived */
	private static Bar[] awaitBars(EComView view, int period) throws Exception {
		// Holds the pad found by the last poll so the bars are read from the same object the
		// condition held for.
		Object[] pad = new Object[1];
		ListsTestSupport.await(() -> {
			try {
				// pads[0] is read anew on every poll, so the result comes from whatever object
				// sits there when period and count match.
				pad[0] = pad(view);
				// Periods as these tests use them: 4 for the day tab, 5 for the week tab, 1 after
				// choosing 15 minutes; dataCount above zero means bars of that period have
				// arrived.
				return (Integer) field(pad[0], "periodType") == period && (Integer) field(pad[0], "dataCount") > 0;
			} catch (Exception e) {
				// The lambda cannot throw the checked reflection exceptions, so they are wrapped.
				throw new RuntimeException(e);
			}
		}, 15000);
		// The bars array is cut to dataCount, so slots past the filled bars are dropped; with 100
		// bars the last is index 99.
		return Arrays.copyOf((Bar[]) field(pad[0], "bars"), (Integer) field(pad[0], "dataCount"));
	}

	/** one line of a K-line panel as the chart drew it */
	private static float[] drawnLine(EComView view, int panel, int line) throws Exception {
		// Each buffer holds one value per bar at the bar's index; panel 0 carries the candles'
		// moving averages and panel 2 the indicator sub chart, as the tests read them.
		return ((float[][]) field(((Object[]) field(pad(view), "panels"))[panel], "buffers"))[line];
	}

	private static long daysBetween(Bar a, Bar b) {
		// Calendar days, so consecutive daily bars give 1 and weekly bars 7.
		return ChronoUnit.DAYS.between(date(a), date(b));
	}

	private static LocalDate date(Bar bar) {
		// The date is an integer in year, month, day digits: 20170105 gives 20170105 / 10000 =
		// 2017, 20170105 / 100 % 100 = 1 and 20170105 % 100 = 5.
		return LocalDate.of(bar.date / 10000, bar.date / 100 % 100, bar.date % 100);
	}

	@Test
	public void headerShowsTheServersQuote() throws Exception {
		SpotPortraitActivity activity = open("CU1701", (short) 5);
		TextView price = (TextView) activity.findViewById(R.id.tv_price);
		// The header fills in only when the quote reply arrives, so the test waits for text before
		// comparing.
		ListsTestSupport.await(() -> price.getText().length() > 0, 15000);
		assertEquals("37810", price.getText().toString());
		assertEquals("沪铜1701", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("CU1701", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());
		// change and percent against the previous close (37520), red when above it
		TextView change = (TextView) activity.findViewById(R.id.tv_zhangfu);
		// 37810 − 37520 = 290 and 290 / 37520 ≈ 0.00773, shown as 0.77%, with two spaces between
		// the change and the percent.
		assertEquals("290  0.77%", change.getText().toString());
		assertEquals(Color.RED, change.getCurrentTextColor());
		// the header is asked for again every 6 s while the screen is shown
		price.setText("");
		ListsTestSupport.await(() -> price.getText().length() > 0, 10000);
		assertEquals("37810", price.getText().toString());
	}

	@Test
	public void chartsGetTheirBarsFromTheServer() throws Exception {
		SpotPortraitActivity activity = open("CU1701", (short) 5);
		EComView chart = activity.mEComView;
		// Without the creation callback the chart is never told its surface exists, so the waits
		// below would have nothing to watch.
		surfaceCreated(chart);
		// intraday: the server's 240 minutes, the last one at the last price
		assertEquals(1, chart.getPad());
		KLine[] minutes = (KLine[]) field(pad(chart), "ticks");
		// Slot 239 is the 240th minute; its period reaching 239 means the whole session has been
		// filled.
		ListsTestSupport.await(() -> minutes[239].period == 239, 15000);
		// A minute's open field carries that minute's price; the intraday drawing test pairs open
		// with the price line and close with the average.
		assertEquals(37810f, minutes[239].open, 0.5f);

		// the day K-line tab: daily bars ending at the last price
		activity.findViewById(R.id.stock_tabs).findViewById(1).performClick();
		// Tab id 1 switches the chart from mode 1 to the K-line mode 2.
		assertEquals(2, chart.getPad());
		Bar[] day = awaitBars(chart, 4);
		assertEquals(37810f, day[day.length - 1].close, 0.5f);
		// The last two daily bars are one calendar day apart.
		assertEquals(1, daysBetween(day[day.length - 2], day[day.length - 1]));
		// the candles carry their moving averages: MA5 of the last day near its close
		assertEquals(37810f, drawnLine(chart, 0, 0)[day.length - 1], 1000f);

		// the indicator menu picks the sub chart
		activity.btn_macd.performClick();
		// ShadowPopupMenu keeps the last menu shown, which here is the one btn_macd just opened.
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// The listener is called directly with the KDJ item, as a tap on that entry would.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_kdj));
		assertEquals("KDJ", activity.btn_macd.getText().toString());
		assertEquals(14, (int) (Integer) field(pad(chart), "indicatorId"));
		// RSI's three lines, the last day's value of each strictly between 0 and 100
		activity.btn_macd.performClick();
		menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_rsi));
		for (int line = 0; line < 3; line++) {
			float rsi = drawnLine(chart, 2, line)[day.length - 1];
			// The message carries the line's name and value so a failure shows which line left the
			// range.
			assertTrue("RSI" + (line + 1) + " " + rsi, rsi > 0 && rsi < 100);
		}
	}

	@Test
	public void intradayChartDrawsEachMinutesPriceAndTheAverage() throws Exception {
		SpotPortraitActivity activity = open("CU1701", (short) 5);
		surfaceCreated(activity.mEComView);
		Object zst = pad(activity.mEComView);
		KLine[] minutes = (KLine[]) field(zst, "ticks");
		// Legacy graphics mode records every path and paint drawn on the chart's buffer canvas,
		// which the scan below reads back.
		ShadowLegacyCanvas drawn = Shadow.extract((Canvas) field(zst, "bufferCanvas"));
		// the price line is white, the average line yellow
		List<List<ShadowPath.Point>> lines = Arrays.asList(null, null);
		// Every recorded path is checked on each poll; a white stroke or a yellow path with more
		// than 200 points counts as the price or average line, and a later match replaces an
		// earlier one, so the latest drawing wins.
		ListsTestSupport.await(() -> {
			for (int k = 0; k < drawn.getPathPaintHistoryCount(); k++) {
				Paint paint = drawn.getDrawnPathPaint(k);
				List<ShadowPath.Point> points = ((ShadowPath) Shadow.extract(drawn.getDrawnPath(k))).getPoints();
				if (paint.getStyle() == Paint.Style.STROKE && paint.getColor() == Color.WHITE && points.size() > 200) {
					lines.set(0, points);
				} else if (paint.getColor() == Color.YELLOW && points.size() > 200) {
					lines.set(1, points);
				}
			}
			// Ends once the last minute is in and a yellow line was found.
			return minutes[239].period == 239 && lines.get(1) != null;
		}, 15000);
		// valueToY is private and takes a double and a boolean; the test calls it with true, as
		// for both lines here.
		Method toY = zst.getClass().getDeclaredMethod("valueToY", double.class, boolean.class);
		toY.setAccessible(true);
		for (int i = 0; i < lines.get(0).size(); i++) {
			// Point i is minute i: its y must equal valueToY of the minute's open (price) or close
			// (average), cut to int, within half a pixel.
			assertEquals("price " + i, (int) toY.invoke(zst, (double) minutes[i].open, true), lines.get(0).get(i).getY(), 0.5f);
			assertEquals("average " + i, (int) toY.invoke(zst, (double) minutes[i].close, true), lines.get(1).get(i).getY(), 0.5f);
		}
	}

	@Test
	public void everyDoubleTapOnTheChartLetsTheFingerMoveTheCursor() throws Exception {
		EComView chart = open("CU1701", (short) 5).mEComView;
		// tap, then tap again and drag, twice
		for (int round = 1; round <= 2; round++) {
			// All events share one timestamp, so the second DOWN always falls inside any
			// double-tap interval.
			long t = SystemClock.uptimeMillis();
			chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
			chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
			chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
			// forceMove is set by the second DOWN, before any movement.
			assertTrue("double tap " + round, (Boolean) field(chart, "forceMove"));
			chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 120, 100, 0));
			chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 120, 100, 0));
			// Running two rounds proves the flag is cleared on UP and set again by the next double
			// tap, not only the first.
			assertFalse((Boolean) field(chart, "forceMove"));
		}
	}

	@Test
	public void periodChangeAsksForThatPeriod() throws Exception {
		SpotPortraitActivity activity = open("RB1705", (short) 5);
		EComView chart = activity.mEComView;
		surfaceCreated(chart);
		View tabs = activity.findViewById(R.id.stock_tabs);
		// week tab: bars a week apart
		tabs.findViewById(2).performClick();
		// Period 5 is the week tab's.
		Bar[] week = awaitBars(chart, 5);
		assertEquals(7, daysBetween(week[week.length - 2], week[week.length - 1]));

		// the minute tab opens the period menu; 15 minutes gives bars with times of day
		tabs.findViewById(3).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// The menu offers a 15-minute entry before it is chosen.
		assertNotNull(menu.getMenu().findItem(R.id.menu_15));
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_15));
		// Choosing 15 minutes yields bars of period 1.
		Bar[] m15 = awaitBars(chart, 1);
		Bar last = m15[m15.length - 1];
		Bar before = m15[m15.length - 2];
		assertEquals(2968f, last.close, 0.5f);
		// The time values of the last two bars differ by 15.
		assertEquals(15, last.time - before.time);
	}

	@Test
	public void flingOnTheHeaderOpensTheNextSymbol() throws Exception {
		SpotPortraitActivity activity = open("CU1701", (short) 5);
		View header = activity.findViewById(R.id.stock_name_layout);
		long t = SystemClock.uptimeMillis();
		// A leftward swipe of 200 px over 20 ms on the header: down at x 300, move to 200, up at
		// 100.
		header.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
		header.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 20, 0));
		header.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 20, 0));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("RB1705", next.getStringExtra("code"));
		// The setcode travels as a short, so it comes back boxed through getSerializableExtra.
		assertEquals((short) 5, next.getSerializableExtra("setcode"));
		// The old screen finishes, so only one symbol screen stays open.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void titleButtonAddsThenRemovesTheOptional() throws Exception {
		SpotPortraitActivity activity = open("AG1706", (short) 5);
		SelfDatabaseHelper optional = SelfDatabaseHelper.getInstance(activity);
		// The add/remove toggle is the title view's right button.
		Button button = ((ComTitleSView) activity.findViewById(R.id.com_title)).getRightButton();
		button.performClick();
		assertEquals("删自选", button.getText().toString());
		// getStatus reads 5 once the symbol is stored and 4 once it is removed.
		assertEquals(5, optional.isSelfSecExist((short) 5, "AG1706").getStatus());
		// An "optional" broadcast tells other screens the list of optionals changed.
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
				.anyMatch(sent -> "optional".equals(sent.getAction())));
		// a second tap is refused until the button comes back
		assertFalse(button.isEnabled());
		// Moves the main looper's clock 1500 ms so the delayed work runs and the second click is
		// accepted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		button.performClick();
		assertEquals("加自选", button.getText().toString());
		assertEquals(4, optional.isSelfSecExist((short) 5, "AG1706").getStatus());
	}

	@Test
	public void newsAndF10PagesShowTheWebServersContent() throws Exception {
		SpotPortraitActivity activity = open("600812", (short) 4);

		// 资讯页：按代码前三位取的列表
		ListView news = activity.zxview.listView;
		// The news list fills only after the web server answers.
		ListsTestSupport.await(() -> news.getCount() > 0, 15000);
		assertEquals(2, news.getCount());
		// Row 0 is built through the adapter because Robolectric lays out no visible rows.
		View row = news.getAdapter().getView(0, null, news);
		assertEquals("央行公开市场操作保持流动性合理充裕",
				((TextView) row.findViewById(R.id.new_title)).getText().toString());

		// 点F10页签：栏目列表，第一栏自动展开并载入内容
		View widget = activity.findViewById(R.id.news_tabs).findViewById(R.id.vWidget);
		// Child id 1 of the tab widget is the F10 tab.
		widget.findViewById(1).performClick();
		LinearLayout sections = activity.f10view.contentLayout;
		ListsTestSupport.await(() -> sections.getChildCount() > 0, 15000);
		assertEquals(2, sections.getChildCount());
		CheckBox first = (CheckBox) sections.getChildAt(0).findViewById(R.id.f10_bt);
		assertEquals("合约简介", first.getText().toString());
		// The first section is expanded without a tap.
		assertTrue(first.isChecked());
		TableLayout table = (TableLayout) sections.getChildAt(0).findViewById(R.id.f10_tb);
		ListsTestSupport.await(() -> table.getChildCount() > 0, 15000);
		WebView web = (WebView) table.getChildAt(0);
		// The section's content is loaded as data with a base URL, which the WebView shadow
		// records.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("期货合约为标准化合约"));
	}

	@Test
	@Config(qualifiers = "+land")
	public void landscapeScreenDrawsItsChart() throws Exception {
		// The landscape screen is started with the same code and setcode extras the portrait
		// screen sends.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpotLandActivity.class);
		intent.putExtra("code", "AG1706");
		intent.putExtra("setcode", (short) 5);
		// The controller is kept so the configuration change at the end can be applied to this
		// screen.
		ActivityController<SpotLandActivity> screen = Robolectric.buildActivity(SpotLandActivity.class, intent).setup();
		SpotLandActivity activity = screen.get();
		TextView price = (TextView) activity.findViewById(R.id.nowprice);
		ListsTestSupport.await(() -> price.getText().length() > 0, 15000);
		assertEquals("4048", price.getText().toString());
		EComView chart = activity.mEComView;
		surfaceCreated(chart);
		KLine[] minutes = (KLine[]) field(pad(chart), "ticks");
		ListsTestSupport.await(() -> minutes[239].period == 239, 15000);
		assertEquals(4048f, minutes[239].open, 0.5f);
		// the minute line went onto the surface
		Bitmap drawn = ((DrawingSurfaceView) Shadow.extract(chart)).bitmap;
		// In legacy mode a bitmap's description records the drawing calls made on it, so the text
		// appears once a path was drawn.
		assertTrue(shadowOf(drawn).getDescription().contains("Path [Point("));
		// the 6 s refresh asks for the quote again and puts it into the last minute of the sessions
		minutes[224].open = 0;
		ListsTestSupport.await(() -> minutes[224].open > 0, 10000);
		assertEquals(4048f, minutes[224].open, 0.5f);

		// the tips cover the screen until tapped
		View tips = activity.findViewById(R.id.tips_land);
		assertEquals(View.VISIBLE, tips.getVisibility());
		tips.performClick();
		assertEquals(View.GONE, tips.getVisibility());
		// the period bar's day tab gives daily bars; the indicator bar picks the sub chart
		tab(activity, R.id.slide_bar_period, 1).performClick();
		assertEquals(4048f, awaitBars(chart, 4)[99].close, 0.5f);
		// btn_right brings up the indicator bar.
		activity.findViewById(R.id.btn_right).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.slide_bar_kpi).getVisibility());
		tab(activity, R.id.slide_bar_kpi, 2).performClick();
		// The third tab of the indicator bar gives the same indicator id 14 as KDJ on the portrait
		// screen.
		assertEquals(14, (int) (Integer) field(pad(chart), "indicatorId"));

		// turned back to portrait, the portrait screen opens in its place
		RuntimeEnvironment.setQualifiers("+port");
		// With the new qualifier the screen starts the portrait screen with the same code and
		// finishes itself.
		screen.configurationChange();
		Intent portrait = shadowOf(activity).getNextStartedActivity();
		assertEquals(SpotPortraitActivity.class.getName(), portrait.getComponent().getClassName());
		assertEquals("AG1706", portrait.getStringExtra("code"));
		assertTrue(activity.isFinishing());
	}

	private static View tab(SpotLandActivity activity, int bar, int index) {
		// The bar's first child is a row whose children are the tabs; index picks one.
		return ((ViewGroup) ((ViewGroup) activity.findViewById(bar)).getChildAt(0)).getChildAt(index);
	}
}
