/*
 * Mutable field holder with a sequence, name, UI type, help text and mandatory flag.
 */
package com.ralbetor.ttp.data;

public final class OrderRequest
{

    public OrderRequest()
    {
    }

    public String recvSeq;
    public String recvName;
    public int uiType;
    public String helpText;
    public boolean mandatory;
}
