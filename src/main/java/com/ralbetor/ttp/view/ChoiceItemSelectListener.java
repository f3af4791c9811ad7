/*
 * Fills five text views from the row picked in a single-choice dialog: the chosen KeyValue's value
 * is split on '$' and each part goes to one view in order.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;
import android.widget.TextView;

import java.util.ArrayList;

import com.ralbetor.ttp.data.KeyValue;

/**
 * Single-choice dialog item selection listener; splits the chosen value on '$'
 * into five parts.
 */
final class ChoiceItemSelectListener implements DialogInterface.OnClickListener {
    private final ArrayList items;
    private final TextView firstView;
    private final TextView secondView;
    private final TextView thirdView;
    private final TextView fourthView;
    private final TextView fifthView;

    ChoiceItemSelectListener(ArrayList items, TextView first, TextView second, TextView third, TextView fourth, TextView fifth) {
        this.items = items;
        this.firstView = first;
        this.secondView = second;
        this.thirdView = third;
        this.fourthView = fourth;
        this.fifthView = fifth;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is the clicked row's index into items, which must hold KeyValue entries; the -1
        // limit keeps trailing empty fields, so "A$B$$$" still yields five parts.
        String[] splitVal = ((KeyValue) items.get(which)).value.split("\\$", -1);
        // Any other count, such as "A$B$C", leaves all five views unchanged.
        if (splitVal.length == 5) {
            firstView.setText(splitVal[0]);
            secondView.setText(splitVal[1]);
            thirdView.setText(splitVal[2]);
            fourthView.setText(splitVal[3]);
            fifthView.setText(splitVal[4]);
        }
    }
}
