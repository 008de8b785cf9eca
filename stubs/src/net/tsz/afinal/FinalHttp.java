package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.net.ProxySelector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in for FinalHttp of the afinal library, which no registry serves: only the members the app
 * calls, under the library's names. Requests run on a background thread through Apache
 * HttpClient 4.5 (the JVM proxy settings are honoured through the default ProxySelector); the
 * callback methods run on the main thread. A status of 300 or more fails with an
 * HttpResponseException and the status code, any other failure (no connection, bad address) with
 * the exception and code 0.
 */
@SuppressWarnings("deprecation")
public class FinalHttp {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final int TIMEOUT = 10 * 1000;

	private final DefaultHttpClient httpClient;
	private final HttpContext httpContext = new BasicHttpContext();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String charset = "utf-8";

	public FinalHttp() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		SchemeRegistry registry = new SchemeRegistry();
		// Only plain http is registered, so an https address fails through onFailure with code 0
		// (the scheme is not registered), whereas the library's FinalHttp also registers https on
		// port 443.
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		// No retry handler or gzip handling is set up, so a failed request is not retried and
		// answers are not requested gzipped, unlike the library's FinalHttp, which does both.
		httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
		httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(registry, ProxySelector.getDefault()));
	}

	/** the HttpClient (an AbstractHttpClient) */
	public HttpClient getHttpClient() {
		return httpClient;
	}

	/** sets the charset that decodes the answers */
	public void configCharset(String charset) {
		if (charset != null && charset.trim().length() > 0) {
			this.charset = charset;
		}
	}

	/** sends this cookie store's cookies with the requests and keeps the answers' cookies in it */
	public void configCookieStore(CookieStore cookieStore) {
		httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
	}

	/** GET: the params go into the query string */
	public void get(final String url, final AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		send(new Request() {
			@Override
			public HttpUriRequest create() {
				String query = params == null ? "" : params.getParamString();
				return new HttpGet(query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query);
			}
		}, callBack);
	}

	/** POST: the params as a url-encoded form */
	public void post(final String url, final AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		send(new Request() {
			@Override
			public HttpUriRequest create() {
				HttpPost post = new HttpPost(url);
				if (params != null) {
					post.setEntity(params.getEntity());
				}
				return post;
			}
		}, callBack);
	}

	/** builds the request on the worker thread, so that a bad address fails through the callback */
	private interface Request {
		HttpUriRequest create();
	}

	@SuppressWarnings("unchecked")
	private void send(final Request request, final AjaxCallBack<? extends Object> callBack) {
		final AjaxCallBack<Object> cb = (AjaxCallBack<Object>) callBack;
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				post(new Runnable() {
					@Override
					public void run() {
						cb.onStart();
					}
				});
				try {
					HttpResponse response = httpClient.execute(request.create(), httpContext);
					StatusLine status = response.getStatusLine();
					final String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), charset);
					if (status.getStatusCode() >= 300) {
						final int code = status.getStatusCode();
						final HttpResponseException e = new HttpResponseException(code, status.getReasonPhrase());
						post(new Runnable() {
							@Override
							public void run() {
								cb.onFailure(e, code, body);
							}
						});
					} else {
						post(new Runnable() {
							@Override
							public void run() {
								cb.onSuccess(body);
							}
						});
					}
				} catch (final Exception e) {
					post(new Runnable() {
						@Override
						public void run() {
							cb.onFailure(e, 0, e.getMessage());
						}
					});
				}
			}
		});
	}

	private void post(Runnable r) {
		handler.post(r);
	}
}
