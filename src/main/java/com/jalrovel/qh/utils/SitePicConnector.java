/*
 * Downloads an image over HTTP, saves its bytes to a file and decodes them into a Bitmap,
 * returning the results as a SitePicture. One lazily created instance, reached through
 * getInstance, owns a pooled client that init builds: the connection manager is thread-safe, only
 * the "http" scheme is registered, and routes follow the system proxy settings. getBitmapFromNet
 * reads the whole body into memory, writes the file, then decodes. shutdown must be the last call
 * on the instance, because it releases the pool and clears the client field that getBitmapFromNet
 * uses.
 */
package com.jalrovel.qh.utils;

import android.graphics.BitmapFactory;

import com.jalrovel.qh.entity.SitePicture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProxySelector;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;

public class SitePicConnector {

	private static final String TAG = "SitePicConnector";

	private static SitePicConnector mInstance;
	private HttpClient mHttpClient;
	private int status;
	
	private SitePicConnector(){
		init();
	}
	
	/**
	 * Reads in 1024-byte chunks until read returns 0 or -1, so 2500 bytes arrive as 1024, 1024 and
	 * 452. Returns null when the stream is null or an IOException occurs.
	 */
	private byte[] InputStreamToByteArray(InputStream is) {

		byte[] data = null;
		if (is != null){
			ByteArrayOutputStream bytestream = null; 
			try{
				bytestream = new ByteArrayOutputStream();
				int ch;
				byte[] tmp = new byte[1024];
				while ((ch = is.read(tmp)) > 0) {
					bytestream.write(tmp, 0, ch);
				}
				data = bytestream.toByteArray();
			}catch(IOException e){
				e.printStackTrace();
			}finally{
				try {
					if(bytestream != null)
						bytestream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}

	/**
	 * Synchronized so that two first calls on different threads cannot each build a client.
	 */
	public static synchronized SitePicConnector getInstance(){
		if(mInstance == null)
			mInstance = new SitePicConnector();
		return mInstance;
	}
	
	private void init(){

		BasicHttpParams params = new BasicHttpParams();

		// Caps open connections at 100 across all routes.
		ConnManagerParams.setMaxTotalConnections(params, 100);

		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

		ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(params, schReg);

		DefaultHttpClient client = new DefaultHttpClient(connManager, params);
		mHttpClient = client;
		// like Android's own DefaultHttpClient, go through the system proxy settings
		client.setRoutePlanner(new ProxySelectorRoutePlanner(schReg, ProxySelector.getDefault()));
		// The retry handler receives this connector.
		client.setHttpRequestRetryHandler(new RetryHandler(this));
	}
	
	/**
	 * Always returns a SitePicture with href set. Exceptions are logged rather than thrown, so on
	 * failure the later fields stay unset.
	 */
	public SitePicture getBitmapFromNet(String url, String picdir, String filename){

		InputStream is = null;
		SitePicture sp = null;
		FileOutputStream fos = null;
		try{
			sp = new SitePicture();
			sp.href = url;
			byte[] picByteArray;
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResp = mHttpClient.execute(httpGet);

			HttpEntity entity = httpResp.getEntity();
			// A response with no body returns early, with only href filled in.
			if(entity == null)
				return sp;
	
			is = entity.getContent();
			picByteArray = InputStreamToByteArray(is);
			//保存到SD卡
			File savedir = new File(picdir);
			// The result of mkdirs is not checked, so a failure shows up as an exception from the
			// FileOutputStream below.
			if(!savedir.exists())
				savedir.mkdirs();
			File savedPic = new File(savedir, filename);
			// An existing file with the same name is overwritten.
			fos = new FileOutputStream(savedPic);
			fos.write(picByteArray);
			fos.flush();
			
			sp.picByteArray = picByteArray;
			
			// Decoding runs after the file is written, so the bytes are saved even when decoding
			// fails.
			sp.pic = BitmapFactory.decodeByteArray(picByteArray, 0, picByteArray.length);

			// The status is 2 after decoding and becomes 3 when decodeByteArray returns null.
			sp.status = 2;
			if(sp.pic == null){
				Log.d(TAG, "decodeStream failed");
				sp.status = 3;
			}
		
		}catch(UnknownHostException e){
			e.printStackTrace();
		}catch (Exception e) {
			Log.d(TAG, "getBitmapFromNet", e);
		}finally{
			try {
				if (is != null)
					is.close();
				if(fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
				Log.d(TAG, "getBitmapFromNet", e);
			}
		}
		return sp;
	}
	
	public void shutdown(){
		if(mHttpClient != null){
			mHttpClient.getConnectionManager().shutdown();
			mHttpClient = null;
		}
	}
	
}
