/*
 * Opens a quote detail screen for an instrument, passing its code and setcode as intent extras,
 * with the current screen orientation choosing between the landscape and portrait activities.
 */
package com.jalrovel.qh.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.jalrovel.qh.activity.SpotLandActivity;
import com.jalrovel.qh.activity.SpotPortraitActivity;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;

public class IntentUtil{
	
	
	/**
	 * Always opens the portrait screen whatever the orientation, and sends no codeName extra.
	 */
	public static void toActivity(sim_codeinfo hqinfo, Context context){
		Intent intent = new Intent(context, SpotPortraitActivity.class);		
		intent.putExtra("code", new String(hqinfo.Code));
		intent.putExtra("setcode", hqinfo.setcode);
		context.startActivity(intent);
	}
	
	public static void	toActivity(sim_hqinfo hqinfo,Context context){
		// A null quote starts nothing.
		if(hqinfo!=null){
			// Undefined and landscape orientations both open SpotLandActivity with code and
			// setcode only; every other orientation, such as portrait, opens SpotPortraitActivity
			// and also passes codeName.
			switch (context.getResources().getConfiguration().orientation) {
			case Configuration.ORIENTATION_UNDEFINED:				
				Intent landIntent = new Intent(context, SpotLandActivity.class);		
				landIntent.putExtra("code", new String(hqinfo.code));
				landIntent.putExtra("setcode", hqinfo.setcode);

				context.startActivity(landIntent);
				break;
			case Configuration.ORIENTATION_LANDSCAPE:			
				Intent intent = new Intent(context, SpotLandActivity.class);		
				intent.putExtra("code", new String(hqinfo.code));
				intent.putExtra("setcode", hqinfo.setcode);
				context.startActivity(intent);
				break;
			default:			
				Intent portraitIntent = new Intent(context, SpotPortraitActivity.class);		
				portraitIntent.putExtra("code", new String(hqinfo.code));
				portraitIntent.putExtra("codeName", hqinfo.codeName);
				portraitIntent.putExtra("setcode", hqinfo.setcode);
				context.startActivity(portraitIntent);			
				break;
			}
		}
	}

}
