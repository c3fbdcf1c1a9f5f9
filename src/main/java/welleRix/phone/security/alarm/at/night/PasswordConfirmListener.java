/*
 * Saves the password chosen on the settings screen and turns monitoring on. An empty field shows
 * an error dialog whose RETRY reopens the password dialog through SettingRetryListener. Otherwise
 * StopService is set to "0", which lets MyBroadcastReceiver restart the service, and the password
 * is stored as password_value. Siren_Services is then started, and the settings screen finishes
 * with a toast.
 */
package welleRix.phone.security.alarm.at.night;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final Act_Setting setting;

    PasswordConfirmListener(Act_Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        String passwordValue = setting.passwordField.getText().toString();

        // Only the exact empty string is rejected; a field containing only spaces is saved as the
        // password.
        if (passwordValue.equals("")) {
            AlertDialog.Builder alert = new AlertDialog.Builder(setting.context);
            alert.setTitle("ERROR");
            alert.setMessage("The password you have entered is empty. \n \nPlease try again!");

            alert.setPositiveButton("CANCEL", null);

            alert.setNegativeButton("RETRY", new SettingRetryListener(this));

            alert.create().show();
        } else {



            setting.prefs.setPreference("StopService", "0");


            setting.prefs.setPreference("password_value", passwordValue);

            setting.startService(new Intent(setting.getBaseContext(), Siren_Services.class));

            setting.finish();
            Toast.makeText(setting.context, "Service started", Toast.LENGTH_LONG).show();
        }
    }
}
