package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;

/**
 * Sends the culture payment on a worker thread and stores the parsed response, or null when no
 * document returns, in payData; an exception leaves payData unchanged. Code 2 closes progress, and
 * code 51 then always lets the handler build the result screen.
 */
final class PayCulturePayThread extends Thread {
	private TTPActPayCulture culture;

    public PayCulturePayThread(TTPActPayCulture culture) {
		this.culture = culture;
	}

	public final void run() {
    	culture.loadingMessage = culture.cTTPView.getString("ttp_msg_loading_pay");
		culture.handler.sendEmptyMessage(1);
    	try {
    		// 서버 결제 +
    		String commKey = culture.session.getCommKey();
    		String apiKey = culture.session.getAppKey();
    		// The password is not sent here. The payment relies on the custId and certNo set by a
    		// successful login, and CouponNo is always sent empty.
    		String data = culture.payParam + "&UserID=" + culture.idInput.getText().toString() + "&CouponNo=" + "" + "&CustID=" + culture.custId + "&CertNo=" + culture.certNo;
    		Document document = ApiClient.fetchDocument("https://api.shop-pay.example/Payment/CulturePay.aspx?A=" + apiKey + "&F=" + culture.payFrom + "&P=" + CryptoUtil.encrypt(commKey, data));
    		culture.payData = document == null ? null : UserManager.parseResponse(document);
    	} catch (Exception e) {
    		e.printStackTrace();
		} finally {
			culture.handler.sendEmptyMessage(2);
		}
		culture.handler.sendEmptyMessage(51);
    }
}
