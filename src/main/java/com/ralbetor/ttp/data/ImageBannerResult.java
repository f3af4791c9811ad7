package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class ImageBannerResult extends BaseResult
{

    public ImageBannerResult()
    {
        entries = new ArrayList<ImageBanner>();
    }

    public ArrayList<ImageBanner> entries;
}
