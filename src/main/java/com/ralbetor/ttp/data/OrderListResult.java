/*
 * Extends BaseResult with a coupon list that is created empty at construction.
 */
package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class OrderListResult extends BaseResult
{

    public OrderListResult()
    {
        coupons = new ArrayList();
    }

    public ArrayList coupons;
}
