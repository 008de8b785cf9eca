/*
 * Shows one pushed message's detail in a WebView page with back, font-size and refresh buttons.
 * onCreate finds the loading and refresh panels, then starts the content request for the intent's
 * "id", with results handled by MsgDetailLoadListener. It then configures the WebView and maps the
 * saved font index to a WebView text size. On restart, the stored HTML in contStr is reloaded with
 * the current text size. formatTime turns a timestamp string into either relative or absolute
 * text.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.net.MsgContentManager;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgDetailActivity extends Activity {
	private Intent intent;
	LinearLayout refresh;
	LinearLayout loadbar;
	String contStr = "";
	TextView title;
	TextView from;
	TextView time;
	WebView content;
	private Button backBut;
	private Button fontBut;
	private Button refreshBut;
	/**
	 * The three font labels line up with AppContext.fontSizeIndex values 0, 1 and 2 used in
	 * onCreate.
	 */
	final String[] fonts = { "小号字体", "中号字体", "大号字体" };
	WebSettings.TextSize ts;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
			Locale.CHINA);
	int index = 0;
	Calendar calendar = Calendar.getInstance();

	/**
	 * Takes the first 13-digit run as epoch milliseconds; without one, time stays 0. Only inputs
	 * longer than 15 characters get relative text: a difference of 7200 s gives min 120 and hour
	 * 2, so the result is "2小时前". A bare 13-digit string always gets the absolute yyyy-MM-dd
	 * HH:mm:ss form.
	 */
	final String formatTime(String timeMis) {

		long time = 0;
		final String image = "\\d{13}";
		Pattern pattern = Pattern.compile(image);
		Matcher matcher = pattern.matcher(timeMis);
		if (matcher.find()) {
			time = Long.parseLong(matcher.group());
		}

		String timeStr = "";

		if (timeMis.length() > 15) {
			long now = System.currentTimeMillis();
			// Times in the future give a negative difference, which still takes the minutes
			// branch.
			long diff = (now - time) / 1000;
			long min = diff / 60;
			long hour = min / 60;
			if (min < 60) {
				timeStr = min + "分钟前";
			} else if (hour < 24) {
				timeStr = hour + "小时前";
			} else {
				timeStr = sdf.format(new Date(time));
			}

		} else {
			timeStr = sdf.format(new Date(time));
		}
		return timeStr;
	}

	final void getContent() {
		MsgContentManager cm = new MsgContentManager(this);
		cm.setOnWebLoadListener(new MsgDetailLoadListener(this));
		if (AppContext.networkType != NetType.NOT_NET) {
			HashMap<String, String> params = new HashMap<String, String>();
			// Sends the message id from the launching intent together with the logged-in user id.
			params.put("id", intent.getStringExtra("id"));
			params.put("baiduId", AppContext.getLoginUserId());
			cm.startBaseLoad(
					params,
					"http://api.upchina.com/uprest/mobilepush/getmobileinfocontent");
		} else {
			loadbar.setVisibility(View.GONE);
			refresh.setVisibility(View.VISIBLE);
			Toast.makeText(this, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		UIHelper.activities.add(this);
		intent = this.getIntent();

		fontBut = (Button) findViewById(R.id.title_textsize_spinner);
		backBut = (Button) findViewById(R.id.title_back);
		refreshBut = (Button) findViewById(R.id.refresh_but);
		// loadbar and refresh are found before getContent because its offline branch uses them
		// right away.
		loadbar = (LinearLayout) findViewById(R.id.load);
		refresh = (LinearLayout) findViewById(R.id.refresh);

		getContent();
		title = (TextView) findViewById(R.id.news_title);
		from = (TextView) findViewById(R.id.news_from);
		time = (TextView) findViewById(R.id.news_time);
		content = (WebView) findViewById(R.id.news_content);
		content.setBackgroundColor(Color.parseColor("#ff1e2128"));
		content.getSettings().setDefaultTextEncodingName("UTF-8");
		content.getSettings().setLoadsImagesAutomatically(true);
		content.getSettings().setSupportZoom(true);
		content.getSettings().setBuiltInZoomControls(true);
		// Any index other than 0, 1 or 2 falls back to NORMAL. ts is applied to the WebView only
		// in onRestart.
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
		}

		setListener();
	}

	private void setListener() {
		backBut.setOnClickListener(new MsgDetailBackClickListener(this));
		fontBut.setOnClickListener(new MsgDetailFontSizeClickListener(this));
		refreshBut.setOnClickListener(new MsgDetailRefreshClickListener(this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reapplies the current text size and redraws contStr, so a font change made while the
		// activity was stopped shows on return.
		content.getSettings().setTextSize(ts);
		content.loadDataWithBaseURL(null, contStr, "text/html", "utf-8", null);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
