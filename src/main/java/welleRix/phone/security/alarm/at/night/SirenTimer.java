/*
 * Drives the strobe light. Each time the countdown finishes, it turns the flash off if it is on
 * and on if it is off, then asks Act_Siren for another one-second countdown, passing sirenActive
 * along. The tick callback does nothing, because only the finish matters.
 */
package welleRix.phone.security.alarm.at.night;

import android.os.CountDownTimer;

class SirenTimer extends CountDownTimer {
    final Act_Siren siren;

    SirenTimer(Act_Siren siren, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.siren = siren;
    }

    //timer logic for strobo light
    @Override
    public void onFinish() {
        if (siren.torchOn) {
            siren.turnOffFlash();
        } else {
            siren.turnOnFlash();
        }
        siren.startCountdown(1000L, siren.sirenActive);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
