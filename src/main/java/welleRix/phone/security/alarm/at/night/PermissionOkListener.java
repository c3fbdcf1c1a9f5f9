package welleRix.phone.security.alarm.at.night;

import android.app.Dialog;
import android.view.View;

/**
 * OK button of the permission dialog: closes the dialog and asks for the camera again.
 */
class PermissionOkListener implements View.OnClickListener {
    final Act_Slash slash;

    private final Dialog dialog;

    PermissionOkListener(Act_Slash slash, Dialog dialog) {
        this.slash = slash;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        slash.checkCameraPermission();
    }
}
