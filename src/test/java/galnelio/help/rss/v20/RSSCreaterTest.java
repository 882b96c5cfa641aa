package galnelio.help.rss.v20;

import static org.junit.Assert.*;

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
}
