package com.ralbetor.ttp.data;

public final class ImageBanner
{

    public ImageBanner()
    {
    }

    public String itemUrlEnc;
    public String itemSeqEnc;
    public String itemName;
    public String imageUrl;
}
