package android.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import atdata.callback.Callback;
import atdata.lib.R;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

public class In_App_Billing_old extends Activity {

	private static final String TAG = "InBilling_V3";

	private Callback.Callback_16 result_callback;
	private String PID = "";

	private static final boolean DEBUG = true;

	// The helper object
	IabHelper mHelper;

	// (arbitrary) request code for the purchase flow
	private static final int RC_REQUEST = 10002;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lib_inapp_layout);

		findViewById(R.id.inapp_bg_layout).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				onBackPressed();
			}
		});

		// Intent data is "<product id>`<base64 public key>"
		String[] parse_data = getIntent().getData().toString().split("\\`");
		PID = parse_data[0].trim();
		String base64EncodedPublicKey = parse_data[1].trim();

		result_callback = new Callback.Callback_16() {

			@Override
			public void callback(String result, String orderID) {
				Set_ResultData(PID, result, orderID);
			}
		};

		// Create the helper, passing it our context and the public key to verify signatures with
		if(DEBUG) Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set this to false).
		mHelper.enableDebugLogging(true);

		if(DEBUG) Log.d(TAG, "Starting setup.");

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if(DEBUG) Log.d(TAG, "Setup finished.");

				mHelper.launchPurchaseFlow(In_App_Billing_old.this, PID, RC_REQUEST, 
						mPurchaseFinishedListener);

				if(DEBUG) Log.d(TAG, "Setup successful. Querying inventory.");
			}
		});
	}

	public void Set_ResultData(String pid, String result, String orderid){

		Intent intent = getIntent();
		intent.putExtra("result", result);
		intent.putExtra("orderid", orderid);
		intent.putExtra("pid", pid);
		setResult(RESULT_OK, intent);

		finish();
	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.e(TAG, "OnIabPurchaseFinishedListener Purchase finished: " + result + ", purchase: " + purchase);

			Log.e(TAG, "kkk   result.getResponse() : " + result.getResponse());
			Log.e(TAG, "kkk   getMessage() : " + result.getMessage());

			if (result.isSuccess()) {

				Log.e(TAG, "kkk   Purchase successful.");
				Log.e(TAG, "kkk   purchase.getOrderId() : " + purchase.getOrderId());
				Log.e(TAG, "kkk   purchase.getSku()() : " + purchase.getSku());

				mHelper.consumeAsync(purchase, mConsumeFinishedListener);

			} else {

				result_callback.callback(result.getResponse()+"", result.getMessage());
			}
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			result_callback.callback(result.getResponse()+"", purchase.getOrderId());
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(DEBUG) Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}
		else {
			if(DEBUG) Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the purchase flow runs
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(DEBUG) Log.d(TAG, "Destroying helper.");
		if (mHelper != null) mHelper.dispose();
		mHelper = null;
	}
}
