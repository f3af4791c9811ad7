package com.ralbetor.ttp.data;

public final class MerchantInfo
{

    public MerchantInfo()
    {
    }

    public String merchantId;
    public String merchantName;
    public String merchantPhone;
    public String merchantAddress;
}
