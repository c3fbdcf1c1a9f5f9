/*
 * Click handler identical in effect to the other two setting handlers: each click saves through
 * Act_Setting.savePreferences.
 */
package welleRix.phone.security.alarm.at.night;

import android.view.View;

class SettingActionListener3 implements View.OnClickListener {
    final Act_Setting setting;

    SettingActionListener3(Act_Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        setting.savePreferences();
    }
}
