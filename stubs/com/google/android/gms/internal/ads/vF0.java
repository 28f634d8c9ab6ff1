/*
 * Stand-in for an internal provider interface of the Google Mobile Ads SDK (obfuscated vF0), which
 * is not available here.
 */
package com.google.android.gms.internal.ads;

public interface vF0 {
    Object b();
}
