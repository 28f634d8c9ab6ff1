/*
 * Stand-in for an internal provider interface of the Google Mobile Ads SDK (obfuscated lF0), which
 * is not available here.
 */
package com.google.android.gms.internal.ads;

public interface lF0 {
    Object b();
}
