/*
 * SAX handler that collects the trimmed text of the version, name, content and url elements into
 * fields, read through the getters after parsing. Text is gathered in a buffer, since characters
 * may arrive in several chunks for one element.
 */
package handler;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler of the version check answer:
 * &lt;update&gt;&lt;version/&gt;&lt;name/&gt;&lt;content/&gt;&lt;url/&gt;&lt;/update&gt;.
 * version is the newest version code, name the APK's file name, content the notes (";;" between
 * lines), url the APK's address.
 */
public class CheckUpdateHandler extends DefaultHandler {
	private String version;
	private String name;
	private String content;
	private String url;
	private StringBuilder text = new StringBuilder();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Cleared at every start tag, so an element's value holds only text after its own start.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Leading and trailing whitespace and line breaks are dropped. A repeated element keeps
		// the last value, and a missing one leaves its getter returning null.
		String value = text.toString().trim();
		if ("version".equals(qName)) {
			version = value;
		} else if ("name".equals(qName)) {
			name = value;
		} else if ("content".equals(qName)) {
			content = value;
		} else if ("url".equals(qName)) {
			url = value;
		}
		// Cleared after each end tag, so text between siblings isn't added to the next element.
		text.setLength(0);
	}

	public String getVersion() {
		return version;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}
}
