package com.pridavel.suddenrichchina;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
