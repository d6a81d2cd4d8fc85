// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdError: an ad service that
// is not rebuilt here. It only names the error handed to listener callbacks, which never run.
package com.facebook.ads;

public class AdError {
}
