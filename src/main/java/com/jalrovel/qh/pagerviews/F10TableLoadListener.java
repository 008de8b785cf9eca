/*
 * Fills an F10 TableLayout from a parsed JSON response once loading finishes. The owning
 * PagerViewF10New's category and the type key given to the constructor pick the layout:
 * label/value rows for cpbd and cwsj, plain label/value rows for gsgk, a five-column table for
 * gdqk, and one WebView of decoded HTML for categories 2 to 5. Category 1 with any other type
 * changes nothing. Each text field arrives Base64-encoded and is decoded as UTF-8. Every branch
 * that builds content clears the table first, so a reload replaces the old rows instead of
 * appending to them.
 */
package com.jalrovel.qh.pagerviews;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrovel.qh.R;
import com.jalrovel.qh.net.AbstractWebManager.OnWebLoadListener;

import java.io.UnsupportedEncodingException;

/**
 * Holds the target table and type key for one request. f10View is package-visible so
 * F10TableTouchListener can reach the page's scroll view through this listener.
 */
final class F10TableLoadListener implements OnWebLoadListener {
	final PagerViewF10New f10View;
	private final String type;
	private final TableLayout table;

	F10TableLoadListener(PagerViewF10New f10, String type,
			TableLayout t) {
		this.f10View = f10;
		this.type = type;
		this.table = t;
	}

	@Override
	public final void onPaserEnd(Object obj) {
		JsonObject object = (JsonObject) obj;
		// A null result only shows a toast and leaves whatever rows the table already has.
		if (object == null) {
			Toast.makeText(this.f10View.context, "加载数据失败，请检查网络连接", Toast.LENGTH_SHORT)
					.show();
		} else if (this.f10View.category == 1 && (type.equals("cpbd") || type.equals("cwsj"))) {
			// One row is built per element of the content array, so an empty array leaves the
			// table empty after removeAllViews.
			JsonArray dataArray = object.get("content").getAsJsonArray();
			table.removeAllViews();
			for (int j = 0; j < dataArray.size(); j++) {
				// The row is inflated with a null root, so its root layout attributes are dropped;
				// it gets its layout params only when table.addView attaches it at the end of the
				// iteration.
				TableRow row = (TableRow) LayoutInflater
						.from(this.f10View.context).inflate(
								R.layout.item_tablerow_f10, null);
				TextView title = (TextView) row
						.findViewById(R.id.f10_titile);
				TextView content = (TextView) row
						.findViewById(R.id.f10_value);
				try {
					JsonObject obj2 = dataArray.get(j).getAsJsonObject();
					byte[] byteTile = com.jalrovel.qh.utils.Base64.decode(obj2
							.get("title").getAsString());
					byte[] byteValue = com.jalrovel.qh.utils.Base64.decode(obj2
							.get("value").getAsString());
					String str_title = new String(byteTile, "UTF-8")
							.trim();
					String str_content = new String(byteValue, "UTF-8")
							.trim();
					// The four percentage titles are shown without their (%) suffix and passed to
					// setF10Value with mode 2, but setF10Value still receives the original,
					// possibly suffixed, title. Every other named title leaves the label to
					// setF10Value, with mode 1, or mode 3 for the two share-count titles. The
					// debt-ratio title matches only in its (%) form.
					if (str_title.equals("营业收入增长率(%)")
							|| str_title.equals("营业收入增长率")) {
						title.setText("营业收入增长率");
						PagerViewF10New.setF10Value(title, content, str_title, str_content,
								2);
					} else if (str_title.equals("净资产收益率(%)")
							|| str_title.equals("净资产收益率")) {
						title.setText("净资产收益率");
						PagerViewF10New.setF10Value(title, content, str_title, str_content,
								2);
					} else if (str_title.equals("净利润增长率(%)")
							|| str_title.equals("净利润增长率")) {
						title.setText("净利润增长率");
						PagerViewF10New.setF10Value(title, content, str_title, str_content,
								2);

					} else if (str_title.equals("资产负债率(%)")) {
						title.setText("资产负债率");
						PagerViewF10New.setF10Value(title, content, str_title, str_content,
								2);

					} else if (str_title.equals("每股收益")
							|| str_title.equals("扣非每股收益")
							|| str_title.equals("净利润")
							|| str_title.equals("净现金流")) {
						PagerViewF10New.setF10Value(title, content, str_title, str_content,
								1);

					} else if (str_title.equals("总股本")
							|| str_title.equals("流通股本")) {
						PagerViewF10New.setF10Value(title, content, str_title, str_content,
								3);
					} else if (str_title.equals("每股净资产")
							|| str_title.equals("每股公积金")
							|| str_title.equals("每股经营性现金流")
							|| str_title.equals("营业收入")
							|| str_title.equals("资产总计")
							|| str_title.equals("基本每股收益")) {
						PagerViewF10New.setF10Value(title, content, str_title, str_content,
								1);
					} else if (str_title.equals("负债合计")
							|| str_title.equals("股东权益合计")
							|| str_title.equals("经营性现金流")
							|| str_title.equals("投资性现金流")
							|| str_title.equals("融资性现金流")) {
						PagerViewF10New.setF10Value(title, content, str_title, str_content,
								1);

					} else {
						// Titles not listed above are shown as decoded, and a value that is blank
						// after trimming is shown as --.
						title.setText(str_title);
						if (str_content.equals("")) {
							content.setText("--");
						} else {
							content.setText(str_content);
						}
					}
					// This runs after every branch, so it overrides any content color set earlier
					// in the same iteration.
					content.setTextColor(f10View.getResources().getColor(
							R.color.f10_font_yellow));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Only the first row gets the f10_first background, which sets it apart from the
				// rows below.
				if (j == 0) {
					row.setBackgroundColor(f10View.getResources().getColor(
							R.color.f10_first));
				}
				table.addView(row);
			}
		} else if (this.f10View.category == 1 && type.equals("gsgk")) {
			// Unlike the branch above, no title gets special formatting, titles are not trimmed,
			// and no row is highlighted; only the value is trimmed, and a blank value becomes --.
			JsonArray dataArray = object.get("content").getAsJsonArray();
			table.removeAllViews();
			for (int j = 0; j < dataArray.size(); j++) {
				TableRow row = (TableRow) LayoutInflater
						.from(this.f10View.context).inflate(
								R.layout.item_tablerow_gsgk, null);
				TextView title = (TextView) row
						.findViewById(R.id.f10_titile);
				TextView content = (TextView) row
						.findViewById(R.id.f10_value);
				try {
					JsonObject obj2 = dataArray.get(j).getAsJsonObject();
					byte[] byteTile = com.jalrovel.qh.utils.Base64.decode(obj2
							.get("title").getAsString());
					title.setText(new String(byteTile, "UTF-8"));
					byte[] byteValue = com.jalrovel.qh.utils.Base64.decode(obj2
							.get("value").getAsString());
					String str_content = new String(byteValue, "UTF-8")
							.trim();
					if (str_content.equals("")) {
						content.setText("--");
					} else {
						content.setText(str_content);
					}
					content.setTextColor(f10View.getResources().getColor(
							R.color.f10_font_yellow));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				table.addView(row);
			}
		} else if (this.f10View.category == 1 && type.equals("gdqk")) {
			JsonArray dataArray = object.get("content").getAsJsonArray();
			table.removeAllViews();
			// The header row uses the same layout but is never filled in, so its text comes from
			// the layout itself; it is added before the data rows and is the only row with the
			// f10_first background.
			TableRow row_title = (TableRow) LayoutInflater.from(
					this.f10View.context).inflate(R.layout.item_tablerow_gdqk,
					null);
			row_title.setBackgroundColor(f10View.getResources().getColor(
					R.color.f10_first));
			table.addView(row_title);
			for (int j = 0; j < dataArray.size(); j++) {
				TableRow row = (TableRow) LayoutInflater
						.from(this.f10View.context).inflate(
								R.layout.item_tablerow_gdqk, null);
				TextView cname = (TextView) row
						.findViewById(R.id.gdqk_cname);
				TextView share = (TextView) row
						.findViewById(R.id.gdqk_share);
				TextView shareratio = (TextView) row
						.findViewById(R.id.gdqk_shareRatio);
				TextView change = (TextView) row
						.findViewById(R.id.gdqk_change);
				TextView date = (TextView) row.findViewById(R.id.gdqk_date);
				try {
					JsonObject obj2 = dataArray.get(j).getAsJsonObject();
					byte[] byte_cname = com.jalrovel.qh.utils.Base64.decode(obj2
							.get("cname").getAsString());
					String str_cname = new String(byte_cname, "UTF-8");
					// The name is not trimmed, so a value made only of spaces is shown as it is
					// rather than as --.
					if (str_cname.equals("")) {
						cname.setText("--");
					} else {
						cname.setText(str_cname);
					}
					byte[] byte_share = com.jalrovel.qh.utils.Base64.decode(obj2
							.get("share").getAsString());
					String str_share = new String(byte_share, "UTF-8");
					// A share string that does not parse, an empty one included, leaves dou_share
					// at 0.0 and falls through to the empty-string check below.
					Double dou_share = 0.0;
					try {
						dou_share = Double.valueOf(str_share);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// Shares are shown in units of ten thousand with fewer decimals as the size
					// grows: 12345678 gives 1234.5678, shown as 1235万股; 1500000 gives 150.0万股;
					// 123456 gives 12.35万股. 50000 gives 5.0, which passes none of the thresholds
					// and is shown raw as 50000股.
					Double dou_wan = dou_share / 10000;
					if (dou_wan > 999) {
						share.setText(String.format("%.0f", dou_wan) + "万股");
					} else if (dou_wan > 99) {
						share.setText(String.format("%.1f", dou_wan) + "万股");
					} else if (dou_wan > 9) {
						share.setText(String.format("%.2f", dou_wan) + "万股");
					} else if (str_share.equals("")) {
						share.setText("--");
					} else {
						share.setText(str_share + "股");
					}
					share.setTextColor(f10View.getResources().getColor(
							R.color.f10_font_yellow));
					byte[] byte_shareratio = com.jalrovel.qh.utils.Base64
							.decode(obj2.get("shareRatio").getAsString());
					String str_shareratio = new String(byte_shareratio,
							"UTF-8");
					// A ratio that does not parse, an empty one included, is shown as 0.00% rather
					// than --; 5.5 is shown as 5.50%.
					Double dou_shareratio = 0.0;
					try {
						dou_shareratio = Double.valueOf(str_shareratio);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					String str_ratio = String.format("%.2f",
							dou_shareratio);
					shareratio.setText(str_ratio + "%");
					shareratio.setTextColor(f10View.getResources().getColor(
							R.color.f10_font_yellow));
					byte[] byte_change = com.jalrovel.qh.utils.Base64.decode(obj2
							.get("change").getAsString());
					String str_change = new String(byte_change, "UTF-8");
					if (str_change.equals("")) {
						change.setText("--");
					} else {
						change.setText(str_change);
					}
					change.setTextColor(f10View.getResources().getColor(
							R.color.f10_font_yellow));
					byte[] byte_date = com.jalrovel.qh.utils.Base64.decode(obj2
							.get("date").getAsString());
					String str_date = new String(byte_date, "UTF-8");
					// The first two characters are dropped, so abcdefgh is shown as cdefgh; a
					// string of two or fewer characters is kept unchanged.
					if (str_date.length() > 2) {
						str_date = str_date.substring(2, str_date.length());
					}
					if (str_date.equals("")) {
						date.setText("--");
					} else {
						date.setText(str_date);
					}
					date.setTextColor(f10View.getResources().getColor(
							R.color.f10_font_yellow));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				table.addView(row);
			}
		} else if (this.f10View.category == 2 || this.f10View.category == 3 ||
				this.f10View.category == 4 || this.f10View.category == 5) {
			// Categories 2 to 5 ignore the type and render the decoded c field as HTML in a single
			// WebView that takes the table's place.
			table.removeAllViews();
			String str = object.get("c").getAsString();
			try {
				byte[] byteValue = com.jalrovel.qh.utils.Base64.decode(str);
				String str_content = new String(byteValue, "UTF-8");
				WebView webView = new WebView(this.f10View.context);
				webView.setBackgroundColor(Color.parseColor("#ff1e2128"));
				WebSettings settings = webView.getSettings();
				settings.setDefaultTextEncodingName("UTF-8");
				settings.setLoadsImagesAutomatically(true);
				webView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				webView.setPadding(15, 0, 5, 0);
				// The touch listener asks the enclosing scroll view not to intercept gestures that
				// start on the WebView.
				webView.setOnTouchListener(new F10TableTouchListener(this));
				// Wrapping the decoded content in a span colored ffcc00 makes plain text appear in
				// that color on the dark background set above.
				webView.loadDataWithBaseURL(null, "<span style=\"color:#" + "ffcc00" + "\">" + str_content + "</span>", "text/html", "utf-8",
						null);
				// These column settings stay on the table and still apply when a later load adds
				// ordinary rows.
				table.setColumnShrinkable(1, true);
				table.setColumnStretchable(1, true);
				table.addView(webView);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The load lifecycle callbacks do nothing; the table changes only in onPaserEnd.
	 */
	@Override
	public final void onLoadStart() {
	}

	@Override
	public final void onLoadEnd() {
	}

	@Override
	public final void onLoadError(String str) {
	}
}
