package com.elrefen.gasmileage;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Helper bound to one activity that loads banner and interstitial ads into it.
 */
public final class AdHelper {

  private Activity activity;

  /** The activity that hosts an interstitial ad. */
  private AdHostActivity host;

  /** Helpers which manages ads. */
  public AdHelper(final Activity activity){
    this.activity = activity;
  }

  /** Loads a banner ad into the activity's ad view. */
  public final void loadBannerAd() {

    // The activity's layout must contain a view with id adView, or the lookup below fails.
    final AdRequest adRequest = new AdRequest.Builder().build();

    // get reference to the banner ad instance
    final AdView adView = (AdView) activity.findViewById(R.id.adView);

    // add a listener to let us know when the ad is loaded
    adView.setAdListener(new BannerAdListener(this, adView));

    // load ad into the layout
    adView.loadAd(adRequest);
  }

  /**
   * Creates and displays an interstitial (full-screen) ad.
   *
   * @param adUnitId The ad unit identifier.
   */
  public final void loadInterstitialAd(final String adUnitId) {

    // create and load a new interstitial ad
    final InterstitialAd interstitial = new InterstitialAd(activity);

    // An activity that does not implement AdHostActivity leaves host unchanged, since the cast
    // failure is swallowed.
    try {

      // store a reference to the parent activity if it hosts ads
      host = (AdHostActivity) activity;
    }
    catch (final Exception e) {

      // no op - suppress classcast exception
    }

    interstitial.setAdUnitId(adUnitId);
    // The listener shows the ad as soon as it loads, so loading leads straight to display.
    interstitial.setAdListener(new InterstitialAdListener(this, interstitial));

    // load the interstitial ad
    interstitial.loadAd(new AdRequest.Builder().build());
  }

}
