package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class CategoryListResult extends BaseResult
{

    public CategoryListResult()
    {
        categories = new ArrayList();
    }

    public ArrayList categories;
}
