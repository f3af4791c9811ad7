package com.ralbetor.ttp.data;

/**
 * Plain field holder for one option, read by OptionGroup.getOptionLabels.
 */
public final class OptionItem
{

    public OptionItem()
    {
    }

    public int limitBuy;
    public String name;
    public int priceDelta;
    public int stock;
}
