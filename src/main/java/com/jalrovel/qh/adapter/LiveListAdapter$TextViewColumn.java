package com.jalrovel.qh.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalrovel.qh.entity.LiveJsonNew;

/**
 * 直播列表相关的
 * 实时直播的视图保持类
 */
public class LiveListAdapter$TextViewColumn {

	final LiveListAdapter adapter;
	
	public LiveListAdapter$TextViewColumn(LiveListAdapter adapter){
		this.adapter = adapter;
	}
	
	/**
	 * Found once when the row is inflated and reused while the row view is recycled.
	 */
	ImageView img;
	TextView name;
	TextView time;
	TextView title;
	TextView summary;
	/** 实时直播的实体类 */
	public LiveJsonNew json;
}
