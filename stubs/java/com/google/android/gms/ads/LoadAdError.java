// Stand-in for Google Mobile Ads' LoadAdError: the error every ad load ends with here, since no ad ever fills.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * The no-fill answer for a request of the given ad unit.
     */
    static LoadAdError noFill(String adUnitId) {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill for ad unit " + adUnitId + ".", MobileAds.ERROR_DOMAIN);
    }
}
