/*
 * Compares the code typed on the siren screen with the stored password, using an exact,
 * case-sensitive equals. A match stops the siren and writes StopService "1" and alert_value "0",
 * so MyBroadcastReceiver starts no service afterwards. It then opens the start screen in a new
 * task and finishes the siren screen. A mismatch shows an error dialog: CANCEL only closes it, and
 * RETRY reopens the password dialog through SirenRetryListener.
 */
package welleRix.phone.security.alarm.at.night;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

class PasswordCheckListener implements DialogInterface.OnClickListener {
    final Act_Siren siren;

    PasswordCheckListener(Act_Siren siren) {
        this.siren = siren;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        String passwordAttempt = siren.passwordField.getText().toString();
        if (passwordAttempt.equals(siren.password)) {
            siren.stopSiren();
            siren.prefs.setPreference("StopService", "1");
            siren.prefs.setPreference("alert_value", "0");

            Intent main = new Intent(siren, Act_Slash.class);
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            siren.startActivity(main);
            siren.finish();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(siren.context);
            alert.setTitle("ERROR");
            alert.setMessage("The password you have entered is incorrect. \n \nPlease try again!");
            alert.setPositiveButton("CANCEL", null);
            alert.setNegativeButton("RETRY", new SirenRetryListener(this));

            alert.create().show();
        }
    }
}
