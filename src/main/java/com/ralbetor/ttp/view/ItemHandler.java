/*
 * Main-thread message dispatcher for the item detail screen, driving loading, display and payment.
 * Message 10 starts ItemLoadThread; 11 shows the item, queues 20 to start ItemImageThread and
 * schedules 29 to scroll to the top; 21 shows the image. Messages 1 and 2 show and dismiss a
 * progress dialog, 90, 91 and 31 switch to the empty view, 50 starts ItemPayThread, and 51 starts
 * the activity from GetIntent(10) with the payment outcome.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ItemHandler extends Handler
{

    ItemHandler(TTPActItem item)
    {
        activity = item;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 1:
            // Shows progressMessage, which the sender must set before sending 1; the dialog is
            // indeterminate.
            activity.progressDialog = ProgressDialog.show(activity, null, activity.progressMessage, true);
            break;

        case 2:
            // Relies on message 1 having run first, since progressDialog is only set there.
            activity.progressDialog.dismiss();
            break;

        case 31:
            // Hides both the loading and content layouts so that only the empty layout shows
            // behind the update dialog.
            activity.loadingLayout.setVisibility(View.INVISIBLE);
            activity.contentsLayout.setVisibility(View.INVISIBLE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            (new AlertDialog.Builder(activity)).setTitle(activity.cTTPView.getStringId("ttp_title_udpate")).setMessage(activity.cTTPView.getStringId("ttp_msg_update_not_support")).setPositiveButton(activity.cTTPView.getStringId("ttp_btn_update"), new UpdateConfirmListener(this)).setNegativeButton(activity.cTTPView.getStringId("ttp_btn_cancel"), new DismissDialogListener()).show();
            break;

        case 90:
            // Prefers the server's resultMessage, and falls back to the generic data-error string
            // when itemInfo or its message is null.
            if(activity.itemInfo != null && activity.itemInfo.resultMessage != null)
                activity.emptyMessage.setText(activity.itemInfo.resultMessage);
            else
                activity.emptyMessage.setText(activity.cTTPView.getStringId("ttp_msg_error_data"));
            activity.showEmptyView();
            break;

        case 91:
            activity.emptyMessage.setText(activity.cTTPView.getStringId("ttp_msg_error_set_data"));
            activity.showEmptyView();
            break;

        case 10:
            (new ItemLoadThread(activity)).start();
            break;

        case 20:
            (new ItemImageThread(activity)).start();
            break;

        case 11:
            TTPActItem.showItem(activity);
            activity.handler.sendEmptyMessage(20);
            // Delayed by 50 ms, so the scroll runs after the messages already queued, including
            // 20.
            activity.handler.sendEmptyMessageDelayed(29, 50L);
            break;

        case 21:
            TTPActItem.showImage(activity);
            break;

        case 29:
            activity.scrollView.scrollTo(0, 0);
            break;

        case 50:
            (new ItemPayThread(activity)).start();
            break;

        case 51:
            // The extras always carry PayGubun, PayType, CPName and the total price as a string;
            // ORDER_NO is added only when payResult exists.
            Bundle bundle = new Bundle();
            bundle.putString("PayGubun", "Pay");
            bundle.putString("PayType", "1");
            bundle.putString("CPName", activity.itemInfo.cpName);
            bundle.putString("Price", Integer.toString(activity.totalPrice));
            if(activity.payResult == null)
            {
                // With no payResult, the fixed code "99" is reported along with local failure and
                // data-error texts.
                bundle.putString("RESULT_CODE", "99");
                bundle.putString("ResultMsg", activity.cTTPView.getString("ttp_msg_pay_result_failure"));
                bundle.putString("Reason", activity.cTTPView.getString("ttp_msg_error_data"));
            } else
            {
                bundle.putString("RESULT_CODE", activity.payResult.code);
                bundle.putString("ResultMsg", activity.payResult.message);
                bundle.putString("Reason", activity.payResult.exceptionMessage);
                bundle.putString("ORDER_NO", activity.payResult.returnValue1);
            }
            // The result comes back to the activity's onActivityResult under request code 6.
            Intent intent = activity.cTTPView.GetIntent(10);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 6);
            break;
        }
    }

    TTPActItem activity;
}
