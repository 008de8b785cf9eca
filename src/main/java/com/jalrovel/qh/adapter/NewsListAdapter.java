/*
 * Binds NewsCenterListItem entries to list rows with a title, an abstract and a time string. Each
 * row reuses a NewsListViewHolder cached in the recycled view's tag. Times less than a day old are
 * rewritten as minutes or hours ago; other values are shown as given.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.NewsCenterListItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsListAdapter extends BaseAdapter {

	private List<NewsCenterListItem> itemData;
	private LayoutInflater inflater;
	private int linearLayout;
	private Context context;
	
	public NewsListAdapter(Context context, List<NewsCenterListItem> itemData,int linearLayout) {
		this.context = context;
		this.itemData = itemData;
		this.linearLayout = linearLayout;
		inflater = LayoutInflater.from(context);
	}
	
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);

	/**
	 * Empties the caller's own list, which the adapter shares; a null list throws.
	 */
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
			NewsListViewHolder holder ;
			NewsCenterListItem bean = itemData.get(position);
			if(convertView == null){
				holder = new NewsListViewHolder(this);
				mView = inflater.inflate(linearLayout, null);
				holder.titleView = (TextView)mView.findViewById(R.id.new_title);
				// timeView shows the abstract in new_summary, and sourceView shows the time in
				// new_time.
				holder.timeView = (TextView)mView.findViewById(R.id.new_summary);
				holder.sourceView = (TextView)mView.findViewById(R.id.new_time);
				mView.setTag(holder);
			}else{
				mView = convertView;
				holder = (NewsListViewHolder)mView.getTag();
			}

			if(position%2 == 0){
				mView.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.list_item1_selector));
			}else{
				mView.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.list_item2_selector));
			}
			
			holder.titleView.setText(bean.getT());
			holder.timeView.setText(bean.getAbs());
			// getC must not be null, because only ParseException is caught. Strings of 15
			// characters or fewer, unparsable strings and times a day old or more are shown as
			// they came.
			String t = bean.getC();
			try {
				if(t.length()>15){
					Date date = df.parse(t);
					// Elapsed whole minutes. E.g. 150 gives time2 2, so "2小时前", while 45 gives
					// "45分钟前". A future time yields a negative count and so a minutes label.
					long time = (System.currentTimeMillis()-date.getTime())/(1000*60);
					long time2 = time/60;
					
					if(time < 60){
						t = time + "分钟前";
					}else if(time2 < 24){
						t = time2 + "小时前";
					}
				}
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.sourceView.setText(t);
		}
		return mView;
	}
	
	public void setData(ArrayList<NewsCenterListItem> itemData) {
		this.itemData = itemData;
	}

}
