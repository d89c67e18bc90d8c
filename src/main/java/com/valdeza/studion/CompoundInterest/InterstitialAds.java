/*
 * Keeps a single interstitial ad in a static field that is shared by every caller.
 * loadInterstitial creates and loads the ad for a context, and getInterstitialAd hands it out. The
 * field stays null until loadInterstitial has run.
 */
package com.valdeza.studion.CompoundInterest;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAds {

    private static InterstitialAd interstitialAd;

    public static void loadInterstitial(Context context){
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // When the ad is closed, the same object sends a new request. The next caller of
        // getInterstitialAd then finds a new ad loading or loaded, rather than the one just shown.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                super.onAdClosed();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public static InterstitialAd getInterstitialAd(){
        return interstitialAd;
    }
}
