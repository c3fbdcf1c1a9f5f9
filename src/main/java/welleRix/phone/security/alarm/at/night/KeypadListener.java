/*
 * Keypad button handler for Act_Setting: the button's label text, such as a digit, is passed to
 * appendPassword, so each key's label is the value it enters.
 */
package welleRix.phone.security.alarm.at.night;

import android.view.View;
import android.widget.Button;

class KeypadListener implements View.OnClickListener {
    final Act_Setting setting;

    KeypadListener(Act_Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        String input = (String) ((Button) view).getText();
        setting.appendPassword(input);
    }
}
