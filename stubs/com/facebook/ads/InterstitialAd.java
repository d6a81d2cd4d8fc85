// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.InterstitialAd: an ad
// service that is not rebuilt here. It never has an ad loaded and shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(InterstitialAdExtendedListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
