/*
 * Shows one news article passed in as a serialized list item: header text, a relative publish
 * time, and a WebView for the body. onCreate looks up the load and refresh panels first, then
 * starts the network load through NewsContentManager, whose listener receives the result; only
 * afterwards does it look up the WebView and header views. The text size chosen from
 * AppContext.fontSizeIndex is held in ts and applied, along with contStr, each time the activity
 * restarts.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.NewsCenterListItem;
import com.jalrovel.qh.net.NewsContentManager;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class NewsDetailActivity extends Activity {

	/* 视图组件 */
	private TextView title;
	private TextView from;
	private TextView time;
	WebView content;

	WebSettings.TextSize ts;
	String contStr = "";

	LinearLayout loadbar;
	LinearLayout refresh;
	private NewsCenterListItem item;

	private Button fontBut;
	private Button backBut;
	private Button refreshBut;

	final String[] fonts = { "小号字体", "中号字体", "大号字体" };

	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
			Locale.CHINA);

	Calendar calendar = Calendar.getInstance();

	private String comeFrom;

	/**
	 * Loads the article only when AppContext.networkType is non-zero. Otherwise it swaps the load
	 * bar for the refresh panel, so loadbar and refresh must already be looked up.
	 */
	final void getContent() {
		NewsContentManager contentManager = new NewsContentManager(this);
		contentManager.setOnWebLoadListener(new NewsDetailLoadListener(this));
		if (AppContext.networkType != NetType.NOT_NET) {
			String url = item.getUrl();
			// Items opened with comeFrom "GJSZX" carry a Base64-encoded URL, which is decoded here
			// before splitting.
			if (!TextUtils.isEmpty(comeFrom) && comeFrom.equals("GJSZX")) {
				url = new String(Base64.decode(url, Base64.DEFAULT));
			}
			if (url != null && !TextUtils.isEmpty(url)) {
				// Splits at "?": "x?a=1&b=2" gives base "x" and params {a=1, b=2}; a URL with no
				// "?" loads with empty params, and one with more than one "?" yields three or more
				// parts and also loads with no params.
				String[] s1 = url.split("\\?");
				HashMap<String, String> params;
				if (s1.length == 2) {
					params = getUrlParamsFromURL(s1[1]);
				} else {
					params = new HashMap<String, String>();
				}
				contentManager.startBaseLoad(params, s1[0]);
			} else {
				loadbar.setVisibility(View.GONE);
				refresh.setVisibility(View.VISIBLE);
			}
		} else {
			loadbar.setVisibility(View.GONE);
			refresh.setVisibility(View.VISIBLE);
			Toast.makeText(this, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Keeps only pairs that split into exactly two parts on "=": "a=1&flag&b=c=d" gives {a=1},
	 * since "flag" and "b=c=d" are dropped. Repeated keys keep the last value.
	 */
	private HashMap<String, String> getUrlParamsFromURL(String param) {
		HashMap<String, String> urlParamsMap = new HashMap<String, String>();
		String[] params = param.split("&");
		for (String paramStr : params) {
			String[] s = paramStr.split("=");
			if (s.length == 2) {
				urlParamsMap.put(s[0], s[1]);
			}
		}
		return urlParamsMap;
	}

	/**
	 * Zero-pads single digits: 7 gives "07", 12 gives "12".
	 */
	private String numFromat(int num) {
		if (num > 9) {
			return num + "";
		} else {
			return "0" + num;
		}
	}

	private void setListener() {
		backBut.setOnClickListener(new NewsDetailBackClickListener(this));
		fontBut.setOnClickListener(new FontSizeClickListener(this));
		refreshBut.setOnClickListener(new RetryClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		UIHelper.activities.add(this);
		Intent intent = getIntent();
		comeFrom = intent.getStringExtra("comeFrom");
		item = (NewsCenterListItem) intent.getSerializableExtra("item");

		fontBut = (Button) findViewById(R.id.title_textsize_spinner);
		backBut = (Button) findViewById(R.id.title_back);
		refreshBut = (Button) findViewById(R.id.refresh_but);
		loadbar = (LinearLayout) findViewById(R.id.load);
		refresh = (LinearLayout) findViewById(R.id.refresh);
		getContent();

		title = (TextView) findViewById(R.id.news_title);
		from = (TextView) findViewById(R.id.news_from);
		time = (TextView) findViewById(R.id.news_time);
		content = (WebView) findViewById(R.id.news_content);
		content.setBackgroundColor(Color.parseColor("#ff1e2128"));
		content.getSettings().setDefaultTextEncodingName("UTF-8");
		content.getSettings().setLoadsImagesAutomatically(true);// 加载网络图片
		content.getSettings().setSupportZoom(true);
		content.getSettings().setBuiltInZoomControls(true);

		// 给WebView设置字体大小
		switch (AppContext.fontSizeIndex) {
		case 0:
			ts = WebSettings.TextSize.SMALLER;
			break;
		case 1:
			ts = WebSettings.TextSize.NORMAL;
			break;
		case 2:
			ts = WebSettings.TextSize.LARGER;
			break;
		default:
			ts = WebSettings.TextSize.NORMAL;
			break;
		}

		String times = item.getC();
		try {
			// Only strings longer than 15 characters are parsed. Under an hour it shows minutes,
			// e.g. 42 minutes ago gives "42分钟前"; under a day it shows whole hours, e.g. 150
			// minutes gives "2小时前"; anything older keeps the raw timestamp. A parse failure is
			// logged and the raw string is shown.
			if (times.length() > 15) {
				Date date = df.parse(times);
				long timeLong = System.currentTimeMillis() - date.getTime();
				long min = timeLong / (1000 * 60);
				long hour = min / 60;
				if (min < 60) {
					times = String.valueOf(min) + "分钟前";
				} else if (hour < 24) {
					times = String.valueOf(hour) + "小时前";
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		time.setText(times);
		title.setText(item.getT());
		from.setText(item.getS());
		setListener();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reapplies the chosen text size and re-renders contStr as HTML with no base URL each time
		// the activity comes back from being stopped.
		content.getSettings().setTextSize(ts);
		content.loadDataWithBaseURL(null, contStr, "text/html", "utf-8", null);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
