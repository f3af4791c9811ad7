package com.ralbetor.ttp.data;

import java.util.HashMap;

/**
 * API 응답의 base 결과 클래스.
 * RCode와 RMsg를 파싱한다.
 */
public class BaseResult
{
    public String resultCode;
    public String resultMessage;

    public void parseResult(HashMap params)
    {
        resultCode = (String)params.get("RCode");
        resultMessage = (String)params.get("RMsg");
    }
}
