/*
 * Keypad button handler for Act_Siren: each button's label text is appended to the code being
 * entered through appendPassword.
 */
package welleRix.phone.security.alarm.at.night;

import android.view.View;
import android.widget.Button;

class SirenKeypadListener implements View.OnClickListener {
    final Act_Siren siren;

    SirenKeypadListener(Act_Siren siren) {
        this.siren = siren;
    }

    @Override
    public void onClick(View v) {
        String input = (String) ((Button) v).getText();
        siren.appendPassword(input);
    }
}
