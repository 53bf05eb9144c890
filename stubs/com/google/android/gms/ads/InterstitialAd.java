/* Stand-in for the full-screen ad: loading reports success at once; showing opens a dialog reading "Ad" under
 * the ad unit's id, so the screen tells which ad it stands for. */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public final class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Nothing is fetched; the listener is told the ad loaded. */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** Shows a dialog reading "Ad", titled with the ad unit's id; closing it reports onAdClosed. */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(adUnitId)
                .setMessage("Ad")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                })
                .show();
    }
}
