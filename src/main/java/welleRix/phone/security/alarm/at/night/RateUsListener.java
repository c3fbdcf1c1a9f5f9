package welleRix.phone.security.alarm.at.night;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens this app's store page through the market: scheme. When no app handles that scheme, a toast
 * is shown instead.
 */
class RateUsListener implements View.OnClickListener {
    final Act_Slash slash;

    RateUsListener(Act_Slash slash) {
        this.slash = slash;
    }

    @Override
    public void onClick(View arg0) {

        Uri uri = Uri.parse("market://details?id=" + slash.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            slash.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(slash, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
