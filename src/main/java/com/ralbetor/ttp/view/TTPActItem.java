package com.ralbetor.ttp.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.api.ZipcodeApi;
import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.data.Item;
import com.ralbetor.ttp.data.ItemCounter;
import com.ralbetor.ttp.data.KeyValue;
import com.ralbetor.ttp.data.OptionGroup;
import com.ralbetor.ttp.data.OptionItem;
import com.ralbetor.ttp.data.OrderRequest;
import com.ralbetor.ttp.data.PaymentDetails;

import java.util.ArrayList;

/**
 * 상품 정보와 주문: 옵션, 추가 상품, 수량, 요청사항(배송지 등)을 받아 휴대폰으로 결제한다.
 * 상품은 ItemUrl(암호화된 URL) 또는 ItemSeq로 불러온다.
 */
public class TTPActItem extends TTPActBase
{
	Item itemInfo;

	PaymentDetails payResult;

	String sourceUrl,
		   fromCode,
		   extraParam,
		   payFlag,
		   itemName,
		   recv,
		   ship,
		   progressMessage;

	int price,
		shipFee,
		totalPrice;

	Bitmap image,
		   thumb;

	TextView quantityView;

	ScrollView scrollView;

	int[] selectedOptions;

	ArrayList<ItemCounter> cart = new ArrayList<ItemCounter>();

	ArrayList<View> cartRows = new ArrayList<View>();

	LinearLayout recvLayout;

	Handler handler = new ItemHandler(this);

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		progressMessage = "";
		Bundle extras = getIntent().getExtras();
		sourceUrl = extras.getString("ItemUrl");
		if(sourceUrl == null)
			sourceUrl = "";
		fromCode = extras.getString("ItemFrom");
		extraParam = extras.getString("ItemSeq");
		payFlag = fromCode;

		try
		{
			scrollView = (ScrollView)findViewById(cTTPView.getViewId("ttp_sv_contents"));
			quantityView = (TextView)findViewById(cTTPView.getViewId("ttp_tv_qty"));
			recvLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_item_recv"));
			findViewById(cTTPView.getViewId("ttp_iv_qty_plus")).setOnClickListener(new IncreaseClickListener(this));
			findViewById(cTTPView.getViewId("ttp_iv_qty_minus")).setOnClickListener(new DecreaseClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_item_guide")).setOnClickListener(new ItemGuideListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_item_image")).setOnClickListener(new ItemImageListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_register")).setOnClickListener(new ItemRequestListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_pay")).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					if(session.hasJumin())
						order();
					else
						startActivityForResult(cTTPView.GetIntent(12), 1);
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		showLoadingView();
		handler.sendEmptyMessageDelayed(10, 50);
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	private void setText(String name, String text)
	{
		((TextView)findViewById(cTTPView.getViewId(name))).setText(text);
	}

	// 불러온 상품을 옵션, 추가 상품, 요청사항과 함께 보여주고 본 상품 목록에 저장한다.
	static void showItem(TTPActItem item)
	{
		Item info = item.itemInfo;
		item.setText("ttp_tv_item_name", info.itemName);
		item.setText("ttp_tv_item_price", CoreUtils.formatWonInt(info.price));
		item.setText("ttp_tv_item_price_sale", CoreUtils.formatWonInt(info.salePrice));
		item.findViewById(item.cTTPView.getViewId("ttp_ll_item_price_sale")).setVisibility(info.salePrice > 0 ? View.VISIBLE : View.GONE);
		item.setText("ttp_tv_item_shipfee", CoreUtils.formatWonInt(info.shipFee));
		item.setText("ttp_tv_cp_name", info.cpName);

		item.selectedOptions = new int[info.options == null ? 0 : info.options.size()];
		addOptions(item, info.options, "ttp_ll_item_option", false);
		addOptions(item, info.additional, "ttp_ll_item_additional", true);

		ArrayList saved = item.session.loadUserInfoList().pairs;
		for(OrderRequest request : info.recvs == null ? new ArrayList<OrderRequest>() : info.recvs) {
			ArrayList<KeyValue> values = new ArrayList<KeyValue>();
			for(Object value : saved) {
				if(((KeyValue)value).key.equals(request.recvSeq))
					values.add((KeyValue)value);
			}
			item.recvLayout.addView(request.uiType == 2
					? item.cTTPView.createOrderView(item, request, values, item.session.getDecryptedPref("Name"), item.session.getPhoneNumber())
					: item.cTTPView.createOrderListView(request, values));
		}

		item.session.addItemHistory(new ZipcodeApi(info.itemSeqEnc, item.sourceUrl, info.itemName, Integer.toString(info.finalPrice), "", "", info.imageS));
		item.updateTotalPrice();
		item.showContentsView();
	}

	private static void addOptions(TTPActItem item, ArrayList<OptionGroup> groups, String layout, boolean additional)
	{
		if(groups == null)
			return;
		LinearLayout optionLayout = (LinearLayout)item.findViewById(item.cTTPView.getViewId(layout));
		for(int i = 0; i < groups.size(); i++) {
			View view = item.cTTPView.createOptionGroupView(groups.get(i));
			Spinner spinner = (Spinner)view.findViewById(item.cTTPView.getViewId("ttp_sp_item_option_detail"));
			ArrayAdapter<String> labels = new ArrayAdapter<String>(item, item.cTTPView.getLayoutId("ttp_control_spinner_text"), groups.get(i).getOptionLabels());
			labels.setDropDownViewResource(item.cTTPView.getLayoutId("ttp_control_spinner_item"));
			spinner.setAdapter(labels);
			spinner.setOnItemSelectedListener(additional ? new AdditionalOptionSelectListener(item, i) : new OptionSelectListener(item, i));
			optionLayout.addView(view);
		}
	}

	// 받은 이미지를 보여준다.
	static void showImage(TTPActItem item)
	{
		item.findViewById(item.cTTPView.getViewId("ttp_pb_item_image")).setVisibility(View.GONE);
		((ImageView)item.findViewById(item.cTTPView.getViewId("ttp_iv_item"))).setImageBitmap(item.thumb != null ? item.thumb : item.image);
	}

	// 그룹의 옵션을 골랐다 (0 = 안내 문구).
	static void selectOption(TTPActItem item, int group, int position)
	{
		item.selectedOptions[group] = position;
		item.updateTotalPrice();
	}

	// 추가 상품을 골랐다: 자기 수량과 함께 장바구니에 들어간다.
	static void addCartOption(TTPActItem item, int group, int position)
	{
		OptionItem option = (OptionItem)item.itemInfo.additional.get(group).options.get(position - 1);
		for(int i = 0; i < item.cart.size(); i++) {
			if(item.cart.get(i).label.equals(option.name) && item.cartRows.get(i).getVisibility() == View.VISIBLE) {
				Toast.makeText(item.getApplicationContext(), item.cTTPView.getStringId("ttp_msg_valid_exist_option"), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if(option.stock == 0) {
			Toast.makeText(item.getApplicationContext(), item.cTTPView.getStringId("ttp_msg_valid_no_stock"), Toast.LENGTH_SHORT).show();
			return;
		}
		View row = item.getLayoutInflater().inflate(item.cTTPView.getLayoutId("ttp_view_item_cart_option"), null);
		ItemCounter counter = new ItemCounter();
		counter.label = option.name;
		counter.unitPrice = option.priceDelta;
		counter.maxQuantity = option.limitBuy;
		counter.countView = (TextView)row.findViewById(item.cTTPView.getViewId("ttp_tv_cart_qty"));
		counter.priceView = (TextView)row.findViewById(item.cTTPView.getViewId("ttp_tv_cart_price"));
		((TextView)row.findViewById(item.cTTPView.getViewId("ttp_tv_cart_option"))).setText(option.name);
		row.findViewById(item.cTTPView.getViewId("ttp_iv_cart_plus")).setOnClickListener(new IncreaseLimitListener(item, counter));
		row.findViewById(item.cTTPView.getViewId("ttp_iv_cart_minus")).setOnClickListener(new DecreaseLimitListener(item, counter));
		row.findViewById(item.cTTPView.getViewId("ttp_iv_cart_delete")).setOnClickListener(new HideViewClickListener(row));
		counter.refresh();
		item.cart.add(counter);
		item.cartRows.add(row);
		((LinearLayout)item.findViewById(item.cTTPView.getViewId("ttp_ll_item_cart"))).addView(row);
		item.updateTotalPrice();
	}

	final int getQuantity()
	{
		return Integer.parseInt(quantityView.getText().toString());
	}

	// 고른 옵션을 더한 상품 가격 x 수량, 장바구니, 무료가 아니면 배송비.
	final void updateTotalPrice()
	{
		int unit = itemInfo.finalPrice;
		for(int i = 0; i < selectedOptions.length; i++) {
			if(selectedOptions[i] > 0)
				unit += ((OptionItem)itemInfo.options.get(i).options.get(selectedOptions[i] - 1)).priceDelta;
		}
		price = unit * getQuantity();
		for(int i = 0; i < cart.size(); i++) {
			if(cartRows.get(i).getVisibility() == View.VISIBLE)
				price += cart.get(i).totalPrice;
		}
		boolean free = (itemInfo.limitShipFree > 0 && price >= itemInfo.limitShipFree)
				|| (itemInfo.limitShipFreeQty > 0 && getQuantity() >= itemInfo.limitShipFreeQty);
		shipFee = free ? 0 : itemInfo.shipFee;
		totalPrice = price + shipFee;
		setText("ttp_tv_price", CoreUtils.formatWonInt(totalPrice));
	}

	// 옵션과 요청사항을 확인한 뒤 결제한다: Item = 코드^^이름^옵션^장바구니^단가^수량^가격^
	final void order()
	{
		String options = "";
		for(int i = 0; i < selectedOptions.length; i++) {
			if(selectedOptions[i] == 0) {
				Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_error_no_option"), Toast.LENGTH_SHORT).show();
				return;
			}
			options = options + ((OptionItem)itemInfo.options.get(i).options.get(selectedOptions[i] - 1)).name + " ";
		}
		String additional = "";
		for(int i = 0; i < cart.size(); i++) {
			if(cartRows.get(i).getVisibility() == View.VISIBLE)
				additional = additional + cart.get(i).label + " x" + cart.get(i).quantity + " ";
		}

		String recvValues = "";
		for(int i = 0; i < recvLayout.getChildCount(); i++) {
			View view = recvLayout.getChildAt(i);
			OrderRequest request = (OrderRequest)view.getTag();
			String[] ids = request.uiType == 2
					? new String[] { "ttp_et_ship_name", "ttp_et_ship_tel", "ttp_et_ship_zipcode", "ttp_et_ship_addr1", "ttp_et_ship_addr2" }
					: new String[] { "ttp_et_recv_value" };
			String[] fields = new String[ids.length];
			for(int j = 0; j < ids.length; j++) {
				fields[j] = ((EditText)view.findViewById(cTTPView.getViewId(ids[j]))).getText().toString().trim();
				if(fields[j].equals("") && request.mandatory) {
					Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_error_mandatory"), Toast.LENGTH_SHORT).show();
					return;
				}
				if(!CoreUtils.hasNoSpecialChars(fields[j])) {
					Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_valid_special_char"), Toast.LENGTH_SHORT).show();
					return;
				}
			}
			String value = TextUtils.join("$", fields);
			recvValues = recvValues + "+p+" + request.recvSeq + "+f+" + value;
		}

		itemName = itemInfo.itemCode + "^^" + itemInfo.itemName + "^" + options.trim() + "^" + additional.trim() + "^"
				+ (price / getQuantity()) + "^" + getQuantity() + "^" + price + "^";
		recv = recvValues;
		ship = shipFee > 0 ? "1" : "0";
		handler.sendEmptyMessage(50);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == 1 && resultCode == RESULT_OK)
			order();
		else if(requestCode == 4 && resultCode == RESULT_OK)
		{
			// 우편번호 검색을 요청한 주소 행에 결과를 넣는다
			for(int i = 0; i < recvLayout.getChildCount(); i++) {
				View list = recvLayout.getChildAt(i).findViewById(cTTPView.getViewId("ttp_ll_recv_addr_list"));
				for(int j = 0; list != null && j < ((LinearLayout)list).getChildCount(); j++) {
					View row = ((LinearLayout)list).getChildAt(j);
					if("ON".equals(row.getTag())) {
						row.setTag(null);
						((EditText)row.findViewById(cTTPView.getViewId("ttp_et_ship_zipcode"))).setText(data.getStringExtra("Zipcode"));
						((EditText)row.findViewById(cTTPView.getViewId("ttp_et_ship_addr1"))).setText(data.getStringExtra("Addr"));
					}
				}
			}
		}
		else if(requestCode == 6)
		{
			// 결제 결과는 상품을 연 화면으로 돌려준다
			if(resultCode == RESULT_OK)
				setResult(RESULT_OK, data);
			finish();
		}
	}
}
