/*
 * Dialog button handler used with Act_Setting; it closes the dialog the button belongs to and has
 * no other effect.
 */
package welleRix.phone.security.alarm.at.night;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final Act_Setting setting;

    DismissListener(Act_Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
