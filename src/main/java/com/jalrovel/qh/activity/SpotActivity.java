/*
 * Shows a paged, sortable list of spot quotes and keeps it in step with asynchronous quote
 * replies. onCreate builds the header row, the list with its loading row and the bottom tabs, then
 * loadSpot asks StockService once for the first window of rows. Scrolling to either end in
 * onScrollStateChanged moves the start index startxh by stepSize and asks for a new window. The
 * reply comes back through refreshUI, which trims it, fills the adapter and puts the scroll
 * position back. isLoadMoreDate is the shared flag that blocks a second paging request and the
 * updateSpot refresh until a reply or a timeout clears it.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.FutrueAdapter;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.stock.StockDataManager;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.TYUiHelper;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.scrollview.MyListView;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 即期行情
 */
public class SpotActivity extends Activity implements View.OnClickListener,
        AbsListView.OnScrollListener, UIListener {

    /*开空按钮*/
    private TextView tvK;
    /*开多按钮*/
    private TextView tvD;
    /*平多按钮*/
    private TextView tvS;
    /*平空按钮*/
    private TextView tvG;

    /*名称*/
    private TextView tvMC;
    /*交易价*/
    private TextView tvJYJ;
    /*合约价*/
    private TextView tvHSJ;
    /* 涨幅*/
    private TextView tvZF;

    /*涨跌*/
    private TextView tvZD;

    /*现量*/
    private TextView tvXL;

    /*持仓量*/
    private TextView tvCJL;

    /*成交量*/
    private TextView tvDHL;

    /*到货量*/
    private TextView tvDHC;

    /**
     * Inflated loading row holding load_tv and load_bar; onCreate adds this one view as both
     * footer and header of the list, and paging shows and hides its two children.
     */
    private LinearLayout parentLayout;

    private TextView load_tv;
    private ProgressBar load_bar;

    //hqinfo数组
    sim_hqinfo[] hqinfo;
    /**
     * Loading view from the layout; refreshUI hides it and shows the list once a 10013 reply
     * arrives.
     */
    private LinearLayout loadview;

    /**
     * Trimmed copy of the latest reply: only the leading entries with a non-blank code, capped at
     * wantnum; this array is what the adapter displays.
     */
    sim_hqinfo[] tempDataBuf;

    MyListView listView;

    private RadioGroup radioGroup;

    /**显示、隐藏标题行(即期行情中的固定行)的layout*/
    RelativeLayout rLayout;

    private Intent intent;

    String mCategoryval;

    /**
     * Scratch result of the last code lookup in refreshUI; it is overwritten for each quote row,
     * so it means nothing between calls.
     */
    private sim_codeinfo mSimcodeinfo;

    /**
     * Local code table that refreshUI uses to turn a market and code pair into a display name.
     */
    private StockDataManager stockData=new StockDataManager();

    /**当前的排序列*/
    int sortColumn=R.id.textView5;
    /**上个列转换的排序列*/
    int lastColumn=0;
    /**排序类型(正序、反序)*/
    int sortType=DESC;

    /**排序类型值 降序*/
    private static final short DESC=1;
    /**排序类型值 升序*/
    private static final short ASC=2;

    /**即期行情 市场号(所有市场)*/
    short setDomain=19;

    /**指定品种代码:0--全部*/
    int taskViewType=0;
    /**按涨幅降序*/
    short coltype=14;

    /**分页排序：以服务器设置为准,每页排序的首选类型*/
    short stype=1;

    /**是否加载分页数据：分页控制变量（在加载数据过程中不允许滚动时加载新数据）*/
    private boolean isLoadMoreDate=false;
    /**当前起始序号*/
    short startxh=0;
    /**
     * Value of startxh before the last paging request; a timeout in refreshUI puts startxh back to
     * it so the same window can be asked for again.
     */
    private short lastStartxh=0;

    /**查询步进长度*/
    private int stepSize=30;

    /**查询数量*/
    int wantnum=50;
    /**上次返回的品种数*/
    private int count = 50;

    /**主页面 第一条显示行第一个像素的y坐标*/
    private int firstY = 0;
    /**主页面 第一条显示行号*/
    private int firstP = 0;
    /**刷新方向 1：下 2：上*/
    int updown = 1;

    /**刷新线程*/
    private ScheduledExecutorService mScheduledExecutorService;

    /**工具栏高度*/
    int toobarheight = 0;

    /**是否首次执行行情数据请求*/
    private boolean isFirst = true;

    public static SpotActivity sActivity;



    /**
     * Scroll snapshot written by onScroll: total is the item count including header and footer,
     * firstItem the first visible position and lastItem one past the last visible one;
     * onScrollStateChanged reads them to tell whether an end was reached.
     */
    private int total;

    private int firstItem;

    private int lastItem;

    private FutrueAdapter adapter;

    //定义Button数组
    private RadioButton []radioButtons = new RadioButton[5];

    /**是否已提示过请求超时*/
    private boolean isPromote = false;

    private Handler handler = new SpotUpdateHandler(this);

    /**退出确认对话框id*/
    private final int APP_EXIT = 1101;

    void exitApp() {
        UIHelper.exitApp();
    }

    /** 初始化底部导航栏 */
    private void initView() {
        radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup1);

        for (int i = 0; i < radioButtons.length; i++) {
            // Tabs are looked up by resource name built from the loop index, radio0 to radio4, so
            // the array length of 5 and the names in the layout must match.
            int id = TYUiHelper.getResourceIdByName(SpotActivity.this,
                    "radio" + i);
            radioButtons[i] = (RadioButton) findViewById(id);
            radioButtons[i].setOnClickListener(this);

        }
    }

    /**
     * 标题栏 排序事件初始化
     */
    private void setSortListener()
    {
        // Each tappable header cell gets its own SpotSortClickListener holding this activity;
        // tvHSJ, tvDHL and tvDHC get none here, although setSortRow can still put a marker on
        // them.
        tvMC.setOnClickListener(new SpotSortClickListener(this));
        tvJYJ.setOnClickListener(new SpotSortClickListener(this));
        tvZF.setOnClickListener(new SpotSortClickListener(this));
        tvZD.setOnClickListener(new SpotSortClickListener(this));
        tvXL.setOnClickListener(new SpotSortClickListener(this));
        tvCJL.setOnClickListener(new SpotSortClickListener(this));
        tvK.setOnClickListener(new SpotSortClickListener(this));
        tvG.setOnClickListener(new SpotSortClickListener(this));
        tvD.setOnClickListener(new SpotSortClickListener(this));
        tvS.setOnClickListener(new SpotSortClickListener(this));
    }

    /**
     * 设置标题行文字和排序标识
     * @param newT
     * @param oldT
     */
    private void setSortRow(int newT,int oldT,int type)
    {
        //上一次排序类型与当前点击的与上一次点击不是同一列
        TextView oldtextView=null;
        // Maps a column view id to its header TextView; an id with no case, such as the starting
        // lastColumn value 0, leaves the view null and that side is skipped below.
        switch(oldT){
            case R.id.spot_mc:
                oldtextView=tvMC;
                break;

            case R.id.textView3:
                oldtextView=tvJYJ;
                break;

            case R.id.textView4:
                oldtextView=tvHSJ;
                break;

            case R.id.textView5:
                oldtextView=tvZF;
                break;

            case R.id.textView6:
                oldtextView=tvZD;
                break;

            case R.id.textView7:
                oldtextView=tvXL;
                break;

            case R.id.textView8:
                oldtextView=tvCJL;
                break;

            case R.id.textView9:
                oldtextView=tvDHL;
                break;

            case R.id.textView10:
                oldtextView=tvDHC;
                break;

            case R.id.textView11:
                oldtextView=tvK;
                break;

            case R.id.textView12:
                oldtextView=tvG;
                break;

            case R.id.textView13:
                oldtextView=tvD;
                break;

            case R.id.textView14:
                oldtextView=tvS;
                break;
        }

        TextView newtextView=null;
        switch(newT){
            case R.id.spot_mc:
                newtextView=tvMC;
                break;

            case R.id.textView3:
                newtextView=tvJYJ;
                break;

            case R.id.textView4:
                newtextView=tvHSJ;
                break;

            case R.id.textView5:
                newtextView=tvZF;
                break;

            case R.id.textView6:
                newtextView=tvZD;
                break;

            case R.id.textView7:
                newtextView=tvXL;
                break;

            case R.id.textView8:
                newtextView=tvCJL;
                break;

            case R.id.textView9:
                newtextView=tvDHL;
                break;

            case R.id.textView10:
                newtextView=tvDHC;
                break;

            case R.id.textView11:
                newtextView=tvK;
                break;

            case R.id.textView12:
                newtextView=tvG;
                break;

            case R.id.textView13:
                newtextView=tvD;
                break;

            case R.id.textView14:
                newtextView=tvS;
                break;
        }

        // The old column loses its marker only when it is a different view; the new column is
        // stripped below anyway before its marker is added again.
        if(oldtextView!=null && oldtextView!=newtextView)
        {
            oldtextView.setText(oldtextView.getText().toString().replace("[sortrow]", ""));
        }

        if(newtextView!=null)
        {
            // Stripping first keeps repeated calls from stacking markers, so after each call the
            // label ends with exactly one [sortrow].
            newtextView.setText(newtextView.getText().toString().replace("[sortrow]", ""));

            Drawable drawable=null;

            // The arrow is picked from the field sortType: DESC gives the down image, ASC the up
            // image, any other value the white image.
            if(sortType==DESC)
                drawable= getResources().getDrawable(R.drawable.down);
            else if(sortType==ASC)
                drawable= getResources().getDrawable(R.drawable.up);
            else
                drawable= getResources().getDrawable(R.drawable.white);
            // A Drawable starts with empty bounds and ImageSpan draws it at its bounds, so they
            // are set to the intrinsic size or nothing would show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            SpannableString spannable = new SpannableString(newtextView.getText().toString()+"[sortrow]");
            ImageSpan span = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
            // The span covers exactly the nine appended characters of [sortrow]: for a stripped
            // label of length 2 it runs from index 2 to 11, so that text is drawn as the arrow
            // image after the label.
            spannable.setSpan(span,newtextView.getText().length(),newtextView.getText().length()+9,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            newtextView.setText(spannable);
        }
    }

    private void toActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * 请求即期行情
     */
    public void loadSpot(){
        //1、即期行情业务
        if(isFirst){
            // isFirst is cleared only once a request is really sent, so a call made offline shows
            // the toast and leaves the first load pending for a later call; assist id 10013 sends
            // the reply into the paging branch of refreshUI.
            if(AppContext.networkType!=NetType.NOT_NET){
                StockService.getMultiCurrStockDataEx(this, (short)19, coltype, startxh, (short)wantnum, DESC, taskViewType,(short)10013);
                isFirst=false;
            }else{
                Toast.makeText(this, "没有网络连接,请设置!", Toast.LENGTH_LONG).show();
            }


        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // radio4 opens SearchActivity on top of this one; radio0 relaunches SpotActivity with
            // FLAG_ACTIVITY_CLEAR_TOP and finishes this instance; other tabs do nothing here.
            case R.id.radio4:
                this.toActivity(SearchActivity.class);
                break;
            case R.id.radio0:
                SpotActivity.this.intent = new Intent(this, SpotActivity.class);
                SpotActivity.this.intent
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(SpotActivity.this.intent);
                finish();
                break;
        }
    }



    /**
     * Order matters: the header TextViews must be found before setSortListener dereferences them,
     * and initView assigns radioGroup before onResume checks a tab. loadSpot runs last, after
     * listView, adapter and the loading views exist for the reply to use.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //add the appto list
                UIHelper.activities.add(this);

        setContentView(R.layout.activity_spot);

        setTitle(R.string.home_spot);


        //将本activity对象保存到全局中，在多线程获取本类的对象时使用
        sActivity = this;

        //将头布局显示、隐藏相关布局声明并配置
        rLayout = (RelativeLayout) findViewById(R.id.head_flan);
        rLayout.setFocusable(true);
        rLayout.setClickable(true);
        rLayout.setBackgroundColor(Color.BLACK);

        //注册rLayout事件，以支持势动滚动向
        rLayout.setOnTouchListener(new SpotScrollTouchListener(this));

        //主页面设置
        parentLayout = (LinearLayout) LinearLayout.inflate(this, R.layout.loadbar, null);
        load_tv = (TextView) parentLayout.findViewById(R.id.load_tv);
        load_bar = (ProgressBar) parentLayout.findViewById(R.id.load_bar);
        loadview = (LinearLayout) findViewById(R.id.load);

        //主Listview
        listView = (MyListView) findViewById(R.id.listView1_flan);
        listView.addFooterView(parentLayout);//添加脚部
        listView.addHeaderView(parentLayout);//添加头部
        //注册listView事件，以支持势动滚动向
        listView.setOnTouchListener(new SpotScrollTouchListener(this));
        // A cache color hint of 0 is transparent, so the list draws its real background while
        // scrolling instead of a solid cached colour.
        listView.setCacheColorHint(0);
        listView.setOnScrollListener(this);//添加滚动事件
        // The adapter starts from the hqinfo field, which nothing in this class assigns, so rows
        // appear only through later setDate calls from refreshUI.
        adapter = new FutrueAdapter(this, R.layout.list_item_spot, hqinfo, rLayout);
        listView.setAdapter(adapter);//向listview添加适配器
        adapter.setListView(listView);//缓存listview以便异步获取数据项更新
        listView.setOnItemClickListener(new SpotItemClickListener(this));

        /*即期行情标题行*/
        tvMC = (TextView) findViewById(R.id.spot_mc);
        tvJYJ = (TextView) findViewById(R.id.textView3);
        tvHSJ = (TextView) findViewById(R.id.textView4);
        tvZF = (TextView) findViewById(R.id.textView5);
        tvZD = (TextView) findViewById(R.id.textView6);
        tvXL = (TextView) findViewById(R.id.textView7);
        tvCJL = (TextView) findViewById(R.id.textView8);
        tvDHL = (TextView) findViewById(R.id.textView9);
        tvDHC = (TextView) findViewById(R.id.textView10);
        tvK = (TextView) findViewById(R.id.textView11);
        tvG = (TextView) findViewById(R.id.textView12);
        tvD = (TextView) findViewById(R.id.textView13);
        tvS = (TextView) findViewById(R.id.textView14);

        //即期行情 标题行排序监听
        setSortListener();

        initView();

        //请求即期行情数据
        loadSpot();

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        try {
            // No dialog is built once the activity is finishing; an exception while building is
            // logged and null is returned.
            if (!isFinishing()) {
                switch (id) {
                    case APP_EXIT:
                        // The negative button carries the confirm label and
                        // SpotConfirmClickListener, while the positive button carries the cancel
                        // label and SpotDismissClickListener.
                        return new AlertDialog.Builder(SpotActivity.this)
                                .setMessage("确定退出示例手机软件?")

                                .setTitle("用户退出")
                                .setNegativeButton("确定", new SpotConfirmClickListener(this))
                                .setPositiveButton("取消", new SpotDismissClickListener(this))
                                .create();
                }
            }
        } catch (Exception e) {
            Log.e("mainactivity", e.toString());
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭刷新线程
        stopTask();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press with repeat count 0 opens the exit dialog and is consumed; held-key
        // repeats and all other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            showDialog(APP_EXIT);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        //关闭刷新线程
        stopTask();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the radio1 tab each time the activity comes to the front; radioGroup was found in
        // initView during onCreate.
        radioGroup.check(R.id.radio1);
    }



    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only records positions; the footer counts as an item, so lastItem equals total when the
        // footer row is on screen.
        this.firstItem = firstVisibleItem;
        this.total = totalItemCount;
        this.lastItem = firstVisibleItem + visibleItemCount;
        System.out.println("F = " + firstItem + "; V = " + visibleItemCount
                + "; T = " + total + "; L = " + lastItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When AppContext.networkType is 0, no request is made and only the toast is shown.
        if(AppContext.networkType!=NetType.NOT_NET){
            // The loading row is shown on every scroll-state change; it is hidden again when an
            // end is reached with nothing to load, or when a reply or timeout arrives.
            load_bar.setVisibility(View.VISIBLE);
            load_tv.setVisibility(View.VISIBLE);

            /*加载数据*/
            //到底部
            if (this.lastItem == this.total && !isLoadMoreDate) {

                //批量查询即期行情数据
                if (this.count == this.wantnum) {
                    // Paging down needs the last reply to be full: count equals wantnum (50) only
                    // when a whole window came back, so a shorter reply marks the end of the data.
                    // Setting isLoadMoreDate first blocks further paging and updateSpot until
                    // refreshUI clears it.
                    this.isLoadMoreDate = true;
                    this.updown = 1;
                    this.lastStartxh = this.startxh;
                    // Windows overlap: with stepSize 30 and wantnum 50, startxh 0 shows rows 0 to
                    // 49 and the next request starts at 30 for rows 30 to 79, so 20 rows repeat.
                    // The compound assignment narrows the sum back to short.
                    this.startxh += this.stepSize;

                    StockService.getMultiCurrStockDataEx(this, setDomain, coltype, startxh, (short)wantnum, stype, taskViewType,(short)10013);

                    /*缓存停止刷新时页面配置*/
                    //当前第一条显示行号
                    this.firstP = listView.getFirstVisiblePosition();
                    //当前第一条显示行第一个像素的y坐标
                    View v = listView.getChildAt(0);
                    this.firstY = (v == null) ? 0 : v.getTop();


                }else{
                    load_bar.setVisibility(View.GONE);
                    load_tv.setVisibility(View.GONE);
                }

            }else if (this.firstItem == 0 && !isLoadMoreDate) {//到顶部

                // At the top a request goes out only when the window does not already start at 0;
                // updown 2 tells refreshUI to restore from the start of the old window.
                if (this.startxh != 0) {
                    this.isLoadMoreDate = true;
                    this.updown = 2;
                    this.lastStartxh = this.startxh;
                    // Steps back by stepSize but never below 0: startxh 60 becomes 30, startxh 10
                    // becomes 0.
                    this.startxh = (short) (this.startxh - this.stepSize > 0 ? this.startxh
                            - this.stepSize
                            : 0);

                    StockService.getMultiCurrStockDataEx(this, setDomain, coltype, startxh, (short)wantnum, stype, taskViewType,(short)10013);

                    /*缓存停止刷新时页面配置*/
                    //当前第一条显示行号
                    this.firstP = listView.getFirstVisiblePosition();
                    //当前第一条显示行第一个像素的y坐标
                    View v = listView.getChildAt(0);
                    this.firstY = (v == null) ? 0 : v.getTop();

                } else {
                    load_bar.setVisibility(View.GONE);
                    load_tv.setVisibility(View.GONE);
                }

            }
        }else{
            Toast.makeText(this, "没有网络连接,请设置!", Toast.LENGTH_LONG).show();
        }

    }



    @Override
    public void refreshUI(Object... args) {

        // Replies that arrive after the activity started finishing are ignored.
        if(!isFinishing()){

            // Arguments are read by position: args[0] is the reply kind (2 for data, 10000 for
            // timeout), args[1] the business type, args[2] the quote array and args[4] a Bundle
            // whose AssisID tells which request produced it.
            int uiType=(Integer)args[0];

            if(uiType==2)
            {
                short busiType=(Short)args[1];
                Bundle bundle=(Bundle)args[4];
                int assisId=bundle.getInt("AssisID");

                // Only business type 4203 is handled; AssisID 10013 marks a first or paging reply
                // and 10015 an updateSpot refresh.
                if(busiType==4203){
                    UIHelper.dismissDialog();
                    sim_hqinfo[] hqinfo=(sim_hqinfo[])args[2];
                    //即期行情主页
                    if(assisId==10013)
                    {

                        /*将报价数据填充到temp数组中*/
                        int sc=0;

                        for(sim_hqinfo info:hqinfo){
                            // Rows are taken in order until wantnum are counted or a row with a
                            // blank code appears; everything after the first blank code is dropped
                            // even if later rows have codes.
                            if(sc==wantnum || new String(info.code).trim().length()==0)
                                break;

                            // The name comes from the local code table when market and code match,
                            // decoded from GBK bytes; otherwise the raw code string is shown. A
                            // decoding failure only prints the trace and leaves codeName as it
                            // was.
                            mSimcodeinfo = stockData.findCodeByString(
                                    info.setcode, new String(info.code));

                            try {
                                if (mSimcodeinfo != null)
                                    info.codeName = new String(mSimcodeinfo.Name,
                                            "GBK");
                                else{
                                    info.codeName = new String(info.code);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            sc++;
                        }

                        // Copies exactly the sc rows named above into a new array, so the adapter
                        // gets no trailing blank or surplus rows.
                        tempDataBuf=new sim_hqinfo[sc];
                        for(int i=0;i<tempDataBuf.length;i++){
                            tempDataBuf[i]=hqinfo[i];
                        }



                        listView.setVisibility(View.VISIBLE);
                        loadview.setVisibility(View.GONE);
                        load_bar.setVisibility(View.GONE);
                        load_tv.setVisibility(View.GONE);


                        //向行情页填充数据
                        this.count = tempDataBuf.length;
                        adapter.setDate(tempDataBuf);

                        int len = 0;
                        // Down-paging restore: the window moved forward by stepSize, so the row
                        // that was at position firstP now sits stepSize earlier. With firstP 40
                        // the list goes to position 10 at the saved offset; any firstP up to 30
                        // gives 0. The first load also lands here, since updown starts at 1 and
                        // firstP at 0.
                        if (this.updown == 1) {
                            len = ((this.firstP - this.stepSize) > 0 ? (this.firstP - this.stepSize)
                                    : 0);
                            //设置listView 选中显示行
                            listView.setSelectionFromTop(len, this.firstY);
                        } else if (this.updown == 2) {
                            // Up-paging restore: the old top row now follows count minus 20 rows
                            // of the new window. Going from startxh 60 to 30 with a full reply of
                            // 50, the list goes to position 30, which holds the row that was on
                            // top before.
                            len = (((this.count - (this.wantnum - this.stepSize)) > 0) ? (this.count - (this.wantnum - this.stepSize))
                                    : 0);
                            //设置listView 选中显示行
                            listView.setSelectionFromTop(len, this.firstY);
                        } else {
                            // Reached only when updown is neither 1 nor 2; the paging code always
                            // sets one of them.
                            adapter.notifyDataSetChanged();
                        }
                        // Cleared only after the new data is in place, so paging and updateSpot
                        // may send again; the header marker is then redrawn for the current sort
                        // column.
                        this.isLoadMoreDate = false;

                        //排序标题栏刷新
                        setSortRow(sortColumn, lastColumn, sortType);

                    }else if(assisId==10015){

                        // A 10015 refresh reply is trimmed the same way as a paging reply but
                        // touches neither count nor isLoadMoreDate, so it never changes paging
                        // state.
                        int sc=0;

                        for(sim_hqinfo info:hqinfo){
                            if(sc==wantnum || new String(info.code).trim().length()==0)
                                break;

                            mSimcodeinfo = stockData.findCodeByString(
                                    info.setcode, new String(info.code));

                            try {
                                if (mSimcodeinfo != null)
                                    info.codeName = new String(mSimcodeinfo.Name,
                                            "GBK");
                                else{
                                    info.codeName = new String(info.code);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            sc++;
                        }

                        tempDataBuf=new sim_hqinfo[sc];
                        for(int i=0;i<tempDataBuf.length;i++){
                            tempDataBuf[i]=hqinfo[i];
                        }

                        /*向listview填充数据*/
                        if (tempDataBuf.length > 0) {
                            /*缓存停止刷新时页面配置*/
                            //当前第一条显示行号
                            this.firstP = listView.getFirstVisiblePosition();
                            //当前第一条显示行第一个像素的y坐标
                            View v = listView.getChildAt(0);
                            // The scroll spot is captured just before the data swap and applied
                            // again after it, so a periodic refresh keeps the user on the same
                            // row; an empty reply leaves the list as it was.
                            this.firstY = (v == null) ? 0 : v.getTop();

                        /*向行情页填充数据*/
                            adapter.setDate(tempDataBuf);
                            // Unlike the paging branch, this one notifies the adapter directly,
                            // because nothing else here triggers a redraw of the rows.
                            adapter.notifyDataSetChanged();

                            /*恢复listview刷新停止时的滑动条状态*/
                            listView.setSelectionFromTop(this.firstP, this.firstY);
                        }

                    }

                }
            }else if(uiType==10000){
                // A timeout closes the progress dialog whether or not a page load was pending.
                UIHelper.dismissDialog();
                // A paging request that timed out gives back its window, so paging and refresh go on.
                if (isLoadMoreDate) {
                    // A bottom page that moved startxh from 0 to 30 and then timed out puts
                    // startxh back to 0, so scrolling to the bottom again asks for the window
                    // starting at 30 once more.
                    startxh = lastStartxh;
                    isLoadMoreDate = false;
                    load_bar.setVisibility(View.GONE);
                    load_tv.setVisibility(View.GONE);
                }
                // isPromote is never reset in this class, so the timeout toast shows once per
                // activity instance however many requests time out.
                if(!isPromote)
                {
                    UIHelper.showCustomToast(this, "行情数据请求超时", R.drawable.icon_warning);
                    isPromote = true;
                }
            }
        }
    }

    /**
     * 开启定时刷新任务
     */
    public void startTask() {
        //先停止已有的刷新线程
        stopTask();

        // stopTask runs first, so any executor still held in mScheduledExecutorService has been
        // shut down by the time this log line runs.
        Log.i("tag","开始启动定时刷新任务。。。。。。。。。。。。。。。。。。。。");
    }

    /**
     * 停止当前刷新线程
     * 在onPause()中调用，用来回收已有的线程
     */
    public void stopTask() {
        // shutdownNow interrupts running tasks and drops queued ones; nulling the field makes
        // later calls from onPause and onDestroy do nothing.
        if(mScheduledExecutorService != null){
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

    /**
     * 各个页面的数据更新方法
     */
    public void updateSpot(){
        // Refreshes the current window in place: same startxh and wantnum, ordered by sortType,
        // with assist id 10015 so refreshUI keeps the scroll spot; offline nothing is sent and no
        // toast is shown.
        if(AppContext.networkType!=NetType.NOT_NET){

            if(!isLoadMoreDate)//如果刷新时数据正在加载，则不开启自动刷新
            {

                StockService.getMultiCurrStockDataEx(this, (short)19, coltype, startxh, (short)wantnum, (short) sortType, taskViewType,(short)10015);
            }
            else {
                Log.i("updateSpot", "分页加载还未加载完成 不自动更新数据");
            }
        }
    }

}
