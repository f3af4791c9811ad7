/*
 * Pairs a key string with a value string; the no-argument constructor sets both to empty strings
 * rather than null.
 */
package com.ralbetor.ttp.data;

public final class KeyValue
{
    public KeyValue()
    {
        key = "";
        value = "";
    }

    public KeyValue(String keyParam, String valueParam)
    {
        key = keyParam;
        value = valueParam;
    }

    public String key;
    public String value;
}
