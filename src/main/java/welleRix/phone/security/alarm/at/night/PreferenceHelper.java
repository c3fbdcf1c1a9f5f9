package welleRix.phone.security.alarm.at.night;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes values in the app's default shared preferences. Every value is stored as a
 * String, numbers included.
 */
class PreferenceHelper extends Application {

    private Context context;//A reference to the context (i.e application context)

    public PreferenceHelper(Context context) {
        this.context = context;
    }

    public String getPreference(String key, String defaultValue) {
        //Gets the preference file (or creates it if it does not exist)
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defaultValue);//Get value from shared preference file
    }

    public void setPreference(String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, so a service or receiver that reads right
        // after sees the new value.
        editor.commit();
    }
}
