package net.daum.adam.publisher.impl;

/** Stand-in for Daum Ad@m's ad error kinds (see net.daum.adam.publisher.AdView): only "no ad". */
public enum AdError {
	NO_AD
}
