/*
 * Minus button for the item quantity field: it steps the text down by one and recomputes the total
 * price.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class DecreaseClickListener
    implements android.view.View.OnClickListener
{

    DecreaseClickListener(TTPActItem item)
    {
        activity = item;
    }

    public final void onClick(View view)
    {
        int i = activity.getQuantity();
        // The quantity stays at least 1; at 1 the click does nothing.
        if(i > 1)
        {
            activity.quantityView.setText(Integer.toString(i - 1));
            activity.updateTotalPrice();
            return;
        }
    }

    private TTPActItem activity;
}
