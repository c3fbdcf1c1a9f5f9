/*
 * Handles the start button. Once the needed permissions are present, it opens Act_Setting in a new
 * task, finishes the start screen and tries to show the interstitial. Without the camera
 * permission, checkCameraPermission starts the request and nothing else happens. On Android M and
 * later the write-settings check also runs; because requestWriteSettings only opens the system
 * screen and returns, a first tap without that permission shows a toast, and the user has to tap
 * again after granting it.
 */
package welleRix.phone.security.alarm.at.night;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class StartClickListener implements View.OnClickListener {
    final Act_Slash slash;

    StartClickListener(Act_Slash slash) {
        this.slash = slash;
    }

    @Override
    public void onClick(View arg0) {
        try {
            if (slash.checkCameraPermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    slash.requestWriteSettings();
                    if (slash.permissionGranted) {
                        Intent setting = new Intent(slash, Act_Setting.class);
                        setting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        slash.startActivity(setting);
                        slash.finish();
                        // showInterstitialAd runs after finish(); if no ad has loaded yet, it only
                        // starts a load.
                        slash.showInterstitialAd();
                    } else {
                        Toast.makeText(slash.getApplicationContext(), "Please Give Permission First So You Can Use This Application !!!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Intent setting = new Intent(slash, Act_Setting.class);
                    setting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    slash.startActivity(setting);
                    slash.finish();
                    slash.showInterstitialAd();
                }
            }
        } catch (Exception e) {
        }
    }
}
