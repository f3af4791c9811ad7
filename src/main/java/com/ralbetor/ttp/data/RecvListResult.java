package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class RecvListResult extends BaseResult
{

    public RecvListResult()
    {
        recvs = new ArrayList();
        values = new ArrayList();
    }

    public ArrayList recvs;
    public ArrayList values;
}
