/*
 * Binds MsgListItem entries to list rows showing a title, a source and a creation time. The time
 * is rendered as minutes or hours ago, or as a full date. Rows reuse a TextViewColumn holder
 * cached in the recycled view's tag. setReadMsgId supplies strings that are compared with each
 * item's message content, and matching titles are greyed; with no such list every title is white.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.MsgListItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgListAdapter extends BaseAdapter {

	private List<MsgListItem> itemData;
	private LayoutInflater inflater;
	private int linearLayout;
	private Context context;
	/**
	 * Optional; null means no message is treated as read.
	 */
	private List<String> readMsgId;
	
	public MsgListAdapter(Context context, List<MsgListItem> itemData,int linearLayout) {
		this.context = context;
		this.itemData = itemData;
		this.linearLayout = linearLayout;
		inflater = LayoutInflater.from(context);
	}
	
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
	
	public void clearData(){
		itemData.clear();
	}
	
	@Override
	public int getCount() {
		return itemData!=null?itemData.size():0;
	}

	@Override
	public Object getItem(int position) {
		return itemData!=null?itemData.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mView = null;
		if(itemData!=null){
			TextViewColumn holder ;
			MsgListItem bean = itemData.get(position);
			if(convertView == null){
				holder = new TextViewColumn();
				mView = inflater.inflate(linearLayout, null);
				holder.title = (TextView)mView.findViewById(R.id.new_title);
				holder.summary = (TextView)mView.findViewById(R.id.new_summary);
				holder.time = (TextView)mView.findViewById(R.id.new_time);
				mView.setTag(holder);
			}else{
				mView = convertView;
				holder = (TextViewColumn)mView.getTag();
			}

			if(position%2 == 0){
				mView.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.list_item1_selector));
			}else{
				mView.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.list_item2_selector));
			}
			
			// The check uses getMsgContent rather than an id, so the list must hold content
			// strings for a title to turn grey.
			if(readMsgId!=null&&readMsgId.contains(bean.getMsgContent())){
				holder.title.setTextColor(context.getResources().getColor(R.color.huishe));
			}else{
				holder.title.setTextColor(context.getResources().getColor(R.color.white));
			}
			
			
			holder.title.setText(bean.getMsgTitle());
			holder.summary.setText(bean.getSource());
			String createTime = bean.getCreateTime();
			
			// Millisecond timestamp embedded in the creation time
			Pattern pattern = Pattern.compile("\\d{13}");
			// createTime must not be null. The first run of 13 digits is taken as epoch
			// milliseconds. With no match, time stays 0 and the date is formatted from time 0.
			Matcher m = pattern.matcher(createTime);
			String timeStr = "";
			long time = 0;
			if(m.find()){
				time = Long.parseLong(m.group());
			}
			
			// Only strings longer than 15 characters get a relative time. E.g. 90 minutes ago
			// gives minutes 90 and hours 1, so "1小时前", while 30 minutes gives "30分钟前". At 24 hours
			// or more the date is formatted as yyyy-MM-dd HH:mm:ss.
			if(createTime.length()>15){
				long minutes = (System.currentTimeMillis()-time)/(1000*60);
				long time2 = minutes/60;
				if (minutes < 60) {
					timeStr = minutes + "分钟前";
				} else if (time2 < 24) {
					timeStr = time2 + "小时前";
				} else {
					timeStr = df.format(new Date(time));
				}
			}else{
				timeStr = df.format(new Date(time));
			}
			
			
			holder.time.setText(timeStr);
		}
		return mView;
	}
	
	public void setData(List<MsgListItem> itemData) {
		this.itemData = itemData;
	}
	
	public void setReadMsgId(List<String> readMsgId) {
		this.readMsgId = readMsgId;
	}

	// Row view holder
	public class TextViewColumn{
		public TextView title;
		TextView summary;
		TextView time;
	}

}
