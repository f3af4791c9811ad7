/*
 * Sends the oncash payment on a background thread. It shows the pay progress message through 1,
 * then posts the order prefix plus the saved ID, password and coupon number, encrypted with the
 * session comm key. It stores the parsed response in payResult, then posts 2 to close the dialog
 * and 51 to report the result.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;
import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;

final class OncashPayThread extends Thread {

	private TTPActPayOncash oncash;

	public OncashPayThread(TTPActPayOncash oncash) {
		super();
		this.oncash = oncash;
	}

	@Override
	public final void run() {

		oncash.loadingMessage = oncash.cTTPView.getString("ttp_msg_loading_pay");
		oncash.handler.sendEmptyMessage(1);

		try {
			// run pay process.
			Document document = ApiClient.fetchDocument("https://api.payment.example"
					+ "/Payment/OncashPay.aspx"
					+ "?A="
					+ oncash.session.getAppKey()
					+ "&F="
					+ oncash.payFlag
					+ "&P="
					+ CryptoUtil
							.encrypt(
									oncash.session.getCommKey(),
									oncash.orderPrefix + "&UserID="
											+ oncash.savedId + "&UserPW="
											+ oncash.savedPw + "&CouponNo="
											+ oncash.couponNo));
			// A null document gives a null result; an exception skips this line and leaves
			// payResult as it was.
			oncash.payResult = document == null ? null : UserManager
					.parseResponse(document);

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			oncash.handler.sendEmptyMessage(2);
		}

		// on receiving a pay result.
		oncash.handler.sendEmptyMessage(51);
	}
}
