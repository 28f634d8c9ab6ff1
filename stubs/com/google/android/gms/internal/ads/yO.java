/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated yO), which is not
 * available here. It receives a key and its pairs and keeps them.
 */
package com.google.android.gms.internal.ads;

import android.util.Pair;

public class yO {
    public String key;
    public Pair[] pairs;

    public void receive(String key, Pair[] pairs) {
        this.key = key;
        this.pairs = pairs;
    }
}
