package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class TextBannerResult extends BaseResult
{

    public TextBannerResult()
    {
        entries = new ArrayList<TextBanner>();
    }

    public ArrayList<TextBanner> entries;
}
