// Stand-in for Google Mobile Ads' InitializationStatus: there are no ad adapters to report on.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
