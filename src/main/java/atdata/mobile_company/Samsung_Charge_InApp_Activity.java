package atdata.mobile_company;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import atdata.data.AtdataAd;
import atdata.lib.R;

import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.Plasma;
import com.samsungapps.plasma.PlasmaListener;
import com.samsungapps.plasma.PurchaseTicket;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.util.ArrayList;

public class Samsung_Charge_InApp_Activity extends Activity implements PlasmaListener {
	String ITEM_GROUP_ID = "";
	
	String result = "100000";
	String pid = "";

	private static Plasma plasma = null;
	private static final String __CR_LF = "\n";
	private static int transactionId = 0;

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

		String data = getIntent().getData().toString();

		Log.e("onCreate", "data : " + data);

		// Intent data is "<item id>`<item group id>`<test mode>"
		String[] parse_data = data.split("\\`");
		pid = parse_data[0].trim();
		ITEM_GROUP_ID = parse_data[1].trim();
		
		plasma = new Plasma(ITEM_GROUP_ID, this);
		plasma.setPlasmaListener(this);
		try {
			int test = Integer.parseInt(parse_data[2].trim());
			if(test == AtdataAd.SAMSUNG_INAPP_TEST_SUCCESS){
				plasma.setDeveloperFlag(1);
			}else if(test == AtdataAd.SAMSUNG_INAPP_TEST_FAIL){
				plasma.setDeveloperFlag(-1);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		plasma.requestPurchaseItem(transactionId++, pid);

	}

	public void Set_ResultData(String pid, String result){

		Intent intent = getIntent();
		intent.putExtra("result", result);
		intent.putExtra("pid", pid);
		setResult(RESULT_OK, intent);

		finish();
	}

	@Override
	public void onBackPressed() {
		Set_ResultData(pid, result);
	}

	/* (non-Javadoc)
	 * @see com.samsungapps.plasma.PlasmaListener#onItemInformationListReceived(int, int, java.util.ArrayList)
	 */
	@Override
	public void onItemInformationListReceived(int arg0, int arg1, ArrayList<ItemInformation> arg2) {

		Log.e("onItemInformationListReceived","111 "+"arg0 : "+arg0+", arg1 : "+ arg1+ ", arg2 : " + arg2.toString());
	}

	/* (non-Javadoc)
	 * @see com.samsungapps.plasma.PlasmaListener#onPurchaseItemInitialized(int, int, com.samsungapps.plasma.PurchaseTicket)
	 */
	@Override
	public void onPurchaseItemInitialized(int arg0, int arg1, PurchaseTicket arg2) {
		Log.e("onPurchaseItemInitialized", "222 "+"arg0 : "+arg0+", arg1 : "+ arg1 + ", arg2 : " + arg2.toString());
	}

	/* (non-Javadoc)
	 * @see com.samsungapps.plasma.PlasmaListener#onPurchasedItemInformationListReceived(int, int, java.util.ArrayList)
	 */
	@Override
	public void onPurchasedItemInformationListReceived(int arg0, int arg1, ArrayList<PurchasedItemInformation> arg2) {
		Log.e("onPurchasedItemInformationListReceived","333 "+ "arg0 : "+arg0+", arg1 : "+ arg1 + ", arg2 : " + arg2.toString());
	}

	@Override
	public void onPurchaseItemFinished(int transactionId, int statusCode, PurchasedItemInformation purchasedItemInformation) {
		AlertDialog.Builder alert; 
		alert  = new AlertDialog.Builder(this);

		Log.e("onPurchaseItemFinished", "444 " + "transactionId : " + transactionId + ", statusCode : " + statusCode);

		if(purchasedItemInformation != null) {
			Log.e("onPurchaseItemFinished", "purchasedItemInformation.getItemName() : " + purchasedItemInformation.getItemName());
		}

		result = statusCode + "";

		Set_ResultData(pid, result);
	}

	private String getPriceStringWithCurrencyUnit(ItemInformation itemInformation) {
		String result;

		String price;
		if (itemInformation.getCurrencyUnitHasPenny()) {
			result = "%.2f";
		}
		else {
			result = "%.0f";
		}

		price = String.format(result, itemInformation.getItemPrice());

		StringBuffer priceStringWithCurrencyUnit = new StringBuffer();
		if (itemInformation.getCurrencyUnitPrecedes()) {
			priceStringWithCurrencyUnit.append(itemInformation.getCurrencyUnit());
			priceStringWithCurrencyUnit.append(price);
		}
		else {
			priceStringWithCurrencyUnit.append(price);
			priceStringWithCurrencyUnit.append(itemInformation.getCurrencyUnit());
		}

		return priceStringWithCurrencyUnit.toString();
	}

	private void showErrorDialog(int errorCode, String errorMessage) {
		String errorMessageWithCode = String.format("%s (%d)", errorMessage, errorCode);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Error");
		builder.setMessage(errorMessageWithCode);
		builder.show();
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				Set_ResultData(pid, result);
			}
		});

		builder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Set_ResultData(pid, result);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
}
