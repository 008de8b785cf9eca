/*
 * Binds FinanceCalendar entries to calendar_item rows. getView reuses the recycled row when it
 * gets one and finds the child views through ViewHolder. It fills in the date and time, country,
 * indicator name and the former, predicted and published values. ImageLoader loads the country
 * image from the fixed server prefix plus the entry's image name.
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
import com.jalrovel.qh.entity.FinanceCalendar;
import com.jalrovel.qh.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CalendarAdapter extends ArrayAdapter<FinanceCalendar> {

	private LayoutInflater mInflater;

	public CalendarAdapter(Context context, List<FinanceCalendar> list) {
		// The resource id is 0 because getView always inflates its own layout and never uses
		// ArrayAdapter's default row view.
		super(context, 0, list);
		try {
			mInflater = LayoutInflater.from(context);
		} catch (Exception e) {
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FinanceCalendar finance = getItem(position);

		// A row is inflated only when there is none to recycle. With a null parent, the list's
		// layout parameters are not applied to the row's root.
		if (convertView == null)
			convertView = mInflater
					.inflate(
							com.jalrovel.qh.R.layout.calendar_item,
							null);
		TextView time = (TextView) ViewHolder.get(convertView, R.id.time);
		ImageView img_country = (ImageView) ViewHolder.get(convertView,
				R.id.img_country);

		TextView calcountry = (TextView) ViewHolder.get(convertView,
				R.id.calcountry);
		TextView calitem = (TextView) ViewHolder.get(convertView, R.id.calitem);
		TextView callastvalue = (TextView) ViewHolder.get(convertView,
				R.id.callastvalue);
		TextView calprediction = (TextView) ViewHolder.get(convertView,
				R.id.calprediction);
		TextView calactual = (TextView) ViewHolder.get(convertView,
				R.id.calactual);

		// The time cell joins the query date and the time with a single space.
		time.setText(finance.getQueryDate()+" "+finance.getDateTime());
		// ImageLoader loads the image without blocking, so a recycled row can show its old image
		// until the new one arrives.
		ImageLoader.getInstance().displayImage(
				"http://www.app-server.example:8081/app_web/" + finance.getImage(),
				img_country, AppContext.getImageOptions());
		calcountry.setText(finance.getCountry());
		calitem.setText(finance.getIndexName());
		callastvalue.setText(finance.getFormerValue());
		calprediction.setText(finance.getPredictedValue());
		calactual.setText(finance.getPublishedValue());
		return convertView;
	}

}
