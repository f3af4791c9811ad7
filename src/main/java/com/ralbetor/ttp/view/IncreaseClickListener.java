/*
 * Plus button for the item quantity field: it raises the text by one unless the item's purchase
 * limit has been reached.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.Toast;

final class IncreaseClickListener
    implements android.view.View.OnClickListener
{

    IncreaseClickListener(TTPActItem item)
    {
        activity = item;
    }

    public final void onClick(View view)
    {
        int i = activity.getQuantity();
        // A limitBuy of 0 or less means no limit. With limitBuy 3 and quantity 3, a toast appears
        // and the value stays at 3.
        if(activity.itemInfo.limitBuy > 0 && activity.itemInfo.limitBuy == i)
        {
            Toast.makeText(activity.getApplicationContext(), activity.cTTPView.getStringId("ttp_msg_valid_over_limit"), Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            // The field text is the stored quantity, and updateTotalPrice reads the new value.
            activity.quantityView.setText(Integer.toString(i + 1));
            activity.updateTotalPrice();
            return;
        }
    }

    private TTPActItem activity;
}
