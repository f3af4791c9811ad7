package com.ralbetor.ttp.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralbetor.ttp.data.CardInfo;
import com.ralbetor.ttp.data.PaymentDetails;
import com.ralbetor.ttp.data.SearchResult;

import java.util.HashMap;

/** 결제 내역: 업체별 목록, 항목을 누르면 비밀번호 확인 후 결제 취소 */
public class TTPActPaymentList extends TTPActBase
{
	SearchResult paymentResult;

	PaymentDetails payResult;

	HashMap<Integer, ImageView> imageViews = new HashMap<Integer, ImageView>();

	LinearLayout listLayout;

	String orderNo,
		   cpName,
		   price;

	Handler messageHandler = new PaymentListHandler(this);

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		listLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_contents_list"));
		showLoadingView();
		messageHandler.sendEmptyMessageDelayed(10, 50);
	}

	static void showPaymentList(TTPActPaymentList list)
	{
		list.listLayout.removeAllViews();
		list.imageViews.clear();
		String cpName = null;
		for(int i = 0; i < list.paymentResult.items.size(); i++) {
			CardInfo card = list.paymentResult.items.get(i);
			if(cpName == null || !cpName.equals(card.cpName)) {
				list.listLayout.addView(list.cTTPView.createCardHeaderView(card));
				cpName = card.cpName;
			}
			View view = list.cTTPView.createCardView(card);
			view.setOnClickListener(new PaymentItemClickListener(list, card));
			list.imageViews.put(i, (ImageView)view.findViewById(list.cTTPView.getViewId("ttp_iv_item_image")));
			list.listLayout.addView(view);
		}
		list.showContentsView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// the password was confirmed: cancel the chosen payment
		if(requestCode == 3 && resultCode == RESULT_OK)
			messageHandler.sendEmptyMessage(53);
	}
}
