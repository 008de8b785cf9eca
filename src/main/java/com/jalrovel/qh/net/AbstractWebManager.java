/*
 * Wraps a FinalHttp client so that subclasses only pick the request and turn the response text
 * into a typed result. Every GET or POST passes the same ajaxCallBack. Its onStart and onFailure
 * forward to the listener. Its onSuccess reports onLoadEnd, then hands the text to JSONPaserTask,
 * which runs the subclass's paserJson on a background thread and delivers the result through
 * onPaserEnd. The listener is read when each callback fires, so it may be set after a request
 * starts.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.os.AsyncTask;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.utils.Log;

import java.net.ConnectException;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.client.HttpResponseException;

public abstract class AbstractWebManager<T> {
	Context context;
	protected static final String TAG = AbstractWebManager.class.getSimpleName();

	/**
	 * 联网读取数据监听器
	 */
	public interface OnWebLoadListener<T> {
		/**
		 * 开始
		 */
		public void onLoadStart();

		/**
		 * 网络请求结束
		 */
		public void onLoadEnd();

		/**
		 * 获取出错的处理
		 * 
		 * @param strError
		 */
		public void onLoadError(String strError);

		/**
		 * 解析结束
		 */
		public void onPaserEnd(T data);
	}

	protected FinalHttp http;
	/**
	 * Static, so one value is shared by every manager; only the one-argument startLoadPost reads
	 * it.
	 */
	public static String sUrl = "";// 默认的post地址
	protected OnWebLoadListener<T> onWebLoadListener;

	public AbstractWebManager(Context context) {
		this.context = context;
		http = new FinalHttp();
	}

	/**
	 * 组装post参数
	 */
	@SuppressWarnings("unused")
	private String buildParams(Map<String, String> params) {
		String mapAsString = "";
		if (params == null || params.size() == 0) {
			return mapAsString;
		}
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + ":" + value);
			sb.append(",");

		}
		mapAsString = sb.substring(0, sb.length() - 1);
		return mapAsString;
	}

	public FinalHttp getHttp() {
		return http;
	}

	/**
	 * 解析
	 */
	protected abstract T paserJson(String json);

	public void setHttp(FinalHttp http) {
		this.http = http;
	}

	public void setOnWebLoadListener(OnWebLoadListener<T> onWebLoadListener) {
		this.onWebLoadListener = onWebLoadListener;
	}

	public void startBaseLoad(Map<String, String> map, String url) {
		// A null map adds no parameters, which is how startLoad fetches a bare URL.
		AjaxParams params = null;
		if (map != null) {
			params = new AjaxParams(map);
		}
		http.get(url, params, ajaxCallBack);
	}

	public void startBaseLoad(Map<String, String> map, String url, String charset) {
		// Sets the charset on the shared http instance; nothing here resets it for later requests.
		http.configCharset(charset);
		AjaxParams params = new AjaxParams(map);
		http.get(url, params, ajaxCallBack);
	}

	/**
	 * finalhttp回调函数
	 */
	private AjaxCallBack<Object> ajaxCallBack = new AjaxCallBack<Object>() {
		@Override
		public void onFailure(Throwable error, int strErrorCode, String strMsg) {// 如果联网出错
			super.onFailure(error, strErrorCode, strMsg);
			if (error != null && onWebLoadListener != null) {
				// Index into the net_error string array: 0 for other errors, 1 for an HTTP status
				// error, 2 for a connection failure. The 500 check runs last and overrides the
				// others, so an HttpResponseException with code 500 gives 3. Nothing is reported
				// when the error is null or no listener is set.
				int errorIndex = 0;
				if (error instanceof HttpResponseException) {
					errorIndex = 1;
				} else if (error instanceof ConnectException) {
					errorIndex = 2;
				}
				if (strErrorCode == 500) {
					errorIndex = 3;
				}
				onWebLoadListener.onLoadError(context.getResources().getStringArray(R.array.net_error)[errorIndex]);
			}

		}

		@Override
		public void onStart() {
			super.onStart();
			if (onWebLoadListener != null) {
				onWebLoadListener.onLoadStart();
			}
		}

		@Override
		public void onSuccess(Object content) {
			super.onSuccess(content);
			if (content != null) {
				Log.e(TAG, content.toString());
			}
			// onLoadEnd comes before parsing and fires even for null content; in that case no
			// parse runs and onPaserEnd is never called.
			if (onWebLoadListener != null) {
				onWebLoadListener.onLoadEnd();
			}
			if (content != null) {
				startJSONPaser(content.toString());
			}
		}
	};

	/**
	 * 开启异步解析
	 */
	protected void startJSONPaser(String json) {
		// A new task is made per response, since an AsyncTask instance can only be executed once.
		new JSONPaserTask().execute(json);
	}

	/**
	 * 
	 *访问一个链接，只有一个链接，组装不了成post提交参数
	 */
	public void startLoad(String url) {
		startBaseLoad(null, url);

	}

	/**
	 * post提交请求
	 */
	public void startLoadPost(Map<String, String> map) {

		AjaxParams params = new AjaxParams(map);
		http.post(sUrl, params, ajaxCallBack);
		
	}

	/**
	 * post提交请求
	 */
	public void startLoadPost(Map<String, String> map, String url) {

		AjaxParams params = new AjaxParams(map);
		http.post(url, params, ajaxCallBack);
	}

	/**
	 * 启用finalhttp，实现自动登录
	 */
	public void startLoadWithCookie(String url, Map<String, String> map) {
		// 启用finalhttp，实现自动登录
		http.configCookieStore(AppContext.getCookieStore());
		// The cookie store set just above stays on the shared http instance for later requests
		// too; AppContext holds the one LoginManager saves after a login.
		startBaseLoad(map, url);
		
	}

	/**
	 * 解析JSON异步任务
	 */
	class JSONPaserTask extends AsyncTask<String, Void, Object> {

		@Override
		protected Object doInBackground(String... json) {
			return paserJson(json[0]);
		}

		@Override
		protected void onPostExecute(Object result) {
			if (onWebLoadListener != null) {
				// Runs on the main thread after doInBackground; the cast is unchecked, so the
				// result type rests on paserJson returning T.
				onWebLoadListener.onPaserEnd((T) result);
			}
			super.onPostExecute(result);
		}
	}

}
