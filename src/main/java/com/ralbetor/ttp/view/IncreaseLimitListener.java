/*
 * Plus button for one ItemCounter: it raises the counter's quantity unless the counter's own
 * maximum or the item-wide purchase limit has been reached.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.Toast;

import com.ralbetor.ttp.data.ItemCounter;

final class IncreaseLimitListener
    implements android.view.View.OnClickListener
{

    IncreaseLimitListener(TTPActItem item, ItemCounter counter)
    {
        activity = item;
        this.counter = counter;
    }

    public final void onClick(View view)
    {
        // && binds tighter than ||, so each limit is tested on its own, and a value of 0 or less
        // turns that limit off. For example, maxQuantity 5 with quantity 5 blocks the click, as
        // does limitBuy 2 when getQuantity() returns 2.
        if(counter.maxQuantity > 0 && counter.maxQuantity == counter.quantity || activity.itemInfo.limitBuy > 0 && activity.getQuantity() == activity.itemInfo.limitBuy)
        {
            Toast.makeText(activity.getApplicationContext(), activity.cTTPView.getStringId("ttp_msg_valid_over_limit"), Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            counter.quantity++;
            counter.refresh();
            activity.updateTotalPrice();
            return;
        }
    }

    private TTPActItem activity;
    private final ItemCounter counter;
}
