/*
 * Holds one process-wide application object that screens reach through a static accessor, and that
 * owns a single reusable interstitial ad. On creation it records itself, initializes the ad SDK
 * unless it is running inside the SDK's own ad process, and starts loading the interstitial. After
 * each dismissal the listener loads the ad again, so one is usually ready the next time a screen
 * asks. Screens call showInterstitialAd, which shows the ad only if it has loaded and reports
 * whether it did.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.telvonor.games.multiply.subtract.add.divide.R;

public class MainApplication extends Application {

    /**
     * Created by loadInterstitialAd and reused afterwards; it is replaced only when it is null or
     * the SDK has marked it invalidated.
     */
    private InterstitialAd interstitialAd;

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Builds a new ad object only when there is none or the current one is invalidated; otherwise
     * it reloads the existing object. Any exception while building is printed and not rethrown.
     */
    public void loadInterstitialAd() {
        if (interstitialAd == null || interstitialAd.isAdInvalidated()) {
            try{
            // The string resource is passed to the ad constructor as its placement id.
            interstitialAd = new InterstitialAd(this, getString(R.string.fb_full));
            interstitialAd.loadAd();
            // Only the dismissal callback does any work: it reloads the same ad so the next show
            // call has content. Every other callback is left empty.
            interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(final Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onRewardedAdCompleted() {

                }

                @Override
                public void onRewardedAdServerFailed() {
                }

                @Override
                public void onRewardedAdServerSucceeded() {
                }

                @Override
                public void onInterstitialActivityDestroyed () {
                }
            });
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        } else {
            interstitialAd.loadAd();
        }
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext so classes in secondary dex files can load before
        // onCreate.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before ad setup, so activities started afterwards can reach this object through
        // getInstance.
        instance = this;

        // Check if the AudienceNetwork module is in a process
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            // The audience network is running in another process
        } else {
            // Initialize the audience network SDK
            AudienceNetworkAds.initialize(this);
        }

        // Load an interstitial ad
        loadInterstitialAd();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Display an interstitial ad.
     *
     * @return {@code true} if successful
     */
    public boolean showInterstitialAd() {
        try {
            // If the ad was never created, this call throws; the catch prints the error and the
            // method returns false.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
