package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class CategoryListResult extends BaseResult
{

    public CategoryListResult()
    {
        entries = new ArrayList<OptionInfo>();
    }

    public ArrayList<OptionInfo> entries;
}
