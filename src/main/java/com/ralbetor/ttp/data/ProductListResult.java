package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class ProductListResult extends BaseResult
{

    public ProductListResult()
    {
        entries = new ArrayList<MerchantInfo>();
    }

    public ArrayList<MerchantInfo> entries;
}
