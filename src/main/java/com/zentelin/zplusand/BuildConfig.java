package com.zentelin.zplusand;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
