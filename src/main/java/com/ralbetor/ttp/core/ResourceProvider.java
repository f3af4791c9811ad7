/*
 * Name-based lookup of string, drawable, layout and view ids, plus factories for the views of
 * cards, items, orders, banners, coupons and options, and hooks for the options menu, the screen
 * title and payment. Screens in the view package reach it through their cTTPView field.
 */
package com.ralbetor.ttp.core;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralbetor.ttp.api.ZipcodeApi;
import com.ralbetor.ttp.data.CardInfo;
import com.ralbetor.ttp.data.Coupon;
import com.ralbetor.ttp.data.RecvInfo;
import com.ralbetor.ttp.data.ImageBanner;
import com.ralbetor.ttp.data.OptionGroup;
import com.ralbetor.ttp.data.OrderRequest;
import com.ralbetor.ttp.data.SimpleOption;

import java.util.ArrayList;

/**
 * 리소스 조회 및 UI 생성을 위한 인터페이스.
 */
public interface ResourceProvider
{
    View findViewByTag(String tag);
    /**
     * Returns a resource id, not text; the handlers pass it to setText and AlertDialog.Builder,
     * which resolve it themselves.
     */
    int getStringId(String name);
    int getDrawableId(String name);
    int getLayoutId(String name);
    int getViewId(String name);
    /**
     * Returns the text itself, used where a String is required, such as progress messages and
     * intent extras.
     */
    String getString(String key);
    /**
     * ItemHandler asks with code 10 and adds the payment outcome extras to the returned intent
     * before starting it.
     */
    Intent GetIntent(int requestCode);
    View findViewByName(String name);
    View createEmptyView();
    View findView(int id);
    View createLoadingView();
    View createFooterView();
    View createCardHeaderView(CardInfo card);
    View createCardView(CardInfo card);
    View createItemListView(RecvInfo item, ArrayList extra);
    View createItemView(Activity activity, RecvInfo item, ArrayList extra,
                        String itemName, String itemPrice);
    View createOrderListView(OrderRequest order, ArrayList extra);
    View createOrderView(Activity activity, OrderRequest order, ArrayList extra,
                         String orderName, String orderPrice);
    View createImageBannerView(ImageBanner banner);
    View createCouponView(Coupon coupon);
    View createItemHistoryView(ZipcodeApi item);
    View createOptionGroupView(OptionGroup optionGroup);
    View createSimpleOptionView(SimpleOption simpleOption);
    View findViewAt(int id, int index);
    void setupMenu(Menu menu);
    void onMenuItemSelected(MenuItem item);
    String getTitle();
    void PayProcess(String cardNo, String passCode);
}
