/*
 * Searches stock codes in memory. A static map shared by all instances is scanned by substring
 * match on its keys, and a byte-key search is delegated to StockSearcher, with the elapsed time
 * logged.
 */
package com.jalrovel.qh.utils;

import android.content.Context;

import com.jalrovel.qh.entity.StockCode;
import com.jalrovel.qh.stock.StockSearcher;
import com.jalrovel.qh.stock.bean.StockRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class StockSearchHandler {

	final static private StockSearchHandler searchHandler = null;

	private Context context;

	/********* 内存操作 *********/
	// 股票代码存储map
	private static HashMap<String, StockCode> stockTable = new HashMap<String, StockCode>();

	private StockSearchHandler(Context context) {
		this.context = context;
	}

	public static StockSearchHandler getInstance(Context Context) {
		if (searchHandler == null) {
			return new StockSearchHandler(Context);
		} else {
			return searchHandler;
		}
	}

	/**
	 * Returns the live static map rather than a copy, so changes made through it are seen by every
	 * search.
	 */
	public static HashMap<String, StockCode> getStockTable() {
		return StockSearchHandler.stockTable;
	}

	/**
	 * 从内存map中查询输入的关键字
	 */
	public ArrayList<StockCode> searchStock(String constraint) {
		// Results follow HashMap iteration order. An empty constraint matches every key.
		ArrayList<StockCode> companies = new ArrayList<StockCode>();
		Set<String> keys = stockTable.keySet();
		// Only the input is lowercased: "ABC" becomes "abc", which matches a key "abc600000" but
		// not "ABC600000".
		String lowerConstraint = constraint.toLowerCase(Locale.getDefault());// -----return
																				// a
																				// lowercase
		for (String key : keys) {
			if (key.contains(lowerConstraint))
				companies.add(stockTable.get(key));
		}
		return companies;
	}

	/**
	 * 内存搜索
	 */
	public StockRecord[] searchStockByMemery(String string) {
		// 调用内存搜索方法
		StockSearcher ss = new StockSearcher();
		byte[] key = string.getBytes();
		// keySize counts chars while key holds bytes in the default charset, so the two agree only
		// for single-byte characters.
		int keySize = string.length();
		long begin = System.currentTimeMillis();
		StockRecord[] rs =ss.search(key, keySize);
		long end = System.currentTimeMillis();
		Log.i("tag", "******************搜索耗时：：："+(end-begin));
		return rs;
	}


}
