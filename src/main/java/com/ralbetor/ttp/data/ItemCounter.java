/*
 * Tracks a chosen quantity and unit price, and shows the count and the formatted total in two
 * TextViews.
 */
package com.ralbetor.ttp.data;

import android.widget.TextView;

import com.ralbetor.ttp.core.CoreUtils;

public final class ItemCounter
{
    public ItemCounter()
    {
        label = "";
        maxQuantity = 0;
        // Quantity starts at 1, so the total matches the unit price on the first refresh.
        quantity = 1;
        totalPrice = 0;
        unitPrice = 0;
        minQuantity = 0;
    }

    /**
     * Works out the total as quantity times unit price (3 × 1500 = 4500), so both views must be
     * set before this is called.
     */
    public void refresh()
    {
        totalPrice = quantity * unitPrice;
        countView.setText(Integer.toString(quantity));
        priceView.setText(CoreUtils.formatWonInt(totalPrice));
    }

    public int maxQuantity;
    public int quantity;
    public int unitPrice;
    public int minQuantity;
    public int totalPrice;
    public TextView priceView;
    public String label;
    public TextView countView;
}
