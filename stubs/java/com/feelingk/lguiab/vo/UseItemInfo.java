/*
 * Stand-in for the LG U+ OZ store in-app billing SDK (com.feelingk.lguiab): a query result
 * type the purchase screens only name; the stand-in never makes one.
 */
package com.feelingk.lguiab.vo;

public class UseItemInfo {
}
