package com.ralbetor.ttp.core;

public final class TTPConstants
{
	public static final int[] RECV_UI_TYPES = { 1, 2 };
	public static final CharSequence[] PAY_COUPON_ITEMS = { "문화상품권", "해피머니상품권", "도서상품권", "틴캐시", "온캐시", "게임문화상품권" };
}
