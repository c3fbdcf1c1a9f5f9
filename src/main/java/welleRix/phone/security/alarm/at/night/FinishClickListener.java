/*
 * Click handler that finishes the Act_Exit screen it was built with and does nothing else.
 */
package welleRix.phone.security.alarm.at.night;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final Act_Exit activity;

    FinishClickListener(Act_Exit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
