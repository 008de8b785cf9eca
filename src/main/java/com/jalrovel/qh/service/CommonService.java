/*
 * Runs app chores in the background: message checks, news settings files, stock search, cache size
 * and deletion, picture download, and a local apply-throttling table. Callers use the static
 * addTaskToExecute overloads to wrap a task id and parameter map in a CommonTask and put it on the
 * shared priority queue. ProcessDataThread takes tasks one at a time while isRun is true and
 * passes each to toProcessTask. toProcessTask dispatches on the id and stores the result in a
 * Message, with the task id in what plus arg1 or a Bundle. It then sends that Message to
 * CommonServiceHandler, which calls the task's UIListener. The network message tasks answer later
 * from MsgManager callbacks through the same handler.
 */
package com.jalrovel.qh.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.database.MsgDatabaseHelper;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.entity.MsgListItem;
import com.jalrovel.qh.entity.NewsCenterCategory;
import com.jalrovel.qh.entity.SitePicture;
import com.jalrovel.qh.entity.StockCode;
import com.jalrovel.qh.net.AbstractWebManager.OnWebLoadListener;
import com.jalrovel.qh.net.MsgManager;
import com.jalrovel.qh.stock.bean.StockRecord;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.SitePicConnector;
import com.jalrovel.qh.utils.StockSearchHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.core.Arrays;

public class CommonService extends Service {
    /**
     * Read from AppContext in onCreate.
     */
    private ConfigData configData;
    /**
     * Opened fresh by each apply task on files/upchina.db and closed by that task.
     */
    private SQLiteDatabase db;
    private SitePicConnector mPicConn;
    /**
     * Created in onCreate. Every task result and callback result goes through this handler.
     */
    CommonServiceHandler handler;
    private Thread processDataThread;

    private static final String FILE_NAME = "NewsSettingData.cfg";
    private static final String TAG = "CommonService";

    /**
     * Static, so it is shared by all instances. It is set in onCreate, replaced by
     * STOCK_SEARCH_TABLE tasks and read by taskStockSeacrch.
     */
    private static StockSearchHandler searchHandler;
    /**
     * Reset to false in onDestroy.
     */
    public static boolean isJump = false;
    /**
     * Loop condition of ProcessDataThread. It is set in onCreate and cleared in onDestroy. Because
     * take() blocks, the worker only sees false after its current wait returns.
     */
    static boolean isRun = false;
    /**
     * Unbounded, so put never blocks. Order comes from the comparator that a CommonTask instance
     * supplies. Being static, tasks queued before onCreate wait here until the worker starts.
     */
    static PriorityBlockingQueue<CommonTask> taskQueue = new PriorityBlockingQueue<>(11, new CommonTask());

    private void taskAutoLogin() {
    }

    /**
     * Attaches a no-op listener so the handler can call refreshUI without a null listener; the
     * result is discarded.
     */
    public static void addTaskToExecute(Map<?, ?> map, int taskId) {
        CommonTask commonTask = new CommonTask(taskId);
        commonTask.setTaskParamas(map);
        commonTask.setmUIListener(new UIListener() {
            @Override
            public void refreshUI(Object... objArr) {
            }
        });
        taskQueue.put(commonTask);
    }

    /**
     * An empty map is given so tasks that read parameters get null values instead of failing on a
     * missing map.
     */
    public static void addTaskToExecute(int taskId) {
        CommonTask commonTask = new CommonTask(taskId);
        commonTask.setTaskParamas(new HashMap());
        commonTask.setmUIListener(new UIListener() {
            @Override
            public void refreshUI(Object... objArr) {
            }
        });
        taskQueue.put(commonTask);
    }

    private void taskUpdateMsgFlag(CommonTask commonTask) {
        new MsgDatabaseHelper(this).updateMsgFlag("1");
    }

    /**
     * Marks one message as read by storing its type and id with flag "1".
     */
    private void taskWritMsgToDb(CommonTask commonTask) {
        MsgDatabaseHelper msgDatabaseHelper = new MsgDatabaseHelper(this);
        Map<?, ?> taskParamas = commonTask.getTaskParamas();
        msgDatabaseHelper.insert((String) taskParamas.get("type"), (String) taskParamas.get("id"), "1");
    }

    private void taskSendDeviceeInfo() {
    }

    /**
     * Posts CHECK_HAS_NEW_MSG with arg1 1 when at least one fetched message is not yet stored
     * locally, and with arg1 0 in every other reported case. toProcessTask also sends its own
     * message for this id with arg1 left at 0, so the listener can hear twice.
     */
    private void taskCheckHasNewMsg(final CommonTask commonTask) {
        MsgManager msgManager = new MsgManager(this);
        msgManager.setOnWebLoadListener(new OnWebLoadListener<List<MsgListItem>>() {
            @Override
            public void onLoadError(String error) {
                Message message = new Message();
                message.obj = commonTask;
                message.what = CommonTaskType.CHECK_HAS_NEW_MSG;
                message.arg1 = 0;
                CommonService.this.handler.sendMessage(message);
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadEnd() {
            }

            @Override
            public void onPaserEnd(List<MsgListItem> list) {
                try {
                    // A null or empty list counts as nothing new.
                    if (list == null || list.size() <= 0) {
                        Message message = new Message();
                        message.obj = commonTask;
                        message.what = CommonTaskType.CHECK_HAS_NEW_MSG;
                        message.arg1 = 0;
                        CommonService.this.handler.sendMessage(message);
                        return;
                    }
                    MsgDatabaseHelper msgDatabaseHelper = new MsgDatabaseHelper(CommonService.this);
                    // Each item's content value serves as the id looked up in the local database.
                    String[] msgIds = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        msgIds[i] = list.get(i).getMsgContent();
                    }
                    String[] storedIds = null;
                    // "redPoint" counts every stored id, while "newImg" counts only ids stored
                    // with flag 1. Any other value leaves storedIds null. The length check then
                    // throws, the catch logs it, and no message is sent.
                    String checkType = (String) commonTask.getTaskParamas().get("ckType");
                    if (checkType.equals("redPoint")) {
                        storedIds = msgDatabaseHelper.queryByCids(msgIds);
                    } else if (checkType.equals("newImg")) {
                        storedIds = msgDatabaseHelper.queryByCidsAndFlag(msgIds, 1);
                    }
                    // Example: 20 fetched and 18 found stored gives 18 < 20, so arg1 is 1. If all
                    // 20 are found, arg1 is 0.
                    if (storedIds.length < list.size()) {
                        Message message = new Message();
                        message.obj = commonTask;
                        message.what = CommonTaskType.CHECK_HAS_NEW_MSG;
                        message.arg1 = 1;
                        CommonService.this.handler.sendMessage(message);
                        return;
                    }
                    Message message = new Message();
                    message.obj = commonTask;
                    message.what = CommonTaskType.CHECK_HAS_NEW_MSG;
                    message.arg1 = 0;
                    CommonService.this.handler.sendMessage(message);
                } catch (Exception e) {
                    Log.i("commonservice", e.toString());
                }
            }
        });
        // Only a logged-in user (loginState not 0) is queried: page 1, 20 items, type 0. Otherwise
        // the answer is an immediate arg1 0.
        if (AppContext.loginState != 0) {
            HashMap hashMap = new HashMap();
            hashMap.put("pn", "1");
            hashMap.put("pz", "20");
            hashMap.put("type", "0");
            hashMap.put("userid", AppContext.getLoginUserId());
            msgManager.startBaseLoad(hashMap, "http://api.quotes.example/uprest/mobilepush/getmobileinfolist", "UTF-8");
            return;
        }
        Message message = new Message();
        message.obj = commonTask;
        message.what = CommonTaskType.CHECK_HAS_NEW_MSG;
        message.arg1 = 0;
        this.handler.sendMessage(message);
    }

    /**
     * Fetches up to 100 messages for a logged-in user and records them all as old. It publishes
     * their ids in AppContext.oldMsgIds and clears the first-install flag in memory and in
     * preferences. An empty result or any error leaves all of this unchanged, and nothing reports
     * back.
     */
    private void taskWriteOldMsg() {
        MsgManager msgManager = new MsgManager(this);
        msgManager.setOnWebLoadListener(new OnWebLoadListener<List<MsgListItem>>() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadError(String error) {
            }

            @Override
            public void onPaserEnd(List<MsgListItem> list) {
                try {
                    if (list != null && list.size() > 0) {
                        MsgDatabaseHelper msgDatabaseHelper = new MsgDatabaseHelper(CommonService.this);
                        ArrayList<String> oldMsgIds = new ArrayList<>();
                        for (MsgListItem item : list) {
                            oldMsgIds.add(item.getMsgContent());
                        }
                        AppContext.oldMsgIds = oldMsgIds;
                        msgDatabaseHelper.insertAllOldMsg(list);
                        AppContext.isFirstInstall = false;
                        // commit writes the flag synchronously. On later starts, onStartCommand
                        // therefore queues GET_OLD_MSG_ID instead.
                        AppContext.preferences.edit().putBoolean("IsFirstInstall", false).commit();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onLoadEnd() {
            }
        });
        if (AppContext.loginState != 0) {
            HashMap hashMap = new HashMap();
            hashMap.put("pn", "1");
            hashMap.put("pz", "100");
            hashMap.put("type", "0");
            hashMap.put("userid", AppContext.getLoginUserId());
            msgManager.startBaseLoad(hashMap, "http://api.quotes.example/uprest/mobilepush/getmobileinfolist", "UTF-8");
        }
    }

    /**
     * MODE_PRIVATE replaces the whole file. Every element of "categorys" must be
     * Serializable. Failures are only logged.
     */
    private void taskNewsWriteSetting(CommonTask commonTask) {
        // Read from the "categorys" parameter; a missing key writes a null object.
        ArrayList categories = (ArrayList) commonTask.getTaskParamas().get("categorys");
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            fileOutputStream = openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(categories);
            objectOutputStream.flush();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } finally {
            try {
                if (objectOutputStream != null) {
                    // The object stream is closed before the file stream it wraps.
                    objectOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Returns null when the file does not exist yet or cannot be deserialized. The null list is
     * then put into the result Bundle unchanged.
     */
    private ArrayList<NewsCenterCategory> taskNewsReadSetting(CommonTask commonTask) {
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(openFileInput(FILE_NAME));
            return (ArrayList<NewsCenterCategory>) objectInputStream.readObject();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Searches the in-memory stock table for the "code" parameter. Results stop at the first
     * record whose name is null, so that record and all records after it are left out.
     */
    private ArrayList<StockCode> taskStockSeacrch(CommonTask commonTask) {
        String code = (String) commonTask.getTaskParamas().get("code");
        StockRecord[] stockRecords = searchHandler.searchStockByMemery(code);
        ArrayList<StockCode> arrayList = new ArrayList<>();
        for (StockRecord stockRecord : stockRecords) {
            if (stockRecord.name == null) {
                break;
            }
            StockCode stockCode = new StockCode();
            stockCode.setCode(new String(stockRecord.code));
            stockCode.setName(stockRecord.name);
            stockCode.setSetcode(stockRecord.setcode);
            arrayList.add(stockCode);
        }
        return arrayList;
    }

    /**
     * Sums the cache and files directories recursively, then reports whole KB or whole M, with
     * integer division truncating. Example: 3,500,000 bytes gives 3417 KB; 3417/1024 = 3 > 1, so
     * the result is "3M". Example: 2,000,000 bytes gives 1953 KB; 1953/1024 = 1, which is not > 1,
     * so the result stays "1953KB".
     */
    private String taskGetCacheSize() {
        long totalSize = 0;
        for (File dir : new File[]{getCacheDir(), getFilesDir()}) {
            totalSize += getFileSize(dir);
        }
        long sizeKb = totalSize / 1024;
        String cacheSize = String.valueOf(sizeKb) + "KB";
        if (sizeKb / 1024 > 1) {
            cacheSize = String.valueOf(sizeKb / 1024) + "M";
        }
        return cacheSize;
    }

    /**
     * Deletes files depth-first, so each directory is emptied before its own delete call. The
     * deleteDatabase call sits outside the if, so it runs for every recursive call and also when
     * file is null or missing.
     */
    private void taskDeleteCacheFile(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    taskDeleteCacheFile(child);
                }
            }
            file.delete();
        }
        deleteDatabase(String.valueOf(getFilesDir()) + "/upchina.db");
    }

    /**
     * Returns 0 for null, missing or non-directory arguments, so a plain file passed in directly
     * counts as 0. Only files found inside directories add their length.
     */
    private long getFileSize(File file) {
        long size = 0;
        if (file == null || !file.exists() || !file.isDirectory()) {
            return 0;
        }
        for (File child : file.listFiles()) {
            if (child.isFile()) {
                size += child.length();
            } else if (child.isDirectory()) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Sets STATE "1" on every ApplyInfo row for the given mobile. taskIsSpiteApply then answers 1
     * for that mobile. SQL errors are printed, and the database is closed in every case.
     */
    private void taskRecordApplyInfo(CommonTask commonTask) {
        this.db = SQLiteDatabase.openOrCreateDatabase(String.valueOf(getFilesDir().toString()) + "/upchina.db", null);
        String mobile = (String) commonTask.getTaskParamas().get("mobile");
        try {
            this.db.execSQL("update ApplyInfo set STATE=? where MOBILE=?", new Object[]{"1", mobile});
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            this.db.close();
        }
    }

    /**
     * Returns 1 when the mobile already has a STATE "1" row. It returns 2 when this device's IP
     * has an application newer than two minutes. Otherwise it inserts a STATE "0" row for this IP,
     * mobile and time, and returns 0.
     */
    private int taskIsSpiteApply(CommonTask commonTask) {
        this.db = SQLiteDatabase.openOrCreateDatabase(String.valueOf(getFilesDir().toString()) + "/upchina.db", null);
        String mobile = (String) commonTask.getTaskParamas().get("mobile");
        String localIpAddress = getLocalIpAddress();
        long time = new Date().getTime();
        Cursor countCursor = null;
        try {
            countCursor = this.db.rawQuery("select count(*) from ApplyInfo where STATE=? and MOBILE=?", new String[]{"1", mobile});
            countCursor.moveToFirst();
            if (countCursor.getInt(0) > 0) {
                return 1;
            }
        } catch (Exception e) {
            // a failed query means the ApplyInfo table does not exist yet
            this.db.execSQL("create table if not exists ApplyInfo(ID INTEGER PRIMARY KEY AUTOINCREMENT, IP VARCHAR,MOBILE VARCHAR,TIME INTEGER,STATE VARCHAR);");
        } finally {
            if (countCursor != null) {
                countCursor.close();
            }
        }
        Cursor cursor = null;
        long lastTime;
        try {
            cursor = this.db.rawQuery("select MAX(TIME) from ApplyInfo where IP=?", new String[]{localIpAddress});
            cursor.moveToFirst();
            // Latest application time for this IP across all mobiles.
            lastTime = cursor.getLong(0);
        } catch (Exception e) {
            // Creates the missing table and answers 0 without recording this application.
            this.db.execSQL("create table if not exists ApplyInfo(ID INTEGER PRIMARY KEY AUTOINCREMENT, IP VARCHAR,MOBILE VARCHAR,TIME INTEGER,STATE VARCHAR);");
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Example: last application at T and now at T+90000 gives 90000 < 120000, so the answer is
        // 2. At T+130000 the attempt is recorded and the answer is 0.
        if (time - lastTime < 120000) {
            return 2;
        }
        try {
            this.db.execSQL("insert into ApplyInfo values(NULL,?,?,?,?)", new Object[]{localIpAddress, mobile, Long.valueOf(time), "0"});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        this.db.close();
        return 0;
    }

    /**
     * Returns the first non-loopback address in enumeration order, which may be IPv4 or IPv6.
     * Returns "" when there is none or when listing interfaces fails.
     */
    private static String getLocalIpAddress() {
        try {
            Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration inetAddresses = ((NetworkInterface) networkInterfaces.nextElement()).getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("ip", e.toString());
        }
        return "";
    }

    /**
     * Directory is files/pic/<year><month><day>/. Calendar.MONTH counts from 0, so the
     * third month appears as "02".
     */
    private String[] getPicDir(String url) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        String dateDir = String.valueOf(numFromat(instance.get(Calendar.YEAR))) + numFromat(instance.get(Calendar.MONTH)) + numFromat(instance.get(Calendar.DAY_OF_MONTH));
        // The pattern also matches empty strings. Empty matches are skipped, so lastNumber ends up
        // as the last run of digits in the url. Example: ".../12/b345.png" gives "345.jpg". A url
        // with no digits gives ".jpg". The method always returns a two-element array: the
        // directory and the file name.
        Matcher matcher = Pattern.compile("\\d*").matcher(url);
        String lastNumber = "";
        while (matcher.find()) {
            String group = matcher.group();
            lastNumber = !"".equals(group) ? group : lastNumber;
        }
        return new String[]{String.valueOf(getFilesDir().getPath()) + "/pic/" + dateDir + "/", String.valueOf(lastNumber) + ".jpg"};
    }

    /**
     * Pads values below 10 to two digits: 5 becomes "05", 12 stays "12", and a four-digit year is
     * unchanged.
     */
    private String numFromat(int i) {
        String text = new StringBuilder(String.valueOf(i)).toString();
        return i > 9 ? text : "0" + text;
    }

    /**
     * Runs on the worker thread. The Message starts with what set to the task id and obj set to
     * the task. A task-level exception is only logged, and the Message is still sent, possibly
     * without data.
     */
    final void toProcessTask(CommonTask commonTask) {
        Message message = new Message();
        message.what = commonTask.getTaskId();
        message.obj = commonTask;
        try {
            switch (commonTask.getTaskId()) {
                case CommonTaskType.NEWS_WRITE_SETTING:
                    taskNewsWriteSetting(commonTask);
                    break;
                case CommonTaskType.NEWS_READ_SETTING:
                    Bundle categoryBundle = new Bundle();
                    categoryBundle.putParcelableArrayList("categorys", taskNewsReadSetting(commonTask));
                    message.setData(categoryBundle);
                    break;
                case CommonTaskType.STOCK_SEARCH:
                    Bundle stockBundle = new Bundle();
                    stockBundle.putParcelableArrayList("stocks", taskStockSeacrch(commonTask));
                    message.setData(stockBundle);
                    break;
                case CommonTaskType.STOCK_SEARCH_TABLE:
                    // Rebuilds the shared stock search table used by STOCK_SEARCH.
                    searchHandler = StockSearchHandler.getInstance(this);
                    break;
                case CommonTaskType.OPEN_ACCOUNT_APPLY:
                    taskRecordApplyInfo(commonTask);
                    break;
                case CommonTaskType.IS_SPITE_APPLY:
                    message.arg1 = taskIsSpiteApply(commonTask);
                    break;
                case CommonTaskType.USER_LOGIN_XT:
                    new LoginXtThread(this).start();
                    break;
                default:
                    break;
                case CommonTaskType.CACHE_SIZE:
                    String taskGetCacheSize = taskGetCacheSize();
                    Bundle cacheBundle = new Bundle();
                    cacheBundle.putSerializable("CacheSize", taskGetCacheSize);
                    message.setData(cacheBundle);
                    break;
                case CommonTaskType.CACHE_DELETE:
                    taskDeleteCacheFile(getCacheDir());
                    break;
                case CommonTaskType.AUTO_LOGIN:
                    taskAutoLogin();
                    break;
                case CommonTaskType.GET_PICTURE:
                    String url = (String) commonTask.getTaskParamas().get("url");
                    String uid = (String) commonTask.getTaskParamas().get("uid");
                    SitePicture sitePicture = null;
                    String[] picDir = getPicDir(url);
                    Bundle pictureBundle = new Bundle();
                    if (picDir == null) {
                        pictureBundle.putParcelable("site_picture", null);
                    } else {
                        // Only a new download yields a SitePicture. When the file already exists,
                        // the listener gets null plus the uid.
                        if (!new File(String.valueOf(picDir[0]) + picDir[1]).exists()) {
                            System.out.println("========== 加载网络图片 ==========");
                            sitePicture = this.mPicConn.getBitmapFromNet(url, picDir[0], picDir[1]);
                            Log.i("getpic", "下载图片成功:::" + sitePicture.href);
                        } else {
                            System.out.println("========== 加载本地图片 ==========");
                        }
                        pictureBundle.putParcelable("site_picture", sitePicture);
                    }
                    pictureBundle.putString("uid", uid);
                    message.setData(pictureBundle);
                    break;
                case CommonTaskType.CHECK_HAS_NEW_MSG:
                    taskCheckHasNewMsg(commonTask);
                    break;
                case CommonTaskType.WRITE_HAS_READ_MSG:
                    taskWritMsgToDb(commonTask);
                    break;
                case CommonTaskType.SEND_DEVICE_INFO:
                    taskSendDeviceeInfo();
                    break;
                case CommonTaskType.WRITE_OLD_MSG:
                    taskWriteOldMsg();
                    break;
                // Loads the stored old message ids into AppContext.oldMsgIds.
                case CommonTaskType.GET_OLD_MSG_ID:
                    MsgDatabaseHelper msgDatabaseHelper = new MsgDatabaseHelper(this);
                    String[] queryOldId = msgDatabaseHelper.queryOldId();
                    ArrayList<String> oldMsgIds = new ArrayList<>();
                    oldMsgIds.addAll(Arrays.asList(queryOldId));
                    AppContext.oldMsgIds = oldMsgIds;
                    break;
                case CommonTaskType.UPDATE_MSG_FLAG:
                    taskUpdateMsgFlag(commonTask);
                    break;
            }
        } catch (Exception e) {
            Log.i("commservice", e.toString());
        }
        // Sent once for every task, whatever case ran.
        this.handler.sendMessage(message);
    }

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.configData = AppContext.getConfigData();
        isRun = true;
        this.processDataThread = new Thread(new ProcessDataThread(this));
        this.processDataThread.start();
        this.handler = new CommonServiceHandler();
        searchHandler = StockSearchHandler.getInstance(this);
        this.mPicConn = SitePicConnector.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Only after the first install has been handled are stored old ids loaded.
        if (!AppContext.isFirstInstall) {
            addTaskToExecute(CommonTaskType.GET_OLD_MSG_ID);
        }
        // The system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Clearing isRun ends the worker loop only after its current take returns. Queued tasks
        // stay in the static queue.
        super.onDestroy();
        isRun = false;
        isJump = false;
        Log.e(TAG, "=== CommonService onDestroy ===");
    }

    /**
     * A STOCK_SEARCH task first empties the whole queue, dropping pending tasks of every id, so
     * the newest search is not delayed by older work.
     */
    public static void addTaskToExecute(UIListener uIListener, Map<?, ?> map, int taskId) {
        if (taskId == CommonTaskType.STOCK_SEARCH) {
            taskQueue.clear();
        }
        CommonTask commonTask = new CommonTask(taskId);
        commonTask.setmUIListener(uIListener);
        commonTask.setTaskParamas(map);
        taskQueue.put(commonTask);
    }
}
