package com.ralbetor.ttp.data;

/**
 * 스탬프 쿠폰 목록의 한 건
 */
public final class Coupon
{
    public Coupon()
    {
    }

    public int qty;
    public String couponName;
    public int couponType;
    public int useCount;
    public String useStatus;
    public String lastDt;
    public String cpName;
    public String cpTel;
    public String cpAddr;
    public String imageUrl;
}
