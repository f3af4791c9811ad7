/*
 * Static helpers that fetch remote content over HTTP with the Apache client, decode bitmaps,
 * URL-encode text, format won amounts and check input strings. The methods share no state. Most of
 * them swallow exceptions and return a fallback value (null, false, a default text or the input)
 * instead of throwing.
 */
package com.ralbetor.ttp.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public final class CoreUtils
{
	public static Bitmap downloadBitmap(String url)
	{
		try {
			URL url2 = new URL(url);
			URI uri = url2.toURI();
			HttpGet req = new HttpGet(uri);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse resp = httpClient.execute(req);
			HttpEntity entity = resp.getEntity();
			// BufferedHttpEntity reads the whole response body into memory, which is why the
			// connection manager can be shut down before the stream is decoded.
			InputStream inputStream = new BufferedHttpEntity(entity).getContent();
			httpClient.getConnectionManager().shutdown();
			// decodeStream returns null for data it cannot decode, so a null result can mean a
			// failed request or an unreadable image.
			Bitmap retval = BitmapFactory.decodeStream(inputStream);
			return retval;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean downloadToFile(String url, FileOutputStream outputStream)
	{
		try {
			URL url2 = new URL(url);
			URI uri = url2.toURI();
			HttpGet req = new HttpGet(uri);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse resp = httpClient.execute(req);
			HttpEntity entity = resp.getEntity();
			HttpEntity bufferedEntity = new BufferedHttpEntity(entity);
			httpClient.getConnectionManager().shutdown();
			// The body is already buffered in memory, so this stream no longer depends on the
			// connection that was shut down.
			BufferedInputStream bis = new BufferedInputStream(bufferedEntity.getContent(), 10240);
			BufferedOutputStream bos = new BufferedOutputStream(outputStream);
			byte[] buffer = new byte[1024 * 32];
			int len = 0;
			// read returns -1 at end of stream, which ends the copy loop.
			while ((len = bis.read(buffer)) > 0) {
				bos.write(buffer, 0, len);
			}
			bis.close();
			// Closing the buffered wrapper also closes the caller's FileOutputStream, so the
			// caller must not write to it afterwards.
			bos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static Bitmap decodeStream(FileInputStream fis)
	{
		Bitmap result = null;
		try {
			result = BitmapFactory.decodeStream(fis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/** URL 생성시 UTF8로 인코딩 */
	public static String urlEncode(String text)
	{
		String result = text;
		try {
			// If encoding throws, the text is returned unchanged.
			result = URLEncoder.encode(text, "UTF8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 숫자 문자열 -> "0,000 원" */
	public static String formatWonFromString(String price)
	{
		String result = "0 원";
		try {
			if (price == null) {
				result = "0 원";
			} else {
				// For example, "12345" becomes "12,345 원" in a locale that groups with commas.
				// Non-digit text, or a value outside int range, throws and leaves the "0 원"
				// default.
				result = String.format("%,d 원", Integer.parseInt(price));
			}
		} catch (NumberFormatException e) {
		}
		return result;
	}

	/** 숫자 -> "0,000 원" */
	public static String formatWonInt(int price)
	{
		String result = null;
		try {
			result = String.format("%,d 원", price);
		} catch (NumberFormatException e) {
		}
		return result;
	}

	/** 숫자인지 확인 */
	public static boolean isNumeric(String str)
	{
		boolean result = true;
		try {
			// parseLong accepts an optional sign and rejects blanks and decimals, so "-42" gives
			// true and "4.2" gives false. A null input also throws NumberFormatException here.
			Long.parseLong(str);
		} catch (NumberFormatException e) {
			result = false;
		}
		if (str == null) {
			result = false;
		}
		return result;
	}

	/** 파이프나 별표, 달러 등 특수문자 포함 여부 확인 */
	public static boolean hasNoSpecialChars(String text)
	{
		boolean result = true;
		if (text == null) {
			result = false;
		} else if (text.indexOf("|") >= 0 || text.indexOf("^") >= 0 || text.indexOf("$") >= 0 || text.indexOf("*") >= 0 || text.indexOf("=") >= 0) {
			result = false;
		}
		return result;
	}

	/** 주민번호의 마지막 자리가 유효한지 확인 */
	public static boolean isValidJumin(String jumin)
	{
		boolean result = false;
		if (jumin == null) {
			return result;
		}
		try {
			int[] digits = new int[13];
			// Fewer than 13 characters, or any non-digit among the first 13, throws and is caught,
			// so the result stays false. Characters after the 13th are ignored.
			for (int i = 0; i < 13; i++) {
				digits[i] = Integer.parseInt(jumin.substring(i, i + 1));
			}
			// The first twelve digits are weighted 2 to 9, then 2 to 5.
			int sum = digits[0] * 2 + digits[1] * 3 + digits[2] * 4 + digits[3] * 5 + digits[4] * 6 + digits[5] * 7 + digits[6] * 8 + digits[7] * 9
					+ digits[8] * 2 + digits[9] * 3 + digits[10] * 4 + digits[11] * 5;
			// Worked example for "1234567890123": sum = 272, 272 % 11 = 8, so check = 3, which
			// matches the last digit. Results of 10 or 11 fold to 0 or 1.
			int check = 11 - sum % 11;
			check = (check > 9 ? check % 10 : check);
			if (check == digits[12]) {
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}
}
