/*
 * Drives the main screen's start-up and the chain of screens that follows it. StartTTPActivity
 * first checks that a stored phone number, if any, matches the device. It then reads launch values
 * from the intent extras and, after that, from the data URI. Last, it picks the next step from the
 * session state: the GetIntent(15) screen, registration, a delayed handler message, or the
 * password screen. onActivityResult carries the chain forward by request code. The static helpers
 * initViews and showItems take the activity as an argument and work on its fields.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.TextBannerResult;
import com.ralbetor.ttp.data.ImageBanner;
import com.ralbetor.ttp.data.ImageBannerResult;
import com.ralbetor.ttp.data.TextPair;

import java.util.HashMap;

public class TTPActMain extends TTPActBase
{
	/**
	 * Reset to false on every start and set to true only in onBackPressed, just before finish.
	 */
	boolean backPressed;
	boolean checkedIn;
	/**
	 * True only when the FOR_BILL extra or the B query parameter equals "Y". When true, the
	 * activity finishes after request 5 returns, whatever its result.
	 */
	boolean finishAfterResult;

	/**
	 * Filled from the extras and possibly overwritten by the data URI. The URI is read second, so
	 * its values win.
	 */
	String launchFrom,
		   launchType,
		   paramValue,
		   errorMessage,
		   loadingMessage,
		   recvSpec;

	private String launchFromCp,
		   itemPrice,
		   regName,
		   regResidentId,
		   regEmail;

	int selectedIndex;

	TextBannerResult bannerData;
	ImageBannerResult itemData;
	/**
	 * Maps the position of each entry in itemData.entries to the image view of its row. showItems
	 * fills it.
	 */
	HashMap<Integer, ImageView> itemImages;

	TextView bannerText;
	LinearLayout bannerLayout,
			bannerBox,
			itemBox,
			itemList;

	/**
	 * MainHandler gets this activity, so the numbered messages posted here are handled with access
	 * to its fields.
	 */
	Handler handler = new MainHandler(this);

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		// Clears every piece of per-start state, so a restart does not keep old banner data, item
		// data or images.
		menuEnabled = true;
		bannerData = null;
		itemData = null;
		itemImages = new HashMap();
		errorMessage = "";
		loadingMessage = "";
		backPressed = false;
		checkedIn = false;
		recvSpec = "";
		selectedIndex = -1;

		// The check is skipped when the stored Phone value is empty. On a mismatch, no launch
		// values are read and nothing else starts. OK hands control to MainBuyListener, and Cancel
		// hands it to MainFinishListener.
		if(!session.getDecryptedPref("Phone").equals("") &&
			!session.getDecryptedPref("Phone").equals(session.getPhoneNumber()))
		{
			new AlertDialog.Builder(this)
			.setTitle(cTTPView.getStringId("ttp_title_ttp"))
			.setMessage(cTTPView.getStringId("ttp_msg_error_phone"))
			.setPositiveButton(cTTPView.getStringId("ttp_btn_ok"), new MainBuyListener(this))
			.setNegativeButton(cTTPView.getStringId("ttp_btn_cancel"), new MainFinishListener(this))
			.show();
		}
		else
		{
			Bundle bundle = getIntent().getExtras();
			if(bundle != null)
			{
				launchFrom = bundle.getString("LAUNCH_FROM");
				launchFromCp = bundle.getString("LAUNCH_FROM_CP");
				launchType = bundle.getString("LAUNCH_TYPE");
				paramValue = bundle.getString("PARAM_VALUE");
				itemPrice = bundle.getString("ITEM_PRICE");
				regName = bundle.getString("REG_NAME");
				regResidentId = bundle.getString("REG_JUMIN");
				regEmail = bundle.getString("REG_EMAIL");

				String forBill = bundle.getString("FOR_BILL");

				// A PARAM_VALUE sent without LAUNCH_TYPE is split by parseTarget into a type (key)
				// and a value. If parseTarget returns null, both fields stay as received.
				if(paramValue != null && launchType == null)
				{
					TextPair pair = UserManager.parseTarget(paramValue);
					if(pair != null)
					{
						launchType = pair.key;
						paramValue = pair.value;
					}
				}

				// These defaults apply only when extras exist. They keep later putExtra calls in
				// openRegistration and openItemPage from passing null.
				if(launchFrom == null)
					launchFrom = "5";

				if(launchFromCp == null)
					launchFromCp = "1";

				if(itemPrice == null)
					itemPrice = "";

				if(regName == null)
					regName = "";

				if(regResidentId == null)
					regResidentId = "";

				if(regEmail == null)
					regEmail = "";

				if(forBill != null && forBill.equals("Y"))
					finishAfterResult = true;
				else
					finishAfterResult = false;
			}

			Uri uri = getIntent().getData();
			if(uri != null)
			{
				// Any I, F or B parameter here overrides the extras. An empty or missing F keeps
				// the current launchFrom. A URI without B equal to "Y" sets finishAfterResult back
				// to false, even if FOR_BILL said "Y".
				String itemParam = uri.getQueryParameter("I");
				String from = uri.getQueryParameter("F");
				String forBill = uri.getQueryParameter("B");

				if(itemParam != null)
				{
					TextPair pair = UserManager.parseTarget(itemParam);
					if(pair != null)
					{
						launchType = pair.key;
						paramValue = pair.value;
					}
				}

				if(from != null && !from.equals(""))
					launchFrom = from;

				if(forBill != null && forBill.equals("Y"))
					finishAfterResult = true;
				else
					finishAfterResult = false;
			}

			// Without an app key, the GetIntent(15) screen starts as request 2. With a key but no
			// hasJumin, app code "1" posts message 79 after 50 ms, and any other code opens
			// registration. With both, login goes on below.
			if(session.hasAppKey())
			{
				if(!session.hasJumin())
				{
					if(session.getAppCode().equals("1"))
						handler.sendEmptyMessageDelayed(79, 50);
					else
						openRegistration();
				}
				else
				{
					// AutoLogin "Y" skips the password screen entirely.
					if(session.getPref("AutoLogin").equals("Y"))
						handler.sendEmptyMessageDelayed(75, 50);
					else
					{
						// The password screen is skipped only when the app code is not "1", a
						// launch type is set, and finishAfterResult is true. For example, app code
						// "2", launch type "Item" and FOR_BILL "Y" lead straight to message 75.
						if(session.getAppCode().equals("1") ||
							(launchType == null) ||
							(!finishAfterResult))
						{
							// Its result comes back as request 3.
							Intent passwordIntent = cTTPView.GetIntent(9);
							passwordIntent.putExtra("PasswordType", "A");
							startActivityForResult(passwordIntent, 3);
						}
						else
							handler.sendEmptyMessageDelayed(75, 50);
					}
				}
			}
			else
				startActivityForResult(cTTPView.GetIntent(15), 2);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Records that the close came from the back key, before finish runs.
		backPressed = true;
		finish();
	}

	// Binds the main screen views and their click listeners.
	static void initViews(TTPActMain main)
	{
		// Ids are looked up by name through cTTPView. The layout holding them must already be set,
		// or the setOnClickListener calls fail on null views.
		ImageView scanButton = (ImageView)main.findViewById(main.cTTPView.getViewId("ttp_iv_scan"));
		ImageView listButton = (ImageView)main.findViewById(main.cTTPView.getViewId("ttp_iv_list"));
		ImageView settingButton = (ImageView)main.findViewById(main.cTTPView.getViewId("ttp_iv_setting"));
		ImageView historyButton = (ImageView)main.findViewById(main.cTTPView.getViewId("ttp_iv_history"));

		main.itemBox = (LinearLayout)main.findViewById(main.cTTPView.getViewId("ttp_ll_item_box"));
		main.itemList = (LinearLayout)main.findViewById(main.cTTPView.getViewId("ttp_ll_item_list"));
		main.bannerBox = (LinearLayout)main.findViewById(main.cTTPView.getViewId("ttp_ll_text_banner_box"));
		main.bannerLayout = (LinearLayout)main.findViewById(main.cTTPView.getViewId("ttp_ll_text_banner"));
		main.bannerText = (TextView)main.findViewById(main.cTTPView.getViewId("ttp_tv_text_banner"));

		main.bannerLayout.setOnClickListener(new MainBannerListener(main));
		scanButton.setOnClickListener(new MainScanListener(main));
		listButton.setOnClickListener(new MainListListener(main));
		settingButton.setOnClickListener(new MainSettingListener(main));
		historyButton.setOnClickListener(new MainHistoryListener(main));
	}

	// Shows the text banner if there is banner data and fills the item list.
	static void showItems(TTPActMain main)
	{
		// Clears the rows from any earlier call so items are not added twice. itemImages is not
		// cleared, but each index is overwritten below.
		main.itemList.removeAllViews();

		try
		{
			// The banner box is shown only when there are banner entries. The banner text itself
			// is left to message 32.
			if(main.bannerData != null && main.bannerData.entries.size() > 0)
			{
				main.bannerBox.setVisibility(View.VISIBLE);
				main.handler.sendEmptyMessage(32);
			}

			// If itemData is null, the exception is caught below and only printed, so itemBox
			// keeps its current visibility.
			if(main.itemData.entries.size() > 0)
			{
				for(int i = 0; i < main.itemData.entries.size(); i++)
				{
					ImageBanner item = main.itemData.entries.get(i);
					View view = main.cTTPView.createImageBannerView(item);
					view.setOnClickListener(new MainItemListener(main, item));
					// The key i matches the entry's position, which ties each image view to
					// itemData.entries.get(i).
					main.itemImages.put(i, (ImageView)view.findViewById(main.cTTPView.getViewId("ttp_iv_item_image")));
					main.itemList.addView(view);
				}

				main.itemBox.setVisibility(View.VISIBLE);
				return;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	final void openRegistration()
	{
		// The values gathered at start-up are passed on, and the result returns as request 1.
		Intent registerIntent = cTTPView.GetIntent(12);
		registerIntent.putExtra("REG_NAME", regName);
		registerIntent.putExtra("REG_JUMIN", regResidentId);
		registerIntent.putExtra("REG_EMAIL", regEmail);
		startActivityForResult(registerIntent, 1);
	}

	final void openItemPage(String from, String itemType, String param)
	{
		// "Item" and "Url" open the same GetIntent(5) screen for result (request 5); they differ
		// only in sending ItemSeq or ItemUrl. "Coupon" and "CouponList" start without a result.
		// Any other type does nothing.
		if(itemType.equals("Item"))
		{
			Intent itemIntent = cTTPView.GetIntent(5);
			itemIntent.putExtra("ItemFrom", from);
			itemIntent.putExtra("ItemSeq", param);
			itemIntent.putExtra("ItemPrice", itemPrice);
			startActivityForResult(itemIntent, 5);
		}
		else if(itemType.equals("Url"))
		{
			Intent itemIntent = cTTPView.GetIntent(5);
			itemIntent.putExtra("ItemFrom", from);
			itemIntent.putExtra("ItemUrl", param);
			itemIntent.putExtra("ItemPrice", itemPrice);
			startActivityForResult(itemIntent, 5);
		}
		else if(itemType.equals("Coupon"))
		{
			Intent intent = cTTPView.GetIntent(2);
			intent.putExtra("ItemFrom", from);
			intent.putExtra("CouponSeq", param);
			startActivity(intent);
		}
		else if(itemType.equals("CouponList"))
		{
			Intent intent = cTTPView.GetIntent(3);
			startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request 0 reads a scan result. Only the QR_CODE format is accepted; other formats show a
		// toast.
		if(requestCode == 0)
		{
			if(resultCode == RESULT_OK)
			{
				String scanResult = data.getStringExtra("SCAN_RESULT");
				String scanFormat = data.getStringExtra("SCAN_RESULT_FORMAT");
				if(scanFormat.equals("QR_CODE"))
				{
					// If extractItemId finds an item, its target is parsed and opened with from
					// "1". Otherwise the scanned text itself is opened with ACTION_VIEW.
					String itemUrl = UserManager.extractItemId(scanResult);

					if(itemUrl != null)
					{
						TextPair pair = UserManager.parseTarget(itemUrl);
						if(pair != null)
							openItemPage("1", pair.key, pair.value);
					}
					else
					{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scanResult)));
					}
				}
				else
					Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_qr_not_support"), Toast.LENGTH_SHORT).show();
			}
		}
		else if(requestCode == 2)
		{
			// Success on request 2 leads into registration, and anything else closes the screen.
			if(resultCode == RESULT_OK)
			{
				openRegistration();
			}
			else
				finish();
		}
		else if(requestCode == 1)
		{
			if(resultCode == RESULT_OK)
			{
				handler.sendEmptyMessage(79);
			}
			else
			{
				// A failed registration closes the screen unless the app code is "1".
				if(!session.getAppCode().equals("1"))
					finish();
			}
		}
		else if(requestCode == 3)
		{
			if(resultCode == RESULT_OK)
			{
				// A passed password check continues the same way as auto login: message 75 after
				// 50 ms.
				handler.sendEmptyMessageDelayed(75, 50);
			}
			else
				finish();
		}
		else if(requestCode == 5)
		{
			if(resultCode == RESULT_OK)
			{
				// The item screen's RESULT_CODE and ORDER_NO are passed back to this activity's
				// caller, under its own intent action. A non-OK result sets no result here.
				String resultCode2 = data.getStringExtra("RESULT_CODE");
				String orderNo = data.getStringExtra("ORDER_NO");
				Intent intent = new Intent(getIntent().getAction());
				intent.putExtra("RESULT_CODE", resultCode2);
				intent.putExtra("ORDER_NO", orderNo);
				setResult(RESULT_OK, intent);
			}

			if(finishAfterResult)
				finish();
		}
	}
}
