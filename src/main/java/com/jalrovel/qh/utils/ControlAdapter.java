/*
 * Holds StockTask objects keyed by long ID in a TreeMap capped at 500, evicting the smallest ID
 * when full. putInstance stores tasks, getInstance claims and removes them, and getGqInstance
 * lists those added over 30 seconds ago. Every method synchronizes on the adapter, so threads can
 * share it.
 */
package com.jalrovel.qh.utils;

import com.jalrovel.qh.service.StockTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 按ID缓存StockTask，并找出超时的任务
 */
public class ControlAdapter {

	/**
	 * Written only by getInstance, holding the last task it returned.
	 */
	StockTask st;
	private TreeMap instanceMap = new TreeMap();
	private int maxCount = 500;


	/**
	 * 清理
	 * 
	 * @return 加入时间超过30秒的任务项
	 */
	public synchronized List getGqInstance() {
		// Returned entries stay in the map and are listed again on the next call unless removed,
		// e.g. with removeStockTask.
		List list = new ArrayList();
		Set set = instanceMap.entrySet();
		for (Iterator i = set.iterator(); i.hasNext();) {
			Map.Entry dataMap = (Map.Entry) i.next();
			StockTask stt = (StockTask) dataMap.getValue();
			if (System.currentTimeMillis() - stt.getAddtime() > 1000 * 30) {
				if (stt.getiTaskID() == 1 && System.currentTimeMillis() - stt.getAddtime() > 1000 * 60) {
					list.add(dataMap);
					continue;
				}
				list.add(dataMap);
			}
		}
		return list;
	}

	/**
	 * 从Map中取出并移除一个任务对象
	 * 
	 * @param id
	 * @return
	 */
	public synchronized StockTask getInstance(long id) {
		// Null when no task has this ID.
		st = (StockTask) instanceMap.get(id);
		instanceMap.remove(id);
		return st;
	}

	/**
	 * 将任务对象放入到Map中
	 * 
	 * @param id
	 * @param stockTask
	 */
	public synchronized void putInstance(long id, StockTask stockTask) {
		// Eviction runs even when id is already present, so replacing a task in a full map still
		// drops the smallest key.
		if (instanceMap.size() >= maxCount) {
			// 用來選出最小的key
			instanceMap.remove(instanceMap.firstKey());
		}
		instanceMap.put(id, stockTask);
	}

	/**
	 * 将数据从Map中移除
	 * 
	 * @param id
	 */
	public synchronized void removeStockTask(long id) {
		instanceMap.remove(id);
	}

}
