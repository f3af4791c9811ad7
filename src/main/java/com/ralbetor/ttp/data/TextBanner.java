package com.ralbetor.ttp.data;

public final class TextBanner
{

    public TextBanner()
    {
    }

    public int type;
    public String title;
    public String linkType;
    public String link;
}
