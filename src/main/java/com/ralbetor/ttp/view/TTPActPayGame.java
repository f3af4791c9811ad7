package com.ralbetor.ttp.view;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.data.PaymentDetails;

/** 게임문화상품권 결제: 카드 번호로 잔액 조회 후 결제 */
public class TTPActPayGame extends TTPActBase
{
	String payParams,
		   cpSeq,
		   payFrom,
		   loadingMessage,
		   errorMessage,
		   balance;

	boolean loggedIn;

	PaymentDetails payResult;

	EditText cardNoEdit;

	TextView balanceText;

	View loginPanel,
		 payPanel;

	CheckBox term1Check,
			 term2Check;

	Handler messageHandler = new PayGameHandler(this);

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		loggedIn = false;
		loadingMessage = "";
		errorMessage = "";
		balance = "";

		try
		{
			payParams = session.getPref("PayParam");
			cpSeq = session.getPref("PayCPSeq");
			payFrom = session.getPref("PayFrom");

			cardNoEdit = (EditText)findViewById(cTTPView.getViewId("ttp_et_coupon_no"));
			loginPanel = findViewById(cTTPView.getViewId("ttp_ll_login"));
			payPanel = findViewById(cTTPView.getViewId("ttp_ll_cash"));
			balanceText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_cash"));
			term1Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term1"));
			term2Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term2"));

			((TextView)findViewById(cTTPView.getViewId("ttp_tv_price"))).setText(CoreUtils.formatWonFromString(session.getPref("PayPrice")));
			findViewById(cTTPView.getViewId("ttp_btn_inquiry")).setOnClickListener(new PayGameRequestListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_pay")).setOnClickListener(new PayGameVerifyListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail1")).setOnClickListener(new PayGameTerms1Listener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail2")).setOnClickListener(new PayGameTerms2Listener(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	// 카드 번호를 확인한다; 약관 동의는 저장된 앱 키가 아직 없을 때만 필요하다.
	static void requestAuth(TTPActPayGame game)
	{
		int messageId;

		if(game.cardNoEdit.getText().toString().equals(""))
			messageId = game.cTTPView.getStringId("ttp_msg_valid_coupon");
		else if(!game.session.hasAppKey() && (!game.term1Check.isChecked() || !game.term2Check.isChecked()))
			messageId = game.cTTPView.getStringId("ttp_msg_term_not_agree");
		else
			messageId = 0;

		if(messageId == 0)
			game.messageHandler.sendEmptyMessage(game.session.hasAppKey() ? 59 : 70);
		else
			Toast.makeText(game.getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
	}

	// 결제 전에 카드를 조회해야 한다.
	static void verifyAuth(TTPActPayGame game)
	{
		if(game.loggedIn)
			game.messageHandler.sendEmptyMessage(50);
		else
			Toast.makeText(game.getApplicationContext(), game.cTTPView.getStringId("ttp_msg_valid_inquiry"), Toast.LENGTH_SHORT).show();
	}
}
