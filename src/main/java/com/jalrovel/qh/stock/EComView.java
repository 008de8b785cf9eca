/*
 * A SurfaceView that holds chart pads in pads[] and turns touch gestures and numeric commands into
 * handleCommand calls on them. setPadMode builds the pad for mode 1 or 2, binds it to the shared
 * StockDataManager and primes it. dispatchCommand handles many commands by adjusting StockConfig
 * statics, then forwards to the pads or re-dispatches. Touch input goes through onTouchEvent,
 * which tracks double taps and parent interception, and then handleTouch, which classifies the
 * gesture as zoom, drag or move. Most loops visit only pads[0]; the mode 4 layout fills all four
 * slots.
 */
package com.jalrovel.qh.stock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.stock.bean.PacketHeader;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.DisplayUtils;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.views.IPagerView;

@SuppressLint("NewApi")
public class EComView extends SurfaceView implements SurfaceHolder.Callback, IPagerView {
	/**
	 * Double-tap tracking for onTouchEvent: the count of downs and the times of the first two
	 * downs.
	 */
	int tapCount;
	long firstTapTime;
	long secondTapTime;
	private ViewGroup parentView;
	private Canvas canvas;
	/**
	 * NONE, DRAG after a down, ZOOM after a wide second pointer, and MOVE once a drag starts
	 * outside mode 2 or after a double tap.
	 */
	TouchMode touchMode = TouchMode.NONE;
	public boolean pending = false;

	int curPad = 1;
	final int initialPad = 1;
	int szRecv = 0;
	int shRecv = 0;

	/**
	 * Chart pads. Only index 0 is used outside the mode 4 four-cell layout.
	 */
	EUBase[] pads = new EUBase[4];

	public MessageHandler helper = new MessageHandler(this);

	private Runnable longPressTask;
	private boolean longPressCancelled;

	private short sortKey = 0;
	private boolean batchMode = false;

	public StockDataManager stockData;
	sim_hqinfo[] quotes = new sim_hqinfo[4];

	private ChartListener dragCallback;

	boolean dirty = false;

	SurfaceHolder holder;

	private Context context;

	private float zoomSpan = 1f;
	private final PointF lastTouch = new PointF();
	/**
	 * When superTouch is set, handleTouch receives the events. forceMove makes the next drag
	 * switch to MOVE even in mode 2.
	 */
	boolean superTouch = true;
	boolean forceMove = false;
	boolean doubleTapped = false;
	private int downX;
	private int downY;
	Long lastTouchTime = 0l;

	private int zoomMode = 0;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private PointF startPoint = new PointF();
	private PointF zoomCenter = new PointF();

	int touchState = 0;
	/**
	 * This is -1 until setPadMode first runs, so a first call with mode 1 or 2 builds a pad.
	 */
	int curMode = -1;
	byte[] requestBuffer = new byte[100];

	public EComView(Context context, UIListener listener) {
		super(context);
		// Resets the shared value to 30 for each new view; pads are later primed with it through
		// command 5084.
		StockConfig.refreshSeconds = 30;
		for (int i = 0; i < 4; i++)
			this.quotes[i] = new sim_hqinfo();
		this.listener = listener;
		this.stockData = new StockDataManager(listener);
		this.holder = this.getHolder();
		this.holder.addCallback(this);
		// Posted on each down, and removed once the gesture becomes a move, a zoom or a release.
		longPressTask = new LongPressTask(this);
		this.context = context;
	}

	/**
	 * Sends command 15 to pads[0]. In EUBase, command 15 clears the pad's clip area to black.
	 */
	private void drawAllPads() {
		for (int i = 0; i <= 0; i++)
			if (pads[i] != null)
				pads[i].handleCommand(15, 0, 0);
	}

	/**
	 * Always returns true so that the view keeps receiving the gesture. Exceptions are logged and
	 * swallowed.
	 */
	private boolean handleTouch(MotionEvent e) {
		try {
			int mStartX;
			int distance;
			int opCode;
			switch (e.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_POINTER_DOWN:
				zoomSpan = pointerSpan(e);
				// Pointers closer than 10 px apart do not start a zoom.
				if (zoomSpan > 10) {
					zoomCenter.set((e.getX(0) + e.getX(1)) / 2, (e.getY(0) + e.getY(1)) / 2);
					this.touchMode = TouchMode.ZOOM;
					longPressCancelled = true;
					removeCallbacks(longPressTask);
				}
				break;
			case MotionEvent.ACTION_DOWN:
				downX = (int) e.getX();
				downY = (int) e.getY();
				longPressCancelled = false;
				Log.i("tag1111", "ViewConfiguration.getLongPressTimeout():" + ViewConfiguration.getLongPressTimeout());
				// The long press fires after a fixed 200 ms, not after the system timeout logged
				// above.
				postDelayed(longPressTask, 200);
				this.touchMode = TouchMode.DRAG;
				lastTouch.set(e.getX(), e.getY());
				lastTouchTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				// Moving more than 20 px on either axis from the down point cancels the pending
				// long press.
				if (!longPressCancelled
						&& (Math.abs(downX - (int) e.getX()) > 20 || Math.abs(downY - (int) e.getY()) > 20)) {
					longPressCancelled = true;
					removeCallbacks(longPressTask);
				}
				if (TouchMode.ZOOM == this.touchMode) {
					longPressCancelled = true;
					removeCallbacks(longPressTask);
					float newSpan = pointerSpan(e);
					// 双指移动小于20，放大是不生效的
					if (Math.abs(newSpan - zoomSpan) > 20) {
						// Spreading sends opCode 1 and pinching sends 40, both with the x of the
						// zoom midpoint. The baseline is then reset, so span 100 to 125 sends 1
						// and later steps are measured from 125.
						float delta = newSpan - zoomSpan;
						zoomSpan = pointerSpan(e);
						if (delta > 0) {
							for (int i = 0; i <= 0; i++)
								if (pads[i] != null)
									pads[i].handleCommand(256, 1, (int) zoomCenter.x);
						} else {
							for (int i = 0; i <= 0; i++)
								if (pads[i] != null)
									pads[i].handleCommand(256, 40, (int) zoomCenter.x);
						}
						dirty = true;
					}
					return true;
				} else if (TouchMode.DRAG == this.touchMode) {// 竖直移动大于水平移动时交给父视图处理
					if (parentView != null) {
						// Deltas are previous minus current. A mostly vertical move, for example
						// dy 30 against dx 5, lets the parent intercept and stops here.
						int distanceY = (int) (lastTouch.y - e.getY());
						int distanceX = (int) (lastTouch.x - e.getX());
						Log.i("distance", distanceY + "dx:" + distanceX);
						if (Math.abs(distanceY) > Math.abs(distanceX)) {
							parentView.requestDisallowInterceptTouchEvent(false);
							return true;
						}
					}
					// Outside mode 2 the first move turns the drag into MOVE. In mode 2 the drag
					// stays a pan unless a double tap set forceMove.
					if (curMode != 2 || forceMove) {
						touchMode = TouchMode.MOVE;
						forceMove = false;
					}

					mStartX = (int) (lastTouch.x - e.getX());
					lastTouch.set(e.getX(), e.getY());

					// A finger moving left (positive delta) pans with 39; moving right or not at
					// all pans with 37. The pixel distance goes along, and only mode 2 forwards
					// it.
					if (mStartX > 0) {
						opCode = 39;
					} else {
						opCode = 37;
					}
					if (curMode == 2)
						for (int i = 0; i <= 0; i++)
							if (pads[i] != null)
								pads[i].handleCommand(256, opCode, Math.abs(mStartX));

					return true;
				} else if (TouchMode.MOVE == this.touchMode) {
					lastTouchTime = System.currentTimeMillis();
					// lastTouch is not updated in MOVE, so these deltas are measured from the last
					// drag point. A zero delta on both axes skips the update.
					float mSX = lastTouch.x - e.getX();
					float mSY = e.getY() - lastTouch.y;
					if (mSX == 0.0f && mSY == 0.0f)
						return true;

					// Packs the point as y in the high 16 bits plus x. For example, x=30 and y=5
					// give 5*65536+30 = 327710.
					distance = (int) e.getY();
					distance = distance << 16;
					int position = (int) (e.getX() + distance);

					// Mode 4 ignores move tracking; every other mode sends 512 with the packed
					// point.
					if (curMode != 4) {
						for (int i = 0; i <= 0; i++)
							if (pads[i] != null)
								pads[i].handleCommand(512, 0, position);
						dirty = true;
					}
				}
				return true;
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting one of two fingers ends the zoom. The remaining finger does nothing
				// until a new down.
				touchMode = TouchMode.NONE;
				break;
			case MotionEvent.ACTION_UP:
				// A release cancels any pending long press and resets the gesture state.
				removeCallbacks(longPressTask);
				dirty = false;
				touchMode = TouchMode.NONE;
			}
		} catch (Exception e2) {
			Log.i("tag", e2.toString());
		}

		return true;
	}

	/**
	 * Distance between the first two pointers; (0,0) and (30,40) give 50. With only one pointer
	 * the index lookup throws, and 0 is returned.
	 */
	private static float pointerSpan(MotionEvent e) {
		float span = 0f;
		try {
			float x2 = e.getX(0) - e.getX(1);
			float y2 = e.getY(0) - e.getY(1);
			span = FloatMath.sqrt(x2 * x2 + y2 * y2);
		} catch (Exception e2) {
			Log.i("stockservice", e2.toString());
		}
		return span;
	}

	/**
	 * Sizes pads[0] from 0,0. Callers pass the view size minus a 5 dp margin.
	 */
	private void setPadBounds(int width, int height) {
		for (int i = 0; i <= 0; i++)
			if (pads[i] != null)
				pads[i].setViewBounds(0, 0, (width + 0), (height + 0));
	}

	private UIListener listener;

	/**
	 * currentPad is stored even when the mode is unchanged, and the early return keeps the existing
	 * pad. Only modes 1 and 2 create a pad; any other value leaves pads[0] null.
	 */
	public final void setPadMode(int pc, int code) {
		StockConfig.currentPad = pc;
		if (this.curMode == pc) {
			return;
		}
		this.curMode = pc;

		// Drops the old pad before the pad for the new mode is built.
		for (int i = 0; i <= 0; i++)
			this.pads[i] = null;

		switch (this.curMode) {
		case 1:
			// The pad is sized to the view minus a 5 dp margin on the right and bottom.
			this.pads[0] = new EZst(this.canvas, this.holder, this.context);
			this.pads[0].setViewBounds(0, 0, getWidth() - DisplayUtils.dipToPixel(5), getHeight()
					- DisplayUtils.dipToPixel(5));
			break;
		case 2:
			this.pads[0] = new EUFxt(this.canvas, this.holder, this.context);
			this.pads[0].setViewBounds(0, 0, getWidth() - DisplayUtils.dipToPixel(5), getHeight()
					- DisplayUtils.dipToPixel(5));
			break;
		}
		if (this.curMode != 4 && this.curMode != 3) {
			for (int i = 0; i <= 0; i++) {
				if (this.pads[i] != null) {
					// Binding has to come before 5084, which looks up the code through the data
					// source.
					this.pads[i].bindSource(this.stockData);
					this.pads[i].handleCommand(5084, StockConfig.refreshSeconds, 0);
					// Any positive code is stored as maxRetries and sent as 6025. Code 8 is then
					// overridden, so 6025 is sent again with 0 and maxRetries ends at 0.
					if (code > 0) {
						StockConfig.maxRetries = (short) code;
						this.pads[i].handleCommand(6025, code, 0);
					}

					if (code == 8) {
						StockConfig.maxRetries = (short) 0;
						this.pads[i].handleCommand(6025, 0, 0);
					}
					// Priming ends with command 15.
					this.pads[i].handleCommand(15, 0, 0);
				}
			}
		}
	}

	/**
	 * Routes a command by ec. It either updates StockConfig here and re-dispatches through this
	 * same method, or forwards ec, opCode and position to the pads.
	 */
	public final void dispatchCommand(int ec, int opCode, int position) {
		int lastCode;
		switch (ec) {
		case 256:
			switch (opCode) {
			case 92:
			case 93:
				// In modes 1 and 2, 92 steps the index down and 93 steps it up, clamped to
				// 0..marketOffset. The new index is re-sent with 5084, followed by 5086 and a
				// redraw. For example, 0 with 92 stays 0.
				if (this.curMode == 2 || this.curMode == 1) {
					if (opCode == 92) {
						StockConfig.refreshSeconds = Math.max(StockConfig.refreshSeconds - 1, 0);
						this.dispatchCommand(5084, StockConfig.refreshSeconds, 0);
					} else {
						StockConfig.refreshSeconds = Math.min(StockConfig.refreshSeconds + 1, StockDataManager.marketOffset);
						this.dispatchCommand(5084, StockConfig.refreshSeconds, 0);
					}

					this.dispatchCommand(5086, 0, 0);
					this.dispatchCommand(15, 0, 0);
				} else {
					if (this.curMode == 4) {
						if (opCode == 92) {
							// Mode 4 pages by four. It then rebuilds all four cells with
							// consecutive indexes from the new value and restores the shared value
							// afterwards.
							StockConfig.refreshSeconds = Math.max(StockConfig.refreshSeconds - 4, 0);
						} else
							StockConfig.refreshSeconds = Math.min(StockConfig.refreshSeconds + 4, StockDataManager.marketOffset);
						int savedIndex = StockConfig.refreshSeconds;
						// 四宫格：上两格第0行，下两格第1行
						int[] rows = new int[4];
						rows[2] = 1;
						rows[3] = 1;
						// A 2x2 grid with 17 px taken off the height. An 800x1000 view gives
						// 400x491 cells, so cell 3 spans 400,491 to 800,982.
						int cellHeight = (getHeight() - 17) / 2;
						int cellWidth = getWidth() / 2;
						for (int i = 0; i < 4; i++) {
							this.pads[i] = new EZst(this.canvas, this.holder, this.context);
							this.pads[i].setViewBounds(i % 2 * cellWidth, rows[i] * cellHeight, (i % 2 + 1) * cellWidth,
									(rows[i] + 1) * cellHeight);
							this.pads[i].bindSource(this.stockData);
							this.pads[i].handleCommand(5084, StockConfig.refreshSeconds, 0);
							this.pads[i].handleCommand(15, i, 0);
							this.pads[i].handleCommand(6061, this.sortKey, 0);
							// Each cell gets the next index, and command 15 is sent with the cell
							// number i.
							StockConfig.refreshSeconds++;
						}
						StockConfig.refreshSeconds = savedIndex;
					} else {
						for (int i = 0; i <= 0; i++)
							if (this.pads[i] != null)
								this.pads[i].handleCommand(256, opCode, 0);
					}
				}
				break;
			case 37:
			case 39:
				// Mode 4 ignores 37 and 39; other modes fall through to the forwarding below.
				if (this.curMode == 4) {
					break;
				}
			default:
				for (int i = 0; i <= 0; i++)
					if (this.pads[i] != null)
						this.pads[i].handleCommand(256, opCode, 0);
				break;
			}
			break;
		case 1149:
			for (int i = 0; i <= 0; i++)
				if (this.pads[i] != null)
					this.pads[i].handleCommand(1149, opCode, 0);
			break;
		case 1150:
			for (int i = 0; i <= 0; i++)
				if (this.pads[i] != null)
					this.pads[i].handleCommand(1150, opCode, 0);
			break;
		case 5084:
			// The value is stored before forwarding so the shared value and the pads agree.
			StockConfig.refreshSeconds = opCode;
			for (int i = 0; i <= 0; i++)
				if (this.pads[i] != null)
					this.pads[i].handleCommand(5084, opCode, 0);
			break;
		case 6025:
			// After the new setting, each pad is sent the current index again and then 5086.
			StockConfig.maxRetries = opCode;
			for (int i = 0; i <= 0; i++)
				if (this.pads[i] != null) {
					this.pads[i].handleCommand(6025, opCode, 0);
					this.pads[i].handleCommand(5084, StockConfig.refreshSeconds, 0);
					this.pads[i].handleCommand(5086, 0, 0);
				}
			break;
		case 6038:
			switch (opCode) {
			case 4099: {
				byte[] request = new byte[28];
				new sim_codeinfo();
				// Modes other than 0, 1 and 2 build entries only in batch mode. They stop at the
				// first index without a code, and the rest of the buffer stays zero.
				if (this.curMode != 1 && this.curMode != 2 && this.curMode != 0) {
					if (this.batchMode) {
						// 每只代码占7字节：1字节市场号 + 6字节代码
						for (int i = 0; i < 4; i++) {
							sim_codeinfo entryInfo = this.stockData.getCodeByIndex(StockConfig.refreshSeconds + i);
							if (entryInfo == null) {
								break;
							}
							byte[] entry = new byte[7];
							entry[0] = (byte) entryInfo.setcode;
							System.arraycopy(entryInfo.Code, 0, entry, 1, 6);
							System.arraycopy(entry, 0, request, i * 7, 7);
						}
						StockConfig.nextSequence();
						StockConfig.assisId = 267;
						StockConfig.sendState = 2;
						StockConfig.sendState = 1;
					}
					break;
				}
				// Single-code request: a market byte, then six code bytes, with the rest of the 28
				// bytes left zero. sendState is 2 only while the packet is sent.
				sim_codeinfo info = this.stockData.getCodeByIndex(StockConfig.refreshSeconds);
				if (info != null) {
					request[0] = (byte) info.setcode;
					System.arraycopy(info.Code, 0, request, 1, 6);
					StockConfig.nextSequence();
					StockConfig.assisId = 267;
					StockConfig.sendState = 2;
					this.stockData.sendPacket(request);
					StockConfig.sendState = 1;
				}
				break;
			}
			case 4100:
				// 4100 is forwarded only in mode 3, and only when a pad exists.
				if (this.curMode == 3 && this.pads[0] != null) {
					this.pads[0].handleCommand(6038, 4100, 0);
				}
				break;
			default:
				break;
			}
			break;
		case 6042:
			// opCode must be at least 101, because opCode-101 indexes ChartTheme.marketCodes.
			this.dispatchCommand(5084, this.stockData.getIndexByCode(ChartTheme.marketCodes[opCode - 101]), 0);
			// After the code is selected, 6064 and 5086 reach the pads through the default branch.
			this.dispatchCommand(6064, 1, 0);
			this.dispatchCommand(5086, 0, 0);
			break;
		case 6044:
		case 6045:
		case 6043:
			// 6044 sets displayColumns, 6045 sets the market code and 6043 sets the type index.
			// The other fields are reset to market code 201 or type index 0.
			if (ec == 6044) {
				StockConfig.defaultMarketCode = 201;
				StockConfig.lastTypeIndex = 0;
				StockConfig.displayColumns = (short) opCode;
			} else if (ec == 6045) {
				StockConfig.lastTypeIndex = 0;
				StockConfig.defaultMarketCode = (short) opCode;
			} else {
				StockConfig.defaultMarketCode = 201;
				StockConfig.lastTypeIndex = (short) opCode;
			}
			// In mode 3 the pads receive the command plus 7046. Other modes are sent 6064 with 3
			// instead.
			if (curMode == 3) {
				for (int i = 0; i <= 0; i++)
					if (this.pads[i] != null) {
						this.pads[i].handleCommand(ec, opCode, position);
						this.pads[i].handleCommand(7046, 0, 0);
					}
			} else
				this.dispatchCommand(6064, 3, 0);
			break;
		case 6082:
		case 6083:
			if (curMode == 3) {
				// In mode 3, 6082 and 6083 become the step commands 92 and 93, which mode 3 then
				// forwards to the pads.
				if (ec == 6082) {
					lastCode = 92;
				} else
					lastCode = 93;
				dispatchCommand(256, lastCode, 0);
			}
			break;
		default:
			for (int i = 0; i <= 0; i++)
				if (this.pads[i] != null)
					this.pads[i].handleCommand(ec, opCode, position);
			break;
		}
	}

	/**
	 * The header is replaced only when a bundle arrives; AssisID is read into both assisId and
	 * type.
	 */
	public final void onDataReceived(byte[] buffer, Bundle bundle) {
		Log.i("control back", "线程数据发送回来");
		if (bundle != null) {
			StockConfig.currentQuote = new PacketHeader();
			StockConfig.currentQuote.assisId = bundle.getInt("AssisID");
			StockConfig.currentQuote.mainId = bundle.getInt("MainID");
			StockConfig.currentQuote.packetLen = bundle.getInt("PacketLen");
			StockConfig.currentQuote.priority = bundle.getByte("Priority");
			StockConfig.currentQuote.type = bundle.getInt("AssisID");
			StockConfig.currentQuote.request = bundle.getShort("req");
			StockConfig.currentQuote.separator = bundle.getInt("Separator");
		}
		// A null buffer leaves the receive buffer unchanged, so a call with only a bundle just
		// updates currentQuote.
		if (buffer != null) {
			stockData.setRecvBuffer(buffer);
		}
	}

	public int getM_nSHRcv() {
		return shRecv;
	}

	public int getM_nSZRcv() {
		return szRecv;
	}

	/**
	 * These getters return static values shared through StockDataManager, not values held by this
	 * view.
	 */
	public int getM_nWillNum() {
		return StockDataManager.marketOffset;
	}

	public int getM_shstocknum() {
		return StockDataManager.baseInfo.market1Count;
	}

	public int getM_szstocknum() {
		return StockDataManager.baseInfo.market0Count;
	}

	public void setmParentView(ViewGroup viewGroup) {
		this.parentView = viewGroup;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Claims every event from the parent first. onTouchEvent and handleTouch release the claim
		// on a release or a vertical drag.
		if (parentView != null) {
			parentView.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onDraw(Canvas canvas) {
		Log.i("ondraw", "开始启动view的自绘了......");
		this.canvas = canvas;
		// Bounds are at least 460x600. On the first draw pads[0] may be null, and setPadMode then
		// sizes the new pad itself. Once mode 1 is set, setPadMode returns early, so the pad is
		// not rebuilt on each draw.
		setPadBounds(Math.max(460, getWidth() - DisplayUtils.dipToPixel(5)),
				Math.max(600, getHeight() - DisplayUtils.dipToPixel(5)));
		setPadMode(1, 0);
		drawAllPads();
	}

	public void setCurPad(int curPad) {
		this.curPad = curPad;
		StockConfig.currentPad = curPad;
	}

	public int getPad() {
		return this.curMode;
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		Log.i("ondraw", "开始启动surfaceview的创建图形......");
		// Restores the mode last stored in StockConfig.currentPad.
		setPadBounds(getWidth() - DisplayUtils.dipToPixel(5), getHeight() - DisplayUtils.dipToPixel(5));
		// setPadMode returns early for an unchanged mode, so a recreated surface keeps its
		// existing pad. On first creation the bounds call above finds no pad.
		setPadMode(StockConfig.currentPad, 0);
		drawAllPads();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		// Sends 2457 to pads[0] when the surface goes away.
		for (int i = 0; i <= 0; i++)
			if (this.pads[i] != null)
				this.pads[i].handleCommand(2457, 0, 0);
	}

	@Override
	public String getPagerName() {
		return null;
	}

	@Override
	public View getPagerView() {
		return this;
	}

	/**
	 * Downs are counted only when a parent is set. ACTION_UP always releases the parent's
	 * interception.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 没有双击的时候，把触摸事件交给父类处理
		if (!superTouch && parentView != null)
			parentView.requestDisallowInterceptTouchEvent(false);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (parentView != null) {
				parentView.requestDisallowInterceptTouchEvent(false);
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (parentView != null) {
				tapCount += 1;
				// 判断在300毫秒中内按下两次则是双击，双击之后使用者自己滑动
				if (tapCount == 1) {
					firstTapTime = System.currentTimeMillis();
				} else if (tapCount == 2) {
					secondTapTime = System.currentTimeMillis();
					// Two downs less than 300 ms apart count as a double tap: the view keeps the
					// events, and the next drag becomes MOVE even in mode 2. A slower pair resets
					// the counter.
					if (secondTapTime - firstTapTime < 300) {
						parentView.requestDisallowInterceptTouchEvent(true);
						doubleTapped = true;
						forceMove = true;
						// 把触摸事件交给本身的View
						superTouch = true;
						tapCount = 0;
					} else {
						tapCount = 0;
						firstTapTime = 0;
						secondTapTime = 0;
					}
				}
			}
		}
		// With superTouch off and a parent present, the framework handler is used instead of
		// handleTouch.
		if (!superTouch && parentView != null) {
			return super.onTouchEvent(event);
		}
		return this.handleTouch(event);
	}
}
