package com.ralbetor.ttp.data;

public final class ItemInfo
{

    public String id;
    public String name;
    public int price;
    public String helpText;
    public int uiType;

    public ItemInfo()
    {
    }
}
