// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdView: an ad service that
// is not rebuilt here. It is an empty view that never loads an ad and shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
