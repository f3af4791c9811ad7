package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class ProductListResult extends BaseResult
{

    public ProductListResult()
    {
        products = new ArrayList();
    }

    public ArrayList products;
}
