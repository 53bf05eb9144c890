package com.elrefen.gasmileage;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Listener manages interstitial ad controller.
 *
 */
final class InterstitialAdListener extends AdListener {

  /** Helpers which manages ads. */
  final AdHelper adHelper;

  /** Currently loaded interstitial ad instance. */
  final InterstitialAd interstitialAd;

  /**
   * Constructs a listener for interstitial ad instance.
   *
   * @param adHelper       The ad helper.
   * @param interstitialAd The in-focus interstitial ad.
   */
  InterstitialAdListener(final AdHelper adHelper, final InterstitialAd interstitialAd) {

    // Holds the ad it was created for; it is shown from onAdLoaded, so an ad that never loads is
    // never shown, and closing it does nothing.
    this.adHelper = adHelper;
    this.interstitialAd = interstitialAd;
  }

  /* (non-Javadoc)
   * @see com.google.android.gms.ads.AdListener#onAdClosed()
   */
  @Override
  public final void onAdClosed() {
    // no op
  }

  /* (non-Javadoc)
   * @see com.google.android.gms.ads.AdListener#onAdLoaded()
   */
  @Override
  public final void onAdLoaded() {

    // show the interstitial once loaded
    this.interstitialAd.show();
  }

}
