/*
 * RETRY handler for the empty-password error: it reaches the settings screen through the parent
 * PasswordConfirmListener and reopens its password dialog.
 */
package welleRix.phone.security.alarm.at.night;

import android.content.DialogInterface;

class SettingRetryListener implements DialogInterface.OnClickListener {
    final PasswordConfirmListener parent;

    SettingRetryListener(PasswordConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        parent.setting.showPasswordDialog();
    }
}
