/*
 * Checks the RSS 2.0 text that RSSCreater builds: channel fields, items that hold only the fields
 * their IitemAdapter overrides, escaping of markup, and dates written in GMT.
 */
package galnelio.help.rss.v20;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class RSSCreaterTest {

	@Test
	public void writesChannelAndItemsWithTheirSetFields() {
		RSSCreater creater = new RSSCreater("News", "http://localhost/", "Daily news");
		creater.setXMLEncoding("UTF-8");
		creater.addItem(new IitemAdapter() {
			public String getTitle() {return "First";}
			public String getLink() {return "http://localhost/1";}
		});
		creater.addItem(new IitemAdapter() {
			public String getDescription() {return "Second only";}
		});

		// Channel fields come out as description, link, title, not in constructor order, with tab
		// indents and CRLF line ends; each item writes only the fields its adapter overrides.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
				+ "<rss version=\"2.0\">\r\n"
				+ "\t<channel>\r\n"
				+ "\t\t<description>Daily news</description>\r\n"
				+ "\t\t<link>http://localhost/</link>\r\n"
				+ "\t\t<title>News</title>\r\n"
				+ "\t\t<item>\r\n"
				+ "\t\t\t<title>First</title>\r\n"
				+ "\t\t\t<link>http://localhost/1</link>\r\n"
				+ "\t\t</item>\r\n"
				+ "\t\t<item>\r\n"
				+ "\t\t\t<description>Second only</description>\r\n"
				+ "\t\t</item>\r\n"
				+ "\t</channel>\r\n"
				+ "</rss>\r\n", creater.create());
	}

	@Test
	public void escapesMarkupAndWritesDatesInGmt() {
		TimeZone zone = TimeZone.getDefault();
		// The JVM default zone is set to one other than GMT, so GMT output proves a conversion;
		// the finally restores it because every later test shares the default.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
		try {
			RSSCreater creater = new RSSCreater("Q&A", null, null);
			creater.setPubDate(new Date(0));
			creater.addItem(new IitemAdapter() {
				public String getTitle() {return "<b>1</b> & 2";}
				public Date getPubDate() {return new Date(86400000L);}
			});
			String rss = creater.create();
			// & becomes &amp; and < and > become &lt; and &gt;, in channel text and item text
			// alike.
			assertTrue(rss, rss.contains("<title>Q&amp;A</title>"));
			assertTrue(rss, rss.contains("<pubDate>Thu, 01 Jan 1970 00:00:00 GMT</pubDate>"));
			assertTrue(rss, rss.contains("<title>&lt;b&gt;1&lt;/b&gt; &amp; 2</title>"));
			// Date(0) is the epoch and 86400000 ms is one day after it, so the two pubDate lines
			// differ by exactly one day.
			assertTrue(rss, rss.contains("<pubDate>Fri, 02 Jan 1970 00:00:00 GMT</pubDate>"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
