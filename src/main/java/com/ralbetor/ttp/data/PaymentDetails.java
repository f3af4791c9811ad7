package com.ralbetor.ttp.data;

public final class PaymentDetails
{
    public PaymentDetails()
    {
    }

    public String email;
    public String userName;
    public String address;
    public String zipCode;
    public String phone;
    public String userId;
}
