package com.ralbetor.ttp.api;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * TTP 서버 요청: URL을 GET으로 받아 XML Document로 돌려준다. 실패하면 null.
 * 시스템 프로퍼티 ttp.server (예: http://127.0.0.1:8080)가 있으면 URL의 서버 주소를 그 주소로 바꾼다.
 */
public final class ApiClient
{
	public static Document fetchDocument(String url)
	{
		Document result = null;
		try {
			String server = System.getProperty("ttp.server");
			if (server != null) {
				url = url.replaceFirst("^https?://[^/]+", server);
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			try {
				result = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 자식 element의 이름 -> 텍스트 */
	public static HashMap<String, String> toMap(NodeList nodes)
	{
		HashMap<String, String> result = new HashMap<String, String>();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				result.put(node.getNodeName(), node.getTextContent());
			}
		}
		return result;
	}

}
