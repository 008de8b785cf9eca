/*
 * Turns the server's version reply into a filled CheckUpdateHandler by parsing it with SAX. It
 * returns null for empty input, for a parse error and for a reply that has no version.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.jalrovel.qh.utils.Log;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

import handler.CheckUpdateHandler;

/**
 * 检查新版本：解析服务器返回的版本信息 XML，没有版本号时结果为 null
 */
public class CheckVersionManager extends AbstractWebManager<CheckUpdateHandler> {

	public CheckVersionManager(Context context) {
		super(context);
	}

	@Override
	protected CheckUpdateHandler paserJson(String xml) {
		if (TextUtils.isEmpty(xml)) {
			return null;
		}
		CheckUpdateHandler handler = new CheckUpdateHandler();
		try {
			// trim removes leading whitespace, which a SAX parser rejects before the XML
			// declaration.
			SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml.trim())), handler);
		} catch (Exception e) {
			// The error is only logged, and the caller gets null.
			Log.e(TAG, e.toString());
			return null;
		}
		return TextUtils.isEmpty(handler.getVersion()) ? null : handler;
	}
}
