// Stand-in for Google Mobile Ads' AdListener: no ad loads, so its callbacks never fire.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {}
}
