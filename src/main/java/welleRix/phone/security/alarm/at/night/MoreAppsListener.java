/*
 * Opens the link held in NetworkUtil.moreAppsUrl with a view intent started from the start screen.
 * When no installed app can handle that link, startActivity throws ActivityNotFoundException, and
 * a long toast is shown instead.
 */
package welleRix.phone.security.alarm.at.night;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MoreAppsListener implements View.OnClickListener {
    final Act_Slash slash;

    MoreAppsListener(Act_Slash slash) {
        this.slash = slash;
    }

    @Override
    public void onClick(View arg0) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(NetworkUtil.moreAppsUrl));
        try {
            slash.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(slash, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
        }
    }
}
