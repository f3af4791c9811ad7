/*
 * Holds a named group of OptionItem entries and turns them into spinner labels.
 */
package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class OptionGroup
{

    public OptionGroup()
    {
        // The list starts empty, so getOptionLabels returns null until options are added.
        options = new ArrayList();
    }

    // Builds spinner labels: a prompt first, then each option with its price delta and stock note.
    public String[] getOptionLabels()
    {
        // Returns null, not a prompt-only array, when the group is null or empty.
        if(options == null || options.size() == 0)
            return null;
        // One extra slot for the prompt, so option i lands at index i + 1.
        String as[] = new String[options.size() + 1];
        as[0] = "=== \uC120\uD0DD\uD558\uC138\uC694 ===";
        for(int i = 0; i < options.size(); i++)
        {
            String s = ((OptionItem)options.get(i)).name;
            // A delta of 0 adds nothing; a positive one gets a plus sign, and a negative one keeps
            // its own minus. For example, +1500 is formatted by %,d as 1,500.
            if(((OptionItem)options.get(i)).priceDelta > 0)
                s = s + " " + String.format("(+%,d \uC6D0)", ((OptionItem)options.get(i)).priceDelta);
            else
            if(((OptionItem)options.get(i)).priceDelta < 0)
                s = s + " " + String.format("(%,d \uC6D0)", ((OptionItem)options.get(i)).priceDelta);
            if(((OptionItem)options.get(i)).stock == 0)
                s = s + " (\uC7AC\uACE0\uC5C6\uC74C)";
            as[i + 1] = s;
        }

        return as;
    }

    public String groupName;
    public ArrayList options;
}
