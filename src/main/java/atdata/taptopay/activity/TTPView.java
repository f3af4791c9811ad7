/*
 * Maps integer screen codes to Intents for the app's activities and, when built, fills inherited
 * lookup maps with resource IDs whose names start with "ttp_". The constructor first passes the
 * fixed CP value to SetAppCP, then scans the id, layout, drawable and string classes of R by
 * reflection. GetIntent is the override that turns a code into an Intent built on the inherited
 * cContext, and PayProcess is overridden with an empty body. ActMain and ActPayCoupon each create
 * one of these in onCreate before calling StartTTPActivity.
 */
package atdata.taptopay.activity;

import android.content.Context;
import android.content.Intent;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPViews;

import java.lang.reflect.Field;

/*
define AppActitivy here,
for using TTP View.
*/

public class TTPView extends TTPViews {

	//SampleActivity Index
	final int INTENT_ACT_ITEM = 5;
	/**
	 * These constants must stay final with constant initializers, because GetIntent uses them as
	 * switch case labels, and two with equal values would not compile as separate cases.
	 */
	final int INTENT_ACT_ITEM_GUIDE = 6;
	final int INTENT_ACT_MAIN = 8;
	final int INTENT_ACT_PAYMENT = 10;
	final int INTENT_ACT_SETTING = 14;
	final int INTENT_ACT_WEB = 16;
	final int INTENT_ACT_ZIPCODE = 17;

	//TTP Activity Index
	final int INTENT_ACT_BS_PASSWORD = 20;
	final int INTENT_ACT_BS_PAYMENT = 27;
	final int INTENT_ACT_PAY_PHONE_AUTH = 21;								//휴대폰본인인증
	final int INTENT_ACT_PAY_COUPON = 22;
	final int INTENT_ACT_PAY_CULTURE = 23;									//문화상품권
	final int INTENT_ACT_PAY_GAME = 24;										//게임머니
	final int INTENT_ACT_PAY_BOOK = 25;										//도서문화상품권
	final int INTENT_ACT_PAY_HAPPY = 26;									//해피머니
	final int INTENT_ACT_PAY_TEENCASH = 29;
	final int INTENT_ACT_PAY_ONCASH = 30;
	final int INTENT_ACT_PAY_POINT = 31;
	final int INTENT_ACT_PAY_CREDIT = 32;
	final int INTENT_ACT_PAY_PHONE = 33;
	final int INTENT_ACT_PAY_TAB = 34;

	// CP - 빌드 CP 변경
	final String CPSEQ = "1000";


	public TTPView(Context pContext) {
		super(pContext);

		// Passes CPSEQ ("1000") to the base class first, before any of the resource maps below are
		// filled.
		SetAppCP(CPSEQ);



		//Default CP Layout R ID Setting
		for (Field cField: R.id.class.getDeclaredFields()) {

			try{
				// Only names with the ttp_ prefix are kept, keyed by field name; R fields are
				// static, so getInt ignores its argument and passing the name still reads the ID.
				if(cField.getName().startsWith("ttp_")){
					hmRID.put(cField.getName(), cField.getInt(cField.getName()));
				}
			}catch (Exception ex) {
				// A field that cannot be read as an int is printed and skipped, and the scan
				// carries on with the next field.
				ex.printStackTrace();
			}
		}

		//Default CP Layout R Layout Setting
		for (Field cField: R.layout.class.getDeclaredFields()) {

			try{
				if(cField.getName().startsWith("ttp_")){
					// Layout IDs go into hmRLayout under the same prefix rule and error handling
					// as the id scan.
					hmRLayout.put(cField.getName(), cField.getInt(cField.getName()));
				}
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		//Default CP Layout R Drawable Setting
		for (Field cField: R.drawable.class.getDeclaredFields()) {

			try{
				if(cField.getName().startsWith("ttp_")){
					hmRDrawable.put(cField.getName(), cField.getInt(cField.getName()));
				}
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}


		//Default CP TTP R string Setting
		for (Field cField: R.string.class.getDeclaredFields()) {

			try{
				if(cField.getName().startsWith("ttp_")){
					// Stores each string's resource ID, not its text.
					hmRString.put(cField.getName(), cField.getInt(cField.getName()));
				}
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}
	
	//CP Activity 
	@Override
	public Intent GetIntent(int pActivity) {

		Intent intent = null;

		// Each case builds an explicit Intent naming one activity class. For example, 22
		// (INTENT_ACT_PAY_COUPON) yields an Intent for ActPayCoupon.
		switch (pActivity) {

		//Sample Activity
		case INTENT_ACT_ITEM:
			intent = new Intent(cContext, ActItem.class);
			break;

		case INTENT_ACT_ITEM_GUIDE:
			intent =  new Intent(cContext, ActItemGuide.class);
			break;
		case INTENT_ACT_MAIN:
			intent = new Intent(cContext, ActMain.class);

			break;
		case INTENT_ACT_PAYMENT:
			intent = new Intent(cContext,ActPayment.class);
			break;

		case INTENT_ACT_SETTING:
			intent = new Intent(cContext, ActSetting.class);
			break;

		case INTENT_ACT_WEB:
			intent = new Intent(cContext, ActWeb.class);
			break;

		case INTENT_ACT_ZIPCODE:
			intent = new Intent(cContext, ActZipcode.class);
			break;

		//TTP Activity
		case INTENT_ACT_BS_PAYMENT:
			intent = new Intent(cContext, ActBSPayment.class);
			break;

		case INTENT_ACT_PAY_PHONE_AUTH:
			intent = new Intent(cContext, ActPayPhoneAuth.class);
			break;

		case INTENT_ACT_PAY_COUPON:
			intent = new Intent(cContext, ActPayCoupon.class);
			break;

		case INTENT_ACT_PAY_CULTURE:
			intent = new Intent(cContext, ActPayCulture.class);
			break;

		case INTENT_ACT_PAY_GAME:
			intent = new Intent(cContext, ActPayGame.class);
			break;

		case INTENT_ACT_PAY_BOOK:
			intent = new Intent(cContext, ActPayBook.class);
			break;

		case INTENT_ACT_PAY_HAPPY:
			intent = new Intent(cContext, ActPayHappy.class);
			break;

		case INTENT_ACT_PAY_TEENCASH:
			intent = new Intent(cContext, ActPayTeencash.class);
			break;

		case INTENT_ACT_PAY_ONCASH:
			intent = new Intent(cContext, ActPayOncash.class);
			break;

		case INTENT_ACT_PAY_POINT:
			intent = new Intent(cContext, ActPayPoint.class);
			break;

		case INTENT_ACT_PAY_CREDIT:
			intent = new Intent(cContext, ActPayCredit.class);
			break;

		case INTENT_ACT_PAY_PHONE:
			intent = new Intent(cContext, ActPayPhone.class);
			break;

		case INTENT_ACT_PAY_TAB:
			intent = new Intent(cContext, ActPayTab.class);
			break;

		}

		// Stays null when pActivity matches no case, for example 20 (INTENT_ACT_BS_PASSWORD), so
		// the caller receives null.
		return intent;
	}
	
	//default SampleImplementation: payment results are not processed here
	@Override
	public void PayProcess(String pResultCode, String pOrderNo) {
	}




}
