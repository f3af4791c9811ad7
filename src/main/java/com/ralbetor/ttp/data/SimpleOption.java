/*
 * Pairs a value string with a label string, both null at first.
 */
package com.ralbetor.ttp.data;

public final class SimpleOption
{

    public SimpleOption()
    {
    }

    public String value;
    public String label;
}
