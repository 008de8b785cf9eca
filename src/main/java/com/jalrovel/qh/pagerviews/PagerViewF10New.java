/*
 * Shows the F10 sections of one security inside a ScrollView. init stores the category, code and
 * market, then asks F10LmManager for the section list, using a URL chosen from ConfigData by
 * category 1 to 5. F10LoadListener handles the answer. loadF10Data then fetches one section's
 * table with F10LrManager, and F10TableLoadListener fills the given TableLayout. setF10Value turns
 * raw numeric strings into text with scaled units.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.net.F10LmManager;
import com.jalrovel.qh.net.F10LrManager;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.PinYinUtil;
import com.jalrovel.qh.views.IPagerView;

import java.util.ArrayList;
import java.util.HashMap;

public class PagerViewF10New extends ScrollView implements IPagerView {

	public LinearLayout contentLayout;
	Context context;

	String stockCode;
	/**
	 * Defaults are used until init runs: an empty market and category 1.
	 */
	String market = "";
	int category = 1;

	Drawable trueIcon;
	Drawable falseIcon;

	float lineHeight;
	ConfigData config;
	ScrollView scrollView;

	public PagerViewF10New(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		config = AppContext.getConfigData();
		// Inflated without a parent and then added as the ScrollView's single child, since a
		// ScrollView accepts only one direct child.
		contentLayout = (LinearLayout) inflate(context, R.layout.activity_news_f10_new, null);
		this.addView(contentLayout);
		this.setBackgroundColor(getResources().getColor(R.color.news_item_bg_1));

		trueIcon = getResources().getDrawable(R.drawable.news_f10_true);
		// Each icon gets bounds equal to its minimum size, because a Drawable draws nothing useful
		// until its bounds are set.
		trueIcon.setBounds(0, 0, trueIcon.getMinimumWidth(), trueIcon.getMinimumHeight());
		falseIcon = getResources().getDrawable(R.drawable.news_f10_false);
		falseIcon.setBounds(0, 0, falseIcon.getMinimumWidth(), falseIcon.getMinimumHeight());
	}

	// 按分类加载F10栏目内容
	static ArrayList loadF10Data(PagerViewF10New pagerView, String name, TableLayout tableLayout) {
		// Returns null when offline and an empty list otherwise. The list is never filled here.
		// The section name is converted to pinyin and sent as "type" to F10TableLoadListener.
		ArrayList list;
		if (AppContext.networkType == NetType.NOT_NET) {
			Toast.makeText(pagerView.context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
			list = null;
		} else {
			// The section name is converted to pinyin and used as the "type" parameter of the
			// request.
			String spells = PinYinUtil.getSpells(name);
			list = new ArrayList();
			F10LrManager loadManager = new F10LrManager(pagerView.context);
			loadManager.setOnWebLoadListener(new F10TableLoadListener(pagerView, spells, tableLayout));
			HashMap<String, String> map = new HashMap<String, String>();
			String url = "";
			// Each category uses its own URL and its own key for the security code. Categories 1,
			// 2 and 4 use sc, bh and sf. Category 3 sends the market as dc plus code. Category 5
			// sends the market as mk plus bh. For any other category the request is sent with an
			// empty url and an empty map.
			switch (pagerView.category) {
			case 1:
				url = pagerView.config.url_GPf10_lr;
				map.put("sc", pagerView.stockCode);
				map.put("type", spells);
				break;
			case 2:
				url = pagerView.config.url_XHf10_lr;
				map.put("bh", pagerView.stockCode);
				map.put("type", spells);
				break;
			case 3:
				url = pagerView.config.url_QHf10_lr;
				map.put("dc", pagerView.market);
				map.put("code", pagerView.stockCode);
				map.put("type", spells);
				break;
			case 4:
				url = pagerView.config.url_GZf10_lr;
				map.put("sf", pagerView.stockCode);
				map.put("type", spells);
				break;
			case 5:
				url = pagerView.config.url_GJSf10_lr;
				map.put("mk", pagerView.market);
				map.put("type", spells);
				map.put("bh", pagerView.stockCode);
				break;
			default:
				break;
			}
			loadManager.startBaseLoad(map, url, "UTF-8");
		}
		return list;
	}

	// 按类型格式化数值：1-金额，2-百分比，3-股数
	static void setF10Value(TextView labelView, TextView valueView, String label, String value, int type) {
		// Only cases 1 and 3 set the label. An empty value shows "--" in every handled case.
		switch (type) {
		case 1:
			labelView.setText(label);
			if (value.equals("")) {
				valueView.setText("--");
				break;
			}
			try {
				Float number = Float.parseFloat(value);
				// The divisors take the sign of the number, so number / yi compares magnitudes.
				// For example, -250000000 / -100000000 = 2.5 > 1, which shows "-2.50亿". Zero takes
				// the negative divisors and ends up as "0.00元".
				float yi = number.floatValue() > 0.0F ? 100000000 : -100000000;
				float wan = number.floatValue() > 0.0F ? 10000 : -10000;
				// The check is strictly greater than 1, so exactly 100000000 gives a ratio of 1.0,
				// fails here and falls through to the 万 branch as "10000.00万". A value of 50000
				// gives 5.0 in the next check and shows "5.00万".
				if (number / yi > 1.0F) {
					Float scaled = number / 1E08F;
					valueView.setText(String.format("%.2f", scaled) + "亿");
					break;
				}
				if (number / wan > 1.0F) {
					Float scaled = number / 10000.0F;
					valueView.setText(String.format("%.2f", scaled) + "万");
					break;
				}
				valueView.setText(String.format("%.2f", number) + "元");
				break;
			} catch (NumberFormatException e) {
				e.printStackTrace();
				// A value that cannot be parsed is shown unchanged, followed by "(元)".
				valueView.setText(value + "(元)");
				break;
			}
		case 2: {
			if (value.equals("")) {
				valueView.setText("--");
				break;
			}
			// Unlike cases 1 and 3, no try block surrounds the parse, so a non-numeric value
			// throws NumberFormatException out of this method. The label is left as it was.
			Float number = Float.parseFloat(value);
			valueView.setText(String.format("%.2f", number) + "%");
			break;
		}
		// Same scaling as case 1, but with share units. For example, 30000 becomes "3.00万股".
		case 3:
			labelView.setText(label);
			if (value.equals("")) {
				valueView.setText("--");
				break;
			}
			try {
				Float number = Float.parseFloat(value);
				float yi = number.floatValue() > 0.0F ? 100000000 : -100000000;
				float wan = number.floatValue() > 0.0F ? 10000 : -10000;
				if (number / yi > 1.0F) {
					Float scaled = number / 1E08F;
					valueView.setText(String.format("%.2f", scaled) + "亿股");
					break;
				}
				if (number / wan > 1.0F) {
					Float scaled = number / 10000.0F;
					valueView.setText(String.format("%.2f", scaled) + "万股");
					break;
				}
				valueView.setText(String.format("%.2f", number) + "股");
				break;
			} catch (NumberFormatException e) {
				e.printStackTrace();
				valueView.setText(value + "股");
				break;
			}
		default:
			break;
		}
	}

	public final void init(int category, String stockCode, String market, ScrollView scrollView) {
		this.stockCode = stockCode;
		this.market = market;
		this.category = category;
		this.scrollView = scrollView;

		// F10TouchListener receives this view and handles touches on the whole page.
		setOnTouchListener(new F10TouchListener(this));

		// 联网加载
		if (AppContext.networkType == NetType.NOT_NET) {
			Toast.makeText(context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		} else {
			F10LmManager loadManager = new F10LmManager(context);
			loadManager.setOnWebLoadListener(new F10LoadListener(this));
			// Stays null for a category outside 1 to 5, and that null is passed to startLoad.
			String url = null;
			switch (this.category) {
			case 1:
				url = config.url_GPf10_lm;
				break;
			case 2:
				url = config.url_XHf10_lm;
				break;
			case 3:
				url = config.url_QHf10_lm;
				break;
			case 4:
				url = config.url_GZf10_lm;
				break;
			case 5:
				url = config.url_GJSf10_lm;
				break;
			}
			loadManager.startLoad(url);
		}

	}

	private String pagerName = "F10";

	@Override
	public String getPagerName() {
		return pagerName;
	}

	@Override
	public View getPagerView() {
		return this;
	}
}
