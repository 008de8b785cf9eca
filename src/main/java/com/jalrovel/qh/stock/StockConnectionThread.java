/*
 * Keeps one TCP connection to a quote server and carries request and response packets over it for
 * the service handler. Callers queue requests through sendRequest into a fixed array of at most 35
 * packets. Only one request is in flight at a time: sendFirstTask clears the static ready flag,
 * and the run loop sets it again after a complete response and sends the next packet. run reads
 * 37-byte response headers and their bodies, finds each response's StockTask through the high 16
 * bits of assisId, and posts it as message 0. connect must succeed first, because it sets the
 * static connected flag that run, sendRequest and HeartbeatTask all check.
 */
package com.jalrovel.qh.stock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.crash.CrashHandler;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.entity.ServerInfo;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.StockService.StockServiceHandler;
import com.jalrovel.qh.service.StockTask;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.stock.bean.ProtocolRequest;
import com.jalrovel.qh.stock.bean.RequestPacket;
import com.jalrovel.qh.stock.bean.ResponseHeader;
import com.jalrovel.qh.utils.ControlAdapter;
import com.jalrovel.qh.utils.Count;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.NetType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Random;

public final class StockConnectionThread extends Thread {
	private Context context;
	private ConfigData config;
	private SharedPreferences prefs;

	private String host;
	private int port;
	private Socket socket;
	public StockServiceHandler handler;
	private Object lock = new Object();
	private DataInputStream input = null;
	private DataOutputStream output = null;

	/**
	 * Queue capacity; once taskCount has reached it, sendRequest queues nothing and still returns
	 * 0.
	 */
	private final int maxTasks = 35;
	
	/**
	 * 发送队列
	 */
	private RequestPacket[] pendingTasks = new RequestPacket[maxTasks];
	
	/**
	 * Number of queued packets, held in pendingTasks[0..taskCount-1]; slot 0 is the next one
	 * written to the socket.
	 */
	short taskCount = 0;

	/**
	 * 连接状态
	 */
	static boolean connected = false;

	/**
	 * 线程标志
	 */
	public static boolean running = true;

	/**
	 * 网络变化标志
	 */
	public static boolean networkChanged = false;
	
	/**
	 * 需要重新连接服务器 标志
	 */
	public static boolean needReconnect = false;
	boolean busy = false;
	boolean stopped = false;
	boolean connectOk = false;
	/**
	 * Counts 200 ms sleeps in run while disconnected or offline; at 600, about two minutes, run
	 * tries a reconnect. Reset whenever run sees a usable connection.
	 */
	int idleCounter = 0;

	/**
	 * Maps the 16-bit sequence placed in the high half of each outgoing assisId to its StockTask,
	 * so run can find the task a response belongs to.
	 */
	ControlAdapter taskRegistry;
	
	/**
	 * 最后一次收发数据的时间
	 */
	private long lastActiveTime;
	
	/**
	 * 上次发送数据后为获取服务器响应
	 * 无数据，不再发送
	 */
	static boolean ready;
	private Object queueLock = new Object();

	/**
	 * 接受服务区发送的数据
	 */
	private byte[] receiveBuffer = new byte[32784];
	/**
	 * Collects the 37-byte response header, possibly over several reads; the request header that
	 * sendFirstTask writes has a different layout and is 29 bytes.
	 */
	private byte[] headerBuffer = new byte[37];
	
	StockTask currentTask;
	
	Bundle bundle;
	Message statusMessage, dataMessage;
	
	public StockConnectionThread() {
		ready = true;
		taskRegistry = new ControlAdapter();
	}

	/**
	 * @param handler
	 * @param context
	 */
	public StockConnectionThread(StockServiceHandler handler, Context context) {
		this.handler = handler;
		ready = true;
		taskRegistry = new ControlAdapter();
		this.context = context;
		config = AppContext.getConfigData();
		prefs = AppContext.preferences;
	}

	/**
	 * Opens a fresh socket after closing any previous one. With StockConfig.offline it goes
	 * through the proxy at StockConfig.serverHost/serverPort: it sends an HTTP CONNECT for the
	 * host and port set by setHost and reads the reply once into a 1 KB buffer without inspecting
	 * it. Otherwise it connects straight to info with an 8 s connect timeout and a 60 s read
	 * timeout. Any exception yields false, and info is stored in AppContext only on success.
	 */
	private boolean connectSocket(ServerInfo info) {
		boolean returnValue = false;
		try {
			if (socket != null) {
				try {
					socket.close();
				} catch (Exception ce) {
				}
			}
			if (StockConfig.offline) {
				Log.i("netlog", "执行代理,网络状态："+AppContext.networkType);
				byte[] temp = new byte[1024];
				String proxyConnect = "CONNECT " + host;
				proxyConnect += ":";
				proxyConnect += new StringFormatter("%d").format(port);
				proxyConnect += "  HTTP/1.0\r\nUser-Agent: "+ "Java Applet/0.1"+ "\r\n\r\n";
				socket = new Socket(StockConfig.serverHost, StockConfig.serverPort);
				input = new DataInputStream(socket.getInputStream());
				output = new DataOutputStream(socket.getOutputStream());
				output.write(proxyConnect.getBytes());
				input.read(temp);
				lastActiveTime = System.currentTimeMillis();
			} else {
				Log.i("netlog", info.getName()+"不执行代理"+info.getHost()+"\t："+info.getPort());
				socket = new Socket();
				InetSocketAddress target = new InetSocketAddress(
						info.getHost(), Integer.parseInt(info.getPort()));
				socket.connect(target, 8000);
				// A read that waits 60 s without data throws inside run, whose catch block then
				// reconnects.
				socket.setSoTimeout(60000);
				input = new DataInputStream(socket.getInputStream());
				output = new DataOutputStream(socket.getOutputStream());
				lastActiveTime = System.currentTimeMillis();
			}
			returnValue = true;
			AppContext.setServerInfo(info);
		} catch (Exception e) {
			e.printStackTrace();
			returnValue = false;
		}
		return returnValue;
	}

	/**
	 * Starts from the saved "Server" preference index, picks one at random when none is saved, and
	 * falls back to 0 when the index is past the list end. If that fails it tries every other
	 * server in list order until one connects; with 3 servers and a saved 5 it tries 0, then 1,
	 * then 2. With isNotifyDialog it posts message 5 before each attempt (type 0) and once with
	 * the outcome (type 2). Either way it sets connected to the result and clears needReconnect.
	 */
	private synchronized boolean connectServers(boolean isNotifyDialog) {
		boolean connOk = false;
		
		if(AppContext.networkType==NetType.NOT_NET){
			Log.i("tag","没有网络，不进行重连...............");
			connOk = false;
			return connOk;
		}
		
		List<ServerInfo> servers = config.getServers();
		int currentIndex = prefs.getInt("Server", -1);
		if (currentIndex == -1) {
			Random rand = new Random();
			currentIndex = rand.nextInt(servers.size());
		}

		if (servers.size() <= currentIndex)
			currentIndex = 0;
		ServerInfo info = servers.get(currentIndex);
		
		// 连接前显示连接信息
		if (isNotifyDialog) {
			statusMessage = new Message();
			statusMessage.what = 5;
			bundle = new Bundle();
			bundle.putString("info", "开始连接服务器:" + info.getName());
			bundle.putInt("type", 0);
			statusMessage.setData(bundle);
			handler.sendMessage(statusMessage);
		}
		
		// 开始连接服务器
		connOk = connectSocket(info);
		if (!connOk) {// 如果连接失败
			for (int t = 0; t < servers.size(); t++) {// 遍历 所有服务器列表
				ServerInfo tmp = servers.get(t);
				// 跳过已尝试过的服务器
				if (t != currentIndex) {
					// 连接之前，显示连接信息
					if (isNotifyDialog) {
						statusMessage = new Message();
						statusMessage.what = 5;
						bundle = new Bundle();
						bundle.putString("info", "开始尝试切换服务器:" + tmp.getName());
						bundle.putInt("type", 0);
						statusMessage.setData(bundle);
						handler.sendMessage(statusMessage);
					}
					// 如果连接另外服务 成功，重置连接标志位
					if (connectSocket(tmp)) {
						connOk = true;
						break;
					}
				}
			}
		}
		
		if (isNotifyDialog) {
			statusMessage = new Message();
			statusMessage.what = 5;
			bundle = new Bundle();
			if (connOk) {
				bundle.putString("info", "连接成功!");
			} else {
				bundle.putString("info", "连接失败,请检查网络!");
			}
			bundle.putInt("type", 2);
			statusMessage.setData(bundle);
			handler.sendMessage(statusMessage);
		}

		connected = connOk;
		needReconnect = false;

		return connOk;
	}
	
	/**
	 * Sets needReconnect so the run loop reconnects when it next checks the flag. When a network
	 * is present it also hands a 2-byte 4209 request to StockService.SendIt.
	 */
	public static void sendHeartbeat(){
		needReconnect = true;
		byte[] buf = new byte[10];
		ProtocolRequest ts1 = new ProtocolRequest();
		ts1.protocol = 4209;
		ByteReader.putValue(ts1.protocol, 0, 2, buf);
		if(AppContext.networkType != NetType.NOT_NET){
			StockService.SendIt(null, buf, 2, StockConfig.sequence, StockConfig.assisId, 0, 4209);
		}
	}
	
	/**
	 * 往服务器发送请求
	 * @return
	 */
	private int sendFirstTask() {
		// Writes the head of the queue, then removes it. The order on the wire is checkSum;
		// version, compress, flag and reserved as single bytes; mainId, priority, assisId, rawLen
		// and packetLen; endFlag; then rawLen body bytes, with 29 header bytes in all. protocol is
		// not written; it stays in the header only for matching in sendRequest. If a write throws
		// it returns -1, and the packet stays queued with ready false. Otherwise it returns 0,
		// also when offline or when the queue is empty.
		int error = 0;
		synchronized (lock) {
			if(AppContext.networkType == NetType.NOT_NET){
				return error;
			}else{
				if (taskCount > 0) {
					try {
						// Cleared first so nothing else is sent until run reads the matching
						// response, or until sendRequest's 25 s idle check sets it again.
						ready = false;//发送之前，设置等待响应状态
						
						int rlen = pendingTasks[0].header.rawLen;
						// DataOutputStream.writeInt is big-endian, so reversing each int first
						// puts it on the wire little-endian. The packet itself stays as queued, so
						// a send that fails half way can be repeated.
						output.writeInt(ByteReader.reverseBytes(pendingTasks[0].header.checkSum));
						output.writeByte(pendingTasks[0].header.version);
						output.writeByte(pendingTasks[0].header.compress);
						output.writeByte(pendingTasks[0].header.flag);
						output.writeByte(pendingTasks[0].header.reserved);
						output.writeInt(ByteReader.reverseBytes(pendingTasks[0].header.mainId));
						output.writeInt(ByteReader.reverseBytes(pendingTasks[0].header.priority));
						output.writeInt(ByteReader.reverseBytes(pendingTasks[0].header.assisId));
						output.writeInt(ByteReader.reverseBytes(pendingTasks[0].header.rawLen));
						output.writeInt(ByteReader.reverseBytes(pendingTasks[0].header.packetLen));
						output.writeByte(pendingTasks[0].header.endFlag);
						byte FF[] = pendingTasks[0].body;
						output.write(FF, 0, rlen);
						output.flush();
						lastActiveTime = System.currentTimeMillis();
					} catch (Exception e) {
						e.printStackTrace();
						return -1;
					}

					// Shifts the remaining packets down one slot; taskCount 3 moves slots 1 and 2
					// to 0 and 1 and leaves taskCount at 2.
					if (taskCount > 1) {
						for (int ss = 0; ss < taskCount - 1; ss++) {
							pendingTasks[ss] = pendingTasks[ss + 1];
						}
						taskCount--;
					} else {
						// With a single queued packet, taskCount simply drops from 1 to 0.
						if (taskCount >= 0)
							taskCount--;
					}
				}
			}
		}
		return error;
	}
	
	/**
	 * 查询网络状态,连接服务器ip/port,发送重连提示
	 * @return
	 */
	private boolean reconnectWithStatus() {
		// Waits 200 ms, reconnects with status messages, then sends the queue head even if ready
		// is false. With no network it connects nothing and returns connectOk as left by the
		// previous attempt.
		boolean re = false;
		try {
			if(AppContext.networkType == NetType.NOT_NET){
				Log.i("tag","没有网络,不进行连接... ");
				re = false;
			}else{
				Log.i("tag","进行网络连接：：：：" + AppContext.networkType );
				sleep(200);
				connectOk = connectServers(true);
				sendFirstTask();
				lastActiveTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
			connectOk = false;
		}
		re = connectOk;
		return re;
	}
	/**
	 * 查询网络状态,连接服务器ip/port,不弹出提示
	 * @return
	 */
	private boolean reconnectQuietly() {
		// Same steps as reconnectWithStatus, but connectServers posts no status messages; run uses
		// it after failed reads.
		boolean re = false;
		try {
			if(AppContext.networkType == NetType.NOT_NET){
				Log.i("tag","没有网络,不进行连接... ");
				re = false;
			}else{
				Log.i("tag","进行网络连接：：：：不弹出网络提示..................." + AppContext.networkType);
				sleep(200);
				connectOk = connectServers(false);
				sendFirstTask();
				lastActiveTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
			connectOk = false;
		}
		re = connectOk;
		return re;
	}
	
	/**
	 * 用户切换服务器后,查询网络状态并重新连接服务器ip/port
	 * @return
	 */
	private boolean reconnectForUser(){
		// Same steps as reconnectWithStatus; run calls it when needReconnect is set.
		boolean re = false;
		try {
			if(AppContext.networkType == NetType.NOT_NET){
				Log.i("tag","没有网络,不进行连接... ");
				re = false;
			}else{
				Log.i("tag","进行网络连接：：：：" + AppContext.networkType );
				sleep(200);
				connectOk = connectServers(true);
				sendFirstTask();
				lastActiveTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
			connectOk = false;
		}
		re = connectOk;
		return re;
	}


	/**
	 * 判断当前服务器连接是否已断开
	 * @return 断开返回true
	 */
	private Boolean probeConnection() {
		// Sends one byte of TCP urgent data, and any exception counts as a broken connection and
		// gives true. A null socket also gives true through the caught exception.
		try {
			socket.sendUrgentData(0);
			return false;
		} catch (Exception e) {
			return true;
		}
	}


	/**
	 * Has two modes. A task whose getReq() is 10000 clears the queue: each queued packet's
	 * registry entry is removed by the high 16 bits of its assisId, taskCount goes to 0, and the
	 * call returns -1. Otherwise, while connected, it registers the task, builds or updates a
	 * packet, may send it, and returns 0. When not connected it queues nothing and returns -1.
	 */
	public final int sendRequest(byte[] req, int len, short priority, int req2,StockTask task) {
		synchronized (lock) {
			//用户切换的时候，去清空任务列表
			if(task!=null && task.getReq() == 10000){
				synchronized (lock) {
					int len3 = taskCount;
					for(int i=0;i<len3;i++){
						int assisIdh = (pendingTasks[i].header.assisId >> 16) & 0xFFFF;
						currentTask = taskRegistry.getInstance(assisIdh);
						if(currentTask != null){
							Log.i("ccccc", "清除上一次留下来的无用任务*****************************"+currentTask.getReq());
							// Only slots whose task is still registered are nulled; setting
							// taskCount to 0 below discards the rest anyway.
							pendingTasks[i] = null;	
						}
						taskRegistry.removeStockTask(assisIdh);
					}
					taskCount = 0;
				}
				Log.i("rmtag", "删除任务。。。。。。。。。。。。。************");
			}else{// 添加任务或 更新任务
				if (connected) {
					try {
						if (taskCount < maxTasks) {
							// Only the low 16 bits of this number are used, as the registry key
							// and as the high half of assisId.
							long synCount = Count.getSynCount();
							int idFull = 0;
							
							//把任务放入接待管线 
							if(task!=null){
								taskRegistry.putInstance(synCount & 0xffff, task);
							}
							
							// Example: sequence 0x12345 and req2 260 (0x104) give 0x2345 << 16
							// plus 0x0104 = 0x23450104. run later splits this back into registry
							// key 0x2345 and AssisID 260.
							idFull = (int)synCount & 0xffff;//取序列号低16位
							idFull = idFull << 16;//移到高16位
							idFull += req2 & 0x0000ffff;// 加上低16位，合并 assisIdh assisIdl
							
							if(task!=null){
								Log.i("tag", "放入的任务序列是:" + synCount +"\t:Assis编号为:"+task.getReq()+"\t实例为:");
							}
							
							//查询任务是否存在，是更新，否：新增
							boolean update = false;
							for(int t = 1;t < taskCount; t++){
								// 判断传入的assis是否相同，相同：手动(重新)下载数据
								if(pendingTasks[t].header.protocol == req2){	
									/*这些协议的相同任务只保留一个，更新其内容*/
									if(req2 == 260 || req2 == 267 || req2 == 259 || req2 == 1001 || req2 == 1010
											|| req2 == 2001 || req2 == 2002 || req2 == 2003 || req2 == 1007){
										if(task!=null){
											Log.i("tag", "&&&&更新任务放入的任务序列是:" + synCount + "\t:Assis"+req2+"编号为:"+task.getReq());
										}
										// For the listed protocols, a queued request with the same
										// protocol is overwritten in place with the new header,
										// sequence and body instead of being queued twice.
										pendingTasks[t].header.checkSum = 0;
										pendingTasks[t].header.version = 0;
										pendingTasks[t].header.compress = 0;
										pendingTasks[t].header.flag = 0;
										pendingTasks[t].header.reserved = 0;
										pendingTasks[t].header.mainId = 0;
										pendingTasks[t].header.priority = priority;
										pendingTasks[t].header.assisId = idFull;
										pendingTasks[t].header.protocol = req2;
										pendingTasks[t].header.endFlag = 0;
										pendingTasks[t].header.rawLen = len;
										pendingTasks[t].header.packetLen = len;
										System.arraycopy(req, 0, pendingTasks[t].body, 0, len);
										update = true;
									}
								}
							}
							
							// update is set only when the loop above matched one of the listed
							// protocols. The loop starts at index 1, so the head packet in slot 0
							// is never overwritten, and every other protocol is appended.
							if (!update){
								if(task!=null){
									Log.i("tag", "新建任务   放入的任务序列是:" + synCount + "\t:Assis"+req2+"编号为:"+task.getReq());
								}
								// 否则：返加此请求，添加进任务列表,
								// 是的请求进入接待管线（或称为缓存队列）
								pendingTasks[taskCount] = new RequestPacket();
								pendingTasks[taskCount].header.checkSum = 0;
								pendingTasks[taskCount].header.version = 0;
								pendingTasks[taskCount].header.compress = 0;
								pendingTasks[taskCount].header.flag = 0;
								pendingTasks[taskCount].header.reserved = 0;
								pendingTasks[taskCount].header.mainId = 0;
								pendingTasks[taskCount].header.priority = priority;
								pendingTasks[taskCount].header.assisId = idFull;
								pendingTasks[taskCount].header.protocol = req2;
								pendingTasks[taskCount].header.endFlag = 0;
								pendingTasks[taskCount].header.rawLen = len;
								pendingTasks[taskCount].header.packetLen = len;
								
								System.arraycopy(req, 0, pendingTasks[taskCount].body, 0, len);
								taskCount++;
							}

							// 判断是否连接上（连接丢失后，重连）
							if(!socket.isConnected()){
								// A reconnect here itself sends the queue head through
								// sendFirstTask.
								reconnectWithStatus();///重连服务器
							}
							
							//超过25秒没有收发数据，检查连接状态
							if (lastActiveTime > 0
									&& System.currentTimeMillis()
											- lastActiveTime > 25000) {
								// After 25 s without traffic an outstanding response is given up
								// on: ready is forced back so the queue can move on, and the
								// socket is probed and reconnected if broken. lastActiveTime is
								// then reset, so the next check needs another 25 s of silence.
								if (ready == false) {
									ready = true;// 假设服务器没有响应，判断为true,请求完的数据
								}

								//检查连接状态，后，在继续连接
								if (probeConnection()) {
									Log.i("tag", "很长 时间没接受到数据包，检测网络状态...");
									reconnectWithStatus();
								}
								lastActiveTime = System.currentTimeMillis();
							}
							
							// Sends only when no response is outstanding; otherwise the packet
							// waits, and run sends it after the next complete response.
							if (ready == true) {
								sendFirstTask();
							}
							return 0;
						}
					} catch (Exception e) {
					}
					return 0;
				}
			}
			return -1;
		}
	}

	/**
	 * 标记停止
	 */
	public final synchronized void markStopped() {
		stopped = true;
	}
	
	/**
	 * Once removed, responses with this sequence find no task in run and are dropped, unless their
	 * protocol is one of those run always posts.
	 */
	public final void removeTask(long req) {
		taskRegistry.removeStockTask(req);
	}
	/**
	 * 设置UI listener
	 * 
	 * @param listener
	 */
	public final void setUIListener(UIListener listener) {
		this.uiListener = listener;
	}
	
	UIListener uiListener;
	
	/**
	 * 设置服务器host
	 * 
	 * @param host
	 */
	public final synchronized void setHost(String host) {
		// host and port are used only for the CONNECT line in proxy mode.
		this.host = host;
		this.port = 7909;
	}

	/**
	 * Connect to the server
	 * 
	 * @return
	 */
	public final synchronized boolean connect() {
		// Drops any current connection, then connects through connectServers with status messages.
		// Each successful call starts another HeartbeatTask thread, which runs until running is
		// cleared.
		boolean ret = false;
		Log.i("ecommview", "开始建立连接");
		disconnect();
		if (!connectServers(true)) {
			connected = false;
			ret = false;
		} else {
			connected = true;
			new Thread(new HeartbeatTask(this)).start();
			Log.i("ecommview", "建立连接完毕");
			ret = true;
		}
		return ret;
	}

	/**
	 * 关闭连接
	 */
	public final void disconnect() {
		// Does nothing when connected is already false. Otherwise it clears the flag, shuts the
		// socket down and joins this thread for up to 3 s, ignoring exceptions. running stays set,
		// so run carries on in its disconnected branch.
		Log.i("tag", "关闭socket线程连接");
		if (!connected) {
			return;
		}
		connected = false;// 一直接受数据包while循环的标志位
		try {
			if (socket != null) {
				socket.shutdownOutput();
				socket.shutdownInput();
				socket.close();
				Log.i("tag", "关闭socket线程连接++++");
			}
			join(3000);
		} catch (Exception e) {
		}

	}

	@Override
	protected final void finalize() {
		disconnect();
		System.gc();
	}

	/**
	 * Receive loop, active until running is cleared. LL counts the bytes gathered for the current
	 * packet: up to 37 are header bytes in headerBuffer, and past that LL - 37 body bytes sit at
	 * the start of receiveBuffer. Each pass first handles a network change or a requested
	 * reconnect, then does one read and continues. LL is reset to 0 after every reconnect so a
	 * partial packet from the old socket is not mixed with new data.
	 */
	@Override
	public final void run() {
		Thread.currentThread().setName("EcommDataThreadTask");
		Thread.currentThread().setUncaughtExceptionHandler(new CrashHandler(context));
		
		int len = 37 ;//head 固定长度
		int LL = 0;
		ResponseHeader header = new ResponseHeader();
		
		while (running) {
			
			//网络广播连接改变，需要重连
			if(networkChanged == true){
				// The flag is cleared only when the probe finds the socket broken; while the
				// socket still works, the flag stays set and the probe repeats on every pass.
				Boolean flag = probeConnection();//检查连接状态，后，在继续发送请求
				if (flag) {
					networkChanged = false;
					reconnectWithStatus();
					LL = 0;
					Log.i("tag", "网络广播连接改变，需要重连");
				}
			}
			
			// 用户切换服务器，需要重新连接
			if(needReconnect == true){
				needReconnect =false;
				reconnectForUser();
				// A header read from the old socket has no body on the new one.
				LL = 0;
				Log.i("tag", "需要重新连接，用户切换服务器");
			}

			// 如果网络连接才进行请求
			if (connected && AppContext.networkType !=NetType.NOT_NET ) {
				idleCounter = 0;
				
				try {
					int rLen = 0;
					
					// A new packet starts with a read of up to 37 header bytes. A short read of,
					// say, 20 leaves LL at 20, and the rest is read further down at headerBuffer
					// offset 20. A result of 0 or -1 reconnects, and the resulting negative LL is
					// reset to 0.
					if(LL == 0){
						//提取37字节   先把整个 head的内容提取出来
						rLen = input.read(headerBuffer, LL, len);
						if (rLen <= 0) {
							if (connected) {
								sleep(500);
								reconnectQuietly();
							}
							LL = 0;
						}
						LL = LL + rLen;
						if (LL < 0) // rlen=-1 when connection closed
						{
							LL = 0;
						}
					}
					
					// 收到完整的37字节head后，取出head的内容，按其中的长度去读取数据
					if (LL >= len) {
						// Header offsets: checkSum 0, separator 4, packetLen 8, rawLen 12, version
						// 16, compressed 17, flag 18, reserved 19, requestType 20, mainId 24,
						// assisId 28, priority 32, protocol 33 to 36.
						lastActiveTime = System.currentTimeMillis();
						
						/**提取包头*/
						header.checkSum = ByteReader.readInt(headerBuffer, 0, 4);
						header.separator = ByteReader.readInt(headerBuffer, 4, 4);
						header.packetLen = ByteReader.readInt(headerBuffer, 8, 4);
						header.rawLen = ByteReader.readInt(headerBuffer, 12, 4);
						header.version = headerBuffer[16];
						header.compressed = headerBuffer[17];//是否压缩
						header.flag = headerBuffer[18];
						header.reserved = headerBuffer[19];
						header.requestType = ByteReader.readInt(headerBuffer, 20, 4);
						header.mainId = ByteReader.readInt(headerBuffer, 24, 4);// 请求id
						header.assisId = ByteReader.readInt(headerBuffer, 28, 4);//assis 先高后低
						header.priority = headerBuffer[32];//优先级
						header.protocol = ByteReader.readInt(headerBuffer, 33, 4);//协议的编号
						
						// packetLen must fit receiveBuffer (32784 bytes); if it does not, the body
						// read below would run past the buffer, so the connection is rebuilt and
						// the packet dropped.
						if (header.packetLen < 0 || header.packetLen > receiveBuffer.length) {
							if (connected) {
								sleep(500);
								reconnectQuietly();
							}
							LL = 0;
							continue;
						}
					
						/**从服务器接收包头后的包体*/
						int rlen = input.read(receiveBuffer, LL - len,header.packetLen - (LL - len));
						
						Log.i("datahead", "\t"+header.protocol+"***********是否压缩*********************** :"+(int)header.compressed+"packlen:"+header.packetLen+"\t:rlen"+ header.rawLen+"LL"+LL);
						
						// The read just above appends at receiveBuffer offset LL - 37 and asks for
						// no more than the missing body. With packetLen 1000 and a first read of
						// 600, LL is 637; the next pass reads at most 400 bytes at offset 600,
						// making LL 1037 = 1000 + 37. A -1 reconnects, and the negative LL is
						// reset before the next header read.
						if (rlen < 0) {
							if (connected) {
								sleep(500);
								reconnectQuietly();
							}
							LL = 0;
						}
						LL = LL + rlen;
						
						/**包体数据组装后，消息创建*/
						if (LL >= header.packetLen + len) {// packlen 是压缩后的长度值
							// Reads never exceed the missing body length, so LL equals packetLen +
							// 37 here and returns to 0 after the subtraction below.
							byte[] body;
							
							// An uncompressed body is passed on as a copy of the whole 32784-byte
							// buffer. Only its first packetLen bytes belong to this packet; the
							// rest may be left over from earlier ones.
							if(header.compressed == 1){
								body = Decompressor.decompress(receiveBuffer);
							}else{
								body = new byte[receiveBuffer.length];
								System.arraycopy(receiveBuffer, 0, body, 0, body.length);
							}

							ResponseHeader tmpHeader = new ResponseHeader();
							tmpHeader.assisId = header.assisId;
							tmpHeader.mainId = header.mainId;
							tmpHeader.packetLen = header.packetLen;
							tmpHeader.priority = header.priority;
							tmpHeader.rawLen = header.rawLen;
							tmpHeader.protocol = header.protocol;
							tmpHeader.separator = header.separator;
					
							dataMessage = new Message();
							dataMessage.what = 0;
							Bundle bd = new Bundle();
							bd.putByteArray("data", body);
							// parseShort throws for a protocol outside the short range; the catch
							// below then reconnects and the packet is lost.
							bd.putShort("req", Short.parseShort( String.valueOf(header.protocol)));
							bd.putInt("MainID",header.mainId);// 请求id
							bd.putInt("PacketLen", header.packetLen);// 压缩长度值
							bd.putInt("RawLen", header.rawLen);// 未压缩长度值
							bd.putInt("Separator", header.separator);
							bd.putByte("Priority", header.priority);// 优先级
							
								int len2 = header.assisId;
								// assisId 0x23450104 gives registry key 0x2345 and AssisID 260,
								// undoing the packing done in sendRequest.
								int assisIdh = (len2 >> 16) & 0xFFFF;// 右移16位取高位
								header.assisId =  (len2 & 0x0000FFFF);
								
								bd.putInt("AssisID", header.assisId);// :低位
								
								// 接入 （已发送请求的）队列中，检查是否已取消
								currentTask = taskRegistry.getInstance(assisIdh);
								dataMessage.obj = currentTask;

							dataMessage.setData(bd);

							/**发送消息*/
							if (dataMessage.obj != null || 4200 == bd.getShort("req") || 4201 == bd.getShort("req")
									|| 13 == bd.getShort("req") || bd.getShort("req") == 16
									|| bd.getShort("req") == 15) {
								// Responses with no registered task are dropped, except protocols
								// 4200, 4201, 13, 15 and 16, which are always posted.
								handler.sendMessage(dataMessage);
							}
							
							LL = LL - (header.packetLen + len);
							// A complete response ends the wait begun in sendFirstTask, so the
							// next queued request goes out at once.
							ready = true;
							
							// 如果服务器有响应，判断仍然有请求任务，发送
							sendFirstTask();
						}
						continue;
					}
					
					// Reached while a header is incomplete: the missing 37 - LL bytes are read
					// into headerBuffer at offset LL, with the same reconnect on 0 or -1.
					if (LL < 0) {
						System.out.println("需要读取的数据起始位置小于-1，重置为0");
						LL = 0;
					}
					if (connected) {
						rLen = input.read(headerBuffer, LL, len-LL);
						if (rLen <= 0) {
							if (connected) {
								sleep(500);
								reconnectQuietly();
							}
							LL = 0;
						}
						LL = LL + rLen;
					}
					continue;
				} catch (Exception e) {
					// Read timeouts and I/O errors end up here. After 500 ms it reconnects, with
					// status messages only when needReconnect is set, and drops any partial
					// packet.
					e.printStackTrace();
					try {
						sleep(500);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					if(needReconnect){
						reconnectWithStatus();
						LL = 0;
						continue;
					}else{
						reconnectQuietly();
						LL = 0;
						continue;
					}
				}
			} else {
				try {
					sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				idleCounter++;
				// After 600 passes of 200 ms, roughly two minutes without a usable connection, a
				// reconnect with status messages is tried.
				if (idleCounter == 600) {//不断尝试重新连接服务器
					Log.i("timeout", "连接不上超时后重连...........*******");
					reconnectWithStatus();
					idleCounter = 0;
				}
			}
		}
	}
}
