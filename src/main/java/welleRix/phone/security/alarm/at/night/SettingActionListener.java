/*
 * Click handler that saves the settings screen's state by calling Act_Setting.savePreferences; it
 * holds no state of its own.
 */
package welleRix.phone.security.alarm.at.night;

import android.view.View;

class SettingActionListener implements View.OnClickListener {
    final Act_Setting setting;

    SettingActionListener(Act_Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View arg0) {
        setting.savePreferences();
    }
}
