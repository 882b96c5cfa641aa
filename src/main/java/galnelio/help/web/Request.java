/*
 * Captures an HTTP servlet request as a Serializable object, copying its content type, method,
 * path, client details and parameters when it is constructed. Multipart requests are parsed with
 * Commons FileUpload into form fields and file bytes. A non-multipart POST copies the container's
 * parameters, and a GET copies only the path and client data. Any captured query string is then
 * split by hand into a separate map, and lookups check form parameters before query-string
 * entries. The add and set methods change the stored state after construction.
 */
package galnelio.help.web;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;

public class Request implements Serializable {

	private static final long serialVersionUID = 4334241447452522460L;

	private String contentType;

	private String method;

	private String servletPath;

	private String queryString;

	private String remoteHost;

	private String remoteAddr;

	private int remotePort;

	private Map parameterMap;

	private Map queryStringMap;

	private Map fileMap;

	/**
	 * 
	 * @param request
	 *            javax.servlet.http.HttpServletRequest
	 */
	public Request(HttpServletRequest request) throws Exception {
		this.contentType = request.getContentType();
		// The content type is lowercased so the "multipart" prefix test matches any case; it stays
		// null when the request sends no content type.
		if (this.contentType != null)
			this.contentType = this.contentType.toLowerCase();

		this.method = request.getMethod();

		this.servletPath = "";

		this.queryString = "";

		this.parameterMap = new HashMap();

		this.queryStringMap = new HashMap();

		this.fileMap = new HashMap();

		// The multipart test runs first, so a multipart POST never reaches the POST branch. Any
		// other method leaves the query string empty, the remote host and address null, and the
		// port 0.
		if (this.contentType != null
				&& this.contentType.startsWith("multipart")) {

			DiskFileUpload fileUpload = new DiskFileUpload();

			List list = fileUpload.parseRequest(request);

			FileItem formField = null;
			for (int i = 0; i < list.size(); i++) {
				formField = (FileItem) list.get(i);
				if (formField.isFormField()) {
					// If a field name repeats, the later item replaces the earlier one.
					this.parameterMap.put(formField.getFieldName(), formField
							.getString());
				} else {
					// Files are keyed by the client-supplied file name and hold the full content
					// as bytes, so two uploads with the same name keep only the last.
					this.fileMap.put(formField.getName(), formField.get());
				}
			}
			this.servletPath = request.getServletPath();
			this.queryString = request.getQueryString();
			this.remotePort = request.getRemotePort();
			this.remoteHost = request.getRemoteHost();
			this.remoteAddr = request.getRemoteAddr();
		} else if (this.method.equals("POST")) {
			this.servletPath = request.getServletPath();
			this.queryString = request.getQueryString();
			this.remotePort = request.getRemotePort();
			this.remoteHost = request.getRemoteHost();
			this.remoteAddr = request.getRemoteAddr();
			this.parameterMap = new HashMap();
			Enumeration e = request.getParameterNames();
			String key = null;
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				this.parameterMap.put(key, request.getParameter(key));
			}
		} else if (this.method.equals("GET")) {
			this.servletPath = request.getServletPath();
			this.queryString = request.getQueryString();
			this.remotePort = request.getRemotePort();
			this.remoteHost = request.getRemoteHost();
			this.remoteAddr = request.getRemoteAddr();
		}

		// The container returns null when the URL has no query, so null is turned into "" before
		// parsing.
		this.queryString = this.queryString != null ? this.queryString : "";

		if (!this.queryString.equals("")) {
			String temp[] = this.queryString.split("&");
			String temp2[] = null;
			for (int i = 0; i < temp.length; i++) {
				// A pair is split on every "=": "a=b" gives [a, b], while "a" and "a=" both give
				// [a] and store "". With "a=b=c", only b is kept.
				temp2 = temp[i].split("=");
				if (temp2.length == 1)
					this.queryStringMap.put(URLDecoder.decode(temp2[0], "UTF-8"), "");
				else
					this.queryStringMap.put(URLDecoder.decode(temp2[0], "UTF-8"), URLDecoder.decode(temp2[1], "UTF-8"));
			}
		}

	}

	/**
	 * 返回ServletPath
	 * 
	 * @return String
	 */
	public String getServletPath() {
		return this.servletPath;
	}

	/**
	 * 返回QueryString
	 * 
	 * @return String
	 */
	public String getQuerystring() {
		return this.queryString;
	}

	/**
	 * 返回参数哈希集
	 * 
	 * @return Map
	 */
	public Map getParameterMap() {
		// Query-string entries are copied last, so they win on shared keys here, which is the
		// opposite of getParameter. The result is a new map, so editing it does not change this
		// object.
		Map temp = new HashMap();
		temp.putAll(this.parameterMap);
		temp.putAll(this.queryStringMap);
		return temp;
	}

	/**
	 * 
	 * @param s
	 *            参数键名
	 * @return 查找的结果
	 */
	public String getParameter(String s) {
		String returnValue = null;
		// The query-string map is consulted only when the parameter map has no value for the key.
		returnValue = (String) this.parameterMap.get(s);
		if (returnValue == null)
			return (String) this.queryStringMap.get(s);
		return returnValue;
	}

	/**
	 * 返回请求的文件哈希集。
	 * 
	 * @return Map
	 */
	public Map getFileMap() {
		// The internal map itself is returned, so changes made by the caller affect this object.
		return this.fileMap;
	}

	/**
	 * 返回请求的内容类型
	 * 
	 * @return String
	 */
	public String getContentType() {
		return this.contentType;
	}

	/**
	 * 返回请求的类型
	 * 
	 * @return String
	 */
	public String getMethod() {
		return this.method;
	}

	/**
	 * 返回请求端的端口。
	 * 
	 * @return int
	 */
	public int getRemotePort() {
		return this.remotePort;
	}

	/**
	 * 返回请求端的名称。
	 * 
	 * @return String
	 */
	public String getRemoteHost() {
		return this.remoteHost;
	}

	/**
	 * 返回请求端的IP地址。
	 * 
	 * @return String
	 */
	public String getRemoteAddr() {
		return this.remoteAddr;
	}

	/**
	 * 强制修改ContentType值
	 * 
	 * @param s
	 *            内容类型
	 */
	public void setContentType(String s) {
		// The new value is stored as given, without lowercasing, and nothing is parsed again.
		this.contentType = s;
	}

	/**
	 * 强制修改Method值
	 * 
	 * @param s
	 *            类型
	 */
	public void setMethod(String s) {
		this.method = s;
	}

	/**
	 * 修改ServletPath
	 * 
	 * @param s
	 *            Servlet路径
	 */
	public void setServletPath(String s) {
		this.servletPath = s;
	}

	/**
	 * 
	 * @param key
	 *            参数的键
	 * @param value
	 *            参数的值
	 */
	public void addParameter(String key, String value) {
		// Entries added here take precedence over query-string entries in getParameter.
		this.parameterMap.put(key, value);
	}

	/**
	 * 
	 * @param key
	 *            参数的键
	 * @param value
	 *            参数的值
	 */
	public void addQueryString(String key, String value) {
		this.queryStringMap.put(key, value);
	}

	/**
	 * 
	 * @param fileName
	 *            文件名
	 * @param file
	 *            文件的数据
	 */
	public void addFile(String fileName, byte file[]) {
		this.fileMap.put(fileName, file);
	}
}
