/*
 * Keeps an ordered list of KeyValue pairs and flattens them into one string.
 */
package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class PairList
{
    // Joins all pairs as "+p+key+f+value" segments.
    public final String toQueryString() {
        // An empty list yields an empty string; the pairs a=1 and b=2 give "+p+a+f+1+p+b+f+2".
        String s = "";
        for(int i = 0; i < pairs.size(); i++)
        {
            s = s + "+p+" + ((KeyValue)pairs.get(i)).key;
            s = s + "+f+" + ((KeyValue)pairs.get(i)).value;
        }
        return s;
    }

    public ArrayList pairs;

    public PairList()
    {
        pairs = new ArrayList();
    }
}
