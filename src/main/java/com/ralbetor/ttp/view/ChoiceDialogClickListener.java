/*
 * On click, opens a single-choice dialog over the address list adapter with the first entry
 * checked, and hands selection handling to a ChoiceItemSelectListener built from the same items
 * and five text views. The listener only keeps the references given at construction, so the list,
 * adapter and views must stay valid for as long as it can be clicked.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Click listener that shows a single-choice AlertDialog; the chosen entry
 * fills the five text views.
 */
final class ChoiceDialogClickListener implements View.OnClickListener {
    private final ArrayList items;
    private final TextView firstView;
    private final TextView secondView;
    private final TextView thirdView;
    private final TextView fourthView;
    private final TextView fifthView;
    private final AddressListAdapter adapter;
    private TTPViews views;

    ChoiceDialogClickListener(TTPViews views, AddressListAdapter adapter,
                              ArrayList items, TextView first, TextView second,
                              TextView third, TextView fourth, TextView fifth) {
        this.views = views;
        this.adapter = adapter;
        this.items = items;
        this.firstView = first;
        this.secondView = second;
        this.thirdView = third;
        this.fourthView = fourth;
        this.fifthView = fifth;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is built on the context held by views, not on the clicked view, and each
        // click builds a new dialog and a new selection listener.
        new AlertDialog.Builder(views.cContext)
            .setSingleChoiceItems(adapter, 0, new ChoiceItemSelectListener(items, firstView, secondView, thirdView, fourthView, fifthView))
            .show();
    }
}
