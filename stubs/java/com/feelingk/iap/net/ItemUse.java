/*
 * Stand-in for the T store in-app billing SDK (com.feelingk.iap): a query result type the
 * purchase screens only name; the stand-in never makes one.
 */
package com.feelingk.iap.net;

public class ItemUse {
}
