/*
 * Click handler with the same behaviour as SettingActionListener: each click calls
 * Act_Setting.savePreferences and does nothing else.
 */
package welleRix.phone.security.alarm.at.night;

import android.view.View;

class SettingActionListener2 implements View.OnClickListener {
    final Act_Setting setting;

    SettingActionListener2(Act_Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View arg0) {
        setting.savePreferences();
    }
}
