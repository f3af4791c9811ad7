package com.zentelin.network;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's server (not in this tree): answers POSTs to http.jsp on 127.0.0.1 for each
 * HTTP_PROTOCOL of com.zentelin.network.Network, in the reply lines Network_ParseData reads, from what
 * the request carries. It keeps gold, scores, match records, the gold store and presents per HTTP_MIN.
 * Set {@link #failWith} to a negative code and every reply is that code.
 */
public class GameServer {
	public static final int START_GOLD = 1000;
	static final int[] STORE_PRICES = { 100, 200, 300, 500, 800, 1300 };	// the gold store's six items

	public volatile int failWith = 0;
	final HttpServer http;
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final List<int[]> storeLog = new ArrayList<int[]>();

	static class Player {
		String min;
		int gold = START_GOLD, coin, level, power, wins, losses;
		int[] scores = new int[3];	// total, instance, gold rankings
		boolean daily, kakao;
		List<Object[]> presents = new ArrayList<Object[]>();	// {sender, amount}
	}

	public static GameServer start() throws IOException {
		return new GameServer();
	}

	GameServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/game/http.jsp", ex -> {
			Map<String, String> req = form(new String(ex.getRequestBody().readAllBytes(), "EUC-KR"));
			byte[] reply = (failWith < 0 ? String.valueOf(failWith) : answer(req)).getBytes("EUC-KR");
			ex.sendResponseHeaders(200, reply.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(reply);
			}
		});
		http.start();
	}

	/** What Network's ServerURL is set to. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/game/";
	}

	public void stop() {
		http.stop(0);
	}

	static Map<String, String> form(String body) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "EUC-KR"));
		}
		return map;
	}

	/** The server's form of a phone number, as the game decodes it: each digit d as 49 + 2d. */
	static String encode(String min) {
		StringBuilder enc = new StringBuilder();
		for (char c : min.toCharArray())
			enc.append(49 + 2 * (c - '0'));
		return enc.toString();
	}

	static String decode(String enc) {
		StringBuilder dec = new StringBuilder();
		for (int i = 0; i + 1 < enc.length(); i += 2)
			dec.append((char) ('0' + (Integer.parseInt(enc.substring(i, i + 2)) - 49) / 2));
		return dec.toString();
	}

	synchronized Player player(String min) {
		Player p = players.get(min);
		if (p == null) {
			p = new Player();
			p.min = min;
			players.put(min, p);
		}
		return p;
	}

	synchronized String answer(Map<String, String> req) {
		Player me = player(req.get("HTTP_MIN"));
		int d1 = num(req.get("HTTP_DATA1")), d2 = num(req.get("HTTP_DATA2")), d3 = num(req.get("HTTP_DATA3"));
		switch (num(req.get("HTTP_PROTOCOL"))) {
		case Network.HTTP_GOLDREQUEST:
			return lines(me.gold);
		case Network.HTTP_GOLDRES:
			me.gold += d1;
			return lines(me.gold);
		case Network.HTTP_KAKAORES: {	// invite the friend whose encoded number is DATA1
			if (me.kakao)
				return lines(-2);
			me.kakao = true;
			return lines(1);
		}
		case Network.HTTP_DAILYRES:
			if (me.daily)
				return lines(-2);
			me.daily = true;
			me.gold += 100;
			return lines(me.gold);
		case Network.HTTP_FACEBOOKRES:
		case Network.HTTP_TWITTERRES:
			return lines(1);
		case Network.HTTP_RANKTOTALRES:
		case Network.HTTP_RANKINSTANCERES:
		case Network.HTTP_RANKGOLDRES: {	// DATA1 is the score; the answer is the rank in that table
			int table = num(req.get("HTTP_PROTOCOL")) - Network.HTTP_RANKTOTALRES;
			me.scores[table] = Math.max(me.scores[table], d1);
			int rank = 1;
			for (Player p : players.values())
				if (p.scores[table] > me.scores[table])
					rank++;
			return lines(rank);
		}
		case Network.HTTP_AUTOMATCHREQUEST: {	// DATA1 level, DATA2 power: find another player
			me.level = d1;
			me.power = d2;
			for (Player p : players.values())
				if (p != me && p.level > 0)
					return lines(1, encode(p.min), p.level, p.power, p.gold, p.scores[0], p.scores[1], p.scores[2], p.wins, p.wins + p.losses + 1);
			return lines(-1);
		}
		case Network.HTTP_AUTOMATCHRES:	// DATA1 1 won, 0 lost
			if (d1 == 1)
				me.wins++;
			else
				me.losses++;
			return lines(me.wins);
		case Network.HTTP_GOLDPAYSTORE:	// buy item DATA1 of the gold store
			if (d1 < 0 || d1 >= STORE_PRICES.length || me.gold < STORE_PRICES[d1])
				return lines(-1);
			me.gold -= STORE_PRICES[d1];
			return lines(me.gold);
		case Network.HTTP_GOLDSTORELISTREQUEST:
			return lines(me.gold, STORE_PRICES[0], STORE_PRICES[1], STORE_PRICES[2], STORE_PRICES[3], STORE_PRICES[4], STORE_PRICES[5], storeLog.size());
		case Network.HTTP_GOLDSTORELISTRES: {	// the DATA1th entry of the store log
			if (d1 < 0 || d1 >= storeLog.size())
				return lines(-1);
			int[] log = storeLog.get(d1);
			return lines(d1, STORE_PRICES[log[0]], me.min, log[1], me.gold, log[2]);
		}
		case Network.HTTP_GOLDSTORELISTLOG:	// DATA1 item, DATA2 count, DATA3 price paid
			storeLog.add(new int[] { d1, d2, d3 });
			return lines(storeLog.size());
		case Network.HTTP_COINRES:
			me.coin += d1;
			return lines(me.coin);
		case Network.HTTP_GOLDPRESENTSEND: {	// DATA1 gold to the encoded number DATA3
			if (me.gold < d1)
				return lines(-2);
			String to = req.get("HTTP_DATA3");
			if (to == null || !players.containsKey(decode(to)))
				return lines(-3);
			me.gold -= d1;
			player(decode(to)).presents.add(new Object[] { me.min, d1 });
			return lines(me.gold);
		}
		case Network.HTTP_GOLDPRESENTRECEIVE: {
			if (me.presents.isEmpty())
				return lines(-2);
			Object[] present = me.presents.remove(0);
			String from = (String) present[0];
			me.gold += (Integer) present[1];
			return lines(me.presents.size(), present[1], from.startsWith("01") ? encode(from) : from, me.gold);
		}
		}
		return lines(-1);
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static String lines(Object... values) {
		StringBuilder out = new StringBuilder();
		for (Object v : values)
			out.append(v).append("\r\n");
		return out.toString();
	}
}
