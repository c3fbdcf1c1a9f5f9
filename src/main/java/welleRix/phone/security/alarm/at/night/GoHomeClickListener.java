/*
 * Click handler on the exit screen that returns to the start screen. It launches Act_Slash with
 * clear-task and clear-top flags, then finishes Act_Exit so the exit screen does not stay behind
 * it.
 */
package welleRix.phone.security.alarm.at.night;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class GoHomeClickListener implements View.OnClickListener {
    final Act_Exit activity;

    GoHomeClickListener(Act_Exit activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View v) {
        Intent intent = new Intent(activity, Act_Slash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
