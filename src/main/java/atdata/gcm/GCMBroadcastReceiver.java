/*
 * Hands each received broadcast intent to GCMIntentService, then sets RESULT_OK with no result
 * data or extras.
 */
package atdata.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context ctx, Intent intent)
	{
		GCMIntentService.runInentInService(ctx, intent);
		// The result code only reaches the sender when the broadcast is ordered.
		setResult(Activity.RESULT_OK, null /* data */, null /* extra */);
	}
}
