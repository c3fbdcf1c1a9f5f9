/*
 * Reloads the start screen's interstitial each time the user closes it, so another ad can be ready
 * for the next show.
 */
package welleRix.phone.security.alarm.at.night;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final Act_Slash slash;

    AdClosedListener(Act_Slash slash) {
        this.slash = slash;
    }

    @Override
    public void onAdClosed() {
        slash.loadInterstitialAd();
    }
}
