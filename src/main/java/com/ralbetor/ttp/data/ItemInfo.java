package com.ralbetor.ttp.data;

public final class ItemInfo
{

    public String name;
    public int price;
    public String imageUrl;
    public String code;

    public ItemInfo()
    {
    }
}
