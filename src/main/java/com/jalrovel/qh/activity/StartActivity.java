/*
 * Launch screen that prepares the app and then moves on to MainActivity. onCreate parses the
 * bundled TradeServer.xml; when a network is present it also starts the stock and common services
 * and copies the databases. It then sets up a one-page pager and, when there is no network, shows
 * a dialog offering exit or settings. StockService is given this activity and refreshUI, when
 * called, sets StockConfig.isReady and opens MainActivity; onResume also opens it once that flag
 * is set. Back stops both services and closes the screen.
 */
package com.jalrovel.qh.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.FragmentAdapter;
import com.jalrovel.qh.fragment.FragmentBeginMain;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.stock.StockConfig;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.PersistentHelper;
import com.jalrovel.qh.utils.PersonHandler;
import com.jalrovel.qh.utils.SqliteUtil;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.DotView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class StartActivity extends FragmentActivity implements UIListener {
    private ViewPager viewPager;
    private List<DotView> dots = new ArrayList<DotView>();
    private LinearLayout dotLayout;
    private int oldPosition = 0;
    /**
     * Set to true on a first install, or when the stored appVersion differs from the current
     * version code.
     */
    private boolean isFirstInstall = false;
    private String newVersionCode = "0";
    private PersistentHelper mPersistentHelper;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.activities.add(this);
        setContentView(R.layout.activity_main_begin);
        mPersistentHelper=PersistentHelper.getInstance();
        ParseTradeXml();
        InitIpService();
        InitOtherService();
        InitViewPage();
    }

    /**
     * 初始化IP服务
     */
    private void InitIpService() {
        // Both services start only when a network is present, and StockService receives this
        // activity through setInitActivity before it is started.
        if (AppContext.networkType != NetType.NOT_NET) {
            StockService.setInitActivity(this);
            startService(new Intent(StartActivity.this, StockService.class));
            startService(new Intent(StartActivity.this, CommonService.class));
        }
    }

    /**
     * 初始化其他服务
     */
    private void InitOtherService() {
        if (AppContext.networkType != NetType.NOT_NET) {
            // The databases are copied only when a network is present; "djrjstk" uses the zip
            // variant of the copy.
            SqliteUtil.copySqlite(this, "hqinfo");
            SqliteUtil.copySqliteAndZip(this, "djrjstk");
        }
    }

    /**
     * 初始化Viewpager
     */
    private void InitViewPage() {

        // A stored appVersion of "0", which is also the default when nothing is stored, marks a
        // first install.
        String savedVersionCode = AppContext.preferences.getString("appVersion", "0");
        newVersionCode = UIHelper.getVersionCode(StartActivity.this);
        if (savedVersionCode.equals("0")) {
            // 如果没有安装过APP，说明是第一次安装
            isFirstInstall = true;
        } else {
            // An empty current version code leaves isFirstInstall false, because there is nothing
            // to compare against.
            if (TextUtils.isEmpty(newVersionCode)) {
                // 无法获取版本号，不做处理
            } else {
                // Example: a stored "5" and a current "6" differ, so this counts as the first run
                // of the new version.
                if (!savedVersionCode.equals(newVersionCode)) {
                    // 当前安装的版本与本地存储的不一致，表明为第一次使用新版本
                    isFirstInstall = true;
                }
            }
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // 将要分页显示的View装入数组中
        List<Fragment> arrayList = new ArrayList<Fragment>();
            arrayList.add(FragmentBeginMain.newInstance());
        // 加载适配器
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), arrayList));

        // Without a network a dialog is shown; its neutral button gets ExitDialogClickListener and
        // its positive button gets SettingsDialogClickListener.
        if (AppContext.networkType == NetType.NOT_NET) {
            AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setMessage(R.string.dialog_net_msg);
            builder.setNeutralButton(R.string.dialog_button_exit, new ExitDialogClickListener(this));
            builder.setPositiveButton(R.string.dialog_button_ok, new SettingsDialogClickListener(this));
            builder.show();
        }
    }

    /**
     * 解析xml
     */
    private void ParseTradeXml() {
        InputStream inputStream;
        // Any failure while opening or parsing the asset is only printed, so startup continues
        // with whatever PersonHandler collected.
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser saxParser = spf.newSAXParser();
            PersonHandler mHandler = new PersonHandler();
            inputStream = getAssets().open("TradeServer.xml");
            saxParser.parse(inputStream, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDynamicIP(boolean parseTrue) {
    }

    /**
     * 返回键的响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press acts, when the repeat count is 0. It stops both services
        // before finishing, so leaving from this screen ends them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            stopService(new Intent(StartActivity.this, StockService.class));
            stopService(new Intent(StartActivity.this, CommonService.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 刷新UI线程回调方法
     */
    @Override
    public void refreshUI(Object... objects) {
        // Skipped when the screen is already finishing, which keeps a late callback from starting
        // MainActivity after this screen has closed.
        if (!this.isFinishing()) {
            StockConfig.isReady = true;
            Intent intent = new Intent(this, MainActivity.class);
            // Clearing the fullscreen flag is posted to the main-thread handler, so it runs on the
            // main thread even when refreshUI is called from another thread.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            });

            startActivity(intent);
            finish();
        }
    }
    @Override
    public void onResume(){
        super.onResume();
        // Once the flag is set, returning to this screen goes straight to MainActivity.
        if(StockConfig.isReady){
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        }
    }
}
