/*
 * Click handler for the permission dialog's Later button; it only closes the given dialog and does
 * nothing with the held Act_Slash.
 */
package welleRix.phone.security.alarm.at.night;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Act_Slash slash;

    private final Dialog dialog;

    DialogDismissListener(Act_Slash slash, Dialog dialog) {
        this.slash = slash;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
