/*
 * Passes spinner selections for one option group to TTPActItem.addCartOption, along with the group
 * index fixed at construction.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.AdapterView;

final class AdditionalOptionSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    AdditionalOptionSelectListener(TTPActItem item, int group)
    {
        activity = item;
        this.group = group;
    }

    /**
     * The position is passed unchanged, so the first real option arrives as 1.
     */
    public final void onItemSelected(AdapterView parent, View view, int position, long l)
    {
        // Index 0 is the prompt entry, not an option.
        if(position > 0)
            TTPActItem.addCartOption(activity, group, position);
    }

    /**
     * Clearing the selection leaves the cart as it is.
     */
    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    private TTPActItem activity;
    private final int group;
}
