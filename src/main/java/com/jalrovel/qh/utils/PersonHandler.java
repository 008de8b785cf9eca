/*
 * Builds TradeServerInf entries from SAX XML events and appends each finished one to
 * AppContext.tradeServerList. startElement clears the collected text and opens a new entry on
 * ServerInfo; endElement copies the text into the matching field and, on the closing ServerInfo,
 * adds the entry and drops the reference. Name, Address, Port and BrokerId must therefore appear
 * inside a ServerInfo element.
 */
package com.jalrovel.qh.utils;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.entity.TradeServerInf;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class PersonHandler extends DefaultHandler {
	private TradeServerInf tradeServerInf;
	private String text;

	@Override
	public void characters(char[] ch, int start, int length) {
		// Each call appends to the text gathered since the last start tag, so endElement sees it whole.
		String chunk = new String(ch, start, length);
		text = text == null ? chunk : text + chunk;
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		System.out.println(localName);
		// Matching uses localName, so the parser has to report local names, as a namespace-aware
		// parser does.
		if ("Name".equals(localName))
			tradeServerInf.setNAME(text);
		if ("Address".equals(localName))
			tradeServerInf.setIP(text);
		if ("Port".equals(localName))
			tradeServerInf.setPORT(text);
		if ("BrokerId".equals(localName))
			tradeServerInf.setBrokerId(text);
		if ("ServerInfo".equals(localName)) {
			AppContext.tradeServerList.add(tradeServerInf);
			tradeServerInf = null;
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		text = "";
		if (localName.equals("ServerInfo"))
			tradeServerInf = new TradeServerInf();
	}
}
