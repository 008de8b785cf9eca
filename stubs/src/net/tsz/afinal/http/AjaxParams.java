package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Stand-in for AjaxParams of the afinal library, which no registry serves: request parameters,
 * sent as a UTF-8 query string (GET) or form (POST). Null keys or values are left out.
 */
public class AjaxParams {
	private static final String ENCODING = "UTF-8";
	private final ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<String, String>();

	/**
	 * Only this Map constructor exists: there is no put and no file parameter, unlike the library,
	 * so getEntity always yields a url-encoded form, never a multipart one.
	 */
	public AjaxParams(Map<String, String> source) {
		for (Map.Entry<String, String> entry : source.entrySet()) {
			if (entry.getKey() != null && entry.getValue() != null) {
				urlParams.put(entry.getKey(), entry.getValue());
			}
		}
	}

	public String getParamString() {
		return URLEncodedUtils.format(getParamsList(), ENCODING);
	}

	public HttpEntity getEntity() {
		try {
			return new UrlEncodedFormEntity(getParamsList(), ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private List<NameValuePair> getParamsList() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : urlParams.entrySet()) {
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return list;
	}
}
