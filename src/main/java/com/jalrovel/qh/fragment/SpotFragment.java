/*
 * Shows a scrolling table of spot quotes, fetched from StockService in windows of up to wantnum
 * rows and paged as the user reaches either end of the list. loadSpot, onScrollStateChanged and
 * updateSpot send the requests, tagged 0x271d (window load or page) or 0x271f (in-place refresh).
 * Replies come back through refreshUI, which names each row, gives the rows to FutrueAdapter and
 * restores the scroll position. The request side and the reply side share startxh, lastStartxh,
 * count, updown, firstP/firstY and isLoadMoreDate, and a timeout rolls startxh back. Column
 * headers double as sort buttons, whose arrow setSortRow draws.
 */
package com.jalrovel.qh.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.FutrueAdapter;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.stock.StockDataManager;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.scrollview.MyListView;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ScheduledExecutorService;

public class SpotFragment extends Fragment implements AbsListView.OnScrollListener,UIListener{

	MyListView listView;
	private LinearLayout loadview;
	private FutrueAdapter adapter;
	/**
	 * Only used as the adapter's starting data in onViewCreated; later replies replace the
	 * adapter's data with tempDataBuf.
	 */
	sim_hqinfo hqinfo[];
	String mCategoryval;
	private sim_codeinfo mSimcodeinfo;

	/**
	 * Used by refreshUI to look up a display name from a row's setcode and code.
	 */
	private StockDataManager stockData = new StockDataManager();
	
	private LinearLayout parentLayout;

	private TextView load_tv;

	private ProgressBar load_bar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_spot, null);
	}
	
	private TextView tvMC;
	private TextView tvJYJ;
	private TextView tvHSJ;
	private TextView tvZF;// 涨幅
	private TextView tvZD;
	private TextView tvXL;
	private TextView tvCJL;
	private TextView tvDHL;
	private TextView tvDHC;
	private TextView tvK;
	private TextView tvG;
	private TextView tvD;
	private TextView tvS;
	RelativeLayout rLayout;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rLayout = (RelativeLayout) view.findViewById(R.id.head_flan);
		rLayout.setFocusable(true);
		rLayout.setClickable(true);
		rLayout.setBackgroundColor(0xff000000);
		rLayout.setOnTouchListener(new SpotScrollTouchListener(this));
		parentLayout = (LinearLayout) LinearLayout.inflate(getActivity(), R.layout.loadbar, null);
		load_tv = (TextView) parentLayout.findViewById(R.id.load_tv);
		load_bar = (ProgressBar) parentLayout.findViewById(R.id.load_bar);
		loadview = (LinearLayout) view.findViewById(R.id.load);
		listView = (MyListView) view.findViewById(R.id.listView1_flan);
		// load_tv and load_bar live in this inflated loadbar layout, which is attached to the
		// list; paging and replies toggle their visibility.
		listView.addFooterView(parentLayout);
		listView.addHeaderView(parentLayout);
		listView.setOnTouchListener(new SpotScrollTouchListener(this));
		//取消滑动的黑色背景
		listView.setCacheColorHint(0);
		listView.setOnScrollListener(this);
		
		// The adapter also receives the header row and, below, the list itself.
		adapter = new FutrueAdapter(getActivity(), R.layout.list_item_spot, hqinfo,rLayout);
		listView.setAdapter(adapter);
		adapter.setListView(listView);
		listView.setOnItemClickListener(new SpotItemClickListener(this));
		
		tvMC = (TextView) view.findViewById(R.id.spot_mc);// 名称
		tvJYJ = (TextView) view.findViewById(R.id.textView3);
		tvHSJ = (TextView) view.findViewById(R.id.textView4);
		tvZF = (TextView) view.findViewById(R.id.textView5);// 涨幅
		tvZD = (TextView) view.findViewById(R.id.textView6);
		tvXL = (TextView) view.findViewById(R.id.textView7);
		tvCJL = (TextView) view.findViewById(R.id.textView8);
		tvDHL = (TextView) view.findViewById(R.id.textView9);
		tvDHC = (TextView) view.findViewById(R.id.textView10);
		tvK = (TextView) view.findViewById(R.id.textView11);
		tvG = (TextView) view.findViewById(R.id.textView12);
		tvD = (TextView) view.findViewById(R.id.textView13);
		tvS = (TextView) view.findViewById(R.id.textView14);
		
		setSortListener();
	}
	
	/**
	 * Only ten of the thirteen header views become sort buttons, each with its own
	 * SpotSortClickListener; tvHSJ, tvDHL and tvDHC get none.
	 */
	private void setSortListener() {

		tvMC.setOnClickListener(new SpotSortClickListener(this));
		tvJYJ.setOnClickListener(new SpotSortClickListener(this));
		tvZF.setOnClickListener(new SpotSortClickListener(this));
		tvZD.setOnClickListener(new SpotSortClickListener(this));
		tvXL.setOnClickListener(new SpotSortClickListener(this));
		tvCJL.setOnClickListener(new SpotSortClickListener(this));
		tvK.setOnClickListener(new SpotSortClickListener(this));
		tvG.setOnClickListener(new SpotSortClickListener(this));
		tvD.setOnClickListener(new SpotSortClickListener(this));
		tvS.setOnClickListener(new SpotSortClickListener(this));
	}

	/**
	 * Moves the sort arrow from the header with id oldId to the header with id vid. An id not
	 * matched by its switch leaves that side null, and that side is skipped. The arrow shown
	 * depends on the sortType field.
	 */
	private void setSortRow(int vid, int oldId, int type) {
		TextView oldtv = null, newtv = null;
		switch (oldId) {
		case R.id.spot_mc:
			oldtv = tvMC;
			break;
		case R.id.textView3:
			oldtv = tvJYJ;
			break;
		case R.id.textView4:
			oldtv = tvHSJ;
			break;
		case R.id.textView5:
			oldtv = tvZF;
			break;
		case R.id.textView6:
			oldtv = tvZD;
			break;
		case R.id.textView7:
			oldtv = tvXL;
			break;
		case R.id.textView8:
			oldtv = tvCJL;
			break;
		case R.id.textView9:
			oldtv = tvDHL;
			break;
		case R.id.textView10:
			oldtv = tvDHC;
			break;
		case R.id.textView11:
			oldtv = tvK;
			break;
		case R.id.textView12:
			oldtv = tvG;
			break;
		case R.id.textView13:
			oldtv = tvD;
			break;
		case R.id.textView14:
			oldtv = tvS;
			break;
		default:
			break;
		}
		switch (vid) {
		case R.id.spot_mc:
			newtv = tvMC;
			break;
		case R.id.textView3:
			newtv = tvJYJ;
			break;
		case R.id.textView4:
			newtv = tvHSJ;
			break;
		case R.id.textView5:
			newtv = tvZF;
			break;
		case R.id.textView6:
			newtv = tvZD;
			break;
		case R.id.textView7:
			newtv = tvXL;
			break;
		case R.id.textView8:
			newtv = tvCJL;
			break;
		case R.id.textView9:
			newtv = tvDHL;
			break;
		case R.id.textView10:
			newtv = tvDHC;
			break;
		case R.id.textView11:
			newtv = tvK;
			break;
		case R.id.textView12:
			newtv = tvG;
			break;
		case R.id.textView13:
			newtv = tvD;
			break;
		case R.id.textView14:
			newtv = tvS;
			break;
		}

		// The old header is not cleared when it is also the new one, because the new header is
		// rebuilt below.
		if (oldtv != null && oldtv != newtv) {
			String row = "[sortrow]";
			String s = oldtv.getText().toString().replace(row, "");
			oldtv.setText(s);
		}
		// The marker is stripped before it is appended again, so repeated calls on the same header
		// never stack markers.
		if (newtv != null) {
			String row = "[sortrow]";
			String name = newtv.getText().toString();
			String s = name.replace(row, "");
			newtv.setText(s);
			Drawable drawable;
			// 逆序
			if (sortType == DESC) {
				drawable = this.getResources().getDrawable(R.drawable.down);
				// 正序
			} else if (sortType == ASC) {
				drawable = this.getResources().getDrawable(R.drawable.up);
			} else {
				drawable = this.getResources().getDrawable(R.drawable.white);
			}
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			SpannableString spannable = new SpannableString(""
					+ newtv.getText().toString() + row);
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			// The appended placeholder is covered by the arrow image. For a two-character header
			// the text becomes 11 characters, and the span covers characters 2 to 11, which are
			// exactly the nine characters of [sortrow].
			spannable.setSpan(span, newtv.getText().length(),
					newtv.getText().length() + row.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			newtv.setText(spannable);
		}

	}
	private int firstY = 0;
	private int firstP = 0;
	/**
	 * Direction of the pending page request, where 1 means down and 2 means up; refreshUI uses it
	 * to choose which row to scroll back to.
	 */
	int updown = 1;
	int toobarheight = 0;
	/**
	 * Starts paging when the scroll state changes. At the bottom it requests the window stepSize
	 * rows further on, and at the top the window stepSize rows earlier. Without a network
	 * connection it only shows a toast.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (AppContext.networkType != NetType.NOT_NET) {
			load_bar.setVisibility(View.VISIBLE);
			load_tv.setVisibility(View.VISIBLE);
			// lastItem equals total only when the last row of the list is visible.
			if (lastItem == total && !isLoadMoreDate) {
				// A short last reply (count below wantnum) means no more rows followed, so the
				// indicator is hidden instead of sending a request.
				if (this.count == this.wantnum) {
					isLoadMoreDate = true;
					updown = 1;
					lastStartxh = startxh;
					// Consecutive windows overlap. With stepSize 30 and wantnum 50, startxh goes
					// from 0 to 30, so rows 30 to 49 are in both windows. lastStartxh keeps the
					// old start so a timeout can restore it.
					startxh += stepSize;
					StockService.getMultiCurrStockDataEx(SpotFragment.this,
							setDomain, coltype, startxh, (short) wantnum,
							stype, taskViewType, (short) 0x271d);
					// The first visible position and its pixel offset are saved so the reply can
					// keep the user's place.
					firstP = listView.getFirstVisiblePosition();
					View v = listView.getChildAt(0);
					firstY = (v == null) ? 0 : v.getTop();
				} else {
					load_bar.setVisibility(View.GONE);
					load_tv.setVisibility(View.GONE);
				}
			} else if (firstItem == 0 && !isLoadMoreDate) {
				if (startxh != 0) {
					isLoadMoreDate = true;
					updown = 2;
					lastStartxh = startxh;
					// The start is clamped at zero, so startxh 20 with stepSize 30 becomes 0, not
					// -10.
					startxh = (short) ((startxh - stepSize) > 0 ? (startxh - stepSize)
							: 0);

					StockService.getMultiCurrStockDataEx(SpotFragment.this,
							setDomain, coltype, startxh, (short) wantnum,
							stype, taskViewType, (short) 0x271d);
					firstP = listView.getFirstVisiblePosition();
					View v = listView.getChildAt(0);
					firstY = (v == null) ? 0 : v.getTop();
				} else {
					load_bar.setVisibility(View.GONE);
					load_tv.setVisibility(View.GONE);
				}
			}
		} else {
			Toast.makeText(getActivity(), "没有网络连接,请设置!", Toast.LENGTH_LONG).show();
		}
	}
	private int total;
	private int firstItem;
	private int lastItem;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
			this.firstItem = firstVisibleItem;
			this.total = totalItemCount;
			// lastItem is one past the last visible index. With first 45, visible 7 and total 52,
			// lastItem is 52, which triggers the bottom check.
			this.lastItem = firstItem + visibleItemCount;
		System.out.println("F = " + firstVisibleItem + "; V = "
				+ visibleItemCount + "; T = " + total + "; L = " + lastItem);
	}

	private ScheduledExecutorService mScheduledExecutorService;

	private static final short DESC = 1;
	private static final short ASC = 2;

	int sortColumn = R.id.textView5;// 默认排序列
	int lastColumn = 0;// 上次最后一次排序列
	int sortType = DESC;// 排序方式，默认为降序
	// 设置方式
	short setDomain = 19;
	// 数据列
	short coltype = 14;

	short stype = 1;

	/**
	 * Set before a paging request and cleared when its 0x271d reply is applied or it times out; blocks
	 * further paging and updateSpot meanwhile.
	 */
	private boolean isLoadMoreDate = false;

	/**
	 * First row of the current window, sent with every request; only paging and the timeout
	 * rollback change it.
	 */
	short startxh = 0;
	private short lastStartxh = 0;

	/**
	 * Smaller than wantnum, so consecutive windows share wantnum - stepSize rows, which is 20
	 * here.
	 */
	private int stepSize = 30;
	int wantnum = 50;
	/**
	 * Row count of the last applied 0x271d reply. It starts equal to wantnum, so the first time
	 * the user reaches the bottom a page is requested.
	 */
	private int count = 50;

	int taskViewType = 0;
	public void loadSpot()	{
		if (AppContext.networkType != NetType.NOT_NET) {
			// Uses the literal set 19 and type 1 rather than the setDomain and stype fields.
			StockService.getMultiCurrStockDataEx(this, (short) 19,
					coltype, startxh, (short) wantnum,
					(short) 1, taskViewType, (short) 0x271d);
		}else{
			Toast.makeText(getActivity(), "没有网络连接,请设置!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	private Handler handler = new SpotUpdateHandler(this);
		@Override
	public void refreshUI(Object... args) {
			// Replies can arrive after the activity has gone or is finishing, and they are dropped
			// then, before any view is touched.
			if (this.getActivity() == null || this.getActivity().isFinishing()) {
				return;
			}
		// args[0] selects the event. A value of 2 is a data reply: args[1] holds the protocol id,
		// args[2] the rows, and args[4] a Bundle whose AssisID is the request tag. A value of
		// 10000 is a timeout.
		int xcid = (Integer) args[0];
		switch (xcid) {
		case 2: {
			short protocolID = (Short) args[1];
			int assisId = ((Bundle) args[4]).getInt("AssisID");
			switch (protocolID) {
			case 4203:
				UIHelper.dismissDialog();
				sim_hqinfo hq[] = (sim_hqinfo[]) args[2];
				switch (assisId) {
				case 0x271d: {
					int k = 0;
					// At most wantnum rows are kept, and the loop stops at the first row with a
					// blank code, so any rows after a blank one are dropped.
					for (int i = 0; i < hq.length; i++) {
						if (k == wantnum) {
							break;
						}
						if (new String(hq[i].code).trim().length() == 0) {
							break;
						}
						mSimcodeinfo = stockData.findCodeByString(hq[i].setcode,
								new String(hq[i].code));

						try {
							if (mSimcodeinfo != null) {
								// A name found by the lookup is decoded as GBK; an unknown code
								// falls back to its raw code text.
								hq[i].codeName = new String(mSimcodeinfo.Name,
										"GBK");
							} else {
								hq[i].codeName = new String(hq[i].code);
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						k++;
					}
					// Only the k accepted rows are copied, so tempDataBuf has no trailing blank
					// entries.
					tempDataBuf = new sim_hqinfo[k];
					for (int j = 0; j < k; j++) {
						tempDataBuf[j] = hq[j];
					}
					listView.setVisibility(View.VISIBLE);
					loadview.setVisibility(View.GONE);
					load_bar.setVisibility(View.GONE);
					load_tv.setVisibility(View.GONE);
					// count is read by the next bottom-of-list check in onScrollStateChanged.
					count = tempDataBuf.length;
					adapter.setDate(tempDataBuf);

					if (updown == 1) {
						// After paging down, the content shifted up by stepSize rows, so the saved
						// position moves back by the same amount. For example, firstP 40 becomes
						// row 10, and any firstP below 30 clamps to 0.
						int p = firstP - stepSize > 0 ? firstP - stepSize : 0;

						listView.setSelectionFromTop(p, firstY);

					} else if (updown == 2) {
						// After paging up, the old first row now comes after the rows added on
						// top. With count 50, wantnum 50 and stepSize 30, the list jumps to row
						// 30.
						int p = count - (wantnum - stepSize) > 0 ? count
								- (wantnum - stepSize) : 0;

						listView.setSelectionFromTop(p, firstY);
					}else{
						adapter.notifyDataSetChanged();
					}
					isLoadMoreDate = false;
					// The sort arrow is redrawn on sortColumn once the new data is in place.
					setSortRow(sortColumn, lastColumn, sortType);
					break;
				}
				case 0x271f:{
					int k = 0;
					for (int i = 0; i < hq.length; i++) {
						if (k == wantnum) {
							break;
						}
						if (new String(hq[i].code).trim().length() == 0) {
							break;
						}
						mSimcodeinfo = stockData.findCodeByString(hq[i].setcode,
								new String(hq[i].code));

						try {
							if (mSimcodeinfo != null) {
								hq[i].codeName = new String(mSimcodeinfo.Name,
										"GBK");
							} else {
								hq[i].codeName = new String(hq[i].code);
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						k++;
					}
					tempDataBuf = new sim_hqinfo[k];
					for (int j = 0; j < k; j++) {
						tempDataBuf[j] = hq[j];
					}
					// A refresh that yields no rows leaves the current list untouched.
					if(tempDataBuf.length > 0){
						
						// Unlike 0x271d, which uses positions saved when the request was sent, a
						// refresh reads the position just before swapping in the data.
						firstP = listView.getFirstVisiblePosition();
						View v = listView.getChildAt(0);
						firstY = (v == null) ? 0 : v.getTop();
						adapter.setDate(tempDataBuf);
						adapter.notifyDataSetChanged();
						listView.setSelectionFromTop(firstP, firstY);
					}
					
					break;
				}
				}
				break;
			}
			break;
		}

		case 10000:
			/******* 超时 *************/
			UIHelper.dismissDialog();
			// A timed-out page request restores the previous start, so the next scroll retries the
			// same page.
			if (isLoadMoreDate) {
				startxh = lastStartxh;
				isLoadMoreDate = false;
				load_bar.setVisibility(View.GONE);
				load_tv.setVisibility(View.GONE);
			}
			// isPromote is only ever set to true, so the timeout toast appears once for the
			// lifetime of this fragment instance.
			if(!isPromote){
				UIHelper.showCustomToast(getActivity(), "行情数据请求超时", R.drawable.icon_warning);
				isPromote=true;
			}
			break;
		}
	}

	sim_hqinfo tempDataBuf[];

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopTask();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopTask();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the fragment becomes visible, the current window is loaded again.
		if(isVisibleToUser)
			loadSpot();
	}
	private boolean isPromote = false;
	private boolean isFirst = true;

	public void startTask() {
		stopTask();
		Log.i("tag", "\u5f00\u59cb\u542f\u52a8\u5b9a\u65f6\u5237\u65b0\u4efb\u52a1\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
	}

	public void stopTask() {
		// Shutting down and nulling the executor makes repeated calls from onPause and onDestroy
		// harmless.
		if (mScheduledExecutorService != null) {
			mScheduledExecutorService.shutdownNow();
			mScheduledExecutorService = null;
		}
	}

	public void updateSpot() {
		if (AppContext.networkType != NetType.NOT_NET) {
			if (!isLoadMoreDate) {
				// Requests an in-place refresh of the same window, tagged 0x271f, and sends
				// sortType in the stype slot.
				StockService.getMultiCurrStockDataEx(SpotFragment.this,
						(short) 19, coltype, startxh, (short) wantnum,
						(short) sortType, taskViewType, (short) 0x271f);
			}else{
			Log.i("updateSpot", "分页加载还未加载完成 不自动更新数据");
			}
		}
	}
}
