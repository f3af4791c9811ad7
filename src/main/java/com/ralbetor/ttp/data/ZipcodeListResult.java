package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class ZipcodeListResult extends BaseResult
{
    public ZipcodeListResult()
    {
        zipcodes = new ArrayList();
    }

    public ArrayList zipcodes;
}
