package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class CouponListResult extends BaseResult
{

    public CouponListResult()
    {
        coupons = new ArrayList();
        categories = new ArrayList();
    }

    public ArrayList coupons;
    public ArrayList categories;
}
