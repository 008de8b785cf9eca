/*
 * Keeps a process-wide table of security codes and a parallel table of latest quotes, one row per
 * market id 0 to 11, and fills them from local code files or from binary server replies. Request
 * methods write a request type and fields into sendBuffer and pass it to StockService.SendIt. The
 * caller then stores each reply with setRecvBuffer before calling the matching parse method, which
 * reads fields at fixed offsets through ByteReader. Parsed quotes reach quoteTable through
 * findCode and updateQuote. Lookups go by market plus six-byte code, or by a global index that
 * lays markets 0, 1 and 3 to 11 end to end using the counts in baseInfo.
 */
package com.jalrovel.qh.stock;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.stock.bean.Bar;
import com.jalrovel.qh.stock.bean.Bounds;
import com.jalrovel.qh.stock.bean.CodeListPage;
import com.jalrovel.qh.stock.bean.DetailHeader;
import com.jalrovel.qh.stock.bean.FinanceData;
import com.jalrovel.qh.stock.bean.GroupPage;
import com.jalrovel.qh.stock.bean.HqBatch;
import com.jalrovel.qh.stock.bean.HqPage;
import com.jalrovel.qh.stock.bean.KLine;
import com.jalrovel.qh.stock.bean.KLinePage;
import com.jalrovel.qh.stock.bean.Marker;
import com.jalrovel.qh.stock.bean.OrderRecord;
import com.jalrovel.qh.stock.bean.PriceTick;
import com.jalrovel.qh.stock.bean.QuoteRequest;
import com.jalrovel.qh.stock.bean.Quote;
import com.jalrovel.qh.stock.bean.SecurityGroup;
import com.jalrovel.qh.stock.bean.Symbol;
import com.jalrovel.qh.stock.bean.TickSnapshot;
import com.jalrovel.qh.stock.bean.BaseInfo;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StockDataManager {
	/**
	 * Global index at which market 3 begins; parseCodeChain sets it to market0Count +
	 * market1Count.
	 */
	public static int marketOffset = 0;
	/**
	 * Number of entries per market id. The file loaders, parseCodeCount and parseBaseInfo set it,
	 * and buildSpellCodes uses it as the loop bound for each row.
	 */
	public static int[] marketCounts = new int[12];
	/**
	 * Per-market counts that drive every global-index calculation, plus fields copied from server
	 * replies. The file loaders skip count slot 2, so market 2 always counts as empty.
	 */
	public static BaseInfo baseInfo = new BaseInfo();
	/**
	 * Rows are indexed by market id and columns by position. Each loader stores an entry's
	 * position in its index field, and findCode results depend on that.
	 */
	public static sim_codeinfo[][] codeTable = new sim_codeinfo[12][];
	/**
	 * Parallel to codeTable: quoteTable[m][p] holds the latest quote for codeTable[m][p]. A row
	 * may be null until updateQuote allocates it.
	 */
	public static sim_hqinfo[][] quoteTable = new sim_hqinfo[12][];
	// Indexed by [lead byte - 0xD8][trail byte - 0xA1] of a double-byte character
	public static String[] pinyinTable = {"cjwgnspgcgne?y?btyyzdxykygt?jnmjqmbsgzscyjsyy?pgkbzgy?ywjkgkljswkpjqhy?w?dzlsgmrypywwcckznkyyg",
			"ttnjjeykkzytcjnmcylqlypyqfqrpzslwbtgkjfyxjwzltbncxjjjjtxdttsqzycdxxhgck?phffss?ybgmxlpbyll?hlx",
			"s?zm?jhsojnghdzqyklgjh?gqzhxqgkezzwyscscjxyeyxadzpmdjsmzjzqjyzc?j?wqjbdzpxgznzcpwhkxhqkmwfbpby",
			"dtjzzkqxylygxfptyjyyzpszlfchmqshgmxxsxj??dcsbbqbefsjyhxwgzkpylqbgldlcdtnmaydtkssngycsgxlyzaypn",
			"ptsdkdylhgymydcqpy?jndqjwxqxfyyfjlejbzrxccqwqqsbzkymgplbmjrqcflnymyqmtqtybcjthztqfrxqhxmjjcjly",
			"xgjmshzkbswyemyltxfsydsglycjqxsjnqbsctyhbftdcyzdjwyghqfrxwckqkxebptlpxjzsrmebwhjlbjslyysmdxlcl",
			"qkxlhxjrzjmfqhxhwywsbhtrxxglhqhfnm?ikldyxzpylgg?mtcfpajjzyljtyanjgbjplqgdzyqyaxbkysecjsznslyzh",
			"zxlzcghpxzhznytdsbcjkdlzayfmydlebdgqyzkxgldndnyskjshdlyxbzgyxypkdjmmzngmmclgnzszxzjfznmlzzthcs",
			"ydbdllscddnlkjykjsycjlkwhqasdknhcsganhdaashtcplcpqybsdmpjlpzjoqlcdhjjysprchr?jnlhlyyqyhwzptczg",
			"wwmzffjqqqqyxaclbhkdjxdgmmydjxzllsygxgkjrywzwyclzmssjzldbydcfcxyhlxchyzjq??qagmnyxpfrkssbjlyxy",
			"syglnscmhcwwmnzjjlxxhchsy??xtxrycyxbyhcsmxjsznpwgpxxtaybgajcxly?dccwzocwkccsbnhcpdyznfcyytyckx",
			"kybsqkkytqqxftwchcykelzqbsqyjqcclmthsywhmktlkjlycxwhyqqhtqh?pq?qscfymmdmgbwhwlgsllysdlmlxpthmj",
			"hwljzyhzjxktxjlhxrswlwzjcbxmhzqxsdzpmgfcsglsxymjshxpjxwmyqksmyplrthbxftpmhyxlchlhlzylxgsssstcl",
			"sldclrpbhzhxyy?hb?gdmycnqqwlqhjj?ywjzyejjdhpblqxtqkwhdchqxagtlxljxmsl?htzkzjecxjcjnmfby?sfywyb",
			"jzgnysdzsqyrsljpclpwxsdwejbjcbcnaytwgmpapclyqpclzxsbnmsggfnzjjbzsf?yntxhplqkzczwalsbccjx?yzgwk",
			"ypsgxfzfcdk?jgxtlqfsgdslqwzkxtmhsbgzmjzrglyjbpmlmsxlzjqqhz?j?zydjwb?jklddpmjegxyhylxhlqyqhkycw",
			"cjmyyxnatjhyccxzpcqlbzwwytwsqcmlpmyrjcccxfpznzzljplxxyztzlgdldcklyrzzgqtgjhhgjljaxfgfjzslcfdqz",
			"lclgjdjcsnclljpjqdcclcjxmyzftsxgcgsbrzxjqqctzhgyqtjqqlzxjylylbcyamcstylpdjbyregklzyzhlyszqlznw",
			"czcll?jjjjjkdgjzolbbzp?glghtgzxyghzmycnqsycyhbhgxknmtxyxnjskyzzzjzlqjdfcjxdygjqjjpmgwgjjjpkqsb",
			"gbmmcjssclpqpbxcdyyky?cjddyygywbhjrtgznyqldkljszzgzqzjgdykshpzmtlcpwnjafyzdjcnmwescyglbtzcgmss",
			"llyxqsxs?sjsbb?gghfjlypmzjnlyywdqshzxtyywhmzyhywdbxbtlmsyyyfsxj??dxxlhjhf?sazqhfzmzcztqcxzxrtt",
			"djhnnyzqqmtqdmmg?ydxmjgdhcdyzbffallztdltfxmxqzdngwqdbdczjdxbzgsqqddjcmbkzffxmkdmdsyyszcmljdsyn",
			"sbrskmkmpcklgdbqtfzswtfgglyplljzhgj?gypzltcsmcnbtjbqfhdhbyzgkpbpymtdssxtbnpdkleycjnycdykztdhqh",
			"sdzsctarlltkzlgec?lkjlqjaqnbdkkg?pjtzqksecshalqfmmgjnlyjbbtmlyzxdtjpldlpcqdhzycbzsczbzmsljflkr",
			"zjsnfrgjhxpdhyjybzgdlqcsezg?lblgyxtwmabchecmwyjyzlljjyhlg?djlslygkdzpzxjyyzlwcxszfgwyydlyhcljs",
			"cmbjhblyclylblydpdqysxqzbqtdkyxjy?cnrjmpdjgklcljbzxbjddbblblczqrppxjcjlzcshltoljnmdddlngkaqhqh",
			"jgykheznmshrp?qqjchgmfprxhjgdychgklyrzqlcyzjnzsqtkqjymszxwlcfqqqxyfggyptqwlmcrnfkkfsyylqbmqamm",
			"myxctpshcptxxzzsmphpshmclmldqfyqxszyjdjjzzhqpdszglstjbckbxyqzjsgpsxqzqzrqtbdkyxzkhhgflbcsmdldg",
			"dzdblzyycxn?csybzbfglzzxswmsccmqnjqsbdqsjtxxmbltxzclzshzcxrqjgjylxzfjphy?zqqydfqjjlzznzjgdgz?g",
			"ctxlzylctlkphtxhtlbjxjlxscdqxcbbtjdqzfsltjbtkqbxxjjljchczdbzjdczjdcprnpqcjpfjzlclzxzdmxmphjsgz",
			"gszzqlylwtjpfsyasmcjbtzkycwmytzsjjlzc?lwzmalbxyfbpnlsfhtgjwejjxxglljstgshjqlzfkcgnndszfdeqfhbs",
			"aqtgylbxmmygszldydq?jjrgbjtkgdhgkblqkbdmbylxwcxyttybkmrtjzxqjbhlmhmjjzmqasldcyxyqdlqcafywyxqhz"};

	/**
	 * Reply payload for the next parse call. Every parse method starts reading at offset 0, so it
	 * must hold exactly one reply of the expected kind.
	 */
	byte[] recvBuffer;
	/**
	 * Shared outgoing buffer. Each request overwrites its leading bytes, so a request must be sent
	 * before the next one is built.
	 */
	byte[] sendBuffer = new byte[4096];
	/**
	 * Passed to every SendIt call. Nothing in the class changes it, so it stays 1.
	 */
	private int sequenceNo = 1;
	/**
	 * Decimal-place counts returned by getPrecision.
	 */
	short precisionFour = 4;
	short precisionThree = 3;
	short precisionTwo = 2;
	short precisionZero = 0;

	/**
	 * Handed to StockService.SendIt with each request. It is null when the no-argument constructor
	 * is used.
	 */
	UIListener listener;

	public StockDataManager() {
	}

	public StockDataManager(UIListener listener) {
		this.listener = listener;
	}

	/**
	 * Minutes of the day run 0 to 1439, and a span that crosses midnight wraps. Example: end 60,
	 * start 1380 gives 1440 - 1380 + 60 = 120.
	 */
	private static int minuteDiff(int end, int start) {
		return end >= start ? end - start
				: 1440 - start + end;
	}

	/**
	 * Maps an offset in trading minutes to a clock minute. sessions holds start/end pairs at
	 * indexes 0-1, 2-3 and 4-5, and index 7 is returned once all three spans are used up, so the
	 * array needs at least eight entries. Example with sessions {570, 690, 780, 900, ...}: the
	 * first span is 120 minutes, so 150 minutes leaves 30 and the result is 780 + 30 = 810.
	 */
	static int addMinutesInSession(int minutes, short[] sessions) {
		int i = minutes * 1;
		int j;
		// Only the first-session branch wraps past midnight with % 1440; the later branches add to
		// the session start directly.
		if (i - minuteDiff(sessions[1], sessions[0]) < 0)
			j = (i + sessions[0]) % 1440;
		else {
			i -= minuteDiff(sessions[1], sessions[0]);
			if (i - minuteDiff(sessions[3], sessions[2]) < 0)
				j = i + sessions[2];
			else {
				i -= minuteDiff(sessions[3], sessions[2]);
				if (i - minuteDiff(sessions[5], sessions[4]) < 0)
					j = i + sessions[4];
				else
					j = sessions[7];
			}
		}
		return j;
	}

	/**
	 * A null entry yields 0, the same value as market 0.
	 */
	public static short getSetcode(sim_codeinfo codeInfo) {
		if (codeInfo == null)
			return (short) 0;
		return codeInfo.setcode;
	}

	/**
	 * Builds a fresh quote object at codeTable's position for the code. The row is allocated on
	 * first use with marketCounts[setcode] slots, so position must be below that count. Array
	 * fields such as Buyp are shared by reference with source, so later parsing into the same
	 * source object also changes the stored depth. Yield and VolInStock are not carried over.
	 */
	private static void updateQuote(short setcode, short position,
			sim_hqinfo source) {
		if (quoteTable[setcode] == null)
			quoteTable[setcode] = new sim_hqinfo[marketCounts[setcode]];
		// The slot is first seeded with Close and code from the code table. The copy from source
		// below then overwrites those same fields.
		quoteTable[setcode][position] = new sim_hqinfo();
		quoteTable[setcode][position].Close = codeTable[setcode][position].Close;
		quoteTable[setcode][position].setcode = setcode;
		System.arraycopy(codeTable[setcode][position].Code, 0, quoteTable[setcode][position].code, 0, 6);
		quoteTable[setcode][position].setcode = source.setcode;
		System.arraycopy(source.code, 0, quoteTable[setcode][position].code, 0, 6);
		quoteTable[setcode][position].Amount = source.Amount;
		quoteTable[setcode][position].Buy = source.Buy;
		quoteTable[setcode][position].Buyp = source.Buyp;
		quoteTable[setcode][position].Buyv = source.Buyv;
		quoteTable[setcode][position].Close = source.Close;
		quoteTable[setcode][position].Now = source.Now;
		quoteTable[setcode][position].NowVol = source.NowVol;
		quoteTable[setcode][position].Open = source.Open;
		quoteTable[setcode][position].Outside = source.Outside;
		quoteTable[setcode][position].Inside = source.Inside;
		quoteTable[setcode][position].InOutFlag = source.InOutFlag;
		quoteTable[setcode][position].ItemNum = source.ItemNum;
		quoteTable[setcode][position].Max = source.Max;
		quoteTable[setcode][position].Min = source.Min;
		quoteTable[setcode][position].RestVol = source.RestVol;
		quoteTable[setcode][position].Sell = source.Sell;
		quoteTable[setcode][position].Sellp = source.Sellp;
		quoteTable[setcode][position].Sellv = source.Sellv;
		quoteTable[setcode][position].TickDiff = source.TickDiff;
		quoteTable[setcode][position].Volume = source.Volume;
	}

	/**
	 * Writes up to 5 initial letters for a name held in at most 8 bytes, stopping at a zero byte.
	 * Bytes below 128 and above space are copied as they are. A byte of 128 or more starts a
	 * two-byte character, and that character becomes one letter. The loop reads input[i + 1], so
	 * input must be at least 9 bytes long; both callers pass 10 or 11 bytes.
	 */
	private static void toPinyinInitials(byte[] input, byte[] output) {
		// Ascending thresholds. Scanning from the top, the first one the two-byte value reaches
		// picks the letter 'Z' - j, so iValue[0] gives 'A' and iValue[25] gives 'Z'. Where entries
		// repeat, the higher index is met first. For example, 48119 at indexes 8 and 9 yields 'J',
		// so 'I' is never produced; likewise 52698 at 20 to 22 yields 'W'.
		int[] iValue = { 45217, 45253, 45761, 46318, 46826, 47010, 47297,
				47614, 48119, 48119, 49062, 49324, 49896, 50371, 50614, 50622,
				50906, 51387, 51446, 52218, 52698, 52698, 52698, 52980, 53689,
				54481 };

		for (int i = 0; i < input.length; i++) {
			if (input[i] < 0) {
				input[i] += 256;
			}
		}

		int pos = 0;
		// The i < 8 bound limits reading to the 8 name bytes, and pos < 5 keeps the output within
		// 5 letters.
		for (int i = 0; i < 8 && input[i] != 0 && pos < 5; i++) {
			int ch1 = input[i];
			if (ch1 < 0) {
				ch1 += 256;
			}
			int ch2 = input[i + 1];
			if (ch2 < 0) {
				ch2 += 256;
			}

			// Control bytes and spaces in the single-byte range are dropped rather than copied.
			if (ch1 < 128) {
				if (ch1 > 32) {
					output[pos++] = input[i];
				}
			} else {
				// Combines the lead and trail bytes. The value can exceed a short's range, so it
				// is shifted back into 0 to 65535. Example: 176 and 161 give 45217, which stores
				// as -20319 and is restored by adding 65536; it then reaches iValue[0] and yields
				// 'A'.
				short oo = (short) ((ch1) * 256 + (ch2));

				int oo2;
				if (oo < 0) {
					oo2 = oo + 65536;
				} else {
					oo2 = (int) oo;
				}

				// Consumes the trail byte so the next pass starts at the following character.
				i++;

				// 55457 equals 216 * 256 + 161, the first pair covered by pinyinTable. Values
				// below it use the threshold scan instead.
				if (oo2 < 55457) {
					int j;
					for (j = 0; j < 26; j++) {
						if (oo2 >= iValue[25 - j]) {
							output[pos++] = (byte) ('Z' - j);
							break;
						}
					}

					// No threshold was reached. A pair with lead byte 163 and trail 160 or more
					// emits the trail minus 128; input[i] is now the trail byte. Example: trail
					// 193 becomes 65, the letter 'A'. Any other lead byte emits '?'.
					if (j >= 26) {
						if (ch1 != 163) {
							output[pos++] = '?';
						} else if (ch2 >= 160) {
							output[pos++] = (byte) (input[i] - 128);
						}
					}
				} else if ((ch1 - 216) <= 32 && ((ch2 - 161) < 94)
						&& ((ch2 - 161) >= 0)) {
					// Row is chosen by lead byte minus 216 and column by trail byte minus 161. The
					// check above keeps the column within 0 to 93.
					output[pos++] = (byte) pinyinTable[ch1 - 216]
							.charAt(ch2 - 161);
				}
			}
		}
	}

	/**
	 * Swaps in all four tables together, after loadCodeFile has built them completely. It is
	 * synchronized on this instance only.
	 */
	private synchronized void replaceLocalData(int[] counters,
			BaseInfo newBaseInfo, sim_codeinfo[][] lists,
			sim_hqinfo[][] quotes) {
		marketCounts = counters;
		codeTable = lists;
		quoteTable = quotes;
		baseInfo = newBaseInfo;

		Log.i("down", "更新本地代码完成****************************");
	}

	/**
	 * Adjusts bar prices in place for ex-rights events. Mode 0, or no event group, leaves the bars
	 * unchanged. Mode 1 rescales bars before each event; mode 2 applies the inverse to bars after
	 * it. lastIndex bounds the date search and barCount bounds the mode-2 adjustment.
	 */
	static void applyExRights(Bar[] bars, int lastIndex, int barCount,
			int mode, int periodType) {
		if (mode == 0 || AppContext.exRightsGroup == null)
			return;
		// Only snapshots with type 1 are used. They are copied into an array so both modes can
		// index them by position.
		TickSnapshot[] allRecords = AppContext.exRightsGroup.snapshots;
		List records = new ArrayList();
		for (TickSnapshot record : allRecords) {
			if (record.type == 1) {
				records.add(record);
			}
		}

		TickSnapshot[] stocks = new TickSnapshot[records.size()];
		int j = 0;
		Iterator iterator = records.iterator();
		while (iterator.hasNext()) {
			stocks[j] = (TickSnapshot) iterator.next();
			j++;
		}
		j = stocks.length;
		int i;
		// Mode 1 walks the events in array order and mode 2 walks them in reverse.
		switch (mode) {
		case 1:
			for (i = 0; i < j; i++) {
				int k = 0;
				// Finds the first bar k with bars[k-1].date < event date <= bars[k].date. k = 0 is
				// accepted only when the first bar's date equals the event date. Example: dates
				// 100, 101, 102 and an event at 102 give k = 2.
				while ((k <= lastIndex)
						&& ((k <= 0) || (bars[(k - 1)].date >= stocks[i].date) || (bars[k].date < stocks[i].date))
						&& ((k != 0) || (bars[k].date != stocks[i].date))) k++;
				// An event dated before the first bar or after bars[lastIndex] matches no position
				// and is skipped.
				if (k > lastIndex)
					continue;
				for (int m = 0; m < k; m++) {
					// p' = (10p - cashDividend + rightsShares * rightsPrice) / (10 + bonusShares +
					// rightsShares). Example: p = 11, cash 1, bonus 1, no rights gives (110 - 1) /
					// 11 = 9.909.
					bars[m].open = (float) ((10.0D * bars[m].open - stocks[i].cashDividend
							+ stocks[i].rightsShares * stocks[i].rightsPrice) / (10.0D
							+ stocks[i].bonusShares + stocks[i].rightsShares));
					bars[m].high = (float) ((10.0D * bars[m].high - stocks[i].cashDividend
							+ stocks[i].rightsShares * stocks[i].rightsPrice) / (10.0D
							+ stocks[i].bonusShares + stocks[i].rightsShares));
					bars[m].low = (float) ((10.0D * bars[m].low - stocks[i].cashDividend
							+ stocks[i].rightsShares * stocks[i].rightsPrice) / (10.0D
							+ stocks[i].bonusShares + stocks[i].rightsShares));
					bars[m].close = (float) ((10.0D * bars[m].close - stocks[i].cashDividend
							+ stocks[i].rightsShares * stocks[i].rightsPrice) / (10.0D
							+ stocks[i].bonusShares + stocks[i].rightsShares));
					bars[m].avgPrice = (float) ((10.0D * bars[m].avgPrice - stocks[i].cashDividend
							+ stocks[i].rightsShares * stocks[i].rightsPrice) / (10.0D
							+ stocks[i].bonusShares + stocks[i].rightsShares));
				}
			}
			break;
		case 2:
			// The inverse formula p = (p' * (10 + bonus + rights) + cash - rights * price) / 10
			// maps 9.909 back to 11 with the same figures.
			for (i = j - 1; i >= 0; i--) {
				int k = 0;
				while ((k <= lastIndex)
						&& ((k <= 0) || (bars[(k - 1)].date >= stocks[i].date) || (bars[k].date < stocks[i].date))
						&& ((k != 0) || (bars[k].date != stocks[i].date))) {
					k++;
				}
				if (k > lastIndex)
					continue;
				// Bar k itself is handled separately below, so this loop starts at k + 1.
				for (int m = k + 1; m <= barCount - 1; m++) {
					bars[m].open = (float) ((bars[m].open * (10.0D + stocks[i].bonusShares + stocks[i].rightsShares)
							+ stocks[i].cashDividend - stocks[i].rightsShares * stocks[i].rightsPrice) / 10.0D);
					bars[m].high = (float) ((bars[m].high * (10.0D + stocks[i].bonusShares + stocks[i].rightsShares)
							+ stocks[i].cashDividend - stocks[i].rightsShares * stocks[i].rightsPrice) / 10.0D);
					bars[m].low = (float) ((bars[m].low * (10.0D + stocks[i].bonusShares + stocks[i].rightsShares)
							+ stocks[i].cashDividend - stocks[i].rightsShares * stocks[i].rightsPrice) / 10.0D);
					bars[m].close = (float) ((bars[m].close * (10.0D + stocks[i].bonusShares + stocks[i].rightsShares)
							+ stocks[i].cashDividend - stocks[i].rightsShares * stocks[i].rightsPrice) / 10.0D);
					bars[m].avgPrice = (float) ((bars[m].avgPrice * (10.0D + stocks[i].bonusShares + stocks[i].rightsShares)
							+ stocks[i].cashDividend - stocks[i].rightsShares * stocks[i].rightsPrice) / 10.0D);
				}

				// For period types 5 and 6, when bar k has neighbours on both sides, its open,
				// high, low and close are set to 0.382 of the previous bar plus 0.618 of the next,
				// which is already adjusted; avgPrice is left alone. Example: previous 10, next 12
				// gives 11.236.
				if (((periodType == 5) || (periodType == 6)) && (k > 0) && (k < barCount - 1)) {
					bars[k].open = (0.382F * bars[(k - 1)].open + 0.618F * bars[(k + 1)].open);
					bars[k].high = (0.382F * bars[(k - 1)].high + 0.618F * bars[(k + 1)].high);
					bars[k].low = (0.382F * bars[(k - 1)].low + 0.618F * bars[(k + 1)].low);
					bars[k].close = (0.382F * bars[(k - 1)].close + 0.618F * bars[(k + 1)].close);
				} else {
					bars[k].open = (float) ((bars[k].open * (10.0D + stocks[i].bonusShares + stocks[i].rightsShares)
							+ stocks[i].cashDividend - stocks[i].rightsShares * stocks[i].rightsPrice) / 10.0D);
					bars[k].high = (float) ((bars[k].high * (10.0D + stocks[i].bonusShares + stocks[i].rightsShares)
							+ stocks[i].cashDividend - stocks[i].rightsShares * stocks[i].rightsPrice) / 10.0D);
					bars[k].low = (float) ((bars[k].low * (10.0D + stocks[i].bonusShares + stocks[i].rightsShares)
							+ stocks[i].cashDividend - stocks[i].rightsShares * stocks[i].rightsPrice) / 10.0D);
					bars[k].close = (float) ((bars[k].close * (10.0D + stocks[i].bonusShares + stocks[i].rightsShares)
							+ stocks[i].cashDividend - stocks[i].rightsShares * stocks[i].rightsPrice) / 10.0D);
					bars[k].avgPrice = (float) ((bars[k].avgPrice * (10.0D + stocks[i].bonusShares + stocks[i].rightsShares)
							+ stocks[i].cashDividend - stocks[i].rightsShares * stocks[i].rightsPrice) / 10.0D);
				}
			}
		}
	}

	/**
	 * Reads a code file straight into the static tables. The layout is a skipped 4-byte int,
	 * eleven big-endian short counts for markets 0, 1 and 3 to 11, then one record per entry:
	 * Code, Unit, Name, VolBase, precise, Close and two shorts. quoteTable rows are not created
	 * here; updateQuote allocates them on demand. It returns false on any exception, and the
	 * tables may then be partly filled.
	 */
	public static boolean loadBaseFile(File file) {
		try {
			FileInputStream fileStream = new FileInputStream(
					file);
			DataInputStream input = new DataInputStream(
					fileStream);
			input.readInt();
			baseInfo.market0Count = input.readShort();
			baseInfo.market1Count = input.readShort();
			baseInfo.market3Count = input.readShort();
			baseInfo.market4Count = input.readShort();
			baseInfo.market5Count = input.readShort();
			baseInfo.market6Count = input.readShort();
			baseInfo.market7Count = input.readShort();
			baseInfo.market8Count = input.readShort();
			baseInfo.market9Count = input.readShort();
			baseInfo.market10Count = input.readShort();
			baseInfo.market11Count = input.readShort();
			// Counts above 1000 for markets 8 to 10 are set to zero, so those markets get no
			// entries and add nothing to global indexes.
			if (baseInfo.market8Count > 1000) {
				baseInfo.market8Count = 0;
			}
			if (baseInfo.market9Count > 1000) {
				baseInfo.market9Count = 0;
			}
			if (baseInfo.market10Count > 1000) {
				baseInfo.market10Count = 0;
			}
			// Slot 2 is never assigned, so market 2 is skipped by the loop below.
			int[] sizes = new int[12];
			sizes[0] = baseInfo.market0Count;
			sizes[1] = baseInfo.market1Count;
			sizes[3] = baseInfo.market3Count;
			sizes[4] = baseInfo.market4Count;
			sizes[5] = baseInfo.market5Count;
			sizes[6] = baseInfo.market6Count;
			sizes[7] = baseInfo.market7Count;
			sizes[8] = baseInfo.market8Count;
			sizes[9] = baseInfo.market9Count;
			sizes[10] = baseInfo.market10Count;
			sizes[11] = baseInfo.market11Count;
			int[] markets = new int[12];
			markets[1] = 1;
			markets[2] = 2;
			markets[3] = 3;
			markets[4] = 4;
			markets[5] = 5;
			markets[6] = 6;
			markets[7] = 7;
			markets[8] = 8;
			markets[9] = 9;
			markets[10] = 10;
			markets[11] = 11;
			// Only the array length matters here: the loop visits ids 0 to 11 and skips any market
			// whose size is zero.
			for (int i1 = 0; i1 < markets.length; i1++) {
				if (sizes[i1] == 0)
					continue;
				codeTable[i1] = new sim_codeinfo[sizes[i1]];
				marketCounts[i1] = sizes[i1];
				int j = 0;
				while (j < sizes[i1]) {
					codeTable[i1][j] = new sim_codeinfo();
					input.read(codeTable[i1][j].Code);
					codeTable[i1][j].Unit = input.readShort();
					input.read(codeTable[i1][j].Name);
					codeTable[i1][j].VolBase = input.readInt();
					codeTable[i1][j].precise = input.readByte();
					codeTable[i1][j].Close = input.readFloat();
					codeTable[i1][j].BaseFreshCount = input
							.readShort();
					codeTable[i1][j].GbbqFreshCount = input
							.readShort();
					// Records store neither market nor position, so both are taken from the loop
					// counters.
					codeTable[i1][j].setcode = ((short) i1);
					codeTable[i1][j].index = j;

					j++;
				}
			}
			input.close();
			fileStream.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Sends request 1102: type at offset 0, market at offset 2, then value written low byte first
	 * at offsets 4 to 7. Example: 0x01020304 becomes bytes 04 03 02 01. requestCount is set after
	 * sending; parseCodeCount reads it to learn which market the reply describes.
	 */
	private boolean requestOtherMarketCodes(short market, long value) {
		Log.i("getdata", "获取除了股票之外其他市场的代码数量");
		ByteReader.writeInt(1102, 0, 2, this.sendBuffer);
		ByteReader.writeInt(market, 2, 2, this.sendBuffer);
		byte[] buffer = this.sendBuffer;
		for (int i = 0; i < 4; i++) {
			buffer[(i + 4)] = (byte) (int) (value >> i * 8 & 0xFF);
		}
		StockService.SendIt(this.listener, this.sendBuffer, 8, 0, 0,
				this.sequenceNo, 1102);
		Log.i("getdata", "获取代码数量" + market + "完毕");
		StockConfig.requestCount = market;
		return true;
	}

	/**
	 * Recomputes SpellCode for every loaded entry from the first 8 name bytes. An exception ends
	 * the current market's loop and processing moves on to the next market.
	 */
	public static void buildSpellCodes() {
		byte[] nameBuffer = new byte[11];
		int i;
		for (short j = 0; j < 12; j = (short) (j + 1)) {
			i = 0;
			try {
				while (i < marketCounts[j]) {
					sim_codeinfo codeInfo = codeTable[j][i];
					// Copies the name into a zero-terminated scratch buffer, so toPinyinInitials
					// stops at the 8-byte boundary. SpellCode is cleared first so a shorter result
					// leaves no old letters behind.
					System.arraycopy(codeInfo.Name, 0, nameBuffer, 0,
							8);
					nameBuffer[8] = 0;

					for (int k = 0; k < codeInfo.SpellCode.length; k = (short) (k + 1)) {
						codeInfo.SpellCode[k] = 0;
					}

					toPinyinInitials(nameBuffer, codeInfo.SpellCode);
					i = (short) (i + 1);
				}
			} catch (Exception e) {
				Log.d("egetdata", e.toString());
			}
		}

		// Records the position of the first market-1 code beginning with "881".
		// AppContext.code881Index keeps its old value when no such code exists.
		for (i = 0; i < marketCounts[1]; i++) {
			sim_codeinfo codeInfo = codeTable[1][i];
			String str = new String(codeInfo.Code);
			if (str.startsWith("881")) {
				AppContext.code881Index = codeInfo.index;
				break;
			}
		}
	}


	/**
	 * Drops quote rows 0 to 7 only. updateQuote reallocates a row on the next quote for that
	 * market, while copyQuote returns false until then.
	 */
	public static void clearQuotes() {
		for (int i = 0; i < 8; i++) {
			quoteTable[i] = null;
		}
	}


	/**
	 * The global index is the code's position plus the counts of all markets that precede it in
	 * the order 0, 1, 3 to 11. Example: market0Count 1500, market1Count 2000 and position 5 in
	 * market 3 give 3505. Market 2 and unknown markets find no code and return -1.
	 */
	public final synchronized int getGlobalIndex(int market,
			byte[] code) {
		int i = -1;// -1: not in the code table
		try {
			if (code.length < 6) {// widen short codes to six bytes
				byte[] padded = new byte[6];
				System.arraycopy(code, 0, padded, code.length, 6 - code.length);
				code = padded;
			}
			// The widening step above lets findCode's six-byte length check pass.
			sim_codeinfo codeInfo = findCode((short) market,
					code);
			if (codeInfo != null) {
				int j;
				if (market == 0) {
					j = codeInfo.index;
					i = j;
				} else if (market == 1) {
					j = codeInfo.index;
					i = j + baseInfo.market0Count;
				} else if (market == 3) {
					j = codeInfo.index;
					i = j + baseInfo.market0Count + baseInfo.market1Count;
				} else if (market == 4) {
					j = codeInfo.index;
					i = j + baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count;
				} else if (market == 5) {
					j = codeInfo.index;
					i = j + baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count + baseInfo.market4Count;
				} else if (market == 6) {
					j = codeInfo.index;
					i = j + baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count + baseInfo.market4Count
							+ baseInfo.market5Count;
				} else if (market == 7) {
					j = codeInfo.index;
					i = j + baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count + baseInfo.market4Count
							+ baseInfo.market5Count + baseInfo.market6Count;
				} else if (market == 8) {
					j = codeInfo.index;
					i = j + baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count + baseInfo.market4Count
							+ baseInfo.market5Count + baseInfo.market6Count + baseInfo.market7Count;
				} else if (market == 9) {
					j = codeInfo.index;
					i = j + baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count + baseInfo.market4Count
							+ baseInfo.market5Count + baseInfo.market6Count + baseInfo.market7Count + baseInfo.market8Count;
				} else if (market == 10) {
					j = codeInfo.index;
					i = j + baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count + baseInfo.market4Count
							+ baseInfo.market5Count + baseInfo.market6Count + baseInfo.market7Count + baseInfo.market8Count
							+ baseInfo.market9Count;
				} else if (market == 11) {
					j = codeInfo.index;
					i = j + baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count + baseInfo.market4Count
							+ baseInfo.market5Count + baseInfo.market6Count + baseInfo.market7Count + baseInfo.market8Count
							+ baseInfo.market9Count + baseInfo.market10Count;

				}
			}
		} catch (Exception e) {
			Log.i("egetdata", e.toString());
		}

		return i;
	}

	/**
	 * Reply layout is a group count (2 bytes), then per group a 1-byte id, 6-byte name, 2-byte
	 * item count and 29-byte items. Every group writes the same SecurityGroup object, so after
	 * return it holds the last group. The method returns the number of groups.
	 */
	public final synchronized int parseCodeGroups(
			SecurityGroup group) {
		int idx = 2;
		int j = ByteReader.readInt(this.recvBuffer, 0, 2);
		short k = (short) j;
		byte[] nameBytes = new byte[6];
		for (int m = 0; m < k; m++) {
			// The id is read as one signed byte.
			short s1 = this.recvBuffer[idx];
			idx++;
			System.arraycopy(this.recvBuffer, idx, nameBytes, 0, 6);
			idx += 6;
			j = ByteReader.readInt(this.recvBuffer, idx, 2);
			short s2 = (short) j;
			idx += 2;
			if (s2 < 0)
				s2 = 0;
			// A negative item count is clamped to 0, giving an empty snapshot array instead of an
			// exception.
			TickSnapshot[] snapshots = new TickSnapshot[s2];
			group.group = s1;
			group.name = new String(nameBytes);
			group.count = s2;
			int n = 0;
			while (n < s2) {
				snapshots[n] = new TickSnapshot();
				// The setcode takes only the first byte of its 2-byte slot, which is why the index
				// advances by 2.
				snapshots[n].setcode = this.recvBuffer[idx];
				idx += 2;
				System.arraycopy(this.recvBuffer, idx, snapshots[n].code, 0, 6);
				idx += 6;
				j = ByteReader.readInt(this.recvBuffer, idx, 4);
				snapshots[n].date = j;
				idx += 4;
				snapshots[n].type = this.recvBuffer[idx];
				idx += 1;
				snapshots[n].cashDividend = ByteReader.readFloat(this.recvBuffer, idx);
				idx += 4;
				snapshots[n].rightsPrice = ByteReader.readFloat(this.recvBuffer, idx);
				idx += 4;
				snapshots[n].bonusShares = ByteReader.readFloat(this.recvBuffer, idx);
				idx += 4;
				snapshots[n].rightsShares = ByteReader.readFloat(this.recvBuffer, idx);
				idx += 4;

				n++;
			}

			group.snapshots = snapshots;
		}
		return k;
	}

	/**
	 * A code starting with '0' or '9' is looked up in market 1, and one starting with '3' in
	 * market 0; anything else gives -1. An empty string throws StringIndexOutOfBoundsException.
	 */
	public final int getIndexByCode(String code) {
		if ((code.charAt(0) == '0') || (code.charAt(0) == '9'))
			return getIndexByCodeInMarket((short) 1, code);
		if (code.charAt(0) == '3') {
			return getIndexByCodeInMarket((short) 0, code);
		}

		return -1;
	}

	public final int getIndexByCodeInMarket(short market,
			String code) {
		// Converts the string to bytes with the platform default charset before the table lookup.
		return getGlobalIndex(market, code.getBytes());
	}

	/**
	 * Each 151-byte record holds setcode, code, ItemNum, seven prices, volumes, amount,
	 * inside/outside, TickDiff, Yield, five bid and five ask levels, InOutFlag and RestVol. quotes
	 * must hold preallocated objects. Filling stops at quotes.length, but the returned value is
	 * the count from the reply, which may be larger.
	 */
	public final synchronized int parseQuotes(sim_hqinfo[] quotes) {
		int idx = 0;
		int j = 0;

		HqPage page = new HqPage();

		// The leading 2-byte record count bounds the loop together with the array length.
		j = ByteReader.readInt(this.recvBuffer, idx, 2);
		page.count = (short) j;
		idx += 2;

		for (int k = 0; (k < page.count)
				&& (quotes.length != k); k++) {
			quotes[k].setcode = (short) ByteReader.readInt(this.recvBuffer, idx, 2);
			idx += 2;

			System.arraycopy(this.recvBuffer, idx, quotes[k].code, 0, 6);
			idx = (short) (idx + 6);

			// The 4-byte ItemNum is truncated to a short here, whereas parseQuoteList keeps the
			// full int.
			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			quotes[k].ItemNum = (short) j;
			idx = (short) (idx + 4);

			quotes[k].Close = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Open = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Max = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Min = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Now = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Buy = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Sell = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			quotes[k].Volume = j;
			idx = (short) (idx + 4);

			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			quotes[k].NowVol = j;
			idx = (short) (idx + 4);

			quotes[k].Amount = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			quotes[k].Inside = j;
			idx = (short) (idx + 4);

			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			quotes[k].Outside = j;
			idx = (short) (idx + 4);

			quotes[k].TickDiff = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			// In this layout the slot after TickDiff is always read as Yield.
			quotes[k].Yield = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			for (int i1 = 0; i1 < 5; i1++) {
				quotes[k].Buyp[i1] = ByteReader.readFloat(this.recvBuffer, idx);
				idx = (short) (idx + 4);
			}

			for (int i1 = 0; i1 < 5; i1++) {
				quotes[k].Buyv[i1] = ByteReader.readInt(this.recvBuffer, idx, 4);
				idx = (short) (idx + 4);
			}

			for (int i1 = 0; i1 < 5; i1++) {
				quotes[k].Sellp[i1] = ByteReader.readFloat(this.recvBuffer, idx);
				idx = (short) (idx + 4);
			}

			for (int i1 = 0; i1 < 5; i1++) {
				quotes[k].Sellv[i1] = ByteReader.readInt(this.recvBuffer, idx, 4);
				idx = (short) (idx + 4);
			}

			quotes[k].InOutFlag = this.recvBuffer[idx];
			idx = (short) (idx + 1);

			j = ByteReader.readInt(this.recvBuffer, idx, 2);
			quotes[k].RestVol = (short) j;
			idx = (short) (idx + 2);

			// A quote is stored only when its market and code exist in codeTable; quotes for
			// unknown codes stay only in the caller's array.
			if (findCode(quotes[k].setcode,
					quotes[k].code) != null) {
				updateQuote(quotes[k].setcode,
						(short) findCode(quotes[k].setcode,
								quotes[k].code).index,
						quotes[k]);
			}
		}

		return page.count;
	}

	/**
	 * Inverse of getGlobalIndex. Cumulative market counts pick the market, the offset into it is
	 * computed, and the entry at that offset is returned only if some entry's index equals the
	 * offset. Example: counts 1500 and 2000 map 3505 to market 3, offset 5. It returns null when
	 * nothing matches or when an exception is logged.
	 */
	public final synchronized sim_codeinfo getCodeByIndex(int globalIndex) {
		try {
			// The checks run from the last market (11) downward, so the first cumulative sum the
			// index reaches selects the market.
			if (globalIndex >= (baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count + baseInfo.market4Count
					+ baseInfo.market5Count + baseInfo.market6Count + baseInfo.market7Count + baseInfo.market8Count
					+ baseInfo.market9Count + baseInfo.market10Count)) {
				for (int i = 0; i < baseInfo.market11Count; i++) {
					if (globalIndex
							- baseInfo.market1Count
							- baseInfo.market0Count
							- baseInfo.market3Count
							- baseInfo.market4Count
							- baseInfo.market5Count
							- baseInfo.market6Count
							- baseInfo.market7Count
							- baseInfo.market8Count
							- baseInfo.market9Count
							- baseInfo.market10Count != codeTable[11][i].index)
						continue;
					return codeTable[11][(globalIndex - baseInfo.market1Count - baseInfo.market0Count
							- baseInfo.market3Count - baseInfo.market4Count - baseInfo.market5Count
							- baseInfo.market6Count - baseInfo.market7Count - baseInfo.market8Count
							- baseInfo.market9Count - baseInfo.market10Count)];
				}
			} else if (globalIndex >= (baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count
					+ baseInfo.market4Count + baseInfo.market5Count + baseInfo.market6Count + baseInfo.market7Count
					+ baseInfo.market8Count + baseInfo.market9Count)) {
				for (int i = 0; i < baseInfo.market10Count; i++) {
					if (globalIndex
							- baseInfo.market1Count
							- baseInfo.market0Count
							- baseInfo.market3Count
							- baseInfo.market4Count
							- baseInfo.market5Count
							- baseInfo.market6Count
							- baseInfo.market7Count
							- baseInfo.market8Count
							- baseInfo.market9Count != codeTable[10][i].index)
						continue;

					return codeTable[10][(globalIndex - baseInfo.market1Count - baseInfo.market0Count
							- baseInfo.market3Count - baseInfo.market4Count - baseInfo.market5Count
							- baseInfo.market6Count - baseInfo.market7Count - baseInfo.market8Count
							- baseInfo.market9Count)];
				}
			} else if (globalIndex >= (baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count
					+ baseInfo.market4Count + baseInfo.market5Count + baseInfo.market6Count + baseInfo.market7Count + baseInfo.market8Count)) {
				for (int i = 0; i < baseInfo.market9Count; i++) {
					if (globalIndex
							- baseInfo.market1Count
							- baseInfo.market0Count
							- baseInfo.market3Count
							- baseInfo.market4Count
							- baseInfo.market5Count
							- baseInfo.market6Count
							- baseInfo.market7Count
							- baseInfo.market8Count != codeTable[9][i].index)
						continue;

					return codeTable[9][(globalIndex - baseInfo.market1Count - baseInfo.market0Count
							- baseInfo.market3Count - baseInfo.market4Count - baseInfo.market5Count
							- baseInfo.market6Count - baseInfo.market7Count - baseInfo.market8Count)];
				}
			} else if (globalIndex >= (baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count
					+ baseInfo.market4Count + baseInfo.market5Count + baseInfo.market6Count + baseInfo.market7Count)) {
				for (int i = 0; i < baseInfo.market8Count; i++) {
					if (globalIndex
							- baseInfo.market1Count
							- baseInfo.market0Count
							- baseInfo.market3Count
							- baseInfo.market4Count
							- baseInfo.market5Count
							- baseInfo.market6Count
							- baseInfo.market7Count != codeTable[8][i].index)
						continue;

					return codeTable[8][(globalIndex - baseInfo.market1Count - baseInfo.market0Count
							- baseInfo.market3Count - baseInfo.market4Count - baseInfo.market5Count
							- baseInfo.market6Count - baseInfo.market7Count)];
				}
			} else {
				if (globalIndex < (baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count
						+ baseInfo.market4Count + baseInfo.market5Count + baseInfo.market6Count)) {
					if (globalIndex < (baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count
							+ baseInfo.market4Count + baseInfo.market5Count)) {
						if (globalIndex < (baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count + baseInfo.market4Count)) {
							if (globalIndex < (baseInfo.market0Count + baseInfo.market1Count + baseInfo.market3Count)) {
								if (globalIndex < baseInfo.market0Count + baseInfo.market1Count) {
									// Inside this branch the index is below market0Count +
									// market1Count, so this test picks market 0 for indexes below
									// market0Count and market 1 otherwise.
									if ((globalIndex < baseInfo.market0Count)
											|| (globalIndex >= baseInfo.market0Count
													+ baseInfo.market1Count)) {
										for (int k = 0; k < baseInfo.market0Count; k++) {
											if (globalIndex != codeTable[0][k].index)
												continue;
											return codeTable[0][globalIndex];
										}
									} else {
										for (int k = 0; k < baseInfo.market1Count; k++) {
											if (globalIndex - baseInfo.market0Count != codeTable[1][k].index)
												continue;
											return codeTable[1][(globalIndex - baseInfo.market0Count)];
										}
									}
								} else {
									for (int i3 = 0; i3 < baseInfo.market3Count; i3++) {
										if (globalIndex - baseInfo.market1Count - baseInfo.market0Count != codeTable[3][i3].index)
											continue;

										return codeTable[3][(globalIndex
												- baseInfo.market0Count - baseInfo.market1Count)];
									}
								}
							} else {
								for (int i2 = 0; i2 < baseInfo.market4Count; i2++) {
									if (globalIndex - baseInfo.market1Count - baseInfo.market0Count
											- baseInfo.market3Count != codeTable[4][i2].index)
										continue;

									return codeTable[4][(globalIndex
											- baseInfo.market1Count - baseInfo.market0Count - baseInfo.market3Count)];
								}
							}
						} else {
							for (int j = 0; j < baseInfo.market5Count; j++) {
								if (globalIndex - baseInfo.market1Count - baseInfo.market0Count
										- baseInfo.market3Count - baseInfo.market4Count != codeTable[5][j].index)
									continue;

								return codeTable[5][(globalIndex - baseInfo.market1Count
										- baseInfo.market0Count - baseInfo.market3Count - baseInfo.market4Count)];
							}
						}
					} else {
						for (int i = 0; i < baseInfo.market6Count; i++) {
							if (globalIndex - baseInfo.market1Count - baseInfo.market0Count
									- baseInfo.market3Count - baseInfo.market4Count - baseInfo.market5Count != codeTable[6][i].index)
								continue;

							return codeTable[6][(globalIndex
									- baseInfo.market1Count
									- baseInfo.market0Count
									- baseInfo.market3Count
									- baseInfo.market4Count
									- baseInfo.market5Count)];
						}
					}
				} else
					for (int i = 0; i < baseInfo.market7Count; i++) {
						if (globalIndex - baseInfo.market1Count - baseInfo.market0Count - baseInfo.market3Count
								- baseInfo.market4Count - baseInfo.market5Count - baseInfo.market6Count != codeTable[7][i].index)
							continue;

						return codeTable[7][(globalIndex - baseInfo.market1Count
								- baseInfo.market0Count - baseInfo.market3Count - baseInfo.market4Count
								- baseInfo.market5Count - baseInfo.market6Count)];
					}
			}
		} catch (Exception e) {
			Log.i("egetdata", e.toString());
		}
		// Reached when the market scans find no matching index, including negative or out-of-range
		// global indexes.
		return null;
	}

	/**
	 * Linear search of one market for an entry whose first 6 Code bytes equal code, returning the
	 * first match. A code shorter than 6 bytes, or equal to "999999", returns null at once. Market
	 * 2 and unknown markets have a zero count and also return null.
	 */
	public final synchronized sim_codeinfo findCode(short market,
			byte[] code) {
		if (code.length < 6 || new String(code).equals("999999"))
			return null;
		int k = 0;
		int m = 0;

		// k becomes the number of entries to scan in the chosen market.
		switch (market) {
		case 0:
			k = baseInfo.market0Count;
			break;
		case 1:
			k = baseInfo.market1Count;
			break;
		case 3:
			k = baseInfo.market3Count;
			break;
		case 4:
			k = baseInfo.market4Count;
			break;
		case 5:
			k = baseInfo.market5Count;
			break;
		case 6:
			k = baseInfo.market6Count;
			break;
		case 7:
			k = baseInfo.market7Count;
			break;
		case 8:
			k = baseInfo.market8Count;
			break;
		case 9:
			k = baseInfo.market9Count;
			break;
		case 10:
			k = baseInfo.market10Count;
			break;
		case 11:
			k = baseInfo.market11Count;
		case 2:
		}

		// m is set to 1 only when all six bytes match. Null entries or entries without a Code
		// array leave m at 0 and never match.
		for (int j = 0; j < k; j++) {
			m = 0;
			for (int i = 0; i < 6; i++) {
				if (codeTable[market][j] == null
						|| codeTable[market][j].Code == null)
					continue;
				if (codeTable[market][j].Code[i] != code[i]) {
					m = 0;
					break;
				}
				m = 1;
			}

			if (m != 1)
				continue;
			return codeTable[market][j];
		}

		return null;
	}

	/**
	 * Each 143-byte record holds a 1-byte setCode, 6-byte code, a float, two shorts, two ints and
	 * 30 floats. All records are written into the same data object, so it ends holding the last
	 * one. The return value is 1 whatever the count is, including 0.
	 */
	public final synchronized short parseStockDetail(
			FinanceData data) {
		int idx = 0;
		int j = ByteReader.readInt(this.recvBuffer, idx, 2);
		short k = (short) j;
		idx += 2;

		for (int m = 0; m < k; m++) {
			data.setCode = this.recvBuffer[idx];
			idx = (short) (idx + 1);

			System.arraycopy(this.recvBuffer, idx, data.code, 0, 6);
			idx = (short) (idx + 6);

			data.ltag = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			j = ByteReader.readInt(this.recvBuffer, idx, 2);
			data.valueD = (short) j;
			idx = (short) (idx + 2);

			j = ByteReader.readInt(this.recvBuffer, idx, 2);
			data.valueE = (short) j;
			idx = (short) (idx + 2);

			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			data.gxrq = j;
			idx = (short) (idx + 4);

			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			data.ssdate = j;
			idx = (short) (idx + 4);

			data.zgb = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.gjg = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.fqrfrg = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.frg = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.zgg = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.hg = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.bg = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.zzc = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.ldzc = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.gdzc = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.wxzc = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.cqtz = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.ldfz = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.cqfz = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.zbgjj = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.jzc = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.zysy = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.zyly = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.qtly = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.yyly = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.tzsy = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.btsy = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.yywsz = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.snsytz = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.lyze = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.shly = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.jly = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.wfply = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.tzmgjz = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			data.gdrs = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);
		}

		return 1;
	}

	/**
	 * Rows are 36 bytes: date, time, five floats, volume and avgPrice. A row whose close is 0 or
	 * less is read but not kept: m does not advance, so the next row overwrites it. Example: three
	 * rows with the middle close at 0 return 2, with bars[1] holding the third row.
	 */
	public final synchronized short parseHistoryBars(Bar[] bars) {
		int idx = 0;
		int j = 0;
		int m = 0;

		GroupPage page = new GroupPage();

		j = ByteReader.readInt(this.recvBuffer, idx, 2);
		page.count = (short) j;
		idx += 2;

		// k counts rows in the reply and m counts kept bars. The bars.length bound stops reading
		// once the array is full.
		for (int k = 0; k < page.count && m < bars.length; k++) {
			bars[m].date = ByteReader.readInt(this.recvBuffer, idx, 4);
			idx += 4;

			bars[m].time = ByteReader.readInt(this.recvBuffer, idx, 4);
			idx += 4;
			bars[m].open = ByteReader.readFloat(this.recvBuffer, idx);
			idx += 4;

			bars[m].high = ByteReader.readFloat(this.recvBuffer, idx);
			idx += 4;

			bars[m].low = ByteReader.readFloat(this.recvBuffer, idx);
			idx += 4;
			bars[m].close = ByteReader.readFloat(this.recvBuffer, idx);
			idx += 4;
			bars[m].amount = ByteReader.readFloat(this.recvBuffer, idx);
			idx += 4;
			bars[m].volume = ByteReader.readInt(this.recvBuffer, idx, 4);
			idx += 4;

			// avgPrice arrives as a 4-byte integer and is widened to float.
			bars[m].avgPrice = ByteReader.readInt(this.recvBuffer, idx, 4);
			idx += 4;

			if (bars[m].close <= 0.0F)
				continue;
			m = (short) (m + 1);
		}

		return (short) m;
	}

	/**
	 * Rows are 26 bytes: a 2-byte period, two floats and four 4-byte integers. Volume, amount,
	 * openInterest and average are all read as integers. lines must hold preallocated objects.
	 */
	public final synchronized short parseTickData(KLine[] lines) {
		int idx = 0;
		int j = 0;

		KLinePage page = new KLinePage();

		j = ByteReader.readInt(this.recvBuffer, idx, 2);
		page.count = (short) j;
		idx += 2;

		for (int k = 0; k < page.count && k < lines.length; k++) {
			lines[k].period = (short) ByteReader.readInt(this.recvBuffer, idx, 2);
			idx += 2;
			lines[k].open = ByteReader.readFloat(this.recvBuffer, idx);
			idx += 4;
			lines[k].close = ByteReader.readFloat(this.recvBuffer, idx);
			idx += 4;
			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			lines[k].volume = j;
			idx += 4;
			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			lines[k].amount = j;
			idx += 4;
			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			lines[k].openInterest = j;
			idx += 4;
			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			lines[k].average = j;
			idx += 4;
		}

		// Returns the number of rows actually filled, capped by the array length.
		return (short) Math.min(page.count, lines.length);
	}

	/**
	 * 分笔成交（4207 应答）：每笔为时间（分钟）、价格、涨跌、成交量
	 */
	public final synchronized short parseTicks(PriceTick[] ticks) {
		int idx = 0;
		int count = ByteReader.readInt(this.recvBuffer, idx, 2);
		idx += 2;
		// Rows are 14 bytes each. Reading stops at the shorter of the reply count and the array
		// length, and that number is returned.
		int n = Math.min(count, ticks.length);
		for (int k = 0; k < n; k++) {
			ticks[k].index = (short) ByteReader.readInt(this.recvBuffer, idx, 2);
			idx += 2;
			ticks[k].price = ByteReader.readFloat(this.recvBuffer, idx);
			idx += 4;
			ticks[k].change = ByteReader.readFloat(this.recvBuffer, idx);
			idx += 4;
			ticks[k].count = ByteReader.readInt(this.recvBuffer, idx, 4);
			idx += 4;
		}
		return (short) n;
	}

	/**
	 * Must be called with the reply before the matching parse method. The array is stored as
	 * given, so it must not be reused while a parse is running.
	 */
	public final synchronized void setRecvBuffer(byte[] buffer) {
		this.recvBuffer = buffer;
	}

	/**
	 * Sends request 4200 with a 3-byte payload: a 2-byte value 13 followed by a flag byte 1.
	 */
	public final boolean requestServerInfo() {
		Log.i("getdata", "获取主站信息 ");
		Marker markerObj = new Marker();
		markerObj.id = (short) 13;
		markerObj.flag = (byte) 1;
		ByteReader.writeInt(markerObj.id, 0, 2, this.sendBuffer);

		this.sendBuffer[2] = markerObj.flag;

		StockService.SendIt(this.listener, this.sendBuffer, 3, 0, 0,
				this.sequenceNo, 4200);
		Log.i("getdata", "获取代码连完毕");
		return true;
	}

	/**
	 * Sends request 4206 as 18 bytes: type, market, 6-byte code, period, a quantity of 1, start
	 * and a count of 100. start is truncated to a short. period is also passed to SendIt as its
	 * own argument. A null code sends nothing and returns false.
	 */
	public final boolean requestKLines(sim_codeinfo codeinfo, int start,
			int period) {
		if (codeinfo == null)
			return false;

		OrderRecord orderRecord = new OrderRecord();

		orderRecord.type = (short) 4206;
		orderRecord.market = codeinfo.setcode;
		System.arraycopy(codeinfo.Code, 0, orderRecord.code, 0, 6);
		orderRecord.period = ((short) period);
		orderRecord.quantity = 1;
		orderRecord.start = (short) start;
		orderRecord.count = 100;

		ByteReader.writeInt(orderRecord.type, 0, 2, this.sendBuffer);
		ByteReader.writeInt(orderRecord.market, 2, 2, this.sendBuffer);
		System.arraycopy(codeinfo.Code, 0, this.sendBuffer, 4, 6);
		ByteReader.writeInt(orderRecord.period, 10, 2, this.sendBuffer);
		ByteReader.writeInt(orderRecord.quantity, 12, 2, this.sendBuffer);
		ByteReader.writeInt(orderRecord.start, 14, 2, this.sendBuffer);
		ByteReader.writeInt(orderRecord.count, 16, 2, this.sendBuffer);

		// assisId comes from StockConfig, so it must be set before the request is built.
		StockService.SendIt(this.listener, this.sendBuffer, 18, period,
				StockConfig.assisId, this.sequenceNo, 4206);
		return true;
	}

	/**
	 * Copies the stored quote for a code into quote. Array fields such as Buyp are shared by
	 * reference, not duplicated. It returns false when the market, position or slot has no stored
	 * quote yet; Yield and VolInStock are not copied.
	 */
	public final synchronized boolean copyQuote(sim_codeinfo codeInfo,
			sim_hqinfo quote) {
		if (codeInfo == null)
			return false;
		if (codeInfo.setcode < 0 || codeInfo.setcode >= quoteTable.length
				|| quoteTable[codeInfo.setcode] == null
				|| codeInfo.index < 0
				|| codeInfo.index >= quoteTable[codeInfo.setcode].length
				|| quoteTable[codeInfo.setcode][codeInfo.index] == null)
			return false;
		quote.Amount = quoteTable[codeInfo.setcode][codeInfo.index].Amount;
		quote.Buy = quoteTable[codeInfo.setcode][codeInfo.index].Buy;
		quote.Buyp = quoteTable[codeInfo.setcode][codeInfo.index].Buyp;
		quote.Buyv = quoteTable[codeInfo.setcode][codeInfo.index].Buyv;
		quote.Close = quoteTable[codeInfo.setcode][codeInfo.index].Close;
		quote.Now = quoteTable[codeInfo.setcode][codeInfo.index].Now;
		quote.NowVol = quoteTable[codeInfo.setcode][codeInfo.index].NowVol;
		quote.Open = quoteTable[codeInfo.setcode][codeInfo.index].Open;
		quote.Outside = quoteTable[codeInfo.setcode][codeInfo.index].Outside;
		quote.Inside = quoteTable[codeInfo.setcode][codeInfo.index].Inside;
		quote.InOutFlag = quoteTable[codeInfo.setcode][codeInfo.index].InOutFlag;
		quote.ItemNum = quoteTable[codeInfo.setcode][codeInfo.index].ItemNum;
		quote.Max = quoteTable[codeInfo.setcode][codeInfo.index].Max;
		quote.Min = quoteTable[codeInfo.setcode][codeInfo.index].Min;
		quote.RestVol = quoteTable[codeInfo.setcode][codeInfo.index].RestVol;
		quote.Sell = quoteTable[codeInfo.setcode][codeInfo.index].Sell;
		quote.Sellp = quoteTable[codeInfo.setcode][codeInfo.index].Sellp;
		quote.Sellv = quoteTable[codeInfo.setcode][codeInfo.index].Sellv;
		quote.TickDiff = quoteTable[codeInfo.setcode][codeInfo.index].TickDiff;
		quote.Volume = quoteTable[codeInfo.setcode][codeInfo.index].Volume;

		return true;
	}

	/**
	 * Parses a single quote preceded by a 2-byte id and a 6-byte code, which are read and then
	 * discarded. The record matches parseQuotes except that VolInStock takes the slot after
	 * TickDiff. It always returns true.
	 */
	public final synchronized boolean parseQuote(
			sim_hqinfo quote) {
		int idx = 0;
		int j = 0;

		Symbol header = new Symbol();

		header.id = (short) ByteReader.readInt(this.recvBuffer, idx, 2);
		idx += 2;

		System.arraycopy(this.recvBuffer, idx, header.code, 0, 6);
		idx += 6;

		quote.setcode = (short) ByteReader.readInt(this.recvBuffer, idx, 2);
		idx += 2;

		System.arraycopy(this.recvBuffer, idx, quote.code, 0, 6);
		idx += 6;

		j = ByteReader.readInt(this.recvBuffer, idx, 4);
		quote.ItemNum = (short) j;
		idx += 4;

		quote.Close = ByteReader.readFloat(this.recvBuffer, idx);
		idx += 4;

		quote.Open = ByteReader.readFloat(this.recvBuffer, idx);
		idx += 4;

		quote.Max = ByteReader.readFloat(this.recvBuffer, idx);
		idx += 4;

		quote.Min = ByteReader.readFloat(this.recvBuffer, idx);
		idx += 4;

		quote.Now = ByteReader.readFloat(this.recvBuffer, idx);
		idx += 4;

		quote.Buy = ByteReader.readFloat(this.recvBuffer, idx);
		idx += 4;

		quote.Sell = ByteReader.readFloat(this.recvBuffer, idx);
		idx += 4;

		j = ByteReader.readInt(this.recvBuffer, idx, 4);
		quote.Volume = j;
		idx += 4;

		j = ByteReader.readInt(this.recvBuffer, idx, 4);
		quote.NowVol = j;
		idx += 4;

		quote.Amount = ByteReader.readFloat(this.recvBuffer, idx);
		idx += 4;

		j = ByteReader.readInt(this.recvBuffer, idx, 4);
		quote.Inside = j;
		idx += 4;

		j = ByteReader.readInt(this.recvBuffer, idx, 4);
		quote.Outside = j;
		idx += 4;

		quote.TickDiff = ByteReader.readFloat(this.recvBuffer, idx);
		idx += 4;

		quote.VolInStock = ByteReader.readInt(this.recvBuffer, idx, 4);
		idx += 4;

		for (int i1 = 0; i1 < 5; i1++) {
			quote.Buyp[i1] = ByteReader.readFloat(this.recvBuffer, idx);
			idx += 4;
		}

		for (int i1 = 0; i1 < 5; i1++) {
			quote.Buyv[i1] = ByteReader.readInt(this.recvBuffer, idx, 4);
			idx += 4;
		}

		for (int i1 = 0; i1 < 5; i1++) {
			quote.Sellp[i1] = ByteReader.readFloat(this.recvBuffer, idx);
			idx += 4;
		}

		for (int i1 = 0; i1 < 5; i1++) {
			quote.Sellv[i1] = ByteReader.readInt(this.recvBuffer, idx, 4);
			idx += 4;
		}

		quote.InOutFlag = this.recvBuffer[idx];
		idx += 1;

		j = ByteReader.readInt(this.recvBuffer, idx, 2);
		quote.RestVol = (short) j;
		idx += 2;

		// As in the batch parsers, the shared quote table is updated only for codes present in
		// codeTable.
		if (findCode(quote.setcode, quote.code) != null) {
			updateQuote(
					quote.setcode,
					(short) findCode(quote.setcode, quote.code).index,
					quote);
		}
		return true;
	}

	/**
	 * Sends request 4201 for up to 500 codes of market starting at position start. parseCodeChain
	 * must later be called with the same market and start so the rows land in the right positions.
	 */
	public final boolean requestCodeChain(short market, short start) {
		Log.i("tag", "开始查询股票代码链数据......");
		Bounds request = new Bounds();
		request.requestType = 4201;
		request.market = market;
		request.start = start;
		request.count = 500;

		ByteReader.writeInt(request.requestType, 0, 2, this.sendBuffer);
		ByteReader.writeInt(request.market, 2, 2, this.sendBuffer);
		ByteReader.writeInt(request.start, 4, 2, this.sendBuffer);
		ByteReader.writeInt(request.count, 6, 2, this.sendBuffer);

		StockService.SendIt(this.listener, this.sendBuffer, 8, 0, 0,
				this.sequenceNo, 4201);
		Log.i("gupiaolian", "发送股票链数据请求...");
		return true;
	}

	/**
	 * Same record layout as parseQuotes, except that the 4-byte slot after TickDiff is VolInStock
	 * for setcodes 3 to 10 and Yield for all others. ItemNum is kept as a full int. The returned
	 * count comes from the reply and can exceed the number of entries filled.
	 */
	public final synchronized int parseQuoteList(sim_hqinfo[] quotes) {
		int idx = 0;
		int j = 0;

		HqBatch batch = new HqBatch();

		j = ByteReader.readInt(this.recvBuffer, idx, 2);
		batch.count = j;
		idx += 2;

		for (int k = 0; k < Math.min(batch.count, quotes.length); k++) {
			quotes[k].setcode = (short) ByteReader.readInt(this.recvBuffer, idx, 2);
			idx += 2;

			System.arraycopy(this.recvBuffer, idx, quotes[k].code, 0, 6);
			idx = (short) (idx + 6);

			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			quotes[k].ItemNum = j;
			idx = (short) (idx + 4);

			quotes[k].Close = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Open = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Max = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Min = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Now = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Buy = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			quotes[k].Sell = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			quotes[k].Volume = j;
			idx = (short) (idx + 4);

			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			quotes[k].NowVol = j;
			idx = (short) (idx + 4);

			quotes[k].Amount = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			quotes[k].Inside = j;
			idx = (short) (idx + 4);

			j = ByteReader.readInt(this.recvBuffer, idx, 4);
			quotes[k].Outside = j;
			idx = (short) (idx + 4);

			quotes[k].TickDiff = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			// The slot always takes 4 bytes, so the offset stays aligned whichever field is
			// filled.
			if (((quotes[k].setcode == 4)
					|| (quotes[k].setcode == 3)
					|| (quotes[k].setcode == 5)
					|| (quotes[k].setcode == 6)
					|| (quotes[k].setcode == 7)
					|| (quotes[k].setcode == 8)
					|| (quotes[k].setcode == 9)
					|| (quotes[k].setcode == 10)))
				quotes[k].VolInStock = ByteReader.readInt(this.recvBuffer, idx, 4);
			else
				quotes[k].Yield = ByteReader.readFloat(this.recvBuffer, idx);
			idx = (short) (idx + 4);

			for (int i1 = 0; i1 < 5; i1++) {
				quotes[k].Buyp[i1] = ByteReader.readFloat(this.recvBuffer, idx);

				idx = (short) (idx + 4);
			}

			for (int i1 = 0; i1 < 5; i1++) {
				quotes[k].Buyv[i1] = ByteReader.readInt(this.recvBuffer, idx, 4);

				idx = (short) (idx + 4);
			}

			for (int i1 = 0; i1 < 5; i1++) {
				quotes[k].Sellp[i1] = ByteReader.readFloat(this.recvBuffer, idx);

				idx = (short) (idx + 4);
			}

			for (int i1 = 0; i1 < 5; i1++) {
				quotes[k].Sellv[i1] = ByteReader.readInt(this.recvBuffer, idx, 4);

				idx = (short) (idx + 4);
			}

			quotes[k].InOutFlag = this.recvBuffer[idx];
			idx = (short) (idx + 1);

			j = ByteReader.readInt(this.recvBuffer, idx, 2);
			quotes[k].RestVol = (short) j;
			idx = (short) (idx + 2);

			if (findCode(quotes[k].setcode,
					quotes[k].code) != null) {
				updateQuote(
						quotes[k].setcode,
						(short) findCode(quotes[k].setcode,
								quotes[k].code).index,
						quotes[k]);
			}
		}

		return batch.count;
	}

	public final sim_codeinfo findCodeByString(short market, String code) {
		return findCode(market, code.getBytes());
	}

	/**
	 * Rows are 26 bytes (setcode, 6-byte code, Unit, 8-byte name, VolBase, Close) and are written
	 * into existing entries from position start onward. Both tables must already hold objects at
	 * those positions, as parseBaseInfo or parseCodeCount create them. Example: start 500 with 500
	 * rows fills positions 500 to 999.
	 */
	public final synchronized short parseCodeChain(short marketId,
			short start) {
		int i = 0;
		int k = 0;

		byte[] buffer = this.recvBuffer;

		CodeListPage page = new CodeListPage();

		k = ByteReader.readInt(buffer, i, 2);
		page.count = (short) k;
		i += 2;

		for (int m = 0; m < page.count; m++) {
			// Stops when the row is full, so a reply larger than the allocated row is cut short
			// without error.
			if (codeTable[marketId].length == start + m) {
				break;
			}
			codeTable[marketId][start + m].setcode = (short) ByteReader
					.readInt(buffer, i, 2);

			i += 2;
			System.arraycopy(buffer, i,
					codeTable[marketId][(start + m)].Code, 0, 6);
			i += 6;

			k = ByteReader.readInt(buffer, i, 2);
			codeTable[marketId][(start + m)].Unit = (short) k;
			i += 2;

			System.arraycopy(buffer, i,
					codeTable[marketId][(start + m)].Name, 0, 8);

			i += 8;

			k = ByteReader.readInt(buffer, i, 4);
			codeTable[marketId][(start + m)].VolBase = k;
			i += 4;

			codeTable[marketId][(start + m)].Close = ByteReader.readFloat(
					buffer, i);
			i += 4;

			// Seeds the quote slot with the previous close and identity, so copyQuote has a price
			// before any live quote arrives.
			quoteTable[marketId][(start + m)].Close = codeTable[marketId][(start + m)].Close;
			quoteTable[marketId][(start + m)].setcode = marketId;
			System.arraycopy(codeTable[marketId][(start + m)].Code, 0,
					quoteTable[marketId][(start + m)].code, 0, 6);

			// Stores the position in index, which findCode callers and getCodeByIndex rely on.
			codeTable[marketId][(start + m)].index = (start + m);
		}

		marketOffset = (baseInfo.market0Count + baseInfo.market1Count);
		return page.count;
	}

	/**
	 * Accepted only when the first byte is 0, otherwise returns false and changes nothing. The
	 * fields are: length at 1, six flag bytes at 3, shortsH at 9, shortsI at 25, flagJ at 41, four
	 * ints at 42, ten flag bytes at 58, 21 bytes at 68 and 8 bytes at 89, so the reply needs at
	 * least 97 bytes.
	 */
	public final synchronized boolean parseServerInfo() {
		int i = 0;
		byte[] buffer = this.recvBuffer;
		if (buffer[0] == 0) {
			DetailHeader header = new DetailHeader();
			header.length = (short) ByteReader.readInt(buffer, 1, 2);
			header.type = buffer[3];
			header.flagC = buffer[4];
			header.flagD = buffer[5];
			header.flagE = buffer[6];
			header.flagF = buffer[7];
			header.flagG = buffer[8];

			i = 9;
			for (int m = 0; m < 8; m++) {
				header.shortsH[m] = (short) ByteReader.readInt(
						buffer, i, 2);
				i += 2;
			}
			for (int m = 0; m < 8; m++) {
				header.shortsI[m] = (short) ByteReader.readInt(
						buffer, i, 2);
				i += 2;
			}

			// flagJ switches the grid display on when it is nonzero.
			header.flagJ = buffer[i];
			i += 1;
			if (header.flagJ == 0)
				StockConfig.showGrid = false;
			else
				StockConfig.showGrid = true;

			header.valueK = ByteReader.readInt(buffer, i, 4);
			i += 4;

			header.valueL = ByteReader.readInt(buffer, i, 4);
			i += 4;

			header.valueM = ByteReader.readInt(buffer, i, 4);
			i += 4;

			header.valueN = ByteReader.readInt(buffer, i, 4);
			i += 4;
			header.flagO = buffer[i];
			i += 1;
			header.flagP = buffer[i];
			i += 1;
			header.flagQ = buffer[i];
			i += 1;
			header.flagR = buffer[i];
			i += 1;
			header.flagS = buffer[i];
			i += 1;
			header.flagT = buffer[i];
			i += 1;
			header.flagU = buffer[i];
			i += 1;
			header.flagV = buffer[i];
			i += 1;
			header.flagW = buffer[i];
			i += 1;
			header.flagX = buffer[i];
			i += 1;
			System.arraycopy(buffer, i, header.bytesY, 0, 21);
			System.arraycopy(buffer, i + 21, header.bytesZ, 0,
					8);

			// parseCodeCount reads valueK from this header, so this reply must be parsed before
			// any code-count reply.
			StockConfig.quoteState = header;
			// baseInfo shares the same short arrays as the header rather than copies.
			baseInfo.shortsH = header.shortsH;
			baseInfo.shortsI = header.shortsI;
			baseInfo.valueM = header.valueM;
			baseInfo.valueN = header.valueN;
			baseInfo.valueK = header.valueK;
			baseInfo.valueL = header.valueL;
			baseInfo.flagJ = header.flagJ;

			// The last byte of bytesZ switches the volume display on when it is nonzero.
			if (header.bytesZ[7] == 0)
				StockConfig.showVolume = false;
			else {
				StockConfig.showVolume = true;
			}
			return true;
		}
		return false;
	}

	/**
	 * Sends request 4205 as 10 bytes: type, market and 6-byte code. A null code sends nothing and
	 * returns false.
	 */
	public final boolean requestMinuteData(sim_codeinfo codeInfo) {
		if (codeInfo == null)
			return false;

		Quote reqMinuteData = new Quote();

		reqMinuteData.requestType = (short) 4205;
		reqMinuteData.market = codeInfo.setcode;
		System.arraycopy(codeInfo.Code, 0, reqMinuteData.code, 0, 6);

		ByteReader.writeInt(reqMinuteData.requestType, 0, 2, this.sendBuffer);
		ByteReader.writeInt(reqMinuteData.market, 2, 2, this.sendBuffer);
		System.arraycopy(codeInfo.Code, 0, this.sendBuffer, 4, 6);

		StockService.SendIt(this.listener, this.sendBuffer, 10,
				StockConfig.sequence, StockConfig.assisId, this.sequenceNo, 4205);
		return true;
	}

	/**
	 * Same file layout as loadBaseFile, but everything is built into new arrays: quote rows seeded
	 * with close, market and code, plus spell codes. The result is installed with replaceLocalData
	 * only after the whole file has been read. An exception returns false and leaves the current
	 * tables unchanged.
	 */
	public final boolean loadCodeFile(File file) {
		BaseInfo newBaseInfo = new BaseInfo();
		sim_codeinfo[][] codes = new sim_codeinfo[12][];
		sim_hqinfo[][] quotes = new sim_hqinfo[12][];

		int[] counts = new int[12];
		try {
			FileInputStream fileStream = new FileInputStream(
					file);
			DataInputStream input = new DataInputStream(
					fileStream);

			input.readInt();

			newBaseInfo.market0Count = input.readShort();

			newBaseInfo.market1Count = input.readShort();
			newBaseInfo.market3Count = input.readShort();
			newBaseInfo.market4Count = input.readShort();
			newBaseInfo.market5Count = input.readShort();
			newBaseInfo.market6Count = input.readShort();
			newBaseInfo.market7Count = input.readShort();
			newBaseInfo.market8Count = input.readShort();
			newBaseInfo.market9Count = input.readShort();
			newBaseInfo.market10Count = input.readShort();

			newBaseInfo.market11Count = input.readShort();
			// Same rule as loadBaseFile: oversized counts for markets 8 to 10 become zero.
			if (newBaseInfo.market8Count > 1000) {
				newBaseInfo.market8Count = 0;
			}
			if (newBaseInfo.market9Count > 1000) {
				newBaseInfo.market9Count = 0;
			}
			if (newBaseInfo.market10Count > 1000) {
				newBaseInfo.market10Count = 0;
			}
			int[] sizes = new int[12];
			sizes[0] = newBaseInfo.market0Count;
			sizes[1] = newBaseInfo.market1Count;
			sizes[3] = newBaseInfo.market3Count;
			sizes[4] = newBaseInfo.market4Count;
			sizes[5] = newBaseInfo.market5Count;
			sizes[6] = newBaseInfo.market6Count;
			sizes[7] = newBaseInfo.market7Count;
			sizes[8] = newBaseInfo.market8Count;
			sizes[9] = newBaseInfo.market9Count;
			sizes[10] = newBaseInfo.market10Count;
			sizes[11] = newBaseInfo.market11Count;
			int[] markets = new int[12];
			markets[1] = 1;
			markets[2] = 2;
			markets[3] = 3;
			markets[4] = 4;
			markets[5] = 5;
			markets[6] = 6;
			markets[7] = 7;
			markets[8] = 8;
			markets[9] = 9;
			markets[10] = 10;
			markets[11] = 11;
			for (int i1 = 0; i1 < markets.length; i1++) {
				if (sizes[i1] == 0)
					continue;
				codes[i1] = new sim_codeinfo[sizes[i1]];
				quotes[i1] = new sim_hqinfo[sizes[i1]];
				counts[i1] = sizes[i1];

				for (int j = 0; j < sizes[i1]; j++) {
					codes[i1][j] = new sim_codeinfo();
					quotes[i1][j] = new sim_hqinfo();
					input.read(codes[i1][j].Code);

					codes[i1][j].Unit = input
							.readShort();
					input.read(codes[i1][j].Name);

					codes[i1][j].VolBase = input
							.readInt();
					codes[i1][j].precise = input
							.readByte();
					codes[i1][j].Close = input
							.readFloat();
					codes[i1][j].BaseFreshCount = input
							.readShort();
					codes[i1][j].GbbqFreshCount = input
							.readShort();

					codes[i1][j].setcode = ((short) i1);
					// The seeded quote gives each code a previous close before any live data
					// arrives.
					quotes[i1][j].Close = codes[i1][j].Close;
					quotes[i1][j].setcode = ((short) i1);
					System.arraycopy(codes[i1][j].Code, 0,
							quotes[i1][j].code, 0, 6);

					codes[i1][j].index = j;
				}
			}

			input.close();
			fileStream.close();
			// Ten bytes: 8 name bytes plus the terminator, and room for the extra byte
			// toPinyinInitials reads.
			byte[] nameBuffer = new byte[10];
			for (int j = 0; j < 12; j = (short) (j + 1)) {
				for (int i2 = 0; i2 < counts[j]; i2 = (short) (i2 + 1)) {
					sim_codeinfo codeInfo = codes[j][i2];
					System.arraycopy(codeInfo.Name, 0, nameBuffer, 0,
							8);
					nameBuffer[8] = 0;

					for (int k = 0; k < codeInfo.SpellCode.length; k = (short) (k + 1)) {
						codeInfo.SpellCode[k] = 0;
					}

					toPinyinInitials(nameBuffer, codeInfo.SpellCode);
				}
			}

			// Spell codes are computed before the swap, so the installed entries are complete.
			replaceLocalData(counts, newBaseInfo,
					codes, quotes);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Sends request 4202 with a count of 1, followed by payload starting at offset 4. The payload
	 * must fit in the remaining 4092 bytes of sendBuffer, and the length passed to SendIt is
	 * payload length + 4 cast to short.
	 */
	final boolean sendPacket(byte[] payload) {
		QuoteRequest header = new QuoteRequest();
		header.type = 4202;
		header.payload = payload;
		header.count = 1;

		ByteReader.writeInt(header.type, 0, 2, this.sendBuffer);
		ByteReader.writeInt(header.count, 2, 2, this.sendBuffer);

		// Copying overwrites only the front of the shared buffer; bytes beyond the payload keep
		// earlier contents but fall outside the sent length.
		System.arraycopy(payload, 0, this.sendBuffer, 4,
				payload.length);

		StockService.SendIt(this.listener, this.sendBuffer,
				(short) (payload.length + 4), StockConfig.sequence,
				StockConfig.assisId, this.sequenceNo, 4202);
		return true;
	}

	/**
	 * Decimal places for displaying a code's prices; the first matching rule wins. Examples: a
	 * market-1 code starting with '9' below 999000 gives 3. A market-3 code starting with "TF"
	 * gives 3 and other market-3 codes 1. Markets 4 to 7 use the stored precise value, and a null
	 * code gives 0.
	 */
	public final short getPrecision(sim_codeinfo codeInfo) {
		short s1 = 0;
		if (codeInfo == null)
			return s1;
		short setcode = getSetcode(codeInfo);
		// Market id rules come first. The prefix tests further down run only for markets 0, 1, 2
		// and 11, and a market-11 code with one of those prefixes gets 3 before the currency-pair
		// test.
		if (setcode == 3)
			s1 = new String(codeInfo.Code).startsWith("TF") ? this.precisionThree
					: 1;
		else if ((setcode == 4) || (setcode == 5) || (setcode == 6)) {
			s1 = codeInfo.precise;
		} else if (codeInfo.setcode == 7) {
			s1 = codeInfo.precise;
		} else if (setcode == 10) {
			String code = new String(codeInfo.Code);
			s1 = ((code.trim().equalsIgnoreCase("ag"))
					|| (code.trim().equalsIgnoreCase("cu"))) ? this.precisionZero
					: this.precisionTwo;
		} else if (setcode == 8)
			s1 = this.precisionTwo;
		else if (setcode == 9) {
			String code = new String(codeInfo.Code).trim();

			// In market 9, "5125" gets 0 decimals and every other code gets 2.
			s1 = code.equalsIgnoreCase("5125") ? this.precisionZero : this.precisionTwo;
		} else if (CanvasHelper.usesTwoDecimals(codeInfo))
			s1 = this.precisionTwo;
		else if ((setcode == 1) && (codeInfo.Code[0] == 57)
				&& (Long.parseLong(new String(codeInfo.Code)) < 999000L))
			s1 = this.precisionThree;
		else if ((setcode == 1)
				&& (new String(codeInfo.Code, 0, 3).equals("201")))
			s1 = this.precisionThree;
		else if ((setcode == 1)
				&& (new String(codeInfo.Code, 0, 3).equals("202")))
			s1 = this.precisionThree;
		else if ((setcode == 0)
				&& (new String(codeInfo.Code, 0, 3).equals("131")))
			s1 = this.precisionThree;
		else if (new String(codeInfo.Code, 0, 2).equals("42"))
			s1 = this.precisionThree;
		else if ((new String(codeInfo.Code, 0, 2).equals("15"))
				|| (new String(codeInfo.Code, 0, 2).equals("16"))
				|| (new String(codeInfo.Code, 0, 2).equals("17"))
				|| (new String(codeInfo.Code, 0, 2).equals("18")))
			s1 = this.precisionThree;
		else if ((new String(codeInfo.Code, 0, 2).equals("50"))
				|| (new String(codeInfo.Code, 0, 2).equals("51")))
			s1 = this.precisionThree;
		else if (setcode == 11) {
			// The listed market-11 pairs get 2 decimals and all other market-11 codes get 4. The
			// untrimmed code has to equal a listed name exactly, apart from letter case.
			String code = new String(codeInfo.Code);
			s1 = (code.equalsIgnoreCase("audusd"))
					|| (code.equalsIgnoreCase("gbpjpy"))
					|| (code.equalsIgnoreCase("cadjpy"))
					|| (code.equalsIgnoreCase("chfjpy"))
					|| (code.equalsIgnoreCase("usdkrw"))
					|| (code.equalsIgnoreCase("usdidr"))
					|| (code.equalsIgnoreCase("sgdjpy"))
					|| (code.equalsIgnoreCase("usdjpy"))
					|| (code.equalsIgnoreCase("usdjpy"))
					|| (code.equalsIgnoreCase("audjpy"))
					|| (code.equalsIgnoreCase("nzdjpy"))
					|| (code.equalsIgnoreCase("hkdjpy")) ? this.precisionTwo
					: this.precisionFour;
		} else
			s1 = this.precisionTwo;
		// Falls through to 2 when no rule above matched.
		return s1;
	}

	/**
	 * Handles a code-count reply for the market in StockConfig.requestCount. It allocates that
	 * market's rows with empty entries, records the count, and chains the next request: 0 to 1,
	 * then 3 through 10. A reply for market 10 ends the chain.
	 */
	public final synchronized void parseCodeCount() {
		Log.i("gupiaolian", "解析股票数量...");
		int k = 0;
		int m = 0;

		byte[] buffer = this.recvBuffer;

		// A negative count is clamped to 0, so the market gets empty rows.
		k = (short) ByteReader.readInt(buffer, k, 2);
		if (k < 0)
			k = 0;
		codeTable[StockConfig.requestCount] = new sim_codeinfo[k];
		quoteTable[StockConfig.requestCount] = new sim_hqinfo[k];

		for (m = 0; m < k; m++) {
			codeTable[StockConfig.requestCount][m] = new sim_codeinfo();
			quoteTable[StockConfig.requestCount][m] = new sim_hqinfo();
		}
		marketCounts[StockConfig.requestCount] = k;
		// Each branch stores the count, then requests the next market with valueK from the header
		// saved by parseServerInfo. Example: a reply of 320 for market 5 sets market5Count to 320
		// and requests market 6.
		if (StockConfig.requestCount == 0) {
			baseInfo.market0Count = (short) k;
			requestOtherMarketCodes((short) 1, StockConfig.quoteState.valueK);
		} else if (StockConfig.requestCount == 1) {
			baseInfo.market1Count = (short) k;
			requestOtherMarketCodes((short) 3, StockConfig.quoteState.valueK);
		} else if (StockConfig.requestCount == 3) {
			baseInfo.market3Count = (short) k;
			requestOtherMarketCodes((short) 4, StockConfig.quoteState.valueK);
		} else if (StockConfig.requestCount == 4) {
			baseInfo.market4Count = (short) k;
			requestOtherMarketCodes((short) 5, StockConfig.quoteState.valueK);
		} else if (StockConfig.requestCount == 5) {
			baseInfo.market5Count = (short) k;
			requestOtherMarketCodes((short) 6, StockConfig.quoteState.valueK);
		} else if (StockConfig.requestCount == 6) {
			baseInfo.market6Count = (short) k;
			requestOtherMarketCodes((short) 7, StockConfig.quoteState.valueK);
		} else if (StockConfig.requestCount == 7) {
			baseInfo.market7Count = (short) k;
			requestOtherMarketCodes((short) 8, StockConfig.quoteState.valueK);
		} else if (StockConfig.requestCount == 8) {
			baseInfo.market8Count = (short) k;
			requestOtherMarketCodes((short) 9, StockConfig.quoteState.valueK);
		} else if (StockConfig.requestCount == 9) {
			baseInfo.market9Count = (short) k;
			requestOtherMarketCodes((short) 10, StockConfig.quoteState.valueK);
		} else if (StockConfig.requestCount == 10) {
			baseInfo.market10Count = (short) k;
		}
		Log.i("tag", "获取到的股票代码链数量为:" + k);
	}

	/**
	 * Parses the base reply. A first byte of 0 returns -1. Otherwise it reads three ints, shortsH
	 * and shortsI, flagJ, four ints, flagL, the market 0 and 1 counts and one more int, 71 bytes
	 * in all. It then allocates markets 0 and 1 with empty entries and returns 0. Counts for other
	 * markets are left as they were.
	 */
	public final synchronized short parseBaseInfo() {
		Log.i("gupiaolian", "解析股票基本数据...");
		byte[] buffer = this.recvBuffer;
		short s1 = 0;
		baseInfo.status = buffer[0];
		if (baseInfo.status == 0) {
			Log.i("gupiaolian", "解析股票基本数据失败 ...");
			return -1;
		}

		int i = 1;

		// Offsets advance by each field's width starting after the status byte, so fields may only
		// be added at the end.
		baseInfo.valueB = ByteReader.readInt(buffer, i, 4);
		i += 4;
		baseInfo.valueC = ByteReader.readInt(buffer, i, 4);
		i += 4;

		baseInfo.valueD = ByteReader.readInt(buffer, i, 4);
		i += 4;
		for (int j = 0; j < 8; j++) {
			baseInfo.shortsH[j] = (short) ByteReader.readInt(buffer, i, 2);
			i += 2;
		}

		for (int j = 0; j < 8; j++) {
			baseInfo.shortsI[j] = (short) ByteReader.readInt(buffer, i, 2);
			i += 2;
		}

		baseInfo.flagJ = buffer[i];
		if (baseInfo.flagJ == 0)
			StockConfig.showGrid = false;
		else
			StockConfig.showGrid = true;
		i += 1;
		baseInfo.valueK = ByteReader.readInt(buffer, i, 4);
		i += 4;
		baseInfo.valueL = ByteReader.readInt(buffer, i, 4);
		i += 4;
		baseInfo.valueM = ByteReader.readInt(buffer, i, 4);
		i += 4;
		baseInfo.valueN = ByteReader.readInt(buffer, i, 4);
		i += 4;
		baseInfo.flagL = buffer[i];
		i += 1;

		baseInfo.market0Count = (short) ByteReader.readInt(buffer, i, 2);
		i += 2;
		baseInfo.market1Count = (short) ByteReader.readInt(buffer, i, 2);
		i += 2;
		baseInfo.valueX = ByteReader.readInt(buffer, i, 4);
		i += 4;
		// Negative counts are clamped to 0 so the allocations below cannot throw.
		if (baseInfo.market0Count < 0)
			baseInfo.market0Count = 0;
		if (baseInfo.market1Count < 0)
			baseInfo.market1Count = 0;

		// Rows are created with fresh empty objects so parseCodeChain can fill positions in place.
		codeTable[0] = new sim_codeinfo[baseInfo.market0Count];
		codeTable[1] = new sim_codeinfo[baseInfo.market1Count];

		quoteTable[0] = new sim_hqinfo[baseInfo.market0Count];
		quoteTable[1] = new sim_hqinfo[baseInfo.market1Count];
		for (int m = 0; m < baseInfo.market0Count; m++) {
			codeTable[0][m] = new sim_codeinfo();
			quoteTable[0][m] = new sim_hqinfo();
		}

		for (int m = 0; m < baseInfo.market1Count; m++) {
			codeTable[1][m] = new sim_codeinfo();
			quoteTable[1][m] = new sim_hqinfo();
		}

		marketCounts[0] = baseInfo.market0Count;
		marketCounts[1] = baseInfo.market1Count;

		return s1;
	}

}
