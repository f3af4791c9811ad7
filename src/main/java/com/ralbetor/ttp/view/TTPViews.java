package com.ralbetor.ttp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetor.ttp.api.ZipcodeApi;
import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.core.ResourceProvider;
import com.ralbetor.ttp.data.CardInfo;
import com.ralbetor.ttp.data.Coupon;
import com.ralbetor.ttp.data.RecvInfo;
import com.ralbetor.ttp.data.KeyValue;
import com.ralbetor.ttp.data.ImageBanner;
import com.ralbetor.ttp.data.OptionGroup;
import com.ralbetor.ttp.data.OrderRequest;
import com.ralbetor.ttp.data.SimpleOption;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * TTP 화면의 리소스 조회(이름 -> R id)와 뷰 생성.
 * 앱의 TTPView가 R의 ttp_ 리소스로 맵을 채우고 화면 Intent(GetIntent)와 결제 처리(PayProcess)를 정한다.
 */
public abstract class TTPViews implements ResourceProvider
{
	public Context cContext;
	protected HashMap<String, Integer> hmRID = new HashMap<String, Integer>();
	protected HashMap<String, Integer> hmRLayout = new HashMap<String, Integer>();
	protected HashMap<String, Integer> hmRDrawable = new HashMap<String, Integer>();
	protected HashMap<String, Integer> hmRString = new HashMap<String, Integer>();
	private String appCP;

	public TTPViews(Context pContext)
	{
		cContext = pContext;
	}

	/** 앱의 CP 코드. getTitle()이 돌려주어 API 호출의 AppCP가 된다 */
	public final void SetAppCP(String pAppCP)
	{
		appCP = pAppCP;
	}

	public String getTitle()
	{
		return appCP;
	}

	public abstract Intent GetIntent(int pActivity);

	public abstract void PayProcess(String pResultCode, String pOrderNo);

	// 이름 -> id. 맵에 없는 이름은 0
	private static int find(HashMap<String, Integer> map, String name)
	{
		Integer id = map.get(name);
		return id == null ? 0 : id;
	}

	public int getViewId(String name) { return find(hmRID, name); }
	public int getLayoutId(String name) { return find(hmRLayout, name); }
	public int getStringId(String name) { return find(hmRString, name); }
	public int getDrawableId(String name) { return find(hmRDrawable, name); }

	public String getString(String name) { return cContext.getString(getStringId(name)); }

	private View inflate(String layout)
	{
		return ((LayoutInflater) cContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutId(layout), null);
	}

	private void setText(View view, String name, String text)
	{
		((TextView) view.findViewById(getViewId(name))).setText(text);
	}

	public View findView(int id) { return ((Activity) cContext).findViewById(id); }
	public View findViewByName(String name) { return findView(getViewId(name)); }
	public View findViewByTag(String tag) { return ((Activity) cContext).getWindow().getDecorView().findViewWithTag(tag); }
	public View findViewAt(int id, int index) { return ((ViewGroup) findView(id)).getChildAt(index); }
	public View createEmptyView() { return inflate("ttp_view_empty"); }
	public View createLoadingView() { return inflate("ttp_view_loading"); }
	public View createFooterView() { return createDivider(5); }

	/** 목록 사이의 구분선 */
	public View createDivider(int height)
	{
		LinearLayout line = new LinearLayout(cContext);
		line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));
		line.setBackgroundColor(0xffdddddd);
		return line;
	}

	/** 키즈 설정시 생년월일 확인 다이얼로그 */
	public View createKidsView()
	{
		return inflate("ttp_dialog_kids");
	}

	/** 결제 동의 다이얼로그 */
	public View createPayAgreeView(String price)
	{
		View view = inflate("ttp_dialog_pay_confirm");
		setText(view, "ttp_tv_price", CoreUtils.formatWonFromString(price));
		return view;
	}

	/** 쿠폰 도장판: 필요한 수만큼 칸, 찍힌 수만큼 도장 */
	public View createStampView(int required, int current)
	{
		LinearLayout stamps = new LinearLayout(cContext);
		for (int i = 0; i < required; i++) {
			View stamp = inflate("ttp_view_coupon_stamp");
			stamp.findViewById(getViewId("ttp_iv_stamp")).setVisibility(i < current ? View.VISIBLE : View.INVISIBLE);
			stamps.addView(stamp);
		}
		return stamps;
	}

	/** 메인 이미지 배너 상품 */
	public View createImageBannerView(ImageBanner banner)
	{
		View view = inflate("ttp_view_banner_image");
		setText(view, "ttp_tv_item_name", banner.itemName);
		return view;
	}

	/** 쿠폰 목록 */
	public View createCouponView(Coupon coupon)
	{
		View view = inflate("ttp_view_list_coupon");
		setText(view, "ttp_tv_coupon_name", coupon.couponName);
		setText(view, "ttp_tv_cp_name", coupon.cpName);
		setText(view, "ttp_tv_last_date", coupon.lastDt);
		setText(view, "ttp_tv_use_status", coupon.useStatus);
		return view;
	}

	/** 최근 본 상품: 상품명, 가격 */
	public View createItemHistoryView(ZipcodeApi item)
	{
		View view = inflate("ttp_view_list_item_history");
		setText(view, "ttp_tv_item_name", item.itemName);
		setText(view, "ttp_tv_item_price", CoreUtils.formatWonFromString(item.price));
		view.setOnClickListener(new BannerItemOpenClickListener(this, item));
		return view;
	}

	/** 우편번호 검색 결과 */
	public View createSimpleOptionView(SimpleOption zipcode)
	{
		View view = inflate("ttp_view_list_zipcode");
		setText(view, "ttp_tv_zipcode", zipcode.label);
		setText(view, "ttp_tv_addr", zipcode.value);
		return view;
	}

	/** 결제 내역의 업체 */
	public View createCardHeaderView(CardInfo card)
	{
		View view = inflate("ttp_view_cp");
		setText(view, "ttp_tv_cp_name", card.cpName);
		return view;
	}

	/** 결제 내역 */
	public View createCardView(CardInfo card)
	{
		View view = inflate("ttp_view_list_payment");
		setText(view, "ttp_tv_item_name", card.itemName);
		setText(view, "ttp_tv_item_option", card.itemOption);
		setText(view, "ttp_tv_price", CoreUtils.formatWonInt(card.totalPrice));
		setText(view, "ttp_tv_regdt", card.regDate);
		setText(view, "ttp_tv_ship_status", card.shipStatus);
		view.findViewById(getViewId("ttp_iv_item_image")).setOnClickListener(new PaymentItemOpenClickListener(this, card));
		return view;
	}

	/** 설정의 배송지 정보: 값마다 한 줄, 추가 버튼 */
	public View createItemView(Activity activity, RecvInfo item, ArrayList values, String name, String phone)
	{
		View view = inflate("ttp_view_user_recv_addr");
		view.setTag(item);
		setText(view, "ttp_tv_recv_field", item.name);
		view.findViewById(getViewId("ttp_iv_recv_help")).setOnClickListener(new HelpClickListener(this, item));
		LinearLayout list = (LinearLayout) view.findViewById(getViewId("ttp_ll_recv_addr_list"));
		for (Object value : values) {
			list.addView(createRowView(activity, (KeyValue) value, name, phone));
		}
		if (values.size() == 0) {
			list.addView(createRowView(activity, null, name, phone));
		}
		view.findViewById(getViewId("ttp_iv_recv_add")).setOnClickListener(new AddItemClickListener(this, activity, list));
		return view;
	}

	/** 배송지 한 줄 (이름$전화$우편번호$주소1$주소2). 값이 없으면 이름과 전화만 채움 */
	public View createRowView(Activity activity, KeyValue value, String name, String phone)
	{
		View row = inflate("ttp_view_recv_addr_add");
		String[] fields = value == null ? new String[] { name, phone, "", "", "" } : value.value.split("\\$", -1);
		String[] ids = { "ttp_et_ship_name", "ttp_et_ship_tel", "ttp_et_ship_zipcode", "ttp_et_ship_addr1", "ttp_et_ship_addr2" };
		for (int i = 0; i < ids.length && i < fields.length; i++) {
			((EditText) row.findViewById(getViewId(ids[i]))).setText(fields[i]);
		}
		row.findViewById(getViewId("ttp_btn_find")).setOnClickListener(new TagActivityClickListener(this, row, activity));
		row.findViewById(getViewId("ttp_iv_recv_remove")).setOnClickListener(new HideViewClickListener(row));
		return row;
	}

	/** 설정의 단일 값 정보: 값마다 한 줄, 추가 버튼 */
	public View createItemListView(RecvInfo item, ArrayList values)
	{
		View view = inflate("ttp_view_user_recv_single");
		view.setTag(item);
		setText(view, "ttp_tv_recv_field", item.name);
		view.findViewById(getViewId("ttp_iv_recv_help")).setOnClickListener(new ItemHelpDialogListener(this, item));
		LinearLayout list = (LinearLayout) view.findViewById(getViewId("ttp_ll_recv_single_list"));
		for (Object value : values) {
			list.addView(createEntryView((KeyValue) value));
		}
		view.findViewById(getViewId("ttp_iv_recv_add")).setOnClickListener(new AddEntryClickListener(this, list));
		return view;
	}

	/** 단일 값 한 줄 */
	public View createEntryView(KeyValue value)
	{
		View row = inflate("ttp_view_recv_single_add");
		((EditText) row.findViewById(getViewId("ttp_et_recv_value"))).setText(value == null ? "" : value.value);
		row.findViewById(getViewId("ttp_iv_recv_remove")).setOnClickListener(new HideViewClickListener(row));
		return row;
	}

	/** 상품 옵션: 이름과 선택 스피너 (스피너는 화면이 채움) */
	public View createOptionGroupView(OptionGroup group)
	{
		View view = inflate("ttp_view_item_option");
		setText(view, "ttp_tv_item_option_name", group.groupName);
		return view;
	}

	/** 상품 주문의 배송지: 저장된 배송지 중 첫째로 채우고, 목록에서 고를 수 있음 */
	public View createOrderView(Activity activity, OrderRequest order, ArrayList values, String name, String phone)
	{
		View view = inflate("ttp_view_item_recv_addr");
		view.setTag(order);
		setText(view, "ttp_tv_recv_field", order.recvName);
		view.findViewById(getViewId("ttp_iv_recv_help")).setOnClickListener(new HelpDialogClickListener(this, order));
		View row = createRowView(activity, values.size() > 0 ? (KeyValue) values.get(0) : null, name, phone);
		((LinearLayout) view.findViewById(getViewId("ttp_ll_recv_addr_list"))).addView(row);
		ArrayList<String> addresses = new ArrayList<String>();
		for (Object value : values) {
			addresses.add(((KeyValue) value).value);
		}
		view.findViewById(getViewId("ttp_iv_recv_select")).setOnClickListener(new ChoiceDialogClickListener(this,
				new AddressListAdapter(this, cContext, getLayoutId("ttp_view_list_addr"), addresses), values,
				(TextView) row.findViewById(getViewId("ttp_et_ship_name")), (TextView) row.findViewById(getViewId("ttp_et_ship_tel")),
				(TextView) row.findViewById(getViewId("ttp_et_ship_zipcode")), (TextView) row.findViewById(getViewId("ttp_et_ship_addr1")),
				(TextView) row.findViewById(getViewId("ttp_et_ship_addr2"))));
		return view;
	}

	/** 상품 주문의 단일 값 요청사항 */
	public View createOrderListView(OrderRequest order, ArrayList values)
	{
		View view = inflate("ttp_view_item_recv_single");
		view.setTag(order);
		setText(view, "ttp_tv_recv_field", order.recvName);
		view.findViewById(getViewId("ttp_iv_recv_help")).setOnClickListener(new HelpDialogListener(this, order));
		((EditText) view.findViewById(getViewId("ttp_et_recv_value"))).setText(values.size() > 0 ? ((KeyValue) values.get(0)).value : "");
		return view;
	}

	/** 공지와 쿠폰 메뉴 */
	public void setupMenu(Menu menu)
	{
		menu.add(0, 1, 0, getString("ttp_menu_notice")).setIcon(getDrawableId("ttp_icon_menu_notice"));
		menu.add(0, 2, 0, getString("ttp_menu_coupon")).setIcon(getDrawableId("ttp_icon_menu_coupon"));
	}

	public void onMenuItemSelected(MenuItem item)
	{
		if (item.getItemId() == 1) {
			Intent i = GetIntent(16);
			i.putExtra("WebTitle", getString("ttp_title_notice"));
			i.putExtra("WebUrl", "http://m.payment.example/App/Notice.aspx");
			cContext.startActivity(i);
		} else if (item.getItemId() == 2) {
			cContext.startActivity(GetIntent(3));
		}
	}
}
