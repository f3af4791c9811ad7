package com.ralbetor.ttp.data;

public final class OrderRequest
{

    public OrderRequest()
    {
    }

    public String productCode;
    public String productName;
    public int quantity;
    public String memo;
    public boolean selected;
}
