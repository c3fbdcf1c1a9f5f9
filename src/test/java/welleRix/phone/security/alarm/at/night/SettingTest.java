/*
 * Checks the settings screen's volume seek bar and the password dialog that arms the alarm,
 * reading results from stored preferences, the music stream, started services, toasts and dialogs.
 * Each test gets a fresh Act_Setting, and prefs is built on the same application context, so the
 * values the screen stores can be asserted directly.
 */
package welleRix.phone.security.alarm.at.night;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J7, J8: the siren volume and arming the alarm with a password. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private Act_Setting setting;
	private PreferenceHelper prefs;

	@Before
	public void setUp() {
		setting = Robolectric.buildActivity(Act_Setting.class).setup().get();
		prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
	}

	/**
	 * Opens the dialog with the arm button and clicks keys by digit: "1905" clicks KEYS[1],
	 * KEYS[9], KEYS[0] and KEYS[5]. A non-digit character would index outside KEYS and throw.
	 */
	private AlertDialog openPasswordDialog(String digits) {
		setting.findViewById(R.id.btn_arm).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		for (char digit : digits.toCharArray()) {
			dialog.findViewById(Act_Setting.KEYS[digit - '0']).performClick();
		}
		return dialog;
	}

	/**
	 * Idling the main looper lets the click's posted dismissal and any follow-up dialog run before
	 * the assertions.
	 */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void seekBarSetsTheSirenVolumeAndIsShownAgain() {
		AudioManager audio = (AudioManager) setting.getSystemService(Context.AUDIO_SERVICE);
		SeekBar seekBar = setting.findViewById(R.id.seekBar);
		// Guards that 3 is a real change, so the later volume check can't pass on the starting
		// level.
		assertNotEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), seekBar.getMax());

		// Changing progress in code still reaches the listener, which is expected to store "3" and
		// set the stream to 3.
		seekBar.setProgress(3);

		assertEquals("3", prefs.getPreference("seek_value", null));
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// A new instance is expected to start its seek bar at the stored 3.
		Act_Setting reopened = Robolectric.buildActivity(Act_Setting.class).setup().get();
		assertEquals(3, ((SeekBar) reopened.findViewById(R.id.seekBar)).getProgress());
	}

	@Test
	public void eachActionViewOpensThePasswordDialog() {
		for (int action : new int[]{R.id.btn_set_password, R.id.btn_save, R.id.btn_arm}) {
			// Remembering the previous latest dialog proves each click made a new one.
			AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
			setting.findViewById(action).performClick();
			assertNotSame(before, ShadowDialog.getLatestDialog());
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	@Test
	public void typedPasswordArmsTheAlarm() {
		AlertDialog dialog = openPasswordDialog("1905");
		// The field kept by showPasswordDialog is the one the keypad filled.
		assertEquals("1905", setting.passwordField.getText().toString());

		press(dialog, DialogInterface.BUTTON_POSITIVE);

		// Arming stores StopService as "0" alongside the typed password.
		assertEquals("0", prefs.getPreference("StopService", null));
		assertEquals("1905", prefs.getPreference("password_value", null));
		assertEquals(Siren_Services.class.getName(),
				shadowOf(setting).getNextStartedService().getComponent().getClassName());
		assertTrue(setting.isFinishing());
		assertEquals("Service started", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyPasswordShowsErrorWhoseRetryOpensTheDialogAgain() {
		AlertDialog dialog = openPasswordDialog("");

		press(dialog, DialogInterface.BUTTON_POSITIVE);

		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("ERROR", shadowOf(error).getTitle().toString());
		// An empty password stores neither value and starts no service.
		assertNull(prefs.getPreference("StopService", null));
		assertNull(prefs.getPreference("password_value", null));
		assertNull(shadowOf(setting).getNextStartedService());
		assertFalse(setting.isFinishing());

		press(error, DialogInterface.BUTTON_NEGATIVE);
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotSame(error, again);
		// Retry brings up a new password dialog whose view carries the field again.
		assertNotNull(again.findViewById(R.id.passwordField));
	}

	@Test
	public void cancelOnlyClosesTheDialog() {
		AlertDialog dialog = openPasswordDialog("42");

		press(dialog, DialogInterface.BUTTON_NEGATIVE);

		assertFalse(dialog.isShowing());
		// Cancel stores nothing, starts nothing and leaves the screen open.
		assertNull(prefs.getPreference("password_value", null));
		assertNull(shadowOf(setting).getNextStartedService());
		assertFalse(setting.isFinishing());
	}
}
