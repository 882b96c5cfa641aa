/*
 * Starts one embedded Jetty server for the class and sends real HTTP requests to a servlet that
 * wraps each incoming request in the Request class. The tests check the parameters, the file map
 * and the request details that this snapshot exposes. The servlet stores the snapshot in a shared
 * static field, which send returns after the response arrives, so requests must go one at a time.
 */
package galnelio.help.web;

import static org.junit.Assert.*;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RequestTest {

	private static Server server;
	private static String base;
	/**
	 * Written on a server thread and read on the test thread, hence volatile.
	 */
	private static volatile Request last;

	public static class SnapshotServlet extends HttpServlet {
		protected void service(HttpServletRequest request, HttpServletResponse response) {
			try {
				last = new Request(request);
				response.setStatus(200);
			} catch(Exception e) {
				response.setStatus(500);
			}
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		// Port 0 lets the OS choose a free port; the real port is read after start.
		connector.setPort(0);
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new SnapshotServlet()), "/snap");
		server.setHandler(context);
		server.start();
		base = "http://127.0.0.1:" + connector.getLocalPort() + "/snap";
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/**
	 * Sends one request, with a body only when one is given, and returns the snapshot that the
	 * servlet took.
	 */
	private static Request send(String query, String method, String contentType, byte[] body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(base + query).openConnection();
		connection.setRequestMethod(method);
		if(body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		}
		// getResponseCode waits for the response, so the servlet has already set last before it is
		// read.
		assertEquals(200, connection.getResponseCode());
		connection.disconnect();
		return last;
	}

	@Test
	public void getReadsQueryString() throws Exception {
		// %26 decodes to & and + decodes to a space; b has an empty value.
		Request request = send("?a=1&b=&q=x%26y+z", "GET", null, null);
		assertEquals("1", request.getParameter("a"));
		assertEquals("x&y z", request.getParameter("q"));
		Map map = request.getParameterMap();
		assertEquals("1", map.get("a"));
		// Map values are single strings, and an empty value stays an empty string.
		assertEquals("", map.get("b"));
		assertEquals("/snap", request.getServletPath());
		assertEquals("127.0.0.1", request.getRemoteAddr());
	}

	@Test
	public void postReadsFormAndQueryString() throws Exception {
		// The form body and the query string both feed the parameters.
		Request request = send("?page=2", "POST", "application/x-www-form-urlencoded", "name=kim&age=30".getBytes("UTF-8"));
		assertEquals("kim", request.getParameter("name"));
		assertEquals("2", request.getParameter("page"));
		Map map = request.getParameterMap();
		assertEquals("30", map.get("age"));
		assertEquals("2", map.get("page"));
	}

	@Test
	public void multipartReadsFieldAndFile() throws Exception {
		String body = "--XyZ\r\n"
				+ "Content-Disposition: form-data; name=\"title\"\r\n\r\n"
				+ "report\r\n"
				+ "--XyZ\r\n"
				+ "Content-Disposition: form-data; name=\"upload\"; filename=\"hello.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\n"
				+ "hello file\r\n"
				+ "--XyZ--\r\n";
		// The body holds two parts separated by XyZ: a plain field and a file.
		Request request = send("", "POST", "multipart/form-data; boundary=XyZ", body.getBytes("UTF-8"));
		assertEquals("report", request.getParameter("title"));
		// The file map is keyed by file name, not by field name, and holds the raw bytes without
		// the CRLF that comes before the boundary.
		assertArrayEquals("hello file".getBytes("UTF-8"), (byte[]) request.getFileMap().get("hello.txt"));
	}
}
