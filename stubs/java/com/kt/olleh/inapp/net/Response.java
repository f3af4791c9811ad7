/*
 * Stand-in for the KT olleh in-app billing SDK (com.kt.olleh.inapp): an API result type the
 * purchase screens only name; the stand-in never makes one.
 */
package com.kt.olleh.inapp.net;

public class Response {
}
