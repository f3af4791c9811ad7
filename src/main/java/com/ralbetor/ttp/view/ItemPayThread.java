/*
 * Sends the item payment request on a background thread and returns the parsed result through the
 * item's handler. It posts 1 to show the pay progress message and calls the payment endpoint with
 * the order fields encrypted under the session comm key. It stores the response in item.payResult,
 * then posts 2 to close the dialog and 51 so the handler reads payResult.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;
import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;

final class ItemPayThread extends Thread {

	private TTPActItem item;

	public ItemPayThread(TTPActItem item) {
		super();
		this.item = item;
	}

	@Override
	public final void run() {

		item.progressMessage = item.cTTPView.getString("ttp_msg_loading_pay");
		item.handler.sendEmptyMessage(1);

		try {
			// run pay process.
			Document document = ApiClient.fetchDocument("https://api.payment.example"
					+ "/Payment/Do.aspx"
					+ "?A="
					+ item.session.getAppKey()
					+ "&F="
					+ item.payFlag
					+ "&P="
					+ CryptoUtil
							.encrypt(
									item.session.getCommKey(),
									"AppCP="
											+ item.session.getAppCode()
											+ "&CPSeq="
											+ item.itemInfo.cpSeq
											+ "&Price="
											+ Integer.toString(item.price)
											+ "&Ship="
											+ item.ship
											+ "&ShipFee="
											+ Integer.toString(item.shipFee)
											+ "&Item="
											+ CoreUtils
													.urlEncode(item.itemName)
											+ "&Recv=" + item.recv));
			// A null document gives a null result, and an exception skips this assignment, leaving
			// payResult as it was.
			item.payResult = document == null ? null : UserManager
					.parseResponse(document);

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			item.handler.sendEmptyMessage(2);
		}

		// on receiving a pay result.
		item.handler.sendEmptyMessage(51);
	}
}
