package com.ralbetor.ttp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the TapToPay (TTP) payment server that com.ralbetor.ttp's api classes and UserManager
 * call on api.shop.example and the other *.example hosts (ApiClient sends them here when the system
 * property ttp.server names this server's url). Plain HTTP on 127.0.0.1, the XML the client parses:
 * E1 (Code, Message, ExceptionMessage, ReturnValue1..3) for actions, E2 (RCode, RMsg and a list) for
 * lists. It registers devices of the CPs (content providers) of its catalogue and keeps each one (app
 * key, comm key, name, jumin, receive values, kids flag, payments); a small catalogue of items with
 * banners and images, and a short zipcode list; the SMS identity check of phone payments, whose numbers go to an inbox
 * a test reads with sms(phone); a few gift cards (culture, book, Happy Money, game, Teencash, Oncash) with their balances.
 * Parameters travel as the client sends them: A = app key and P = "k=v&..." encrypted with the shared
 * keys (AES-128, key bytes padded to 16, hex). Payments are billing: they answer unpaid (code 900)
 * until a test calls acceptPayments().
 */
public final class TtpServer
{
	// the key literals the client uses (UserManager, ItemApi, PayInfoLoadThread)
	static final String COMMON_KEY = "<COMMON_KEY>";
	static final String URL_KEY = "<URL_KEY>";
	static final String BS_KEY = "YOUR_APP_KEY";
	static final String PHONE_AUTH_KEY = "PHONE_AUTH_KEY_PLACEHOLDER";
	// the server's own key for the ItemSeqEnc ids it hands out
	static final String SEQ_KEY = "ttp-server-seq";

	static final class User
	{
		String appKey, commKey, deviceId, name = "", jumin = "", email = "", kids = "0";
		int recvStamp = 1;
		Map<String, String> recv = new LinkedHashMap<String, String>();
		List<Map<String, String>> payments = new ArrayList<Map<String, String>>();
	}

	/** code, seq, name, price, sale price, ship fee, cp seq, cp name, item type, partner page or null */
	static final String[][] ITEMS = {
		{ "G100", "101", "엽전 100냥", "1100", "0", "0", "1000", "젠텔린", "1", null },
		{ "G500", "102", "엽전 500냥", "5500", "5000", "0", "1000", "젠텔린", "1", null },
		{ "S200", "201", "일지매 인형", "15000", "12000", "2500", "2000", "라벳샵", "2", "http://partner.example/item/S200.xml" },
	};
	static final String[][] ZIPCODES = {
		{ "110-061", "서울특별시 종로구 신문로1가" },
		{ "135-080", "서울특별시 강남구 역삼동" },
		{ "463-400", "경기도 성남시 분당구 정자동" },
		{ "612-020", "부산광역시 해운대구 우동" },
	};

	public final String url;
	private final HttpServer http;
	private final Map<String, User> users = new HashMap<String, User>();
	// SMS identity checks by ServerInfo: number sent, jumin, TID once verified; the last number sent to each phone
	private final Map<String, String[]> auths = new HashMap<String, String[]>();
	private final Map<String, String> sms = new HashMap<String, String>();
	/** gift cards: kind, user id, password, card or coupon number, balance */
	private final String[][] cards = {
		{ "Culture", "culture01", "cl1234", "", "20000" },
		{ "Book", "book01", "bk1234", "", "10000" },
		{ "Happy", "happy01", "hp1234", "", "30000" },
		{ "Game", "", "", "4000123456789012", "10000" },
		{ "Teencash", "teen01", "tc1234", "TC0012345678", "8000" },
		{ "Oncash", "oncash01", "oc1234", "OC0012345678", "12000" },
	};
	private final SecureRandom random = new SecureRandom();
	private boolean acceptPayments;
	private int orders;

	public TtpServer() throws IOException
	{
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
		url = "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop()
	{
		http.stop(0);
	}

	/** A test's own call: from now on payments are accepted. */
	public synchronized void acceptPayments()
	{
		acceptPayments = true;
	}

	private synchronized void handle(HttpExchange ex) throws IOException
	{
		String path = ex.getRequestURI().getPath();
		byte[] body;
		String type = "text/xml; charset=utf-8";
		if (path.startsWith("/img/")) {
			body = image(path.substring(5));
			type = "image/png";
		} else {
			String xml;
			try {
				xml = answer(path.substring(path.lastIndexOf('/') + 1), query(ex.getRequestURI().getRawQuery()));
			} catch (Exception e) {
				xml = error("500", e.toString());
			}
			body = xml == null ? null : ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
		ex.close();
	}

	private String answer(String name, Map<String, String> q) throws Exception
	{
		if (name.equals("Register.aspx"))
			return register(params(COMMON_KEY, q.get("P")));
		if (name.equals("GetZipcode.aspx"))
			return zipcodes(q.get("Keyword"));
		if (name.equals("GetItemBS.aspx")) {
			params(BS_KEY, q.get("P"));
			return item(find(0, q.get("I")));
		}
		if (name.startsWith("PhoneAuthSms"))
			return phoneAuth(name, params(PHONE_AUTH_KEY, q.get("P")));
		if (name.endsWith(".xml")) // a partner's item page
			return item(find(0, name.substring(0, name.length() - 4)));
		User user = null;
		try {
			user = users.get(decrypt(COMMON_KEY, q.get("A")));
		} catch (Exception e) {
		}
		if (user == null)
			return error("401", "등록되지 않은 사용자입니다.");
		Map<String, String> p = params(user.commKey, q.get("P"));
		switch (name) {
		case "RegisterUser.aspx":
			user.name = p.get("Name");
			user.jumin = p.get("Jumin");
			user.email = p.get("Email");
			user.recv.put("2", user.email);
			user.recvStamp++;
			return e1("100", "", Integer.toString(user.recvStamp), "", "");
		case "RegisterAuth.aspx":
			for (User other : users.values())
				if (!other.jumin.equals("") && other.jumin.equals(p.get("Jumin")))
					return e1("100", "", other.name, "", "");
			return e1("300", "주민등록번호가 일치하지 않습니다.", "", "", "");
		case "CheckIn.aspx":
			String stamp = Integer.toString(user.recvStamp);
			return e1("100", "", stamp.equals(p.get("LastRecvDT")) ? "" : "UPDATE RECV", stamp, "");
		case "CheckInBS.aspx":
			return e1("100", "", user.kids, "", "");
		case "UpdateKids.aspx":
			user.kids = p.get("Kids");
			return e1("100", "", "", "", "");
		case "UpdateUser.aspx":
			if (!p.get("Name").equals(""))
				user.name = p.get("Name");
			if (!p.get("Jumin").equals(""))
				user.jumin = p.get("Jumin");
			user.recv.clear();
			for (String entry : p.get("Recv").split("\\+p\\+")) {
				String[] field = entry.split("\\+f\\+");
				if (field.length == 2)
					user.recv.put(field[0], field[1]);
			}
			user.recvStamp++;
			return e1("100", "", Integer.toString(user.recvStamp), "", "");
		case "GetRecvList.aspx":
			StringBuilder values = new StringBuilder();
			for (Map.Entry<String, String> e : user.recv.entrySet())
				values.append("<Value>").append(el("RecvSeq", e.getKey())).append(el("RecvValue", e.getValue())).append("</Value>");
			return e2("<Recvs><Recv><RecvSeq>1</RecvSeq><RecvName>배송지</RecvName><UI>2</UI><Help>상품을 받을 주소</Help></Recv>"
					+ "<Recv><RecvSeq>2</RecvSeq><RecvName>이메일</RecvName><UI>1</UI><Help>결제 안내를 받을 메일</Help></Recv></Recvs>"
					+ "<Values>" + values + "</Values>");
		case "GetTextMain.aspx":
			return e2("<Banners>"
					+ "<Banner><Type>1</Type><Title>TTP 서비스 안내</Title><Key1></Key1><Key2></Key2></Banner>"
					+ "<Banner><Type>2</Type><Title>" + ITEMS[1][2] + " 할인</Title><Key1>SEQ</Key1><Key2>" + seqEnc(ITEMS[1]) + "</Key2></Banner>"
					+ "<Banner><Type>2</Type><Title>" + ITEMS[2][2] + "</Title><Key1>URL</Key1><Key2>" + encrypt(URL_KEY, ITEMS[2][9]) + "</Key2></Banner>"
					+ "</Banners>");
		case "GetImageMain.aspx":
			StringBuilder banners = new StringBuilder("<Banners>");
			for (String[] item : ITEMS)
				banners.append("<Banner>").append(el("ItemType", item[8])).append(el("ItemSeqEnc", seqEnc(item)))
						.append(el("ItemUrlEnc", item[9] == null ? "" : encrypt(URL_KEY, item[9]))).append(el("ItemName", item[2]))
						.append(el("ItemCode", item[0])).append(el("Price", item[3])).append(el("ImageS", url + "/img/" + item[0] + ".png"))
						.append("</Banner>");
			return e2(banners + "</Banners>");
		case "GetItem.aspx":
			return item(find(-1, q.get("I")));
		case "PayList.aspx":
			StringBuilder rows = new StringBuilder("<Payments>");
			for (Map<String, String> pay : user.payments) {
				rows.append("<Payment>");
				for (Map.Entry<String, String> e : pay.entrySet())
					rows.append(el(e.getKey(), e.getValue()));
				rows.append("</Payment>");
			}
			return e2(rows + "</Payments>");
		case "PhoneAuthPay.aspx":
			return phoneAuthPay(user, p);
		}
		Matcher voucher = Pattern.compile("(Culture|Book|Happy|Game|Teencash|Oncash)(Login|Inquiry|Pay)\\.aspx").matcher(name);
		if (voucher.matches())
			return voucher.group(2).equals("Pay") ? voucherPay(voucher.group(1), user, p) : voucher(voucher.group(1), p);
		if (name.equals("Do.aspx") || name.endsWith("Pay.aspx"))
			return pay(user, p);
		return null;
	}

	private String register(Map<String, String> p)
	{
		if (find(6, p.get("AppCP")) == null)
			return e1("402", "등록되지 않은 CP입니다.", "", "", "");
		User user = null;
		for (User other : users.values())
			if (other.deviceId.equals(p.get("DeviceID")))
				user = other;
		if (user == null) {
			user = new User();
			user.deviceId = p.get("DeviceID");
			user.appKey = "A" + Long.toHexString(random.nextLong());
			user.commKey = Long.toHexString(random.nextLong() | Long.MIN_VALUE);
			users.put(user.appKey, user);
		}
		return e1("100", "", user.appKey, user.commKey, "Y");
	}

	private String pay(User user, Map<String, String> p) throws Exception
	{
		if (!acceptPayments)
			return e1("900", "결제가 승인되지 않았습니다.", "", "", "");
		// Item = code^param^name^option^detail^price^qty^total^
		String[] item = URLDecoder.decode(p.get("Item"), "UTF-8").split("\\^", -1);
		String[] known = find(0, item[0]);
		String orderNo = String.format("T%08d", ++orders);
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("OrderNo", orderNo);
		row.put("CPSeq", p.get("CPSeq"));
		row.put("CPName", known == null ? "" : known[7]);
		row.put("TotalPrice", Integer.toString(Integer.parseInt(p.get("Price")) + Integer.parseInt(p.get("ShipFee"))));
		row.put("ShipStatus", "0");
		row.put("RegDT", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		row.put("Cancel", "0");
		row.put("ItemSeqEnc", known == null ? "" : seqEnc(known));
		row.put("ItemUrl", known == null || known[9] == null ? "" : known[9]);
		row.put("ItemName", item[2]);
		row.put("ItemOption", item[3]);
		row.put("ImageS", known == null ? "" : url + "/img/" + known[0] + ".png");
		row.put("ItemPrice", item[5]);
		row.put("Qty", item[6]);
		row.put("Price", p.get("Price"));
		user.payments.add(row);
		return e1("100", "", orderNo, "", "");
	}

	/** the gift card a request names: by id and password, by card or coupon number, or (culture cash) by id and the login's CertNo */
	private String[] card(String kind, Map<String, String> p)
	{
		for (String[] card : cards)
			if (card[0].equals(kind) && (!card[1].equals("") && card[1].equals(p.get("UserID"))
					&& (card[2].equals(p.get("UserPW")) || encrypt(SEQ_KEY, card[1]).equals(p.get("CertNo")))
					|| !card[3].equals("") && (card[3].equals(p.get("CardNo")) || card[3].equals(p.get("CouponNo")))))
				return card;
		return null;
	}

	/** A gift card's login or balance inquiry: its balance, the customer id (culture cash) or coupon, and the certificate that pays. */
	private String voucher(String kind, Map<String, String> p)
	{
		String[] card = card(kind, p);
		if (card == null)
			return e1("301", "상품권 아이디, 비밀번호 또는 번호가 맞지 않습니다.", "", "", "");
		return e1("100", "", card[4], kind.equals("Culture") ? card[1] : card[3], encrypt(SEQ_KEY, card[1]));
	}

	/** A gift-card payment: the card must hold the price (with the ship fee), which it pays once payments are accepted. */
	private String voucherPay(String kind, User user, Map<String, String> p) throws Exception
	{
		String[] card = card(kind, p);
		int price = Integer.parseInt(p.get("Price")) + Integer.parseInt(p.get("ShipFee"));
		if (card == null)
			return e1("301", "상품권 아이디, 비밀번호 또는 번호가 맞지 않습니다.", "", "", "");
		if (Integer.parseInt(card[4]) < price)
			return e1("302", "상품권 잔액이 모자랍니다.", "", "", "");
		if (acceptPayments)
			card[4] = Integer.toString(Integer.parseInt(card[4]) - price);
		return pay(user, p);
	}

	/** The SMS identity check: PhoneAuthSms sends a number to the phone, PhoneAuthSmsVerify takes it back and gives the TID that pays. */
	private String phoneAuth(String name, Map<String, String> p)
	{
		if (name.equals("PhoneAuthSms.aspx")) {
			String phone = p.get("Phone"), jumin = p.get("Jumin");
			if (phone == null || phone.equals("") || jumin == null || jumin.length() != 13)
				return e1("410", "휴대폰 번호와 주민등록번호를 확인해 주세요.", "", "", "");
			String serverInfo = "S" + Long.toHexString(random.nextLong());
			String number = String.format("%06d", random.nextInt(1000000));
			auths.put(serverInfo, new String[] { number, jumin, null });
			sms.put(phone, number);
			return e1("100", "", serverInfo, "", "");
		}
		String[] auth = auths.get(p.get("ServerInfo"));
		if (auth == null || !auth[0].equals(p.get("OTP")))
			return e1("411", "인증번호가 맞지 않습니다.", "", "", "");
		auth[2] = "T" + Long.toHexString(random.nextLong());
		return e1("100", "", "", auth[2], "");
	}

	/** a phone payment of the identity checked: the TID of that check, for the same jumin */
	private String phoneAuthPay(User user, Map<String, String> p) throws Exception
	{
		String[] auth = auths.get(p.get("ServerInfo"));
		if (auth == null || auth[2] == null || !auth[2].equals(p.get("EncodedTID")) || !auth[1].equals(p.get("Jumin")))
			return e1("405", "본인 확인이 되지 않았습니다.", "", "", "");
		return pay(user, p);
	}

	/** The phone's SMS inbox: the last number sent to it, or null. */
	public synchronized String sms(String phone)
	{
		return sms.get(phone);
	}

	/** the first item whose field "by" (0 code, 6 cp seq, -1 ItemSeqEnc) is the key */
	private String[] find(int by, String key)
	{
		for (String[] item : ITEMS)
			if ((by < 0 ? seqEnc(item) : item[by]).equals(key))
				return item;
		return null;
	}

	private String item(String[] item)
	{
		if (item == null)
			return error("404", "상품 정보가 없습니다.");
		boolean goods = item[8].equals("2");
		return e2(el("ItemSeq", item[1]) + el("ItemSeqEnc", seqEnc(item)) + el("ItemType", item[8]) + el("ItemCode", item[0])
				+ el("ItemName", item[2]) + el("Price", item[3]) + el("SalePrice", item[4]) + el("ShipFee", item[5])
				+ el("LimitBuy", "10") + el("ImageL", url + "/img/" + item[0] + ".png") + el("ImageS", url + "/img/" + item[0] + ".png")
				+ el("ImageCount", "1") + el("Description", item[2]) + el("GuideShip", goods ? "주문 후 3일 안에 보내 드립니다." : "")
				+ el("GuideReturn", goods ? "받은 날부터 7일 안에 반품할 수 있습니다." : "") + el("GuideService", "고객센터 1588-0000")
				+ el("CPSeq", item[6]) + el("CPName", item[7]) + el("CPTel", "1588-0000") + el("CPAddr", "") + el("CPLogo", "")
				+ "<Recvs>" + (goods ? "<Recv><RecvSeq>1</RecvSeq><RecvName>배송지</RecvName><UI>2</UI><Mandatory>1</Mandatory><Help>상품을 받을 주소</Help></Recv>" : "") + "</Recvs>");
	}

	private String zipcodes(String keyword)
	{
		StringBuilder rows = new StringBuilder("<Codes>");
		for (String[] zip : ZIPCODES)
			if (!keyword.trim().equals("") && zip[1].contains(keyword.trim()))
				rows.append("<Zipcode>").append(el("Code", zip[0])).append(el("Address", zip[1])).append("</Zipcode>");
		return e2(rows + "</Codes>");
	}

	private byte[] image(String name) throws IOException
	{
		BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 16; i++)
			img.setRGB(i % 4, i / 4, name.hashCode() & 0xffffff);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private String seqEnc(String[] item)
	{
		return encrypt(SEQ_KEY, item[1]);
	}

	private static String e1(String code, String message, String rv1, String rv2, String rv3)
	{
		return "<Result>" + el("Code", code) + el("Message", message) + el("ExceptionMessage", "")
				+ el("ReturnValue1", rv1) + el("ReturnValue2", rv2) + el("ReturnValue3", rv3) + "</Result>";
	}

	private static String e2(String body)
	{
		return "<Result><RCode>100</RCode><RMsg></RMsg>" + body + "</Result>";
	}

	/** a failure either kind of reader understands */
	private static String error(String code, String message)
	{
		return "<Result>" + el("Code", code) + el("Message", message) + el("RCode", code) + el("RMsg", message) + "</Result>";
	}

	private static String el(String name, String value)
	{
		String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + text + "</" + name + ">";
	}

	private static Map<String, String> query(String raw) throws Exception
	{
		Map<String, String> map = new HashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return map;
	}

	/** P: "k=v&k=v" encrypted with the key */
	private static Map<String, String> params(String key, String encrypted) throws Exception
	{
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : decrypt(key, encrypted).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		return map;
	}

	private static Cipher cipher(int mode, String key) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
		return cipher;
	}

	static String encrypt(String key, String plain)
	{
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02X", b & 0xff));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String decrypt(String key, String hex) throws Exception
	{
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
	}
}
