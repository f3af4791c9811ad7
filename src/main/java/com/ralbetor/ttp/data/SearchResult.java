package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class SearchResult
{

    public SearchResult()
    {
    }

    public ArrayList results;
    public String keyword;
    public String sortType;
}
