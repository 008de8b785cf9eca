/*
 * Binds LiveJsonNew entries to list rows, each showing a colored action label, a timestamp and
 * HTML-rendered content. getView inflates a row once, stores its three TextViews in a
 * TextViewColumn tag, and reuses them when the list hands back a recycled view. The entry list is
 * shared with the caller by reference: setData replaces it and clearData empties it. Neither
 * method notifies the list view, so the caller must trigger the refresh.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.LiveJsonNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MjspListAdapter extends BaseAdapter {

	private List<LiveJsonNew> itemData;
	private LayoutInflater inflater;
	/**
	 * Layout resource inflated for each new row; it must contain live_title, live_time and
	 * live_abstract.
	 */
	private int linearLayout;
	private Context context;

	public MjspListAdapter(Context context, List<LiveJsonNew> itemData, int linearLayout) {
		this.context = context;
		this.itemData = itemData;
		this.linearLayout = linearLayout;
		inflater = LayoutInflater.from(context);
	}

	private SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
	Calendar calendar = Calendar.getInstance();

	private String dateFromat(String date) {
		calendar.setTime(new Date());
		int fDay = calendar.get(Calendar.DAY_OF_MONTH);
		int day = -1;

		try {
			Date d = df.parse(date);
			calendar.setTime(d);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
			System.gc();
		}

		if (day != -1) {
			int month = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			if (fDay == day) {
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int minute = calendar.get(Calendar.MINUTE);

				return numFromat(hour) + ":" + numFromat(minute);
			} else {
				return numFromat(month) + "月" + numFromat(dayOfMonth) + "日";
			}
		} else {
			return date;
		}
	}

	private String numFromat(int num) {
		if (num > 9) {
			return "" + num;
		} else {
			return "0" + num;
		}
	}

	/**
	 * Empties the caller's own list, because the adapter holds that same list; a null list throws.
	 */
	public void clearData() {
		itemData.clear();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return itemData != null ? itemData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return itemData != null ? itemData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mView = null;
		// With a null list no row is built and null is returned.
		if (itemData != null) {
			TextViewColumn holder;
			LiveJsonNew bean = itemData.get(position);
			if (convertView == null) {
				mView = inflater.inflate(linearLayout, null);
				holder = new TextViewColumn();
				holder.title = (TextView) mView.findViewById(R.id.live_title);
				holder.time = (TextView) mView.findViewById(R.id.live_time);
				holder.summary = (TextView) mView.findViewById(R.id.live_abstract);
				mView.setTag(holder);
			} else {
				mView = convertView;
				holder = (TextViewColumn) mView.getTag();
			}

			// Even positions get the first color and odd ones the second. It is set on every call
			// because a recycled view keeps the color of its previous position.
			if (position % 2 == 0) {
				mView.setBackgroundColor(context.getResources().getColor(R.color.news_item_bg_1));
			} else {
				mView.setBackgroundColor(context.getResources().getColor(R.color.news_item_bg_2));
			}

			String transType = bean.getTransType(); // 开仓1，平仓2，观点3
			String caNames = "";
			String actualName = bean.getActualName();
			// A non-empty actual name is appended after a dash, e.g. "开仓-X"; a null or empty name
			// adds nothing.
			if (actualName != null) {
				if(!actualName.equals("")){
					caNames = "-"+actualName;
				}
			}
			// Type "1" gives a red 开仓, "2" a green 平仓 and "3" a yellow 观点. Any other value, or
			// null, leaves the title's text and color untouched.
			if (transType != null && transType.equals("1")) {
				holder.title.setTextColor(Color.RED);
				holder.title.setText("开仓" + caNames);
			} else if (transType != null && transType.equals("2")) {
				holder.title.setTextColor(Color.GREEN);
				holder.title.setText("平仓" + caNames);
			} else if (transType != null && transType.equals("3")) {
				holder.title.setTextColor(Color.YELLOW);
				holder.title.setText("观点" + caNames);
			}
			String time = bean.getTimestamp();
			holder.time.setText(time);
			String content = bean.getContent();
			if (content != null) {
				// Paragraphs holding only a non-breaking space are stripped before the HTML is
				// rendered, so they add no blank lines. Null content clears the summary.
				content = content.replaceAll("<p>&nbsp;</p>", "");
				holder.summary.setText(Html.fromHtml(content));
			}else{
				holder.summary.setText(content);
			}
		}
		return mView;
	}

	public void setData(ArrayList<LiveJsonNew> itemData) {
		this.itemData = itemData;
	}

	// Row view holder
	public class TextViewColumn {
		TextView title;
		TextView time;
		TextView summary;
	}

}
