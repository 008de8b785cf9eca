/*
 * Shows one analyst's live-message list: the header holds the analyst's name, signature and photo,
 * the list loads through LiveListManager, and a footer shows a disclaimer. onCreate reads the
 * serialized LiveJsonNew from the "livejson" extra, wires the adapter, scroll listener and refresh
 * button, then starts the first load. Load results go to MjspLoadListener. When the window gains
 * focus, the photo is shown from a local file path derived from the photo URL and today's date.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.MjspListAdapter;
import com.jalrovel.qh.entity.LiveJsonNew;
import com.jalrovel.qh.net.LiveListManager;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MjspActivity extends Activity {
	/**
	 * Source of the analyst id, name, signature and photo path; it is null when the intent has no
	 * "livejson" extra.
	 */
	private LiveJsonNew liveJson;

	LinearLayout refresh;
	LinearLayout loadbar;
	MjspListAdapter adapter;
	ListView listView;
	TextView refresh_tv;
	private Button refresh_but;
	/**
	 * Sent as maxSize, so each request asks for up to 50 messages.
	 */
	int pageSize = 50;
	int lastItem;
	int total = 0;
	/**
	 * Cleared when a load starts and set again on the offline path, marking whether a request is
	 * still outstanding.
	 */
	boolean isReturn = true;
	boolean hasMore = true;
	private ImageView imgVb;
	private TextView nameTv;
	private TextView summaryTv;
	private TextView mztv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.activities.add(this);
		setContentView(R.layout.activity_mjsp);
		liveJson = (LiveJsonNew) getIntent().getSerializableExtra("livejson");
		imgVb = (ImageView) findViewById(R.id.live_img);
		nameTv = (TextView) findViewById(R.id.live_name);
		summaryTv = (TextView) findViewById(R.id.live_summary);

		listView = (ListView) findViewById(R.id.listview_list);
		mztv = new TextView(this);
		mztv.setBackgroundColor(getResources().getColor(R.color.news_item_bg_1));
		// The footer TextView is added before setAdapter; its disclaimer text is filled in
		// onStart.
		listView.addFooterView(mztv);
		loadbar = (LinearLayout) findViewById(R.id.load);
		refresh = (LinearLayout) findViewById(R.id.refresh);
		refresh_tv = (TextView) findViewById(R.id.refresh_tv);
		refresh_but = (Button) findViewById(R.id.refresh_but);
		refresh_but.setOnClickListener(new MjspRefreshClickListener(this));
		if (liveJson != null) {
			nameTv.setText("分析师：" + liveJson.getCusInfo().getNickName());
			summaryTv.setText(liveJson.getCusInfo().getSignature());
		}
		adapter = new MjspListAdapter(this, new ArrayList<LiveJsonNew>(),
				R.layout.list_item_mjsp);

		listView.setAdapter(adapter);
		listView.setOnScrollListener(new MjspScrollListener(this));

		getItemData();
	}

	/**
	 * Package-visible so the listeners can call it again for refresh. Unlike the header code in
	 * onCreate, it reads liveJson without a null check.
	 */
	final void getItemData() {
		isReturn = false;
		LiveListManager lm = new LiveListManager(this);
		lm.setOnWebLoadListener(new MjspLoadListener(this));
		if (AppContext.networkType != NetType.NOT_NET) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("maxSize", String.valueOf(pageSize));
			params.put("starId", liveJson.getCusInfo().getId() + "");
			params.put("starType", "2");
			lm.startBaseLoad(
					params,
					"http://live.example:8081/live/liveroom/showLiveMsgList.action",
					"UTF-8");
		} else {
			UIHelper.dismissDialog();
			isReturn = true;
			loadbar.setVisibility(View.GONE);
			refresh_tv.setText("点击刷新");
			refresh.setVisibility(View.VISIBLE);
			Toast.makeText(this, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds filesDir/pic/<year><month><day>/<digits>.jpg. Calendar.MONTH is zero-based, so the
	 * third month gives "02". The name is the last non-empty run of digits in imgUrl: for
	 * "a12b345.png" it is "345". With no digits, the file name is just ".jpg".
	 */
	private String getPicDir(final String imgUrl) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		final String dirName = numFromat(cal.get(Calendar.YEAR))
				+ numFromat(cal.get(Calendar.MONTH))
				+ numFromat(cal.get(Calendar.DAY_OF_MONTH));
		// \d* also matches empty strings between characters; the loop skips those and keeps only
		// the last non-empty match.
		final String image = "\\d*";
		Pattern pattern = Pattern.compile(image);
		Matcher matcher = pattern.matcher(imgUrl);
		String iconName = "";
		while (matcher.find()) {
			if (!"".equals(matcher.group())) {
				iconName = matcher.group();
			}
		}
		final String picDir = getFilesDir().getPath() + "/pic/" + dirName + "/"
				+ iconName + ".jpg";

		return picDir;
	}

	/**
	 * Left-pads single digits: 5 gives "05", and 12 stays "12".
	 */
	private String numFromat(final int i) {
		return i > 9 ? "" + i : ("0" + i);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Set on every start, so the footer shows the disclaimer again each time the activity
		// becomes visible.
		mztv.setText(Html
				.fromHtml("<div ><p >免责声明</p><p style=\"text-indent:2em;\">示例财经提醒您全面了解手机外汇业务的风险，如果您继续使用该业务，表明您已经完全了解并同意承担可能存在的全部风险。</p><p style=\"text-indent:2em;\">风险提醒：</p><p style=\"text-indent:2em;\">1、由于可能受到通信状况、服务系统繁忙或故障、用户使用手机的性能及故障、黑客攻击，以及互联网上其他不可预测的因素的影响，有可能造成行情信息的延迟、中断、错误的风险。在此情况下，建议您利用其他方式获取行情信息。</p><p style=\"text-indent:2em;\">2、示例财经提供的任何信息内容，包括投资建议，仅供您参考，只对您投资决策时起到辅助作用，用户据此操作造成的任何风险和后果，均由用户自行负责。如果您不认可、不赞成相关信息内容，请不要将其作为投资决策的参考。</p><p style=\"text-indent:2em;\">3、使用示例财经手机软件，要产生GPRS上网流量费，该费用为电信运营商收取，与和讯网无关。</p><p style=\"text-indent:2em;\">4、示例财经不对您投资获利或投资损失承担责任，所有投资决策及其后果均由您自行负责。</p></div>"));
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on each focus gain. The image is read from the local path, not from the URL, so
		// nothing is shown until that file exists.
		if (hasFocus && liveJson != null) {
			final String url = "http://live.example:8081/live/" + liveJson.getCusInfo().getPhotoPath();
			final String imgPath = getPicDir(url);
			imgVb.setImageURI(Uri.parse(imgPath));
		}
	}
}
