/*
 * Holds one coupon's details, filled from a map of response values on top of the fields BaseResult
 * parses. Coupon and company text fields take the map's strings as they are, and the numeric
 * fields are parsed from strings.
 */
package com.ralbetor.ttp.data;

import java.util.HashMap;

public final class CouponDetail extends BaseResult
{
    public CouponDetail()
    {
    }

    public void parseResult(HashMap params)
    {
        // Runs the base parse first, so the shared result fields are set before the coupon fields.
        super.parseResult(params);
        params.get("CouponSeq");
        params.get("CPSeq");
        couponName = (String)params.get("CouponName");
        // A missing key gives 0, and "3" gives 3; a non-numeric string makes Integer.parseInt
        // throw NumberFormatException, and a non-String value fails the cast.
        couponType = params.get("CouponType") != null ? Integer.parseInt((String)params.get("CouponType")) : 0;
        useCount = params.get("UseCount") != null ? Integer.parseInt((String)params.get("UseCount")) : 0;
        params.get("ImageTopUrl");
        params.get("RegDT");
        quantity = params.get("Qty") != null ? Integer.parseInt((String)params.get("Qty")) : 0;
        params.get("UseStatus");
        companyName = (String)params.get("CPName");
        companyTel = (String)params.get("CPTel");
        companyAddress = (String)params.get("CPAddr");
        companyLogo = (String)params.get("CPLogo");
    }

    public int couponType;
    public int useCount;
    public int quantity;
    public String companyName;
    public String companyLogo;
    public String companyTel;
    public String companyAddress;
    public String couponName;
}
