// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdSize: an ad service that
// is not rebuilt here. It only names the banner size the screens ask for.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_90 = new AdSize();

    private AdSize() {
    }
}
