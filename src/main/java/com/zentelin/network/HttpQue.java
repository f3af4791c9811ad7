/*
 * Pairs a parameter string with a data string as public fields.
 */
package com.zentelin.network;

public class HttpQue
{
	public String m_Parameter;
	public String m_Data;
	
	public HttpQue(String mParameter, String mData)
	{
		m_Parameter = mParameter;
		m_Data 		= mData;
	}
}
