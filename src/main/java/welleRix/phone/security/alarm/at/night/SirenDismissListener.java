/*
 * Dialog button handler for the siren screen that only dismisses its dialog; it does not touch the
 * siren itself.
 */
package welleRix.phone.security.alarm.at.night;

import android.content.DialogInterface;

class SirenDismissListener implements DialogInterface.OnClickListener {
    final Act_Siren siren;

    SirenDismissListener(Act_Siren siren) {
        this.siren = siren;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
