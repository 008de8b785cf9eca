/*
 * An abstract chart pad. It is a CRect holding its own bounds, plus a clipRect of the same size at
 * 0,0 and state for the selected code: index, codeInfo, precision and price format. The base
 * handleCommand unpacks bounds (5097), clears the clip area on the holder's canvas (15), selects a
 * code by index (5084) and reports that index (5085). bindSource must run before 5084, which reads
 * codes and precision from the data source.
 */
package com.jalrovel.qh.stock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.utils.DisplayUtils;
import com.jalrovel.qh.utils.Log;

import java.text.DecimalFormat;

public abstract class EUBase extends CRect implements ChartTheme {
	public int scrollPos;
	/** 图表种类：260 K线 */
	public int blockType;

	protected short[] fieldIndexes;
	protected short curIndex;
	protected int state;
	protected boolean dataLoaded;
	protected sim_codeinfo codeInfo;
	protected short precision;
	protected int decimals;
	protected boolean isFutures;
	protected boolean hasData;

	protected StockDataManager dataSource;

	protected Bitmap spinnerBitmap;
	protected Canvas canvas;

	protected boolean visible;

	final boolean enableClip = false;
	final boolean enableDraw = true;
	SurfaceHolder surfaceHolder;
	Paint paint = new Paint();
	CRect clipRect = new CRect();

	public DecimalFormat priceFormat = new DecimalFormat("#0.00");
	public DecimalFormat preciseFormat = new DecimalFormat("#0.0000");

	/**
	 * curIndex -1 means no code is selected, and decimals defaults to 2.
	 */
	public EUBase(Canvas canvas, SurfaceHolder h, Context context) {
		super();
		this.surfaceHolder = h;
		this.canvas = canvas;
		this.codeInfo = new sim_codeinfo();
		this.state = 0;
		this.curIndex = (short) -1;

		this.precision = 0;
		this.decimals = 2;
		this.isFutures = false;
		this.hasData = false;
		this.visible = true;
		this.context = context;
	}

	protected Context context;

	/**
	 * Synchronized so that commands do not interleave. Returns 1 when handled, the index for 5085,
	 * and 0 for other codes or a null canvas.
	 */
	public synchronized int handleCommand(int ec, int opCode, int position) {
		int handled = 0;
		switch (ec) {
		case 5097: {
			// 低16位为x/宽，高16位为y/高
			int x = (opCode & 0xFFFF);
			int y = (opCode >> 16 & 0xFFFF);
			int w = (position & 0xFFFF);
			int h = (position >> 16 & 0xFFFF);
			this.setViewBounds(x, y, x + w, y + h);
			this.clipRect.left = 0;
			this.clipRect.top = 0;
			this.clipRect.right = this.right - this.left;
			this.clipRect.bottom = this.bottom - this.top;
			handled = 1;
			break;
		}
		case 15:
			// Locks the whole surface. The fill is limited to clipRect, drawn from the clip rect's
			// saved origin, then posted.
			this.canvas = this.surfaceHolder.lockCanvas();
			if (canvas != null) {
				canvas.save();
				canvas.clipRect(clipRect);
				paint.setColor(Color.BLACK);
				paint.setStyle(Paint.Style.FILL);
				this.canvas.drawRect(this.clipRect.savedLeft, this.clipRect.savedTop, this.clipRect.savedLeft
						+ this.clipRect.width(), this.clipRect.savedTop + this.clipRect.height(), paint);
				canvas.restore();
				this.surfaceHolder.unlockCanvasAndPost(canvas);
				handled = 1;
			}
			break;
		case 5084: {
			this.dataLoaded = true;
			this.curIndex = (short) opCode;
			if (this.curIndex == -1) {
				this.codeInfo = null;
				this.precision = 0;
				this.decimals = 2;
				this.isFutures = false;
				handled = 1;
				break;
			} else {
				this.codeInfo = this.dataSource.getCodeByIndex(this.curIndex);
				short decimal = this.dataSource.getPrecision(codeInfo);
				// Decimals 0 to 3 pick the matching format; any other value keeps the previous
				// format.
				if (decimal == 0) {
					priceFormat = new DecimalFormat("#0");
				} else if (decimal == 1) {

					priceFormat = new DecimalFormat("#0.0");
				} else if (decimal == 2) {

					priceFormat = new DecimalFormat("#0.00");
				} else if (decimal == 3) {

					priceFormat = new DecimalFormat("#0.000");
				}
				// An index with no code falls back to index 14. The format above was chosen before
				// this fallback.
				if (this.codeInfo == null) {
					this.curIndex = 14;
					this.codeInfo = this.dataSource.getCodeByIndex(this.curIndex);
				}
				this.precision = StockDataManager.getSetcode(this.codeInfo);
				this.decimals = this.dataSource.getPrecision(codeInfo);
				this.isFutures = CanvasHelper.isSpecialCode(this.codeInfo);
				// hasData is true only for codes with three decimals.
				this.hasData = (decimals == 3);
				handled = 1;
				break;
			}
		}
		case 5085:
			handled = this.curIndex;
			break;
		}
		return handled;
	}

	/**
	 * The clip rect is moved to 0,0 at the same size. For example, 10,20,110,220 gives
	 * 0,0,100,200. The spinner is loaded once, only when currentPad is 2, and scaled to a height of
	 * 20 dp.
	 */
	public final void setViewBounds(int x1, int y1, int x2, int y2) {
		super.setBoundsKeepSaved(x1, y1, x2, y2);
		this.clipRect.setBoundsKeepSaved(x1, y1, x2, y2);
		// Shifting by the same x1,y1 moves the clip rect to 0,0, while its saved fields keep
		// x1,y1.
		clipRect.shiftOrigin(x1, y1);

		if (spinnerBitmap == null && StockConfig.currentPad == 2) {
			spinnerBitmap = BitmapFactory.decodeResource(context.getResources(), com.jalrovel.qh.R.drawable.icon_spinner);
			// The factor is target height over source height. For example, a 60 px source with 20
			// dp = 30 px gives 0.5, applied to both axes.
			float scaleToFiltWidth = DisplayUtils.dipToPixel(20) / (float) spinnerBitmap.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(scaleToFiltWidth, scaleToFiltWidth);
			spinnerBitmap = Bitmap.createBitmap(spinnerBitmap, 0, 0, spinnerBitmap.getWidth(),
					spinnerBitmap.getHeight(), matrix, true);
		} else {
			Log.i("bitmap is not null", "******************************不为空，不需要重新创建图片");
		}
	}

	public final void bindSource(StockDataManager d) {
		this.dataSource = d;
		// The pad starts from the code found for market 1 and string 600000 until 5084 selects
		// another.
		this.codeInfo = this.dataSource.findCodeByString((short) 1, "600000");
	}
}
