package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.AdapterView;

final class OptionSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    OptionSelectListener(TTPActItem ttpactitem, int i)
    {
        activity = ttpactitem;
        position = i;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long l)
    {
        TTPActItem.selectOption(activity, this.position, position);
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    private TTPActItem activity;
    private final int position;
}
