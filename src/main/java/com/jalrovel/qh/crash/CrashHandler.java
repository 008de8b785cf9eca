/*
 * Catches uncaught exceptions process-wide. init installs it as the default handler. On a crash it
 * gathers the app version, each readable Build field and the whole cause chain into one Properties
 * map, writes that to a private crash-<millis>.cr file, calls UIHelper.exitApp, opens
 * CrashDialogActivity and kills the process. sendCrashLogs later reads and deletes those files in
 * name order. init must run before any crash, because the crash path needs the context and thread
 * name it stores.
 */
package com.jalrovel.qh.crash;

import android.content.Context;
import java.lang.Thread.UncaughtExceptionHandler;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jalrovel.qh.activity.CrashDialogActivity;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.UIHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

/**
 * 处理未捕获的异常
 * 
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Created lazily by getInstance through the no-argument constructor, so context stays null
	 * until init is called.
	 */
	private static CrashHandler instance;

	private CrashHandler() {
	}

	Context context;

	public CrashHandler(Context context) {
		this.context = context;
	}

	/**
	 * 获得单例
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	private String threadName; //线程名称.
	private UncaughtExceptionHandler defaultHandler;
	private CrashHandlerThread logSender = null;

	public void init(Context context) {
		this.context = context;

		// Only the calling thread's name and current handler are recorded; the default handler set
		// next covers every thread.
		Thread thread = Thread.currentThread();

		threadName = thread.getName();
		defaultHandler = thread.getUncaughtExceptionHandler();

		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
    /**
     * 读取并删除已保存的错误报告文件(.cr).
     */
    public void sendCrashLogs(Context ctx) {
        File dir = ctx.getFilesDir();
        String[] crFiles = dir.list(new CrashLogFilter(this));
        if (crFiles != null && crFiles.length > 0) {
            // The TreeSet orders names character by character, so crash-100.cr comes before
            // crash-200.cr, but crash-1000.cr also comes before crash-200.cr.
            TreeSet<String> sortedFiles = new TreeSet<String>();
            sortedFiles.addAll(Arrays.asList(crFiles));

            for (String fileName : sortedFiles) {
                File cr = new File(ctx.getFilesDir(), fileName);
                this.readFile(cr);
                // Deletion runs even when reading failed, because readFile catches its own
                // exceptions.
                cr.delete();
            }
        }
    }
    
    /**
     * Reads the file in 1024-byte chunks, decoding each chunk with the default charset; an I/O
     * error is printed, not thrown.
     */
    private static void readFile(File fe)
	 {
		 try
	        {
	        	FileInputStream fin = new FileInputStream(fe);
	        	int length;
	        	byte[] buffer = new byte[1024];
	        	StringBuffer sb = new StringBuffer();
	        	while((length =fin.read(buffer))!= -1)
	        	{
	        		sb.append(new String(buffer, 0, length));
	        	}
	        	fin.close();
	        } catch (Exception e)
	        {
	            e.printStackTrace();
	        }
	 }
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            new CrashHandlerThread(this).start();

            
            Context ctx = this.context;
            // 着手收集机型信息
            try {
                PackageManager pm = ctx.getPackageManager();
                // When the package lookup fails, the version keys are simply absent from the
                // report.
                PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    crashInfo.put("versionName", pi.versionName == null ? "not set" : pi.versionName);
                    crashInfo.put("versionCode", String.valueOf(pi.versionCode));
                }
            } catch (PackageManager.NameNotFoundException e) {
            }

            // Each declared field of Build is read reflectively as a static value and stored under
            // its field name; a field that cannot be read is skipped.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    crashInfo.put(field.getName(), String.valueOf(field.get(null)));
                } catch (Exception e) {
                }
            }

            // 保存错误报告文件
            StringWriter sw = new StringWriter();
            PrintWriter printWriter = new PrintWriter(sw);
            Throwable cause = ex;
            // Prints each throwable of the cause chain in turn, starting with the one caught and
            // ending with the root cause.
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            String result = sw.toString();
            printWriter.close();
            crashInfo.put("STACK_TRACE", result);

            String errmsg = crashInfo.toString();
            // The millisecond timestamp gives each report its own file name, and the .cr suffix is
            // what CrashLogFilter matches; write errors are ignored.
            try {
                // 存为 .cr 文件，由 sendCrashLogs 读取后删除
                FileOutputStream out = ctx.openFileOutput("crash-" + System.currentTimeMillis() + ".cr", Context.MODE_PRIVATE);
                out.write(errmsg.getBytes());
                out.close();
            } catch (Exception e) {
            }

            Log.i("tag","很抱歉,程序出现异常,即将退出."+ex);
        }
        
		// This part runs even for a null throwable, so the app shuts down in every case.
		System.out.println("StockGlobalException");
		System.out.println("ThreadName::"+threadName);
		Log.d("TuanGlobalException", "uncaught exception in thread " + threadName);
		Log.d("TuanGlobalException", "exception info:", ex);
		
		UIHelper.exitApp();
		
        Intent i = new Intent(context, CrashDialogActivity.class);
        // NEW_TASK is required to start an activity from a context that is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
    }
    

    private Properties crashInfo = new Properties();
    
}
