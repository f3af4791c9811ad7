package com.ralbetor.ttp.view;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 결제 수단 선택: 휴대폰 결제(0)와 상품권 결제(1) 탭. 결제 결과가 저장되면 닫혀 결제를 시작한 화면으로 돌아간다.
 */
public class TTPActPayTab extends TTPActBase
{
	ArrayList<PayTabButton> tabs = new ArrayList<PayTabButton>();

	String regJumin;

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		regJumin = getIntent().getStringExtra("REG_JUMIN");

		((TextView)findViewById(cTTPView.getViewId("ttp_tv_title_center"))).setText(cTTPView.getString("ttp_title_pay_tab"));
		Button settingButton = (Button)findViewById(cTTPView.getViewId("ttp_btn_title_right"));
		settingButton.setText(cTTPView.getString("ttp_btn_setting"));
		settingButton.setOnClickListener(new PayTabIntentListener(this));

		if(session.getPref("AppUsePayPhone").equals("Y"))
			tabs.add(new PayTabButton(this, this, cTTPView.getString("ttp_title_pay_phone"), 0));
		if(session.getPref("AppUsePayCoupon").equals("Y"))
			tabs.add(new PayTabButton(this, this, cTTPView.getString("ttp_title_pay_coupon"), 1));
		for(PayTabButton tab : tabs)
			contentsLayout.addView(tab);

		// 휴대폰 결제에 이미 동의했다
		if(getIntent().getBooleanExtra("ItemPay", false) && session.getPref("AppUsePayPhone").equals("Y"))
			selectTab(0);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if(session != null && session.getPref("Action").equals("Payment"))
			finish();
	}

	// 휴대폰: 등록한 사용자는 결제, 아니면 본인인증부터. 상품권: 상품권 메뉴.
	final void selectTab(int index)
	{
		for(PayTabButton tab : tabs)
		{
			if(tab.index == index)
				tab.setSelectedStyle();
			else
				tab.setNormalStyle();
		}

		Intent intent = cTTPView.GetIntent(index == 0 ? (session.hasJumin() ? 33 : 21) : 22);
		intent.putExtra("REG_JUMIN", regJumin);
		startActivity(intent);
	}
}
