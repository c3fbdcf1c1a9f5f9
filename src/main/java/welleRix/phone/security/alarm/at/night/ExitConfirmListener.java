/*
 * Handles Yes in the start screen's offline exit prompt by finishing that activity; any exception
 * thrown by finish is caught and ignored inside the click handler.
 */
package welleRix.phone.security.alarm.at.night;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final Act_Slash slash;

    ExitConfirmListener(Act_Slash slash) {
        this.slash = slash;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {
            slash.finish();
        } catch (Exception e) {
        }
    }
}
