/*
 * Searches the static code tables of StockDataManager for stocks whose code, or SpellCode in a
 * later pass, matches a typed key, and collects at most 30 global indices. Each match is then
 * looked up again by index to fill a preallocated StockRecord array with a GBK-decoded name,
 * setcode and six code bytes. The record and name arrays are created once and reused, so each call
 * to search overwrites the previous results and returns the same array. After a search,
 * resultCount gives the number of matches and selectedIndex is 0, or -1 when nothing matched.
 */
package com.jalrovel.qh.stock;

import com.jalrovel.qh.stock.bean.StockRecord;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.utils.Log;

import java.io.UnsupportedEncodingException;

public final class StockSearcher {
	/**
	 * Caps both the preallocated arrays and the number of matches one search can collect.
	 */
	private final int CAPACITY = 30;
	
	protected StockDataManager dataManager;
	/**
	 * Global indices from getGlobalIndex for the current search; only the first resultCount
	 * entries are valid.
	 */
	int[] resultIds;
	StockRecord[] results;
	String[] resultNames;
	int resultCursor;
	int selectedIndex;
	int resultCount;
	int startIndex;
	int pendingCount;

	public StockSearcher() {
		this.dataManager = new StockDataManager(null);
		this.resultIds = new int[CAPACITY];
		this.results = new StockRecord[CAPACITY];
		this.resultNames = new String[CAPACITY];
		this.resultIds = new int[CAPACITY];

		// Filling every slot up front lets search write fields into results[i] without null
		// checks; the placeholder name is replaced only in rows that match.
		for (int i = 0; i < CAPACITY; i++) {
			this.results[i] = new StockRecord();
			this.resultNames[i] = new String("1234567890abc");
		}

		this.resultCursor = 0;
		this.selectedIndex = -1;
		this.resultCount = 0;
		this.startIndex = 0;
		this.pendingCount = 0;
	}

	// 返回 0 表示前 len 个字节一致（'?' 可匹配任意字符），1 表示不一致
	private static int matchesPrefix(byte[] a, byte[] b, int len) {
		boolean differ = false;
		int limit = Math.min(len, a.length);

		for (int i = 0; i < limit; i++) {
			// A '?' (63) on either side, stored code or key, counts as a match.
			if (a[i] != 63 && b[i] != 63 && a[i] != b[i]) {
				differ = true;
				break;
			}
		}

		return differ ? 1 : 0;
	}

	/**
	 * keyBytes needs at least length bytes, and length must be at most 49, because keyCopy has 50
	 * bytes and keyCopy[length] is written.
	 */
	public final StockRecord[] search(byte[] keyBytes, int length) {
		byte[] keyCopy = new byte[50];
		System.arraycopy(keyBytes, 0, keyCopy, 0, length);
		keyCopy[length] = 0;

		// Resetting id to -1 and the first code byte to 0 makes rows left over from an earlier
		// search read as empty.
		for (int i = 0; i < CAPACITY; i++) {
			this.results[i].id = -1;
			this.results[i].code[0] = 0;
		}

		int[] ids = this.resultIds;
		int count = 0;

		// With an empty key no scan runs, so count stays 0 and selectedIndex ends as -1.
		if (length != 0) {
			int startMarket;

			if (length == 4) {
				byte[] codeOnly = new byte[7];
				System.arraycopy(keyCopy, 0, codeOnly, 0, 6);
				keyCopy[6] = 0;

				if (codeOnly.length == 6) {
					int idx = this.dataManager.getGlobalIndex(0, codeOnly);
					if (idx != -1) {
						ids[count] = idx;
						count++;
					}
				}
			}

			String keyStr = new String(keyCopy);
			// Keys starting with "6" skip market 0 and begin the code scan at market 1.
			startMarket = keyStr.startsWith("6") ? 1 : 0;

			// 先按代码逐个市场查找，再按拼音简码在所有市场查找
			outer: while (true) {
				if (startMarket > 11) {
					for (int market = 0; market <= 11; market++) {
						if (StockDataManager.codeTable[market] != null) {
							for (int j = 0; j < StockDataManager.codeTable[market].length; j++) {
								if (StockDataManager.codeTable[market][j] != null
										&& matchesPrefix(StockDataManager.codeTable[market][j].SpellCode, keyCopy, length) == 0) {
									int rI = this.dataManager.getGlobalIndex((int) StockDataManager.codeTable[market][j].setcode,StockDataManager.codeTable[market][j].Code);
									ids[count] = rI;
									count++;

									if (count >= CAPACITY) {
										break outer;
									}
								}
							}
						}
					}
					break;
				}

				if (StockDataManager.codeTable[startMarket] != null) {
					
					// 上证
					int jStart = 0;
					if (keyStr.startsWith("6")) {
						// For "6" keys, the scan starts at the position of 600000, taken relative
						// to baseInfo.market0Count. This same start applies to every market scanned by code,
						// not only market 1.
						jStart = this.dataManager.getIndexByCodeInMarket((short) 1, "600000") - StockDataManager.baseInfo.market0Count;
					}

					for (int j = jStart; j < StockDataManager.codeTable[startMarket].length; j++) {
						if (StockDataManager.codeTable[startMarket][j] != null)
						Log.i("tag", keyStr+"搜索的code:::::::;;"
										+ new String(	StockDataManager.codeTable[startMarket][j].Code));

						// For markets above 7 the code is upper-cased before comparing, so stored
						// lower-case codes match upper-case keys; markets 0 to 7 compare the raw
						// bytes.
						if (startMarket > 7) {

							if (StockDataManager.codeTable[startMarket][j] != null
									&& matchesPrefix(new String(StockDataManager.codeTable[startMarket][j].Code).toUpperCase().getBytes(), keyCopy, length) == 0) {
								int rI = this.dataManager.getGlobalIndex((int) StockDataManager.codeTable[startMarket][j].setcode,StockDataManager.codeTable[startMarket][j].Code);
								ids[count] = rI;
								count++;

								if (count >= CAPACITY) {
									break outer;
								}
							}
						} else if (StockDataManager.codeTable[startMarket][j] != null
								&& matchesPrefix(StockDataManager.codeTable[startMarket][j].Code,keyCopy, length) == 0) {
							int rI = this.dataManager.getGlobalIndex((int) StockDataManager.codeTable[startMarket][j].setcode,StockDataManager.codeTable[startMarket][j].Code);
							ids[count] = rI;
							count++;

							if (count >= CAPACITY) {
								break outer;
							}
						}
					}
				}

				startMarket++;
			}
		}

		this.resultCount = count;

		if (this.resultCount > 0) {
			// A first key byte in 'A'..'Z' (65..90) selects the "%-8s" pattern; any other byte
			// selects "%s".
			int firstCharCode = keyCopy[0];
			boolean isUpper = false;
			if (firstCharCode >= 65 && firstCharCode <= 90) {
				isUpper = true;
			}

			// Declared outside the loop, so if decoding a name throws, the row gets the previous
			// match's name, or "" for the first row.
			String formattedName = "";

			for (int m = 0; m < this.resultCount; m++) {
				int resultId = ids[m];

				// Ids of 20000 or more, and ids for which getCodeByIndex returns null, leave their
				// row in its reset state with id -1.
				if (resultId < 20000) {
					sim_codeinfo quickQuote = this.dataManager.getCodeByIndex(resultId);
					if (quickQuote != null) {
						StringFormatter formatter;
						if (isUpper) {
							try {
								formatter = new StringFormatter("%-8s");
								formattedName = formatter.format(new String(quickQuote.Name, "GBK"));
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						} else {
							try {
								formatter = new StringFormatter("%s");
								formattedName = formatter.format(new String(quickQuote.Name, "GBK"));
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}

						this.resultNames[m] = formattedName;
						// Setting id to 0 marks the row as filled, distinct from the -1 of unused
						// rows.
						this.results[m].id = 0;
						if (quickQuote.setcode == 0) {
							this.results[m].setcode = 0;
						} else if (quickQuote.setcode == 1) {
							this.results[m].setcode = 1;
						} else {
							this.results[m].setcode = quickQuote.setcode;
						}

						// Exactly six code bytes are copied, so both Code and the record's code
						// array need at least six bytes.
						System.arraycopy(quickQuote.Code, 0, this.results[m].code, 0, 6);
						this.results[m].name = formattedName;
					}
				}
			}
		}

		// The cursor is reset on every call, and the selection points at the first row only when
		// something matched.
		this.resultCursor = 0;
		if (this.resultCount > 0) {
			this.selectedIndex = 0;
		} else {
			this.selectedIndex = -1;
		}

		return this.results;
	}
}
