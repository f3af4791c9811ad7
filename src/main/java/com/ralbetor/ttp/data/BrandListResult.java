package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class BrandListResult extends BaseResult
{
    public BrandListResult()
    {
        brands = new ArrayList();
    }

    public ArrayList brands;
}
