package welleRix.phone.security.alarm.at.night;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check for the banner and the back button, and the store page of this maker's apps.
 */
class NetworkUtil {

    static final String moreAppsUrl = "market://search?q=pub:welleRix";

    static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
