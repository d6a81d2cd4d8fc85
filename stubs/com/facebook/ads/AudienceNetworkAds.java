// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AudienceNetworkAds: an ad
// service that is not rebuilt here. There is no ads process and initializing does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    public static void initialize(Context context) {
    }
}
