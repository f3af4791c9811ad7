package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class PairList
{
    // Joins all pairs as "+p+key+f+value" segments.
    public final String toQueryString() {
        String s = "";
        for(int i = 0; i < pairs.size(); i++)
        {
            s = (new StringBuilder(String.valueOf(s))).append("+p+").append(((KeyValue)pairs.get(i)).key).toString();
            s = (new StringBuilder(String.valueOf(s))).append("+f+").append(((KeyValue)pairs.get(i)).value).toString();
        }
        return s;
    }

    public ArrayList pairs;

    public PairList()
    {
        pairs = new ArrayList();
    }
}
