package com.ralbetor.ttp.data;

public final class OptionInfo
{

    public OptionInfo()
    {
    }

    public int optionId;
    public String optionName;
    public String optionValue;
    public String optionNote;
}
