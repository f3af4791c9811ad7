/*
 * Holds a key and a value string, both empty at first rather than null.
 */
package com.ralbetor.ttp.data;

public final class TextPair
{
    public TextPair()
    {
        key = "";
        value = "";
    }

    public String key;
    public String value;
}
