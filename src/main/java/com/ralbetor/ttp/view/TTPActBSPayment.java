/*
 * Shows the outcome of a payment or a cancellation. Result code, message, reason and order number
 * come from the extras, and merchant name, price and guide text come from session prefs. The
 * outcome decides which message appears and whether auth-pay, coupon-pay and reason views become
 * visible. On a successful payment the session's pay params are cleared, the result is stored, and
 * message 61 is posted. The back key does not finish the screen: it swaps the close button for
 * close text and posts message 33.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.core.TTPConstants;

public class TTPActBSPayment extends TTPActBase
{
	
	String orderNo;
	String resultCode;	
	String loadingMessage;
	/**
	 * Becomes "COUPON" only when the left title button is turned into the coupon button; otherwise
	 * it stays "".
	 */
	String payStep;
	private Button closeButton;
	private TextView closeText;	
	boolean finished;
	
	Handler handler = new BSPaymentHandler(this);
		
	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();
		payStep = "";
		finished = false;
		
		Bundle extras = getIntent().getExtras();
		
		// Extras must be present. PayGubun, unlike the other values, gets no default and is
		// compared below without a null check.
		String payGubun = extras.getString("PayGubun");
	    String payType = extras.getString("PayType");
	    String resultMsg = extras.getString("ResultMsg");
	    String reason = extras.getString("Reason");
	    resultCode = extras.getString("RESULT_CODE");
	    orderNo = extras.getString("ORDER_NO");
		
	    if(resultMsg == null) resultMsg = "";
	    if(reason == null) reason = "";
	    if(resultCode == null) resultCode = "";
	    if(orderNo == null) orderNo = "";
	    
		String appCpName = session.getPref("PayCPName");
		String appPayPrice = session.getPref("PayPrice");
	    
		TextView title = (TextView)findViewById(cTTPView.getViewId("ttp_tv_title_center"));
		Button titleLeftBtn = (Button)findViewById(cTTPView.getViewId("ttp_btn_title_left"));
		Button titleRightBtn = (Button)findViewById(cTTPView.getViewId("ttp_btn_title_right"));
		TextView cpNameTv = (TextView)findViewById(cTTPView.getViewId("ttp_tv_cp_name"));
		TextView priceTv = (TextView)findViewById(cTTPView.getViewId("ttp_tv_price"));
		TextView resultMsgTv = (TextView)findViewById(cTTPView.getViewId("ttp_tv_result_msg"));
		TextView reasonTv = (TextView)findViewById(cTTPView.getViewId("ttp_tv_reason"));
		TextView guideServiceTv = (TextView)findViewById(cTTPView.getViewId("ttp_tv_guide_service"));
		TextView payMsg = (TextView)findViewById(cTTPView.getViewId("ttp_tv_msg"));
		TextView payMsgKids = (TextView)findViewById(cTTPView.getViewId("ttp_tv_msg_kids"));
		LinearLayout reasonLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_reason")); 
		closeButton = (Button)findViewById(cTTPView.getViewId("ttp_btn_close"));
		closeText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_close"));
		Button authPayLink = (Button)findViewById(cTTPView.getViewId("ttp_btn_pay_auth_link"));		
		Button couponPayLink = (Button)findViewById(cTTPView.getViewId("ttp_btn_pay_coupon_link"));
        
		title.setText(cTTPView.getString("ttp_title_payment"));
		titleRightBtn.setText(cTTPView.getString("ttp_btn_setting"));
		
		cpNameTv.setText(appCpName);
		priceTv.setText(CoreUtils.formatWonFromString(appPayPrice));
		resultMsgTv.setText(resultMsg);		
		reasonTv.setText(reason);
		guideServiceTv.setText(session.getPref("ItemGuideService"));
		
		// The left button offers coupons only when PayType is present, the result is not "100",
		// and AppUsePayCoupon is "Y". Otherwise it is hidden but keeps its space.
		if(payType != null && resultCode.equals("100") == false && session.getPref("AppUsePayCoupon").equals("Y"))
        {
        	titleLeftBtn.setText(cTTPView.getString("ttp_btn_use_coupon"));
        	payStep = "COUPON";
        }
        else
        {
        	titleLeftBtn.setVisibility(View.INVISIBLE);
        }
        
        if(payGubun.equals("Pay"))
        {
        	// Success clears the saved pay params and records code "100" with the order number in
        	// the session.
        	if(resultCode.equals("100"))	//결제성공        		
        	{
        		payMsg.setText(cTTPView.getString("ttp_msg_pay_success"));
        		payMsgKids.setVisibility(View.VISIBLE);
        		session.clearPayParams();
        		session.savePaymentResult("100", orderNo);
        	}
        	else    		
        	{
        		// An auth failure is codes 405, 406, 450 or 609, a reason holding the first phrase
        		// (unless the code is 902 or 905), or a reason holding the second phrase with any
        		// code. Example: "500" with the first phrase is auth, while "902" with it is a
        		// generic failure.
        		if(resultCode.equals("405") || resultCode.equals("406") || resultCode.equals("450") || resultCode.equals("609")
        		|| (!resultCode.equals("902") && !resultCode.equals("905") && reason.contains("주민등록")) || reason.contains("통신사 구분"))        		
        		{
        			payMsg.setText(cTTPView.getString("ttp_msg_pay_failure_auth"));        		
        			if(session.getPref("AppUsePayPhone").equals("Y") == true) authPayLink.setVisibility(View.VISIBLE);
        		} 
        		else
        		{
        			// Generic failures show the reason row. The coupon link appears only when
        			// AppUsePayCoupon is "Y".
        			payMsg.setText(cTTPView.getString("ttp_msg_pay_failure"));
        			reasonLayout.setVisibility(View.VISIBLE);        			
        			if(session.getPref("AppUsePayCoupon").equals("Y") == true) couponPayLink.setVisibility(View.VISIBLE);
        		}        		
        	}
        }
        else if(payGubun.equals("Cancel"))
        {
        	if(resultCode.equals("100"))	//결제취소성공
        	{
        		payMsg.setText(cTTPView.getString("ttp_msg_pay_cancel_success"));
        	}
        	else    		
        	{
        		payMsg.setText(cTTPView.getString("ttp_msg_pay_cancel_failure"));
        		reasonLayout.setVisibility(View.VISIBLE);
        	}
        }
        
        // Listeners are attached whether or not their views were made visible above.
        titleLeftBtn.setOnClickListener(new CouponOpenClickListener(this));
        titleRightBtn.setOnClickListener(new StartActivityClickListener(this));      
        closeButton.setOnClickListener(new ProcessOnceClickListener(this));     		
		authPayLink.setOnClickListener(new StartAndFinishClickListener(this));        
		couponPayLink.setOnClickListener(new CouponPayLinkListener(this));
	      
        // Only a successful payment posts message 61, after 50 ms.
        if(payGubun.equals("Pay") && resultCode.equals("100"))
        {
        	handler.sendEmptyMessageDelayed(61, 50);
        }   
	}	
	
	@Override
	public void onBackPressed ()
	{
		// Back does not finish directly; the close flow runs instead.
		showCloseText();
	}
	
	final void showCloseText()
    {
		// closeButton is assigned in StartTTPActivity, so this must not run before it.
		closeButton.setVisibility(View.GONE);
	    closeText.setVisibility(View.VISIBLE);
	    handler.sendEmptyMessageDelayed(33, 50);
    }
	
	static void openCoupon(TTPActBSPayment payment)
	{
		// Shows TTPConstants.PAY_COUPON_ITEMS as a themed list, and PaymentChoiceListener receives
		// the chosen entry.
		new AlertDialog.Builder(new ContextThemeWrapper(payment, atdata.lib.R.style.ttp_dialog_list))
			.setTitle(payment.cTTPView.getString("ttp_title_pay_coupon"))
			.setItems(TTPConstants.PAY_COUPON_ITEMS, new PaymentChoiceListener(payment))
			.show();
	}
	
}
