/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated nO), which is not
 * available here. It carries nothing.
 */
package com.google.android.gms.internal.ads;

public class nO {
}
