package com.ralbetor.ttp.core;

public final class ShopCategories
{
	public static final int[] typeIds = { 1, 2 };
	public static final CharSequence[] typeNames = { "문화상품권", "해피머니상품권", "도서상품권", "틴캐시", "온캐시", "게임문화상품권" };
}
