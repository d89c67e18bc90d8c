// Stand-in for Google Mobile Ads' UnifiedNativeAd: only the types the app refers to; no ad ever exists here.
package com.google.android.gms.ads.formats;

public interface UnifiedNativeAd {
    void destroy();

    interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
