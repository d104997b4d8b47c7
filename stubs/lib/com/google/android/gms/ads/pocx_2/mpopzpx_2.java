/*
 * Stand-in for the Google Mobile Ads SDK's video lifecycle callbacks (the SDK is not served in the
 * API the app calls). Kept under the scrambled name the app's callers use; each callback does
 * nothing unless a subclass overrides it.
 */
package com.google.android.gms.ads.pocx_2;

public abstract class mpopzpx_2 {
    /** Called when the ad is clicked. */
    public void mpopzpx() {
    }

    /** Called when the ad is closed. */
    public void mm() {
    }

    /** Called when the ad makes the user leave the application. */
    public void pocx() {
    }
}
