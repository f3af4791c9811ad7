/*
 * Sends one form-encoded POST and reads back a text reply. Entry 0 of m_HttpData holds the target
 * URL, and each later entry supplies a parameter name and value. HttpPostData joins those into a
 * request body, writes it, and appends the reply's non-blank, trimmed lines to the caller's list.
 * It returns 1 on success, -2 on any I/O failure including timeouts, and -1 when the URL is
 * malformed.
 */
package com.zentelin.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class HttpPost
{
	public ArrayList<HttpQue> m_HttpData;
	StringBuffer 			 m_MakeData;
	
	public HttpPost(ArrayList<HttpQue> mHttpData)
	{
		m_HttpData = mHttpData;
	}
	
	public int HttpPostData(ArrayList<String> mDataBuffer)
	{
		int reVal = -1;
		HttpURLConnection http = null;
		
		try 
		{          
			URL url = new URL(m_HttpData.get(0).m_Data);  
			
			http = (HttpURLConnection) url.openConnection();     // 접속  
			
			// Gives up after 5 s trying to connect or 10 s waiting on a read; both surface as
			// IOException, so the result is -2.
			http.setConnectTimeout(5000);
			http.setReadTimeout(10000);
			
			http.setDefaultUseCaches(false);
			http.setDoInput(true);      // 서버에서 읽기 모드로 지정  
			http.setDoOutput(true);     // 서버로 쓰기 모드 지정  
			http.setRequestMethod("POST");  // 전송 방식은 POST  
			
			// 서버에게 웹에서 <Form>으로 값이 넘어온 것과 같은 방식으로 처리하라는 걸 알려준다  
			http.setRequestProperty("content-type", "application/x-www-form-urlencoded");  
			
			m_MakeData = new StringBuffer();
			
			// Starts at 1 to skip the URL entry; values are URL-encoded as EUC-KR and every pair
			// ends with '&', so entries (id,7) and (n,"a b") give id=7&n=a+b&.
			for(int i=1; i<m_HttpData.size(); i++)
			{
				m_MakeData.append(m_HttpData.get(i).m_Parameter).append("=");
				m_MakeData.append(URLEncoder.encode(String.valueOf(m_HttpData.get(i).m_Data), "EUC-KR")).append("&");
			}
			
			// Send the data  
			OutputStreamWriter outStream = new OutputStreamWriter(http.getOutputStream(), "EUC-KR");  
			PrintWriter writer = new PrintWriter(outStream);  
			writer.write(m_MakeData.toString());
			writer.flush();
			// Get the response  
			InputStreamReader inReader = new InputStreamReader(http.getInputStream(), "EUC-KR");  
			BufferedReader reader = new BufferedReader(inReader);  
			
			String line;
			
			// Lines are added as they arrive, so a failure partway through the read can leave some
			// lines in mDataBuffer while -2 is returned.
			while ((line = reader.readLine()) != null) 
			{  
				// 데이터 가공
				if(line.equals("") ||
				   line.equals(" ") ||
				   line.equals("\r\n"))
				{}
				else
					mDataBuffer.add(line.trim());
			}  
			
			writer.close();  
			outStream.close();  
			reader.close();  
			inReader.close();    
			http.disconnect();
						
			reVal = 1;
			
		} 
		catch (MalformedURLException e) 
		{  
		} 
		catch (IOException e) 
		{  
			reVal = -2;
		}  
		finally
		{
			if(http != null) http.disconnect();
		}
		
		return reVal;
	}
}
