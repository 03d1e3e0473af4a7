/*
 * An AdDismissCallback whose onAdDismissed has an empty body.
 */
package com.android.ralletia.musicedit.app;

public final class NoOpDismissCallback implements RalleTiaApplication.AdDismissCallback {
    @Override
    public void onAdDismissed() {
    }
}
