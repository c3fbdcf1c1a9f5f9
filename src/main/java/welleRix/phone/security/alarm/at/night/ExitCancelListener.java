package welleRix.phone.security.alarm.at.night;

import android.content.DialogInterface;

/**
 * No on the offline exit dialog; Act_Slash stays open.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {
    final Act_Slash slash;

    ExitCancelListener(Act_Slash slash) {
        this.slash = slash;
    }

    public void onClick(DialogInterface dialog, int id) {
        //  If this button was clicked,just close
        // the dialog box and do nothing
        dialog.cancel();
    }
}
