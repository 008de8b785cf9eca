/*
 * Keeps the quote connection running in the background and turns UI requests into binary packets
 * sent to the quote server. Request builders write a type word plus fields into the shared
 * m_ReqBuffer and call SendIt, which clones the bytes into a StockTask on a static priority queue.
 * The AccessNetData worker takes tasks off that queue and hands each one to the
 * StockConnectionThread. Replies come back as Messages on StockServiceHandler, which parses them
 * with the shared StockDataManager and calls the UIListener stored in the task. ConnectThread
 * loads the local code table, connects, and then checks every minute whether the code table needs
 * downloading again.
 */
package com.jalrovel.qh.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.stock.StockConfig;
import com.jalrovel.qh.stock.StockConnectionThread;
import com.jalrovel.qh.stock.StockDataManager;
import com.jalrovel.qh.stock.ByteReader;
import com.jalrovel.qh.stock.bean.Capabilities;
import com.jalrovel.qh.stock.bean.Contract;
import com.jalrovel.qh.stock.bean.FinanceData;
import com.jalrovel.qh.stock.bean.Handshake;
import com.jalrovel.qh.stock.bean.Holding;
import com.jalrovel.qh.stock.bean.QuoteRequest;
import com.jalrovel.qh.stock.bean.PriceTick;
import com.jalrovel.qh.stock.bean.SecurityGroup;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.SqliteUtil;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.ToastUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 行情通信的service
 */
public class StockService extends Service {
	/**
	 * Built in onCreate and passed to every StockConnectionThread this service creates, so the
	 * messages that thread posts are run by StockServiceHandler.handleMessage.
	 */
	public StockServiceHandler mHandler;
	/**
	 * Set through setInitActivity. ConnectThread reads it once after loading the local code table
	 * to decide whether to build the spelling index and send refreshUI(1).
	 */
	static UIListener initActivity;
	private SharedPreferences sp;
	// 数据任务队列
	static PriorityBlockingQueue<StockTask> mDataTaskQueue = new PriorityBlockingQueue<StockTask>(100);
	/**
	 * Loop flag for the AccessNetData worker. onCreate sets it before starting that thread, and
	 * onDestroy clears it.
	 */
	static boolean isRun = false;

	/**
	 * Set to true by ConnectThread only when a listener was registered at the time the local code
	 * table finished loading.
	 */
	public static boolean mInitData = false;

	private Thread mAccessNetDataTaskThread;

	int m_nSZRcv = 0;
	int m_nSHRcv = 0;
	int m_nSFRcv = 0;
	int m_nSCRcv = 0;
	int m_nDCRcv = 0;
	int m_nZCRcv = 0;
	int m_nBHRcv = 0;

	// 创建连接
	StockConnectionThread mConn;
	private static ConfigData configData;

	public static void clearHqhead() {
		StockDataManager.clearQuotes();
	}

	public static void shutdownAndAwaitTerminationPicTask() {

	}

	/**
	 * Every request goes through here. The task's priority comes from req through
	 * StockTask.setReq, so nothing else has to set it. nMain and nAssis reach the connection as
	 * the two shorts of sendRequest.
	 */
	public static void SendIt(UIListener mUIListener, byte lpBuf[], int nBufLen, int nMain, int nAssis, int iTaskID,
			int req) {

		StockTask task = new StockTask();
		// The builders all write into the one static m_ReqBuffer, so the task keeps its own copy
		// of the bytes. Without the copy, a later request would overwrite this one before the
		// worker sends it.
		task.setLpBuf(lpBuf == null ? null : lpBuf.clone());
		task.setnBufLen(nBufLen);
		task.setnMain(nMain);
		task.setnAssis(nAssis);

		task.setmUIListener(mUIListener);
		task.setiTaskID(iTaskID);
		// 添加task的Req
		task.setReq(req);

		// 加入队列
		newDataTask(task);
	}

	/**
	 * Builds a 10-byte request: the type 4204 in bytes 0–1, the market in bytes 2–3, and the code
	 * bytes from offset 4. The same 4204 goes in as req, and the handler uses it to route the
	 * reply to parseQuote.
	 */
	public static void GetCurrStockData(UIListener mUIListener, short setcode, String code, int iTaskID, short req) {

		sim_codeinfo codeinfo = new sim_codeinfo();
		codeinfo.setcode = setcode;
		codeinfo.Code = code.getBytes();
		// Keeps the last requested code in the static m_pStkInfo.
		m_pStkInfo = codeinfo;

		Contract pkt = new Contract();
		pkt.requestType = 4204;
		pkt.market = codeinfo.setcode;
		ByteReader.writeValue(pkt.requestType, 0, 2, m_ReqBuffer);
		ByteReader.writeValue(pkt.market, 2, 2, m_ReqBuffer);
		// The code bytes are copied without padding. Bytes 4–9 that are not covered keep whatever
		// an earlier request left in the shared buffer.
		System.arraycopy(codeinfo.Code, 0, m_ReqBuffer, 4, code.getBytes().length);
		SendIt(mUIListener, m_ReqBuffer, 10, StockConfig.COMM_REQUEST, req, iTaskID, 4204);
	}

	public static void reConnect() {
		StockConnectionThread.sendHeartbeat();
	}

	/**
	 * Only raises the static networkChanged flag on StockConnectionThread and returns at once.
	 * reConnect above calls sendHeartbeat instead.
	 */
	public static void reconnect() {
		StockConnectionThread.networkChanged = true;
	}

	// 清除超时的数据
	public static void clearLostRequest() {
		byte[] Buff = new byte[1];
		// Queues a one-byte task with nMain 0, task id 1 and req 10000. No listener is attached.
		SendIt(null, Buff, 1, 0, 0, 1, 10000);
	}

	/**
	 * Asks for quotes on up to 100 codes in one 4202 request. The handler parses the reply into a
	 * fixed array of 100 sim_hqinfo objects.
	 */
	public static void GetMultiCurrStockDataEx(UIListener mUIListener, sim_codeinfo[] pStkInfo, int iTaskID, short req) {

		int count = 100;
		if (pStkInfo.length < count) {
			count = pStkInfo.length;
		}

		// 构造请求数据
		byte[] code = new byte[7 * 100];
		// Entries past 100 are ignored. A null entry leaves its 7-byte slot as zeros, but it still
		// counts toward count.
		for (int i = 0; i < count; ++i) {
			sim_codeinfo codeinfo = pStkInfo[i];
			// 在中间可能出现null指针,如果不加判断就会导致闪退
			if (codeinfo == null) {
				continue;
			}
			// Each slot is one market byte followed by at most 6 code bytes. For example, market 1
			// with code "600000" gives 01 followed by the six ASCII digits.
			byte[] info = new byte[7];
			info[0] = (byte) codeinfo.setcode;
			System.arraycopy(codeinfo.Code, 0, info, 1, Math.min(codeinfo.Code.length, 6));
			System.arraycopy(info, 0, code, i * 7, 7);
		}

		QuoteRequest packet = new QuoteRequest();
		packet.type = 4202;
		packet.payload = code;
		packet.count = (short) count;

		ByteReader.writeValue(packet.type, 0, 2, m_ReqBuffer);
		ByteReader.writeValue(packet.count, 2, 2, m_ReqBuffer);
		System.arraycopy(code, 0, m_ReqBuffer, 4, code.length);
		// The whole 700-byte table is always sent, so the length is always 704 whatever count is.
		// The server is expected to read only count slots.
		short stockLen = (short) (4 + code.length);

		SendIt(mUIListener, m_ReqBuffer, stockLen, StockConfig.COMM_REQUEST, req, iTaskID, 4202);
	}

	/**
	 * Sends a 4203 request of six shorts (type, domain, column, start, count, order) at offsets
	 * 0–10. The reply is parsed into 100 sim_hqinfo objects.
	 */
	public static void getMultiCurrStockDataEx(UIListener mUIListener, short domain, short column, short start,
			short count, short order, int iTaskID, short stockAssignId) {
		Capabilities cp = new Capabilities();
		cp.column = column;
		cp.domain = domain;
		cp.order = order;
		cp.count = count;
		cp.start = start;
		cp.type = 4203;

		ByteReader.writeValue(cp.type, 0, 2, m_ReqBuffer);
		ByteReader.writeValue(cp.domain, 2, 2, m_ReqBuffer);
		ByteReader.writeValue(cp.column, 4, 2, m_ReqBuffer);
		ByteReader.writeValue(cp.start, 6, 2, m_ReqBuffer);
		ByteReader.writeValue(cp.count, 8, 2, m_ReqBuffer);
		ByteReader.writeValue(cp.order, 10, 2, m_ReqBuffer);

		// Twelve bytes: the type word plus the five parameter words.
		short stockLen = (short) (4 + 8);

		SendIt(mUIListener, m_ReqBuffer, stockLen, StockConfig.COMM_REQUEST, stockAssignId, iTaskID, 4203);
	}

	/**
	 * Same 7-byte slot layout as GetMultiCurrStockDataEx, but capped at 80 codes and sent with
	 * type 16. The handler parses the reply with parseStockDetail into one FinanceData.
	 */
	public static void getFinalceData(UIListener mUIListener, sim_codeinfo[] pStkInfo, int iTaskID, short stockAssignId) {
		byte[] code = new byte[7 * 80];
		int count = 80;
		if (pStkInfo.length < count) {
			count = pStkInfo.length;
		}

		for (int i = 0; i < count; ++i) {
			sim_codeinfo codeinfo = pStkInfo[i];
			// 在中间可能出现null指针,如果不加判断就会导致闪退
			if (codeinfo == null) {
				continue;
			}
			byte[] info = new byte[7];
			info[0] = (byte) codeinfo.setcode;
			System.arraycopy(codeinfo.Code, 0, info, 1, Math.min(codeinfo.Code.length, 6));
			System.arraycopy(info, 0, code, i * 7, 7);
		}

		Handshake packet = new Handshake();
		packet.requestType = 16;
		packet.count = (short) count;
		packet.codes = code;

		ByteReader.writeValue(packet.requestType, 0, 2, m_ReqBuffer);
		ByteReader.writeValue(packet.count, 2, 2, m_ReqBuffer);
		System.arraycopy(packet.codes, 0, m_ReqBuffer, 4, code.length);
		// 4 + 560 = 564 bytes are sent for any count.
		short codelen = (short) (4 + code.length);

		SendIt(mUIListener, m_ReqBuffer, codelen, StockConfig.COMM_REQUEST, stockAssignId, iTaskID, 16);
	}

	/**
	 * Same as getFinalceData except that the type is 15. The reply goes to parseCodeGroups and is
	 * delivered as a SecurityGroup.
	 */
	public static void getGqbqinf(UIListener mUIListener, sim_codeinfo[] pStkInfo, int iTaskID, short stockAssignId) {
		byte[] code = new byte[7 * 80];
		int count = 80;
		if (pStkInfo.length < count) {
			count = pStkInfo.length;
		}

		for (int i = 0; i < count; ++i) {
			sim_codeinfo codeinfo = pStkInfo[i];
			// 在中间可能出现null指针,如果不加判断就会导致闪退
			if (codeinfo == null) {
				continue;
			}
			byte[] info = new byte[7];
			info[0] = (byte) codeinfo.setcode;
			System.arraycopy(codeinfo.Code, 0, info, 1, Math.min(codeinfo.Code.length, 6));
			System.arraycopy(info, 0, code, i * 7, 7);
		}

		Handshake packet = new Handshake();
		packet.requestType = 15;
		packet.count = (short) count;
		packet.codes = code;

		ByteReader.writeValue(packet.requestType, 0, 2, m_ReqBuffer);
		ByteReader.writeValue(packet.count, 2, 2, m_ReqBuffer);
		System.arraycopy(packet.codes, 0, m_ReqBuffer, 4, code.length);
		short codelen = (short) (4 + code.length);

		SendIt(mUIListener, m_ReqBuffer, codelen, StockConfig.COMM_REQUEST, stockAssignId, iTaskID, 15);
	}

	/**
	 * Sends a 14-byte 4207 request: type at 0, market at 2, code at 4, start at 10 and count at
	 * 12. It always returns true once the task is queued. The handler parses the reply into 50
	 * PriceTick objects.
	 */
	public static boolean GetTickData(UIListener mUIListener, short setcode, String code, short start, short count,
			int iTaskID, short stockAssignId) {
		sim_codeinfo codeinfo = new sim_codeinfo();
		codeinfo.Code = code.getBytes();
		codeinfo.setcode = setcode;
		Holding pkt = new Holding();
		pkt.requestType = 4207;
		System.arraycopy(codeinfo.Code, 0, pkt.code, 0, code.getBytes().length);
		pkt.start = start;
		pkt.count = count;
		ByteReader.writeValue(pkt.requestType, 0, 2, m_ReqBuffer);
		ByteReader.writeValue(codeinfo.setcode, 2, 2, m_ReqBuffer);
		System.arraycopy(codeinfo.Code, 0, m_ReqBuffer, 4, code.getBytes().length);
		ByteReader.writeValue(pkt.start, 10, 2, m_ReqBuffer);
		ByteReader.writeValue(pkt.count, 12, 2, m_ReqBuffer);
		SendIt(mUIListener, m_ReqBuffer, 14, StockConfig.COMM_REQUEST, stockAssignId, iTaskID, 4207);
		return true;
	}

	/**
	 * One object is reused for every 4204 reply. Each reply overwrites the fields that an earlier
	 * listener was given.
	 */
	sim_hqinfo m_Hq = new sim_hqinfo();

	// 申请行情更新，直到拿到足够多的数据
	int nTimes = 0;
	/**
	 * Shared by ConnectThread (loading and downloading the code table) and the handler (parsing
	 * replies). Every parse starts with setRecvBuffer.
	 */
	StockDataManager stockData = new StockDataManager();

	/**
	 * Scratch buffer shared by all static request builders. It is safe to reuse only because
	 * SendIt clones it.
	 */
	static byte[] m_ReqBuffer = new byte[4096];
	static sim_codeinfo m_pStkInfo;

	/**
	 * 即时数据执行线程
	 */
	class AccessNetData implements Runnable {
		@Override
		public void run() {
			Thread.currentThread().setName("AccessNetDataTask");
			// take() blocks while the queue is empty. An exception from one task is printed and
			// the loop goes on to the next.
			while (isRun == true) {
				try {

					// The queue hands out the lowest iTaskPriority first, so tasks with priority 8
					// go ahead of req 4206 tasks, which have priority 9.
					StockTask task = mDataTaskQueue.take();
					doDataTask(task);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 执行网络任务
	 * 
	 * @param task
	 */
	final void doDataTask(StockTask task) {
		// The connection keeps a single current listener. It is switched to this task's listener
		// just before the send.
		mConn.setUIListener(task.getmUIListener());
		// 发送数据到服务器上
		mConn.sendRequest(task.getLpBuf(), task.getnBufLen(), (short) task.getnMain(), (short) task.getnAssis(), task);
	}

	/**
	 * 下载代码表文件，先写入临时文件，完成后替换本地代码表
	 */
	final boolean downLoadCodes() {
		// Writes the download to tmp.dat in the databases directory and renames it to code.dat
		// only after the whole stream has been read. An interrupted download therefore never
		// replaces the current table.
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL("http://codes.example/GenerateCodes/file/code.rar")
					.openConnection();
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.connect();
			InputStream is = conn.getInputStream();
			File file = getDatabasePath("tmp.dat");
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			while (true) {
				int len = is.read(buf);
				// read returns -1 at end of stream, so the loop stops at the first read that
				// returns nothing.
				if (len <= 0) {
					break;
				}
				fos.write(buf, 0, len);
			}
			fos.close();
			is.close();
			// The result of renameTo is not checked. The method returns true even if the rename
			// does not happen.
			file.renameTo(getDatabasePath("code.dat"));
			return true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 本地代码表头部的数值不小于服务器的数值时无需更新
	 */
	final boolean needUpdate(int codeCount) {
		// Returns true when code.dat is missing. When it exists, the first big-endian int of the
		// file is compared with the server's value.
		boolean update = true;
		try {
			File file = getDatabasePath("code.dat");
			if (file.exists()) {
				DataInputStream dis = new DataInputStream(new FileInputStream(file));
				int localCount = dis.readInt();
				dis.close();
				// Only the last four decimal digits are compared. For example, a local 120345
				// gives 345 and a server 90346 gives 346, so 345 >= 346 fails and an update is
				// needed.
				if (localCount % 10000 >= codeCount % 10000) {
					update = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A read failure counts as "no update", so a damaged header does not trigger a
			// download.
			update = false;
		}
		return update;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The handler must exist before the connection thread, which is built with it. markStopped
		// is called before start.
		mHandler = new StockServiceHandler(this);
		mConn = new StockConnectionThread(mHandler, this);
		mConn.markStopped();
		mConn.start();

		// Set before the worker starts, so that its while loop does not exit on the first check.
		isRun = true;
		mAccessNetDataTaskThread = new Thread(new AccessNetData());
		mAccessNetDataTaskThread.start();
		
		
		//启动服务后进行初始化操作
		ConnectThread thread = new ConnectThread(this);
		// The initial loading and connecting run on their own thread, so onCreate returns without
		// waiting for file or network work.
		thread.start();

	}

	public static void setInitActivity(UIListener initActivity) {
		StockService.initActivity = initActivity;
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system is told not to recreate the service if it kills the process.
		return START_NOT_STICKY;
	}

	/**
	 * Checks only the single top task. It returns true when the top activity's component string
	 * contains this package name.
	 */
	boolean isRunningForeground() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return false;
		}
		String packageName = getPackageName();
		List<RunningTaskInfo> taskInfos = am.getRunningTasks(1);
		if (taskInfos != null && taskInfos.size() > 0) {
			ComponentName componentInfo = taskInfos.get(0).topActivity;
			if (componentInfo.toString().contains(packageName))
				return true;
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops both loops before the connection is closed. The process is then killed, which ends
		// every thread, including a worker still blocked in take().
		isRun = false;
		StockConnectionThread.running = false;
		mConn.disconnect();
		// 彻底杀死进程
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}

	/**
	 * put on a PriorityBlockingQueue does not block because the queue grows past its initial
	 * capacity of 100.
	 */
	private static void newDataTask(StockTask task) {
		try {
			mDataTaskQueue.put(task); // 放入队列
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用于连接服务器
	 */
	static class ConnectThread extends Thread {
		final StockService service;

		ConnectThread(StockService service) {
			this.service = service;
		}

		@Override
		public void run() {
			// 初始化网络连接
			// 复制code.dat
			SqliteUtil.copyFile(service, "code.dat");
			// 取code.dat
			File file = service.getDatabasePath("code.dat");

			// 载入本地股票代码
			service.stockData.loadBaseFile(file);
			// The spelling index is built, and the listener told, only if a listener was already
			// registered when loading finished.
			if (null != StockService.initActivity) {
				StockService.mInitData = true;
				// 逆向建立股票拼音索引
				service.stockData.buildSpellCodes();
				StockService.initActivity.refreshUI(1);
			}

			// onCreate always sets mConn before this thread starts, so this branch runs only if
			// mConn has become null.
			if (service.mConn == null) {
				service.mConn = new StockConnectionThread(service.mHandler, service);
				service.mConn.setHost("203.0.113.10");
				service.mConn.markStopped();
				service.mConn.start();
			}
			// Connects and asks for server info before the code count is needed below.
			service.mConn.connect();// 连接到服务器

			// 设置连接参数
			service.stockData.requestServerInfo();

			// 申请行情更新，直到拿到股票代码的总数
			service.nTimes = 0;
			// Polls once a second until quoteState.valueK is positive. It gives up after 11 sleeps
			// and then goes on even if the value is still zero or negative.
			while (StockConfig.quoteState.valueK <= 0) {
				try {
					sleep(1000);
					service.nTimes++;
					if (service.nTimes > 10) // 等待10秒，放弃
						break;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			boolean needUpdate = false;

			// 循环检查
			while (true) {
				// Runs once a minute for the life of the process.
				needUpdate = service.needUpdate(StockConfig.quoteState.valueK);
				if (needUpdate) {
					int i = 0;
					// On failure it waits a minute and tries again. The counter check stops it
					// after 12 failed attempts in total.
					while (!service.downLoadCodes()) {
						try {
							sleep(1000 * 60);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (i++ > 10)
							break;
					}
					// The file is reloaded even when every download attempt failed, and then it
					// holds the table that was there before.
					service.stockData.loadCodeFile(file);
				}

				try {
					sleep(1000 * 60);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
			}

		}
	}

	/**
	 * Runs every message from the connection thread. The task in msg.obj carries the listener, and
	 * the Bundle carries req, data and exception_type. Null pointer exceptions anywhere are caught
	 * at the end and logged, and the message is dropped.
	 */
	@SuppressLint("HandlerLeak")
	public static class StockServiceHandler extends Handler {
		final StockService service;

		public StockServiceHandler(StockService service) {
			this.service = service;
		}

		/**
		 * The last task seen. It is overwritten by every message, including messages whose obj is
		 * not a task.
		 */
		StockTask currentTask;

		@Override
		@SuppressLint("HandlerLeak")
		public synchronized void handleMessage(Message msg) {
			try {
			// The exception code is read once and passed on to every listener call below.
			int exc_type = msg.getData().getInt("exception_type");

			Bundle sriData = msg.getData();

			currentTask = ((StockTask) msg.obj);
			// what 1 passes req, wparam and lparam straight to the task's listener.
			if (msg.what == 1) {

				currentTask.getmUIListener().refreshUI(msg.what, msg.getData().getShort("req"),
						msg.getData().getInt("wparam"), msg.getData().getInt("lparam"), exc_type);

			} else if (msg.what == 2) {

				// what 2 drops the task from the connection by its key. Only tasks with id 0 also
				// get refreshUI(10000).
				if (currentTask.getiTaskID() == 0) {
					 currentTask.getmUIListener().refreshUI(10000);
				}
				service.mConn.removeTask(currentTask.getStockTaskKey());

			} else if (msg.what == 3) {
				// what 3 loads the data into the parser and asks for server info again.
				service.stockData.setRecvBuffer(msg.getData().getByteArray("data"));
				service.stockData.requestServerInfo();
			} else if (msg.what == 5) {

				Bundle data = msg.getData();
				if (data.getInt("type") == 0) {
					// Toast type 0 is shown only while the app is in front, and otherwise any
					// current toast is cancelled. Type 2 also broadcasts
					// HOME_UPDATE_OPTIONAL_DATA, also only while in front.
					if (service.isRunningForeground()) {
						ToastUtil.showMessage(service, data.getString("info"));
					} else {
						ToastUtil.cancelCurrentToast();
					}
				} else if (data.getInt("type") == 2) {
					ToastUtil.cancelCurrentToast();
					if (service.isRunningForeground()) {
						UIHelper.showCustomToast(service, data.getString("info"));
						Intent intent = new Intent();
						intent.setAction
								("HOME_UPDATE_OPTIONAL_DATA");
						service.sendBroadcast(intent);
					}

				}

			}
			else if (msg.getData().getShort("req") == 4201 || msg.getData().getShort("req") == 1104)
			{
				// 这两种回复不做处理
			} else if (msg.getData().getShort("req") == 4200)
			{
				// The replies from here down are told apart by req, not by what. 4200, 13 and 1102
				// only update parser state, and no listener is called.
				service.stockData.setRecvBuffer(msg.getData().getByteArray("data"));
				service.stockData.parseBaseInfo();
			} else if (msg.getData().getShort("req") == 13)
			{
				service.stockData.setRecvBuffer(msg.getData().getByteArray("data"));
				service.stockData.parseServerInfo();

				// 代码表数据
			} else if (msg.getData().getShort("req") == 1102) {
				service.stockData.setRecvBuffer(msg.getData().getByteArray("data"));
				service.stockData.parseCodeCount();

			} else if ((null != currentTask && currentTask.getiTaskID() == 0)) {
				// Listeners of task-id-0 replies always see what as 2, whatever the connection
				// posted.
				msg.what = 2;
				if (msg.getData().getShort("req") == 4207) {
					byte[] data = msg.getData().getByteArray("data");
					service.stockData.setRecvBuffer(data);
					// The reply is parsed into 50 fresh ticks, which is the most one reply can
					// fill.
					PriceTick[] hq_data = new PriceTick[50];
					for (int i = 0; i < hq_data.length; ++i) {
						hq_data[i] = new PriceTick();
					}
					service.stockData.parseTicks(hq_data);

					currentTask.getmUIListener().refreshUI(msg.what, msg.getData().getShort("req"), hq_data,
							exc_type, sriData);
				} else if (msg.getData().getShort("req") == 4204) {
					try {
						service.stockData.setRecvBuffer(msg.getData().getByteArray("data"));
						// A null pointer exception while parsing is swallowed, so the listener
						// still gets m_Hq, which may still hold the previous quote.
						service.stockData.parseQuote(service.m_Hq);
					} catch (NullPointerException e) {
					}
					currentTask.getmUIListener().refreshUI(msg.what, msg.getData().getShort("req"), service.m_Hq,
							exc_type, sriData);
				} else if (msg.getData().getShort("req") == 4203) {
					service.stockData.setRecvBuffer(msg.getData().getByteArray("data"));
					// The 4203 and 4202 replies each get a new array of 100 objects for parsing.
					sim_hqinfo[] qsthqs = new sim_hqinfo[100];
					for (int i = 0; i < qsthqs.length; ++i) {
						qsthqs[i] = new sim_hqinfo();
					}
					service.stockData.parseQuoteList(qsthqs);

					currentTask.getmUIListener().refreshUI(msg.what, msg.getData().getShort("req"), qsthqs, exc_type,
							sriData);

				} else if (msg.getData().getShort("req") == 4202) {
					service.stockData.setRecvBuffer(msg.getData().getByteArray("data"));
					sim_hqinfo[] stkInfos = new sim_hqinfo[100];
					for (int i = 0; i < stkInfos.length; ++i) {
						stkInfos[i] = new sim_hqinfo();
					}
					service.stockData.parseQuotes(stkInfos);

					currentTask.getmUIListener().refreshUI(msg.what, msg.getData().getShort("req"), stkInfos, exc_type,
							sriData);

				} else if (msg.getData().getShort("req") == 16) {
					service.stockData.setRecvBuffer(msg.getData().getByteArray("data"));
					FinanceData materialList = new FinanceData();
					service.stockData.parseStockDetail(materialList);
					currentTask.getmUIListener().refreshUI(msg.what, msg.getData().getShort("req"), materialList, exc_type,
							sriData);
				} else if (msg.getData().getShort("req") == 15) {

					service.stockData.setRecvBuffer(msg.getData().getByteArray("data"));
					SecurityGroup stockGq = new SecurityGroup();
					service.stockData.parseCodeGroups(stockGq);
					currentTask.getmUIListener().refreshUI(msg.what, msg.getData().getShort("req"), stockGq, exc_type,
							sriData);

				}

			} else {
				// Any other reply passes its raw bytes to the listener unparsed, if the task has a
				// listener.
				if (null != currentTask && null != currentTask.getmUIListener()) {
					currentTask.getmUIListener().refreshUI(msg.what, msg.getData().getShort("req"),
							msg.getData().getByteArray("data"), exc_type, sriData);
				}
			}
			} catch (NullPointerException e) {
				Log.i("e", e.toString());
			}

		}

	}
}
