// Stand-in for the ad service's listener (not rebuilt here): callbacks that the stand-in never fires.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
