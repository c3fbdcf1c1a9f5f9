/*
 * RETRY handler for the wrong-password error: it reaches Act_Siren through the parent
 * PasswordCheckListener and shows the password dialog again.
 */
package welleRix.phone.security.alarm.at.night;

import android.content.DialogInterface;

class SirenRetryListener implements DialogInterface.OnClickListener {
    final PasswordCheckListener parent;

    SirenRetryListener(PasswordCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        parent.siren.showPasswordDialog();
    }
}
