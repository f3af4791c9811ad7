/*
 * Minus button for one ItemCounter: it lowers the counter's quantity by one, redraws the counter
 * and recomputes the item total.
 */
package com.ralbetor.ttp.view;

import android.view.View;

import com.ralbetor.ttp.data.ItemCounter;

final class DecreaseLimitListener
    implements android.view.View.OnClickListener
{

    DecreaseLimitListener(TTPActItem item, ItemCounter counter)
    {
        activity = item;
        // The counter is fixed per listener, so each counter row needs its own instance.
        this.counter = counter;
    }

    public final void onClick(View view)
    {
        // The floor is 1, so a counter at 1 ignores the click.
        if(counter.quantity > 1)
        {
            counter.quantity--;
            counter.refresh();
            activity.updateTotalPrice();
            return;
        } else
        {
            return;
        }
    }

    private TTPActItem activity;
    private final ItemCounter counter;
}
