package com.elrefen.gasmileage;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Listener which manages a banner ad controller.
 *
 */
final class BannerAdListener extends AdListener {

  /** Helpers which manages ads. */
  final AdHelper adHelper;

  /** Layout view containing in-focus banner ad instance. */
  final AdView adView;

  /**
   * adHelper is stored, but only the view is used here, to reveal the banner after a successful
   * load.
   */
  BannerAdListener(final AdHelper adHelper, final AdView adView) {

    // store the view to perform actions later
    this.adHelper = adHelper;
    this.adView = adView;
  }

  /* (non-Javadoc)
   * @see com.google.android.gms.ads.AdListener#onAdLoaded()
   */
  @Override
  public final void onAdLoaded() {

    // reveal the banner once an ad has loaded
    adView.setVisibility(View.VISIBLE);
  }

}
