/*
 * Binds a list of live-feed entries to list rows, each showing an avatar, a name, a timestamp, an
 * optional colored title and an HTML summary. getView reuses rows through the TextViewColumn
 * holder. For each position it either submits an avatar download through CommonService with the
 * caller's UIListener, or, once a task was submitted for that position, reads the image from a
 * local path built by getPicDir. loadedPositions is the state shared by those two paths, and
 * clearData and setData reset it so positions are requested again.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.LiveJsonNew;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;
import com.jalrovel.qh.service.UIListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveListAdapter extends BaseAdapter{
	Context context;
	private LayoutInflater inflater;
	private int linearLayout;
	private List<LiveJsonNew> itemData;
	private String newsType;
	private UIListener uiListener;
	//格式化时间
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
	Calendar calendar = Calendar.getInstance();
	/** 非空表示该位置已提交过头像下载任务 */
	private SparseArray<String> loadedPositions = new SparseArray<String>();

	public LiveListAdapter(Context context,List<LiveJsonNew> data,int linearLayout,String newsType,UIListener uiListener){
		this.context = context;
		itemData = data;
		this.linearLayout = linearLayout;
		inflater = LayoutInflater.from(context);
		this.newsType = newsType;
		this.uiListener = uiListener;
	}
	
	/**
	 * 格式化显示日期
	 * @param strDate
	 * @return
	 */
	private String dateFromat(String strDate){
		calendar.setTime(new Date());
		int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		int itemDay = -1; 
		try {
			Date itemDate = dateFormat.parse(strDate);
			calendar.setTime(itemDate);
			itemDay = calendar.get(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
			System.gc();
		}
		
		return itemDay == -1 ? strDate : nowDay == itemDay ? ""
				+ numFromat(calendar.get(Calendar.HOUR_OF_DAY)) + ":"
				+ numFromat(calendar.get(Calendar.MINUTE)) : ""
				+ numFromat(calendar.get(Calendar.MONTH)) + "月"
				+ numFromat(calendar.get(Calendar.DAY_OF_MONTH)) + "日";
	}
	
	/**
	 * 
	 * 获取直播用户的图片路径
	 * @param url
	 * @return
	 */
	private String getPicDir(String url) {
		// Builds the local file path from the files directory, a date folder and the last
		// non-empty run of digits in the url. The folder is the year followed by the month and day
		// fields from Calendar, each padded by numFromat. Pattern \d* also matches empty strings
		// between non-digits, hence the empty check. For a url ending in "photo/1024.png" the last
		// run is "1024", giving .../pic/<folder>/1024.jpg.
		calendar.setTimeInMillis(System.currentTimeMillis());
		String secondDir = numFromat(calendar.get(Calendar.YEAR)) + ""
				+ numFromat(calendar.get(Calendar.MONTH))
				+ numFromat(calendar.get(Calendar.DAY_OF_MONTH));
		
		Matcher matcher = Pattern.compile("\\d*").matcher(url);
		String picName = "";
		while (matcher.find()) {
			if (!"".equals(matcher.group())) {
				picName = matcher.group();
			}
		}
		
		return context.getFilesDir().getPath() + "/pic/" + secondDir + "/"
				+ picName + ".jpg";
	}
	
	/**
	 * 个位数的补0操作
	 * @param num
	 * @return
	 */
	private String numFromat(int num) {
		// Pads values below 10 with a leading zero: 7 gives "07", while 12 stays "12".
		return num > 9 ? num + "" : "0" + num;
	}

	/**
	 * 清空数据
	 */
	public void clearData(){
		// Clears the caller's list in place, since itemData is the same list passed to the
		// constructor. loadedPositions is cleared too.
		itemData.clear();
		loadedPositions.clear();
	}
	
	public void clearMap(){
	}
	
	@Override
	public int getCount() {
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
		// A null list means nothing to draw, and getCount already returns 0 in that case.
		if(itemData == null) return null;
		
		LiveJsonNew json = itemData.get(position);
		TextViewColumn holder = null;
			
		// New rows are inflated and their child views cached in a holder set as the tag, and
		// recycled rows reuse that holder. So the layout passed as linearLayout must contain all
		// five ids.
		if(convertView == null){
			holder = new TextViewColumn(this);
			convertView = inflater.inflate(linearLayout, null);
			holder.img = (ImageView)convertView.findViewById(R.id.live_img);
			holder.name = (TextView)convertView.findViewById(R.id.live_name);
			holder.time = (TextView)convertView.findViewById(R.id.live_time);
			holder.title = (TextView)convertView.findViewById(R.id.live_title);
			holder.summary = (TextView)convertView.findViewById(R.id.live_abstract);
			convertView.setTag(holder);
		}else{
			holder = (TextViewColumn)convertView.getTag();
		}
		
		// Clears the avatar left by whatever item the recycled row showed before, so a stale
		// picture is not shown while this one is loading.
		holder.img.setImageBitmap(null);
		
		// Even and odd positions alternate between two background colors.
		if(position % 2 == 0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.news_item_bg_1));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.news_item_bg_2));
		}
		
		// The first pass over a position submits a download task keyed by uid = position and marks
		// the position. Later passes read the image from the path getPicDir derives from the same
		// url.
		String picStr = loadedPositions.get(position);
		if(picStr == null){
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("url", "http://www.quotes.example:8081/live/" + json.getCusInfo().getPhotoPath());
			map.put("uid", position+"");
			
			//用户的头像，下载图片
			CommonService.addTaskToExecute(uiListener, map, CommonTaskType.GET_PICTURE);
			loadedPositions.put(position, position+"");
		}else{
			String path = getPicDir("http://www.quotes.example:8081/live/" + json.getCusInfo().getPhotoPath());
			Uri uri = Uri.parse(path);
			holder.img.setImageURI(uri);
		}
		
		// One listener tied to this entry serves both the avatar and the name.
		LiveListClickListener listener = new LiveListClickListener(this,json);
		holder.img.setOnClickListener(listener);
		
		holder.name.setText(json.getCusInfo().getName());
		holder.name.setOnClickListener(listener);
		
		// A null newsType, or "3" after trimming, hides the title. Otherwise transType "1" shows a
		// red open-position title, "2" a green close-position title and "3" a yellow viewpoint
		// label.
		if(newsType != null && !newsType.trim().equals("3")){
			String transType = json.getTransType();
			if(transType != null && transType.equals("1")){
				holder.title.setTextColor(Color.RED);
				holder.title.setText("开仓-" + json.getActualName());
			} else if(transType != null && transType.equals("2")){
				holder.title.setTextColor(Color.GREEN);
				
				holder.title.setText("平仓-" + json.getActualName());
				
			} else if(transType != null && transType.equals("3")){
				holder.title.setTextColor(Color.YELLOW);
				holder.title.setText("观点");
			}
		}else{
			holder.title.setVisibility(View.GONE);
		}
		holder.time.setText(json.getTimestamp());
		
		// Empty <p>&nbsp;</p> paragraphs are stripped before the HTML is rendered, so blank
		// paragraphs from the content do not show.
		String html = json.getContent();
		if(html != null){
			html = html.replaceAll("<p>&nbsp;</p>", "");
			holder.summary.setText(Html.fromHtml(html));
		}else{
			holder.summary.setText(html);
		}
		
		// The holder keeps the bound entry, so code holding the row's tag can reach it.
		holder.json = json;
		
		return convertView;
	}
	
	
	/**
	 * Replaces the list reference and clears loadedPositions, so each position downloads its
	 * avatar again.
	 */
	public void setData(ArrayList<LiveJsonNew> itemData) {
		this.itemData = itemData;
		loadedPositions.clear();
	}
	

	/**
	 * 直播列表相关的
	 * 实时直播的视图保持类
	 */
	public static class TextViewColumn {

		final LiveListAdapter adapter;

		public TextViewColumn(LiveListAdapter adapter){
			this.adapter = adapter;
		}

		ImageView img;
		TextView name;
		TextView time;
		TextView title;
		TextView summary;
		/** 实时直播的实体类 */
		public LiveJsonNew json;
	}
}
