/*
 * Forwards every spinner selection for one option group to TTPActItem.selectOption, with the group
 * index and the raw position.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.AdapterView;

final class OptionSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    OptionSelectListener(TTPActItem item, int group)
    {
        activity = item;
        this.group = group;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long l)
    {
        // Unlike AdditionalOptionSelectListener, position 0 (the prompt) is passed on too, so
        // selectOption must handle it.
        TTPActItem.selectOption(activity, group, position);
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    private TTPActItem activity;
    private final int group;
}
