/*
 * Loop for Act_Siren that sleeps one second and then vibrates for one second, for as long as
 * sirenActive stays true. The flag is checked again after sleeping, so clearing it stops the loop
 * without a final buzz. The loop blocks in Thread.sleep.
 */
package welleRix.phone.security.alarm.at.night;

class VibrateRunnable implements Runnable {
    final Act_Siren siren;

    VibrateRunnable(Act_Siren siren) {
        this.siren = siren;
    }

    @Override
    public void run() {
        while (siren.sirenActive) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (siren.sirenActive) {
                siren.vibrator.vibrate(1000);
            }
        }
    }
}
