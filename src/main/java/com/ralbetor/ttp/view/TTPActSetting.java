/*
 * Shows and saves the user's settings. StartTTPActivity fills the widgets from stored prefs, wires
 * the save button and posts a delayed message to SettingHandler. showRecvInfo then builds one view
 * per receive item from recvSpec into addressContainer. saveSetting reads those views back,
 * validates them and fills the pending fields and saveResult before posting message 72.
 * onActivityResult writes a zipcode search result into the address row tagged ON. The static
 * methods and the package-visible fields let the handler and listeners that receive this activity
 * share one set of state.
 */
package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.data.RecvListResult;
import com.ralbetor.ttp.data.RecvInfo;
import com.ralbetor.ttp.data.KeyValue;
import com.ralbetor.ttp.data.PairList;

public class TTPActSetting extends TTPActBase {
	
	CheckBox autoLoginCheck;
	CheckBox kidsCheck;
	EditText nameEdit;
	EditText juminEdit;
	private TextView phoneText;
	LinearLayout addressContainer;
	
	/**
	 * Set by saveSetting: pendingName and pendingJumin stay empty unless that field changed and
	 * passed validation, while pendingKids is always Y or N from the checkbox.
	 */
	String pendingName;
	String pendingJumin;
	String pendingKids;

	/**
	 * The values shown at start; saveSetting compares the trimmed edit text against these to
	 * decide whether a field changed.
	 */
	String originalName;
	String originalJumin;
	String kidsFlag;
	
	/**
	 * recvSpec holds the receive items and their stored values for showRecvInfo; saveResult holds
	 * the id/value pairs that saveSetting accepted.
	 */
	RecvListResult recvSpec;
	PairList saveResult;
	
	String errorMessage;
	
	ProgressDialog saveProgressDialog;
	
	Handler handler = new SettingHandler(this);
	
	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		
		menuEnabled = false;
		
		originalName = session.getDecryptedPref("Name");
		originalJumin = session.getDecryptedPref("Jumin");

		// A non-empty Jumin gets seven asterisks appended, and the edit box shows this same
		// string, so an untouched field compares equal in saveSetting and is not validated.
		if(!originalJumin.equals("")) {
			originalJumin = originalJumin + "*******";
		}

		// Any Kids value other than Y, including an empty one, counts as N.
		if(session.getPref("Kids").equals("Y")) {
			kidsFlag = "Y";
		} else {
			kidsFlag = "N";
		}
		
		pendingName = "";
		pendingJumin = "";
		pendingKids = "";
		 
		try {
			kidsCheck = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_kids"));
			nameEdit = (EditText)findViewById(cTTPView.getViewId("ttp_et_name"));
			juminEdit = (EditText)findViewById(cTTPView.getViewId("ttp_et_jumin"));
			phoneText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_phone"));
			autoLoginCheck = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_autologin"));
			addressContainer = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_user_info"));
			
			Button btnSave = (Button)findViewById(cTTPView.getViewId("ttp_btn_save"));
			
			if(kidsFlag.equals("Y")) {
				kidsCheck.setChecked(true);
			}
			
			nameEdit.setText(originalName);
			juminEdit.setText(originalJumin);
			phoneText.setText(session.getPhoneNumber());
			
			if(session.getPref("AutoLogin").equals("Y")) {
				autoLoginCheck.setChecked(true);
			}
			
			btnSave.setOnClickListener(new SettingClickListener(this));
		} catch(Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		// Message 10 reaches SettingHandler 50 ms later, after the widgets above are bound.
		handler.sendEmptyMessageDelayed(10, 50);
	}

	// Builds one view per receive item from the loaded spec and shows the contents
	static void showRecvInfo(TTPActSetting setting) {
		try {
			for(int i=0; i<setting.recvSpec.recvs.size(); ++i) {
				RecvInfo itemInfo = (RecvInfo)setting.recvSpec.recvs.get(i);
				RecvListResult spec = setting.recvSpec;
				String itemId = itemInfo.id;
				ArrayList<KeyValue> itemValues = new ArrayList<KeyValue>();
				
				// Keeps only the stored values whose key equals this item's id; for id A and
				// values keyed A, B, A, itemValues holds the two A entries.
				for(KeyValue value : (ArrayList<KeyValue>)spec.values) {
					if(value.key.equals(itemId)) {
						itemValues.add(value);
					}
				}
				
				View view = null;
				
				// uiType 2 gets an editable view prefilled with the stored name and phone number
				// unless AppMode is BS. uiType 1 gets a list view only when it has values, and
				// other items get no view.
				if(itemInfo.uiType==2 && !setting.session.getPref("AppMode").equals("BS")) {
					view = setting.cTTPView.createItemView(setting, itemInfo, itemValues, setting.session.getDecryptedPref("Name"), setting.session.getPhoneNumber());
				} else if(itemInfo.uiType==1 && itemValues.size()>0) {
					view = setting.cTTPView.createItemListView(itemInfo, itemValues);
				}
				
				if(view != null) {
					setting.addressContainer.addView(view);
					
					// A divider follows each added view unless that view belongs to the last
					// receive item.
					if(i < setting.recvSpec.recvs.size()-1) {
						setting.addressContainer.addView(setting.cTTPView.createDivider(5));
					}
				}
			}
			
			// The contents replace the loading layout only after every item is built; a failure
			// posts message 91 instead.
			setting.loadingLayout.setVisibility(View.INVISIBLE);
			setting.contentsLayout.setVisibility(View.VISIBLE);
		} catch(Exception e) {
			e.printStackTrace();
			setting.handler.sendEmptyMessage(91);
		}
	}

	// Validates the input fields and collects the values to save
	static void saveSetting(TTPActSetting setting) {
		// A new PairList on each call, so pairs from an earlier attempt are dropped.
		setting.saveResult = new PairList();
		
		try {
			setting.pendingKids = setting.kidsCheck.isChecked() ? "Y" : "N";
			setting.pendingName = "";
			setting.pendingJumin = "";
			
			String name = setting.nameEdit.getText().toString().trim();
			String jumin = setting.juminEdit.getText().toString().trim();
			// msgId stays 0 while all is valid. Once a check stores an error id, later checks can
			// only replace it with another error id, so the toast shows the last error found.
			int msgId = 0;
			
			// Only a changed name is validated. An emptied name is an error, and that error makes
			// the Jumin check below skip.
			if(!setting.originalName.equals(name)) {
				if(name.length() == 0) {
					msgId = setting.cTTPView.getStringId("ttp_msg_valid_empty_name");
				} else {
					setting.pendingName = name;
					msgId = 0;
				}
			}
			// A changed Jumin must be 13 characters, all numeric and accepted by
			// CoreUtils.isValidJumin; each failure gives the same message.
			if(msgId == 0 && !setting.originalJumin.equals(jumin)) {
				if(jumin.length() != 13) {
					msgId = setting.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
				} else if(!CoreUtils.isNumeric(jumin)) {
					msgId = setting.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
				} else if(!CoreUtils.isValidJumin(jumin)) {
					msgId = setting.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
				} else {
					setting.pendingJumin = jumin;
					msgId = 0;
				}
			}
			
			// Only children tagged with a RecvInfo are read. Pairs are keyed by the item id, so
			// one item can give several pairs.
			for(int i=0; i<setting.addressContainer.getChildCount(); ++i) {
				LinearLayout dataLayout = (LinearLayout)setting.addressContainer.getChildAt(i);
				
				if(dataLayout.getTag() != null) {
					RecvInfo itemInfo = (RecvInfo)dataLayout.getTag();
					
					// Matches the view choice in showRecvInfo: address rows are read only outside
					// BS mode, and the continue keeps them out of the uiType 1 check.
					if(itemInfo.uiType==2 && !setting.session.getPref("AppMode").equals("BS")) {
						LinearLayout listLayout = (LinearLayout)dataLayout.findViewById(setting.cTTPView.getViewId("ttp_ll_recv_addr_list"));
						
						for(int j=0; j<listLayout.getChildCount(); ++j) {
							LinearLayout linearCol = (LinearLayout)listLayout.getChildAt(j);
							
							if(linearCol.getVisibility() == View.VISIBLE) {
								String shipName = ((EditText)linearCol.findViewById(setting.cTTPView.getViewId("ttp_et_ship_name"))).getText().toString().trim();
								String shipTel = ((EditText)linearCol.findViewById(setting.cTTPView.getViewId("ttp_et_ship_tel"))).getText().toString().trim();
								String shipZipcode = ((EditText)linearCol.findViewById(setting.cTTPView.getViewId("ttp_et_ship_zipcode"))).getText().toString().trim();
								String shipAddr1 = ((EditText)linearCol.findViewById(setting.cTTPView.getViewId("ttp_et_ship_addr1"))).getText().toString().trim();
								String shipAddr2 = ((EditText)linearCol.findViewById(setting.cTTPView.getViewId("ttp_et_ship_addr2"))).getText().toString().trim();
								
								// A row is checked only when its name, zipcode or second address
								// line has text, so a row with only phone or first line filled is
								// skipped silently.
								if(shipName.length()>0 || shipZipcode.length()>0 || shipAddr2.length()>0) {
									// Required fields are checked in the order name, phone,
									// zipcode, second address line; the first address line may
									// stay empty.
									if(shipName.length() == 0) {
										msgId = setting.cTTPView.getStringId("ttp_msg_valid_empty_ship_name");
									} else if(shipTel.length() == 0) {
										msgId = setting.cTTPView.getStringId("ttp_msg_valid_empty_ship_tel");
									} else if(shipZipcode.length() == 0) {
										msgId = setting.cTTPView.getStringId("ttp_msg_valid_empty_ship_zipcode");
									} else if(shipAddr2.length() == 0) {
										msgId = setting.cTTPView.getStringId("ttp_msg_valid_empty_ship_addr2");
									} else if(CoreUtils.hasNoSpecialChars(shipName) && CoreUtils.hasNoSpecialChars(shipTel)
											&& CoreUtils.hasNoSpecialChars(shipZipcode) && CoreUtils.hasNoSpecialChars(shipAddr2)) {
										// Fields are joined with $; name N, phone T, zipcode Z, an
										// empty first line and second line A2 give N$T$Z$$A2.
										String shipValue = shipName + "$" + shipTel + "$" + shipZipcode + "$" + shipAddr1 + "$" + shipAddr2;
										setting.saveResult.pairs.add(new KeyValue(itemInfo.id, shipValue));
									} else {
										msgId = setting.cTTPView.getStringId("ttp_msg_valid_special_char");
									}
								}
							}
						}
						continue;
					}
					
					if(itemInfo.uiType == 1) {
						LinearLayout listLayout = (LinearLayout)dataLayout.findViewById(setting.cTTPView.getViewId("ttp_ll_recv_single_list"));
						
						for(int j=0; j<listLayout.getChildCount(); ++j) {
							LinearLayout linearCol = (LinearLayout)listLayout.getChildAt(j);
							
							if(linearCol.getVisibility() == View.VISIBLE) {
								String recvValue = ((EditText)linearCol.findViewById(setting.cTTPView.getViewId("ttp_et_recv_value"))).getText().toString().trim();
								
								// A value with special characters is an error; an empty value is
								// neither an error nor saved.
								if(!CoreUtils.hasNoSpecialChars(recvValue)) {
									msgId = setting.cTTPView.getStringId("ttp_msg_valid_special_char");
								} else if(!recvValue.equals("")) {
									setting.saveResult.pairs.add(new KeyValue(itemInfo.id, recvValue));
								}
							}
						}
					}
				}
			}
			
			// With no error, message 72 goes to SettingHandler; otherwise only the error toast is
			// shown and nothing is posted.
			if(msgId == 0) {
				setting.handler.sendEmptyMessage(72);
				return;
			}
			
			Toast.makeText(setting.getApplicationContext(), msgId, Toast.LENGTH_SHORT).show();
		} catch(Exception e) {
			e.printStackTrace();
			Toast.makeText(setting.getApplicationContext(), setting.cTTPView.getStringId("ttp_msg_error_save"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Request code 4 looks for address rows tagged ON in every uiType 2 item. On RESULT_OK it
	 * fills their zipcode and first address line from the Zipcode and Addr extras.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result of the zipcode search
		if(requestCode == 4) {
			LinearLayout dataLayout;
			
	  		for(int i=0; i<addressContainer.getChildCount(); ++i) {
	  			dataLayout = (LinearLayout)addressContainer.getChildAt(i);
	  			
	  			if(dataLayout.getTag()!=null && ((RecvInfo)dataLayout.getTag()).uiType==2) {
	  				LinearLayout listLayout = (LinearLayout)dataLayout.findViewById(cTTPView.getViewId("ttp_ll_recv_addr_list"));
	  				LinearLayout linearCol;
	  				
	  				for(int j=0; j<listLayout.getChildCount(); ++j) {
	  					linearCol = (LinearLayout)listLayout.getChildAt(j);
	  					
	  					// The tag is cleared even when the search did not return RESULT_OK, so a
	  					// cancelled search leaves no row marked.
	  					if(linearCol.getTag()!=null && linearCol.getTag().toString().equals("ON")) {
	  						linearCol.setTag(null);
	  						
	  						if(resultCode == RESULT_OK){
	  							String zipcode = data.getStringExtra("Zipcode");
	  							String addr = data.getStringExtra("Addr");
	  							
	  							((EditText)linearCol.findViewById(cTTPView.getViewId("ttp_et_ship_zipcode"))).setText(zipcode);
	  							((EditText)linearCol.findViewById(cTTPView.getViewId("ttp_et_ship_addr1"))).setText(addr);
	  						}
	  					}
	  				}
	  			}
	  		}
	  	}
		
		return;
	}
}
