/*
 * Mutable holder with an id, name, price, help text and UI type.
 */
package com.ralbetor.ttp.data;

public final class RecvInfo
{

    public String id;
    public String name;
    public int price;
    public String helpText;
    public int uiType;

    public RecvInfo()
    {
    }
}
