/*
 * Carries a search's CardInfo items with a result code and message; items stays null until
 * assigned.
 */
package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class SearchResult
{

    public SearchResult()
    {
    }

    public ArrayList<CardInfo> items;
    public String resultCode;
    public String resultMsg;
}
