// Stand-in for the Facebook Audience Network SDK interface com.facebook.ads.Ad: an ad service that
// is not rebuilt here. It only names the ad handed to listener callbacks, which never run.
package com.facebook.ads;

public interface Ad {
}
