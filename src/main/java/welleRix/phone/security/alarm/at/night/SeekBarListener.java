/*
 * Saves each seek-bar position as the string preference seek_value and applies it through
 * Act_Setting.setVolume. fromUser is ignored, so this runs on every change, including programmatic
 * ones. Starting and stopping touch tracking do nothing.
 */
package welleRix.phone.security.alarm.at.night;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Setting setting;

    SeekBarListener(Act_Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        setting.prefs.setPreference("seek_value", progress + "");
        setting.setVolume(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
