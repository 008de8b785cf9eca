/*
 * Global settings and lookup tables for the quote screens: request counters, chart size and
 * layout, refresh timing, the market, ranking, period and indicator catalogs, and tab and menu
 * entries. Other classes read and write the fields directly, so a value set by one screen is seen
 * by all of them. Many tables are parallel arrays matched by position. Each count field is copied
 * from an array length, so that array must be assigned before its count. nextSequence is the only
 * method and advances the shared sequence counter.
 */
package com.jalrovel.qh.stock;

import com.jalrovel.qh.stock.bean.CodeSlot;
import com.jalrovel.qh.stock.bean.DetailHeader;
import com.jalrovel.qh.stock.bean.PacketHeader;
import com.jalrovel.qh.stock.bean.SymbolInfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;

/**
 * Shared mutable state kept in public static fields. The static block below assigns them once, in
 * textual order, when the class is first initialized.
 */
public final class StockConfig implements ChartTheme {
    /** 普通行情请求的主字 */
    public static final short COMM_REQUEST = 1;
    /** 当前图表模式（EComView.setPadMode 写入，1 分时，2 K线） */
    public static int currentPad = 1;
    /** 为 1 时 MessageHandler.onEvent 把事件转给 EComView */
    public static int eventMode;
    /** EComView 发送多股行情请求时的状态 */
    public static int sendState;
    /**
     * Shared by reference: every reader sees the same DetailHeader, and assigning a new one
     * replaces it for all of them.
     */
    public static DetailHeader quoteState;
    public static boolean isReady;
    /**
     * requestCount, sequence and assisId all start at 0. Of these, only sequence has an updater in
     * this class, nextSequence.
     */
    public static short requestCount;
    public static short sequence;
    public static short assisId;
    /**
     * defaultPeriod and selectedPeriod both start at 1.
     */
    public static short defaultPeriod;
    public static int pageNumber;
    public static PacketHeader currentQuote;
    /**
     * The chart starts at 800 by 600. The offsets chartLeft and chartTop (112 and 75) are separate
     * int fields.
     */
    public static short chartWidth;
    public static short chartHeight;
    public static boolean showGrid;
    public static boolean showVolume;
    /**
     * refreshSeconds starts at 30 and maxRetries at 4. Nothing in this class reads either of them.
     */
    public static int refreshSeconds;
    public static int maxRetries;
    public static short selectedIndex;
    public static short selectedPeriod;
    /**
     * Ten entries: 5, 15, 30 and 60, then four 1s and two 10s. No count field is derived from this
     * array.
     */
    public static short[] refreshIntervals;
    public static short[] sessionStartTimes;
    public static short[] sessionEndTimes;
    public static short displayColumns;
    public static short defaultMarketCode;
    public static short lastTypeIndex;
    public static short lastSubIndex;
    public static short lastItemIndex;
    public static int[] indicatorPositions;
    public static short[] dataBuffer;
    public static short dataCount;
    public static short visibleBars;
    public static short scrollStep;
    public static boolean autoRefresh;
    public static int pageSize;
    public static int pageCount;
    public static boolean offline;
    public static String serverHost;
    public static int serverPort;
    public static String loginUser;
    public static String loginToken;
    public static sim_hqinfo[] simHqInfos;
    public static String marketCode;
    /**
     * All three codes begin with 99 or 39. CanvasHelper.getSecType gives 1 for "999999" on market
     * 1 and for "399001" or "399006" on market 0.
     */
    public static String[] indexCodes;
    public static int[] indexTypes;
    public static short[] indexFlags;
    public static String[] marketNames;
    public static float[] columnWidths;
    public static int[] indicatorIds;
    /**
     * Each entry is (label, typed code, group, value). Group 0 holds 05 and the 501 and 300 chart
     * codes. Group 2 holds .101 to .109, plus 03 and 04. Group 1 holds the 201..214 rankings, the
     * market values 1..8, 13 and 14, and 61..69. Group 3 holds 08 and the indicators. From VR on,
     * each dotted code is one above its value: ".308" gives 307 and ".321" gives 320, the values
     * indicatorItems gives VR and VOL. ".306" still gives 306.
     */
    public static EncodedEntry[] indicatorTypes;
    /**
     * Within each list (marketItems, rankingItems, periodItems, indicatorItems, maItems) every
     * entry shares one second argument: 6044, 6045, 6025, 6046 and 6037 respectively.
     */
    public static SymbolInfo[] marketItems;
    public static int marketCount;
    public static int rowsPerPage;
    public static SymbolInfo[] rankingItems;
    public static int rankingCount;
    public static int rankingRows;
    public static SymbolInfo[] periodItems;
    public static int periodCount;
    public static int periodRows;
    public static SymbolInfo[] indicatorItems;
    public static SymbolInfo[] maItems;
    /**
     * Each name is the opening of the indicatorItems label at the same position, e.g. ＭＡＣＤ and
     * ＭＡＣＤ趋向指标.
     */
    public static String[] indicatorNames;
    public static int indicatorCount;
    public static int maCount;
    public static int chartLeft;
    public static int chartTop;
    public static String defaultText;
    public static short activeTab;
    public static String[] tabNames;
    public static int tabCount;
    public static int[] menuCounts;
    /**
     * Entries whose second argument is 1 carry a third value from 0 to 3 and a zero fourth.
     * Entries with 0 carry 6042 or 256 with a nonzero fourth. The 沪指, 深指 and 创指 slots carry 102,
     * 105 and 109, the values indicatorTypes gives ".102", ".105" and ".109".
     */
    public static CodeSlot[] menuItems;

    static {
        // Created eagerly, so it is non-null from the start, unlike currentQuote, which stays null
        // until something assigns it.
        quoteState = new DetailHeader();
        isReady = false;
        // Starts at 1, the value the field's note ties to forwarding events to EComView, so
        // forwarding is on from class load.
        eventMode = 1;
        requestCount = 0;
        sequence = 0;
        assisId = 0;
        defaultPeriod = 1;
        pageNumber = 1;
        currentQuote = null;
        // Together with chartHeight below, this sets the default size before any view writes its
        // own.
        chartWidth = 800;
        chartHeight = 600;
        showGrid = false;
        showVolume = false;
        // The refresh and retry defaults are set once here. Any later change by another class is
        // global.
        refreshSeconds = 30;
        maxRetries = 4;
        selectedIndex = 0;
        selectedPeriod = 1;
        refreshIntervals = new short[] { 5, 15, 30, 60, 1, 1, 1, 1, 10, 10 };
        // This array and sessionEndTimes hold identical values, eight entries each.
        sessionStartTimes = new short[] { 570, 690, 780, 900, 900, 900, 900, 900 };
        sessionEndTimes = new short[] { 570, 690, 780, 900, 900, 900, 900, 900 };
        displayColumns = 6;
        defaultMarketCode = 201;
        lastTypeIndex = 0;
        lastSubIndex = 0;
        lastItemIndex = 0;
        // Holds 38 slots, the same number of entries as indicatorIds below.
        indicatorPositions = new int[38];
        // This is a fixed capacity of 3000 values. dataCount, which starts at 0, tracks how many
        // of them are in use.
        dataBuffer = new short[3000];
        dataCount = 0;
        // The chart view starts with 19 visible bars and moves one bar per scroll step.
        visibleBars = 19;
        scrollStep = 1;
        autoRefresh = true;
        // pageSize and pageCount both start at 3.
        pageSize = 3;
        pageCount = 3;
        // Starts online. Together with autoRefresh true, periodic refresh is enabled by default.
        offline = false;
        serverHost = "192.168.0.188";
        serverPort = 80;
        loginUser = "";
        loginToken = "";
        (StockConfig.simHqInfos = new sim_hqinfo[3])[0] = new sim_hqinfo();
        // All three slots of the array created on the line above get their own instance, so none
        // of them starts as null.
        StockConfig.simHqInfos[1] = new sim_hqinfo();
        StockConfig.simHqInfos[2] = new sim_hqinfo();
        marketCode = "xxxx";
        indexCodes = new String[] { "999999", "399001", "399006" };
        // This array and indexFlags each hold 13 entries and are laid out in parallel.
        indexTypes = new int[] { 1, 1, 0, 0, 1, 0, 3, 3, 3, 3, 3, 3, 0 };
        indexFlags = new short[] { 5, 2, 5, 2, 120, 120, 5, 2, 120, 4, 0, 153, 128 };
        // There are 14 short names, kept in the same order as marketItems.
        marketNames = new String[] { "上Ａ", "上Ｂ", "深Ａ", "深Ｂ", "上债", "深债", "Ａ股", "Ｂ股", "债券", "基金", "所有", "指数", "创业", "自选" };
        // Widths range from 5 to 10. No count here is derived from this array's length, so
        // resizing it changes nothing else in this class.
        columnWidths = new float[] { 6.0f, 8.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 5.0f, 6.0f, 8.0f, 9.0f, 6.0f, 7.0f, 7.0f, 7.0f, 6.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 6.0f, 10.0f, 9.0f, 9.0f, 9.0f, 9.0f, 8.0f, 7.0f, 7.0f, 9.0f };
        // There are 38 ids, matching the length of indicatorPositions. The order is not ascending,
        // so an id cannot be treated as an index into this array.
        indicatorIds = new int[] { 0, 1, 6, 7, 8, 12, 14, 9, 4, 5, 11, 3, 10, 2, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 28, 29, 26, 27, 30, 31, 32, 33, 34, 40, 42, 43 };
        // The mapping is many-to-one. Several text codes share one numeric value: ".5", ".501",
        // "FST" and "ZST" all give 501, and "9", "18" and "CYZQ" all give 13. The numeric values
        // 201..214 and 301..320 are the same ones carried by rankingItems and indicatorItems.
        indicatorTypes = new EncodedEntry[] { new EncodedEntry("05   类型切换", "05", 0, 5), new EncodedEntry(".5   \u4e2a\u80a1\u5206\u65f6\u8d70\u52bf", ".5", 0, 501), new EncodedEntry(".501 \u4e2a\u80a1\u5206\u65f6\u8d70\u52bf", ".501", 0, 501), new EncodedEntry("FST  \u4e2a\u80a1\u5206\u65f6\u8d70\u52bf", "FST", 0, 501), new EncodedEntry("ZST  \u4e2a\u80a1\u5206\u65f6\u8d70\u52bf", "ZST", 0, 501), new EncodedEntry(".300 \u6280\u672f\u5206\u6790", ".300", 0, 300), new EncodedEntry("FXT  \u6280\u672f\u5206\u6790", "FXT", 0, 300), new EncodedEntry(".101 \u4e0a\u8bc1180\u8d70\u52bf   ", ".101", 2, 101), new EncodedEntry(".102 \u4e0a\u8bc1\u7efc\u6307\u8d70\u52bf ", ".102", 2, 102), new EncodedEntry("03   上证领先指标 ", "03", 2, 102), new EncodedEntry(".103 \u4e0a\u8bc1A\u80a1\u8d70\u52bf  ", ".103", 2, 103), new EncodedEntry(".104 \u4e0a\u8bc1B\u80a1\u8d70\u52bf  ", ".104", 2, 104), new EncodedEntry(".105 \u6df1\u8bc1\u6210\u4efd\u8d70\u52bf ", ".105", 2, 105), new EncodedEntry("04   深证领先指标 ", "04", 2, 105), new EncodedEntry(".106 \u6df1\u8bc1\u7efc\u6307\u8d70\u52bf ", ".106", 2, 106), new EncodedEntry(".107 \u6df1\u8bc1A\u80a1\u8d70\u52bf  ", ".107", 2, 107), new EncodedEntry(".108 \u6df1\u8bc1B\u80a1\u8d70\u52bf  ", ".108", 2, 108), new EncodedEntry(".109 \u521b\u4e1a\u6307\u6570\u8d70\u52bf  ", ".109", 2, 109), new EncodedEntry(".201 \u5206\u7c7b\u884c\u60c5\u663e\u793a ", ".201", 1, 201), new EncodedEntry("HQT   分类行情显示 ", "HQT", 1, 201), new EncodedEntry(".202 \u6700\u5927\u632f\u5e45", ".202", 1, 202), new EncodedEntry(".203 \u4eca\u65e5\u5f3a\u52bf\u80a1", ".203", 1, 203), new EncodedEntry(".204 \u4eca\u65e5\u5f31\u52bf\u80a1", ".204", 1, 204), new EncodedEntry(".205 \u6700\u5927\u6210\u4ea4\u91cf", ".205", 1, 205), new EncodedEntry(".206 \u6700\u5927\u6210\u4ea4\u91d1\u989d", ".206", 1, 206), new EncodedEntry(".207 \u91cf\u6bd4\u6392\u540d", ".207", 1, 207), new EncodedEntry(".208 \u59d4\u6bd4\u6392\u540d", ".208", 1, 208), new EncodedEntry(".209 \u73b0\u4ef7\u6392\u540d", ".209", 1, 209), new EncodedEntry(".210 \u6da8\u901f\u6392\u540d", ".210", 1, 210), new EncodedEntry(".211 \u6700\u65b0\u5927\u7b14\u6392\u540d", ".211", 1, 211), new EncodedEntry(".212 \u6d3b\u8dc3\u5ea6\u6392\u540d", ".212", 1, 212), new EncodedEntry(".213 \u5f3a\u5f31\u5ea6\u6392\u540d", ".213", 1, 213), new EncodedEntry(".214 \u6bcf\u7b14\u5747\u91cf\u6392\u540d", ".214", 1, 214), new EncodedEntry("08    切换周期", "08", 3, 8), new EncodedEntry("ＭＡＣＤ趋向指标", ".301", 3, 301), new EncodedEntry("ＭＡＣＤ趋向指标", "MACD", 3, 301), new EncodedEntry("ＤＭＩ趋向指标", ".302", 3, 302), new EncodedEntry("ＤＭＩ趋向指标", "DMI", 3, 302), new EncodedEntry("ＤＭＡ趋向指标", ".303", 3, 303), new EncodedEntry("ＤＭＡ趋向指标", "DMA", 3, 303), new EncodedEntry("ＥＸＰＭＡ趋向指标", ".304", 3, 304), new EncodedEntry("ＥＸＰＭＡ趋向指标", "EXPMA", 3, 304), new EncodedEntry("ＴＲＩＸ趋向指标", ".305", 3, 305), new EncodedEntry("ＴＲＩＸ趋向指标", "TRIX", 3, 305), new EncodedEntry("ＢＲＡＲ能量指标", ".306", 3, 306), new EncodedEntry("ＢＲＡＲ能量指标", "BRAR", 3, 306), new EncodedEntry("ＶＲ能量指标", ".308", 3, 307), new EncodedEntry("ＶＲ能量指标", "VR", 3, 307), new EncodedEntry("ＯＢＶ量价指标", ".309", 3, 308), new EncodedEntry("ＯＢＶ量价指标", "OBV", 3, 308), new EncodedEntry("ＡＳＩ量价指标", ".310", 3, 309), new EncodedEntry("ＡＳＩ量价指标", "ASI", 3, 309), new EncodedEntry("ＥＭＶ量价指标", ".311", 3, 310), new EncodedEntry("ＥＭＶ量价指标", "EMV", 3, 310), new EncodedEntry("ＷＶＡＤ量价指标", ".312", 3, 311), new EncodedEntry("ＷＶＡＤ量价指标", "WVAD", 3, 311), new EncodedEntry("ＲＳＩ强弱指标", ".313", 3, 312), new EncodedEntry("ＲＳＩ强弱指标", "RSI", 3, 312), new EncodedEntry("Ｗ％Ｒ强弱指标", ".314", 3, 313), new EncodedEntry("Ｗ％Ｒ强弱指标", "WR", 3, 313), new EncodedEntry("ＳＡＲ停损指标", ".315", 3, 314), new EncodedEntry("ＳＡＲ停损指标", "SAR", 3, 314), new EncodedEntry("ＫＤＪ超买超卖", ".316", 3, 315), new EncodedEntry("ＫＤＪ超买超卖", "KDJ", 3, 315), new EncodedEntry("ＣＣＩ超买超卖", ".317", 3, 316), new EncodedEntry("ＣＣＩ超买超卖", "CCI", 3, 316), new EncodedEntry("ＲＯＣ超买超卖", ".318", 3, 317), new EncodedEntry("ＲＯＣ超买超卖", "ROC", 3, 317), new EncodedEntry("ＢＯＬＬ压力支撑", ".319", 3, 318), new EncodedEntry("ＢＯＬＬ压力支撑", "BOLL", 3, 318), new EncodedEntry("ＰＳＹ心理线", ".320", 3, 319), new EncodedEntry("ＰＳＹ心理线", "PSY", 3, 319), new EncodedEntry("ＶＯＬ成交量", ".321", 3, 320), new EncodedEntry("ＶＯＬ成交量", "VOL", 3, 320), new EncodedEntry("1    上证Ａ股", "1", 1, 1), new EncodedEntry("2    上证Ｂ股", "2", 1, 2), new EncodedEntry("3    深证Ａ股", "3", 1, 3), new EncodedEntry("4    深证Ｂ股", "4", 1, 4), new EncodedEntry("5    上证债券", "5", 1, 5), new EncodedEntry("6    深证债券", "6", 1, 6), new EncodedEntry("7    深沪Ａ股", "7", 1, 7), new EncodedEntry("8    深沪Ｂ股", "8", 1, 8), new EncodedEntry("9    创业证券", "9", 1, 13), new EncodedEntry("18   创业证券", "18", 1, 13), new EncodedEntry("CYZQ   创业证券", "CYZQ", 1, 13), new EncodedEntry("06   自选股", "06", 1, 14), new EncodedEntry("61   沪Ａ涨幅排名", "61", 1, 61), new EncodedEntry("62   沪Ｂ涨幅排名", "62", 1, 62), new EncodedEntry("63   深Ａ涨幅排名", "63", 1, 63), new EncodedEntry("64   深Ｂ涨幅排名", "64", 1, 64), new EncodedEntry("65   沪债涨幅排名", "65", 1, 65), new EncodedEntry("66   深债涨幅排名", "66", 1, 66), new EncodedEntry("67   深沪Ａ涨幅排名", "67", 1, 67), new EncodedEntry("68   深沪Ｂ涨幅排名", "68", 1, 68), new EncodedEntry("69   创业板涨幅排名", "69", 1, 69), new EncodedEntry("618  创业板涨幅排名", "618", 1, 69), new EncodedEntry("", "", 0, 0) };
        // This parallels marketNames: there are 14 entries in the same order, and each third
        // argument equals the entry's own position (0..13).
        marketItems = new SymbolInfo[] { new SymbolInfo("上证Ａ股", 6044, 0), new SymbolInfo("上证Ｂ股", 6044, 1), new SymbolInfo("深证Ａ股", 6044, 2), new SymbolInfo("深证Ｂ股", 6044, 3), new SymbolInfo("上证债券", 6044, 4), new SymbolInfo("深证债券", 6044, 5), new SymbolInfo("深沪Ａ股", 6044, 6), new SymbolInfo("深沪Ｂ股", 6044, 7), new SymbolInfo("深沪债券", 6044, 8), new SymbolInfo("深沪基金", 6044, 9), new SymbolInfo("所有商品", 6044, 10), new SymbolInfo("所有指数", 6044, 11), new SymbolInfo("创业证券", 6044, 12), new SymbolInfo("自选股", 6044, 13) };
        // Must stay after the marketItems assignment, since the static block runs top to bottom.
        // Here it yields 14.
        marketCount = StockConfig.marketItems.length;
        // Page sizes differ by list: 60 rows for markets, 90 for rankings and 60 for periods.
        rowsPerPage = 60;
        // The third arguments 201..214 follow the list order, and defaultMarketCode (201) is the
        // first of them.
        rankingItems = new SymbolInfo[] { new SymbolInfo("分类行情显示 ", 6045, 201), new SymbolInfo("最大振幅", 6045, 202), new SymbolInfo("今日强势股", 6045, 203), new SymbolInfo("今日弱势股", 6045, 204), new SymbolInfo("最大成交量", 6045, 205), new SymbolInfo("最大成交金额", 6045, 206), new SymbolInfo("量比排名", 6045, 207), new SymbolInfo("委比排名", 6045, 208), new SymbolInfo("现价排名", 6045, 209), new SymbolInfo("涨速排名", 6045, 210), new SymbolInfo("最新大笔排名", 6045, 211), new SymbolInfo("活跃度排名", 6045, 212), new SymbolInfo("强弱度排名", 6045, 213), new SymbolInfo("每笔均量排名", 6045, 214) };
        // Derived from rankingItems after it is built, giving 14.
        rankingCount = StockConfig.rankingItems.length;
        rankingRows = 90;
        periodItems = new SymbolInfo[] { new SymbolInfo("5分钟", 6025, 0), new SymbolInfo("15分钟", 6025, 1), new SymbolInfo("30分钟", 6025, 2), new SymbolInfo("60分钟", 6025, 3), new SymbolInfo("日线", 6025, 4), new SymbolInfo("周线", 6025, 5), new SymbolInfo("月线", 6025, 6) };
        // Derived from periodItems after it is built, giving 7. The third argument of each period
        // entry runs 0..6, matching its position.
        periodCount = StockConfig.periodItems.length;
        periodRows = 60;
        // The third arguments run 301..320 in list order, one per entry in indicatorNames.
        indicatorItems = new SymbolInfo[] { new SymbolInfo("ＭＡＣＤ趋向指标", 6046, 301), new SymbolInfo("ＤＭＩ趋向指标", 6046, 302), new SymbolInfo("ＤＭＡ趋向指标", 6046, 303), new SymbolInfo("ＥＸＰＭＡ趋向指标", 6046, 304), new SymbolInfo("ＴＲＩＸ趋向指标", 6046, 305), new SymbolInfo("ＢＲＡＲ能量指标", 6046, 306), new SymbolInfo("ＶＲ能量指标", 6046, 307), new SymbolInfo("ＯＢＶ量价指标", 6046, 308), new SymbolInfo("ＡＳＩ量价指标", 6046, 309), new SymbolInfo("ＥＭＶ量价指标", 6046, 310), new SymbolInfo("ＷＶＡＤ量价指标", 6046, 311), new SymbolInfo("ＲＳＩ强弱指标", 6046, 312), new SymbolInfo("Ｗ％Ｒ强弱指标", 6046, 313), new SymbolInfo("ＳＡＲ停损指标", 6046, 314), new SymbolInfo("ＫＤＪ超买超卖", 6046, 315), new SymbolInfo("ＣＣＩ超买超卖", 6046, 316), new SymbolInfo("ＲＯＣ超买超卖", 6046, 317), new SymbolInfo("ＢＯＬＬ压力支撑", 6046, 318), new SymbolInfo("ＰＳＹ心理线", 6046, 319), new SymbolInfo("ＶＯＬ成交量", 6046, 320) };
        // Written through the class-qualified name, which is the same static field. Its third
        // values 400 and 401 sit just above the indicator range 301..320, so the two never
        // collide.
        StockConfig.maItems = new SymbolInfo[] { new SymbolInfo("K线的MA参数", 6037, 400), new SymbolInfo("指标参数", 6037, 401) };
        // Short fullwidth names, with no count of their own. indicatorCount is read from
        // indicatorItems, so both arrays must change together.
        indicatorNames = new String[] { "ＭＡＣＤ", "ＤＭＩ", "ＤＭＡ", "ＥＸＰＭＡ", "ＴＲＩＸ", "ＢＲＡＲ", "ＶＲ", "ＯＢＶ", "ＡＳＩ", "ＥＭＶ", "ＷＶＡＤ", "ＲＳＩ", "Ｗ％Ｒ", "ＳＡＲ", "ＫＤＪ", "ＣＣＩ", "ＲＯＣ", "ＢＯＬＬ", "ＰＳＹ", "ＶＯＬ" };
        // Gives 20, the same count as indicatorNames. Both arrays list the same indicators in the
        // same order.
        indicatorCount = StockConfig.indicatorItems.length;
        // Gives 2. It is read from maItems, so that array must be assigned first.
        maCount = StockConfig.maItems.length;
        // The chart offsets are ints, unlike chartWidth and chartHeight, which are shorts.
        chartLeft = 112;
        chartTop = 75;
        defaultText = new String();
        activeTab = 0;
        // The order of the labels is the tab order, and tabCount follows the array's length.
        tabNames = new String[] { "分笔", "走势", "分析", "行情", "多股" };
        // Gives 5, one per tab name. Adding a tab updates it automatically as long as this line
        // stays below the tabNames assignment.
        tabCount = StockConfig.tabNames.length;
        // The ten counts add up to 34, while menuItems holds 13 entries.
        menuCounts = new int[] { 0, 0, 0, 3, 3, 6, 9, 2, 11, 0 };
        // There are 13 entries. "左移" and "右移" appear twice with identical codes, so a lookup by
        // code alone cannot tell the two copies apart.
        menuItems = new CodeSlot[] { new CodeSlot("沪指", (byte)0, (short)6042, (short)102), new CodeSlot("深指", (byte)0, (short)6042, (short)105), new CodeSlot("创指", (byte)0, (short)6042, (short)109), new CodeSlot("周期", (byte)1, (short)2, (short)0), new CodeSlot("指标", (byte)1, (short)3, (short)0), new CodeSlot("左移", (byte)0, (short)256, (short)37), new CodeSlot("右移", (byte)0, (short)256, (short)39), new CodeSlot("放大", (byte)0, (short)256, (short)1), new CodeSlot("缩小", (byte)0, (short)256, (short)40), new CodeSlot("集合", (byte)1, (short)0, (short)0), new CodeSlot("排行", (byte)1, (short)1, (short)0), new CodeSlot("左移", (byte)0, (short)256, (short)37), new CodeSlot("右移", (byte)0, (short)256, (short)39) };
    }

    // Increments the sequence number, wrapping back to 0 at 10000.
    public static short nextSequence() {
        // Starting from 0 the first call returns 1. From 9999, the increment gives 10000 and the
        // modulo brings it to 0, so stored and returned values stay within 0..9999 and never
        // approach the short limit of 32767.
        return StockConfig.sequence = (short) (++StockConfig.sequence % 10000);
    }
}
