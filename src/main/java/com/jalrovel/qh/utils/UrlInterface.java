/*
 * Loads service endpoint URLs and an app key from the bundled raw properties resource into public
 * fields. readUrlInterface must be called before the fields are read. Until then, after a failed
 * load, or when a key is missing from the file, the fields stay null.
 */
package com.jalrovel.qh.utils;

import android.content.Context;
import android.content.res.Resources;

import com.jalrovel.qh.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class UrlInterface {
	private static final String TAG = "UrlInterface";
	public String sReceiveDataUrl;
	public String sTuanCategoryUrl;
	public String sCityListUrl;
	public String sTuanListUrl;
	public String sSearchUrl;
	public String sVersionUpdateUrl;
	public String sBehaviorLogUrl;
	public String app_key;
	private Context mContext;
	
	public UrlInterface(Context context){
		mContext = context;
	}
	
	public void readUrlInterface(){
		InputStream is = null;	
		try {		    
			is= mContext.getResources().openRawResource(R.raw.datasource);       
            Properties p=new Properties();       
            // Properties.load reads ISO-8859-1 key=value text, so non-Latin values must be written
            // as unicode escapes.
            p.load(is);
            sReceiveDataUrl = p.getProperty("receive_data");
            sTuanCategoryUrl = p.getProperty("category");
            sCityListUrl = p.getProperty("city_list");
            sTuanListUrl = p.getProperty("tuan_list");
            sSearchUrl = p.getProperty("search");
            sVersionUpdateUrl = p.getProperty("version_url");
            sBehaviorLogUrl = p.getProperty("behaviorlog_url");
            app_key = p.getProperty("app_key");
        }catch (Resources.NotFoundException e) {  
            Log.d(TAG, "properties load error", e);   
        } catch (IOException e) {  
            Log.d(TAG, "properties load error", e);   
        } finally{
        	// The stream is closed in every case, and a failure to close is only logged.
        	if(is!=null){
	        	try {
	    			is.close();
	    		} catch (IOException e) {
	    			Log.d(TAG, "inputstream close error", e);
	    		} 
        	}
        }    	  
	}        
}
