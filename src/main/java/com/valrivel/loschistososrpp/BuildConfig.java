package com.valrivel.loschistososrpp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
