package atdata.network;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the atdata ad server (not in this tree), on 127.0.0.1. It answers ConnectAdNetwork's
 * daily sync (gcmad.jsp, PROTOCOL 2: form field DATA holding JSON) in the JSON Recv_Protocol reads,
 * from what the request carries: a phone number (MINNUM) gets its house banners, the AdCube id and the
 * ad type, with AD_DELETE "Y" when the banners changed since that phone's last sync; no phone number
 * gets RESULT 2 and a message. It keeps each sync's request (and so the click logs, C_LIST), serves each
 * house banner's image (banner/IDX.png, a PNG in the banner's colour) and the terms page (clause.jsp).
 * The free-charge list (free.jsp, PROTOCOL 3) gives its apps with each one's state for the phone: N, P once
 * the phone went to install it (C_TYPE "P"), Y once the install is confirmed (C_TYPE "Y"), which pays the
 * app's points once (RESULT 2, PAY_POINT); an empty list gets RESULT 2 and a message. It has no app art.
 * Other protocols get RESULT 0. The system property atdata.server points the code at it.
 */
public class AdServer {
	public static class Banner {
		public String idx, moveUrl, moveType, notiType;
		public int color;	// the image's ARGB colour
	}

	public final List<Banner> banners = new ArrayList<Banner>();
	public volatile String adType = "D", adcubeId = "adcube-0";
	public final List<JSONObject> syncs = Collections.synchronizedList(new ArrayList<JSONObject>());
	final Map<String, String> sentBanners = new HashMap<String, String>();	// phone -> banner ids last sent
	final HttpServer http;

	public static AdServer start() throws IOException {
		return new AdServer();
	}

	AdServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/gcmad.jsp", ex -> {
			String body = new String(ex.getRequestBody().readAllBytes(), "ISO-8859-1");
			String data = URLDecoder.decode(body.substring(body.indexOf("DATA=") + 5), "ISO-8859-1");
			try {
				reply(ex, 200, "application/json", answer(new JSONObject(data)).toString().getBytes("UTF-8"));
			} catch (JSONException e) {
				reply(ex, 400, "text/plain", e.getMessage().getBytes("UTF-8"));
			}
		});
		http.createContext("/banner/", ex -> {
			String idx = ex.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
			Banner banner = banner(idx);
			if (banner == null) {
				reply(ex, 404, "text/plain", new byte[0]);
				return;
			}
			BufferedImage img = new BufferedImage(320, 50, BufferedImage.TYPE_INT_ARGB);
			for (int y = 0; y < 50; y++)
				for (int x = 0; x < 320; x++)
					img.setRGB(x, y, banner.color);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			reply(ex, 200, "image/png", png.toByteArray());
		});
		http.createContext("/clause.jsp", ex -> reply(ex, 200, "text/html; charset=UTF-8",
				"<html><body><h3>광고 및 푸시 수신 약관</h3><p>배너 광고와 푸시 알림을 받는 데 동의합니다.</p></body></html>".getBytes("UTF-8")));
		http.createContext("/free.jsp", this::freeCharge);
		http.start();
	}

	/** What the system property atdata.server is set to. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized Banner addBanner(String idx, int color, String moveUrl, String moveType, String notiType) {
		Banner b = new Banner();
		b.idx = idx;
		b.color = color;
		b.moveUrl = moveUrl;
		b.moveType = moveType;
		b.notiType = notiType;
		banners.add(b);
		return b;
	}

	synchronized Banner banner(String idx) {
		for (Banner b : banners)
			if (b.idx.equals(idx))
				return b;
		return null;
	}

	synchronized JSONObject answer(JSONObject req) throws JSONException {
		JSONObject res = new JSONObject();
		int protocol = req.getInt("PROTOCOL");
		res.put("PROTOCOL", protocol);
		if (protocol != 2) {
			res.put("RESULT", 0);
			return res;
		}
		String phone = new String(Base64.getDecoder().decode(req.getString("MINNUM")));
		if (phone.length() == 0) {
			res.put("RESULT", 2);
			res.put("MESSAGE", "휴대폰 번호를 확인할 수 없어 광고를 받을 수 없습니다.");
			return res;
		}
		syncs.add(req);
		JSONArray list = new JSONArray();
		String ids = "";
		for (Banner b : banners) {
			JSONObject o = new JSONObject();
			o.put("S_IDX", b.idx);
			o.put("S_IMG_URL", url() + "banner/" + b.idx + ".png");
			o.put("S_URL", b.moveUrl);
			o.put("S_TYPE", b.moveType);
			o.put("S_NOTI_TYPE", b.notiType);
			list.put(o);
			ids += b.idx + ",";
		}
		String sent = sentBanners.put(phone, ids);
		res.put("RESULT", 1);
		res.put("S_COUNT", banners.size());
		res.put("S_LIST", list);
		res.put("AD_DELETE", sent != null && !sent.equals(ids) ? "Y" : "N");
		res.put("ADCUBE_ID", adcubeId);
		res.put("AD_TYPE", adType);
		return res;
	}

	/** A free-charge app: installing and running it pays its points. */
	public static class App {
		public String id, title, packageName;
		public int point;
	}

	public final List<App> apps = new ArrayList<App>();
	public volatile String tnkFlag = "N";	// "Y" shows the TNK tab
	final Map<String, String> freeStates = new HashMap<String, String>();	// phone + " " + app id -> "P" went to install, "Y" confirmed and paid

	public synchronized App addApp(String id, String title, int point, String packageName) {
		App a = new App();
		a.id = id;
		a.title = title;
		a.point = point;
		a.packageName = packageName;
		apps.add(a);
		return a;
	}

	void freeCharge(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), "ISO-8859-1");
		String data = URLDecoder.decode(body.substring(body.indexOf("DATA=") + 5), "ISO-8859-1");
		try {
			reply(ex, 200, "application/json", answerFreeCharge(new JSONObject(data)).toString().getBytes("UTF-8"));
		} catch (JSONException e) {
			reply(ex, 400, "text/plain", e.getMessage().getBytes("UTF-8"));
		}
	}

	/** PROTOCOL 3: C_TYPE "L" the list, "P" the phone goes to install C_APP_ID, "Y" its install is confirmed; each answer carries the list. */
	synchronized JSONObject answerFreeCharge(JSONObject req) throws JSONException {
		String phone = new String(Base64.getDecoder().decode(req.getString("MINNUM")));
		String type = req.getString("C_TYPE"), appId = req.getString("C_APP_ID"), key = phone + " " + appId;
		App app = null;
		for (App a : apps)
			if (a.id.equals(appId))
				app = a;
		String message = null;
		int pay = 0;
		if (type.equals("P") && app != null && !freeStates.containsKey(key))
			freeStates.put(key, "P");
		else if (type.equals("Y") && app != null && "P".equals(freeStates.get(key))) {
			freeStates.put(key, "Y");
			pay = app.point;
			message = app.title + " 설치가 확인되어 " + pay + " 포인트가 지급되었습니다.";
		} else if (type.equals("Y"))
			message = "설치 확인이 되지 않았거나 이미 지급되었습니다.";
		else if (apps.isEmpty())
			message = "지금은 참여할 수 있는 무료 충전이 없습니다.";
		JSONObject res = new JSONObject();
		res.put("PROTOCOL", 3);
		res.put("RESULT", message == null ? 1 : 2);
		res.put("ATDATA_FLAG", "Y");
		res.put("TNK_FLAG", tnkFlag);
		res.put("MSG_HELP", "무료 앱을 설치하고 실행하면 포인트를 드립니다.");
		res.put("MSG_CONTACT", "문의: 고객센터");
		res.put("MSG_DOWNLOAD", "설치 페이지로 이동합니다.");
		res.put("MSG_REINSTALL", "이미 포인트를 받은 앱입니다. 다시 설치하시겠습니까?");
		res.put("MSG_INTRO", "");
		res.put("MSG_PROCESS", "무료 설치 → 설치 후 실행 → 설치 확인 → 포인트 지급");
		JSONArray list = new JSONArray();
		for (App a : apps) {
			String state = freeStates.get(phone + " " + a.id);
			JSONObject o = new JSONObject();
			o.put("S_APPID", a.id);
			o.put("S_TITLE", a.title);
			o.put("S_POINT", a.point + "P");
			o.put("S_THUMB", "");
			o.put("S_CONTENT", "설치 후 실행하면 " + a.point + " 포인트");
			o.put("S_URL", "market://details?id=" + a.packageName);
			o.put("S_PACK_NAME", a.packageName);
			o.put("S_STATE", state == null ? "N" : state);
			o.put("S_EXPLAIN", a.title + "을(를) 설치하고 한 번 실행하세요.");
			o.put("S_SCREEN", "");
			list.put(o);
		}
		res.put("S_COUNT", apps.size());
		res.put("S_LIST", list);
		if (message != null) {
			res.put("MESSAGE", message);
			res.put("PAY_POINT", pay);
		}
		return res;
	}

	static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
