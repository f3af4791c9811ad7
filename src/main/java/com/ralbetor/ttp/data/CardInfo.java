package com.ralbetor.ttp.data;

/**
 * 결제 내역 한 건 (PaymentApi 결과)
 */
public final class CardInfo
{
    public CardInfo()
    {
    }

    public String orderNo;
    public String cpName;
    public int totalPrice;
    public String shipStatus;
    public String regDate;
    public int cancel;
    public String itemSeqEnc;
    public String itemUrl;
    public String itemName;
    public String itemOption;
    public String imageUrl;
    public int qty;
    public String price;
}
