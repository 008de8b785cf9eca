/*
 * Shows headline news rows with a picture, title and time for each NewsEntity held by the
 * underlying ArrayAdapter. Rows are inflated once and reused; child views are fetched through
 * ViewHolder.get, and the picture is requested from ImageLoader on every bind.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.NewsEntity;
import com.jalrovel.qh.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 要闻适配器
 */
public class TopNewsAdapter extends ArrayAdapter<NewsEntity> {
    private LayoutInflater mInflater;

    public TopNewsAdapter(Context context, List<NewsEntity> object) {
        super(context, 0, object);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        final NewsEntity news = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_topnews, null);
        }
        ImageView iv_news_pic = ViewHolder.get(convertView, R.id.iv_news_logo);
        TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);

        // The picture field is appended as-is to a fixed image server prefix, with no separator
        // added.
        String picurl = "http://img.example:8080//files" + news.getPicture();
        // ImageLoader fetches the picture into the view using the display options from AppContext.
        ImageLoader.getInstance().displayImage(picurl, iv_news_pic, AppContext.getImageOptions());
        tv_content.setText(news.getTitle());
        tv_time.setText(news.getTime());
        return convertView;
    }

}
