/*
 * Mutable payment result; ItemHandler copies code, message, exceptionMessage and returnValue1 into
 * intent extras.
 */
package com.ralbetor.ttp.data;

public final class PaymentDetails
{
    public PaymentDetails()
    {
    }

    public String returnValue1;
    public String message;
    public String returnValue2;
    public String returnValue3;
    public String exceptionMessage;
    public String code;
}
