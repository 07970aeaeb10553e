/*
 * Static Base64 helpers over Android's own coder, so they need Android's classes, which
 * Robolectric supplies to the tests; decode uses the DEFAULT flags.
 */
package com.galnoren.payment.util;

/**
 * Base64 for SignUtils, handing on to android.util.Base64; encode writes no line breaks.
 */
public final class Base64 {

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
