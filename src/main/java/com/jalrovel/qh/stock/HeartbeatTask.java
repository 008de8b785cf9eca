/*
 * Runs once a second while StockConnectionThread.running is set, and does work only while the
 * connection is up. Each connected second it posts every registered StockTask that has a UI
 * listener to the handler as message 2. Every 20 connected seconds it queues a 4209 request, but
 * only when nothing is pending. Every 1800 connected seconds it posts message 3. All of it goes
 * through socketThread and that class's static flags.
 */
package com.jalrovel.qh.stock;

import android.os.Message;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.service.StockTask;
import com.jalrovel.qh.stock.bean.ProtocolRequest;
import com.jalrovel.qh.utils.NetType;

import java.util.List;
import java.util.Map;

/**
 * 行情心跳 线程
 * 
 */
final class HeartbeatTask implements Runnable{
	/**
	 * Counts connected seconds only, so the 20 and 1800 second periods pause while disconnected.
	 */
	int tick;
	final StockConnectionThread socketThread;
	HeartbeatTask(StockConnectionThread socketThread) {
		this.socketThread = socketThread;
		this.tick = 0;
	}

	@Override
	public final void run() {
		/*每秒 中循环*/
		byte[] buf = new byte[10];
		
		while (StockConnectionThread.running) {

			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {

			}
			if (StockConnectionThread.connected) {
			
				/*通知有界面监听的任务*/
				for (Map.Entry stocMap : (List<Map.Entry>) socketThread.taskRegistry.getGqInstance()) {
					StockTask stocTask = (StockTask) stocMap.getValue();
					
					if(stocTask.getmUIListener()!=null){
						socketThread.dataMessage = new Message();
						
						//序列
						stocTask.setStockTaskKey((Long) stocMap.getKey());
						socketThread.dataMessage.obj = stocTask;
						socketThread.dataMessage.what = 2;
						socketThread.handler.sendMessage(socketThread.dataMessage);
					}
					
				}
				
				
				// Tick 0 qualifies, so the first heartbeat is tried in the first connected second;
				// it is skipped while a response is awaited (ready false) or requests are still
				// queued.
				if (this.tick % 20 == 0) {
					if (StockConnectionThread.ready && socketThread.taskCount <=0) {
					
						ProtocolRequest ts = new ProtocolRequest();
						ts.protocol = 4209;
						ByteReader.putValue(ts.protocol, 0, 2, buf);
						
						if(AppContext.networkType!=NetType.NOT_NET){
							socketThread.sendRequest(buf,2,
									StockConfig.sequence,
									StockConfig.assisId,
									null);
						}
					
					}
					

				}
				
				/*约每1800秒通知一次更新*/
				if ((this.tick+1) % 1800 == 0) {
					// Because of the +1 this fires at tick 1799, 3599 and so on, after each full
					// 1800 connected seconds rather than in the first.
					socketThread.dataMessage = new Message();
					socketThread.dataMessage.what = 3;
					socketThread.handler.sendMessage(socketThread.dataMessage);
				}
				this.tick++;
			}
			
		}
	}

}
