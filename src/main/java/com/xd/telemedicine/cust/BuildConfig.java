package com.xd.telemedicine.cust;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
