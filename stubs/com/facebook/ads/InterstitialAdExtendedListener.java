// Stand-in for the Facebook Audience Network SDK interface
// com.facebook.ads.InterstitialAdExtendedListener: an ad service that is not rebuilt here. It
// declares the callbacks the app overrides; the stand-in InterstitialAd never calls them.
package com.facebook.ads;

public interface InterstitialAdExtendedListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedAdCompleted();

    void onRewardedAdServerSucceeded();

    void onRewardedAdServerFailed();

    void onInterstitialActivityDestroyed();
}
