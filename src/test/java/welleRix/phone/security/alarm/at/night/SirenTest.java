/*
 * Covers the motion watch in Siren_Services, the boot broadcast that restarts it, and the
 * Act_Siren screen from alarm to silencing. Accelerometer readings are fed straight into
 * onSensorChanged, and boot is a broadcast delivered by idling the main looper. Timed strobing is
 * stepped with idleFor on the main looper. Vibration runs on its own thread, so the @After step
 * clears the volatile sirenActive flag that thread reads, and the vibration check polls instead of
 * stepping the looper.
 */
package welleRix.phone.security.alarm.at.night;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.Collections;

/** J9-J12: the motion watch, restart on boot, the siren and silencing it. */
@RunWith(RobolectricTestRunner.class)
public class SirenTest {

	private Application app;
	private PreferenceHelper prefs;
	private Act_Siren siren;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = new PreferenceHelper(app);
		// Every media source gets a 1000 ms length, so MediaPlayer.create can prepare and start
		// under the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void endVibration() {
		// Only tests that opened the siren set this field.
		if (siren != null) {
			siren.sirenActive = false;
		}
	}

	/**
	 * Adds a shadow accelerometer before the service is created, then sends one reading per
	 * magnitude with the value on z and 0 on x and y.
	 */
	private Siren_Services watchMotion(float... magnitudes) {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Siren_Services service = Robolectric.buildService(Siren_Services.class).create().get();
		for (float z : magnitudes) {
			service.onSensorChanged(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[]{0f, 0f, z}).build());
		}
		return service;
	}

	private void boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
	}

	private Act_Siren openSiren() {
		// The password has to be stored before setup, because onCreate reads it once into the
		// password field.
		prefs.setPreference("password_value", "1905");
		siren = Robolectric.buildActivity(Act_Siren.class).setup().get();
		return siren;
	}

	/**
	 * Types on the latest dialog's keypad, presses OK and idles, so the check and any error dialog
	 * have run on return.
	 */
	private AlertDialog typePassword(String digits) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		for (char digit : digits.toCharArray()) {
			dialog.findViewById(Act_Setting.KEYS[digit - '0']).performClick();
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Test
	public void shakeOpensTheSirenAndStopsTheWatch() {
		assertNotNull(app.getPackageManager().resolveService(new Intent(app, Siren_Services.class), 0));
		// The watch starts at rest at standard gravity and then jumps to 12, which it is expected
		// to take as a shake.
		watchMotion(SensorManager.GRAVITY_EARTH, 12f);

		assertEquals("1", prefs.getPreference("alert_value", null));
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Act_Siren.class.getName(), opened.getComponent().getClassName());
		// After opening the siren, the watch stops its own service.
		assertEquals(Siren_Services.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void smallMotionIsIgnoredUnlessTheAlarmHasFired() {
		// Readings of 10.2 and 10.0 after rest are expected to stay below what counts as a shake.
		watchMotion(SensorManager.GRAVITY_EARTH, 10.2f, 10.0f);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(prefs.getPreference("alert_value", null));

		// Once alert_value is "1", even a single resting reading opens the siren.
		prefs.setPreference("alert_value", "1");
		watchMotion(SensorManager.GRAVITY_EARTH);
		assertEquals(Act_Siren.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bootStartsTheWatchOnlyWhenArmedAndNotRunning() {
		// With nothing stored, boot starts no service.
		boot();
		assertNull(shadowOf(app).getNextStartedService());

		prefs.setPreference("StopService", "0");
		boot();
		assertEquals(Siren_Services.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, Siren_Services.class);
		ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// Listing the service as running in the shadow activity manager makes the next boot skip
		// the start.
		shadowOf(activities).setServices(Collections.singletonList(running));
		boot();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void bootAlwaysStartsTheWatchOnceTheAlarmHasFired() {
		// alert_value "1" alone is enough, with StopService left unset.
		prefs.setPreference("alert_value", "1");
		boot();
		assertEquals(Siren_Services.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void sirenPlaysStrobesAndVibrates() throws InterruptedException {
		openSiren();

		assertEquals("1905", siren.password);
		ShadowMediaPlayer player = shadowOf(siren.sirenPlayer);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertTrue(siren.sirenPlayer.isLooping());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// onCreate started a SirenTimer with 1000 ms as both length and interval. The test expects
		// one torch toggle per idled second: on after the first second, off after the second.
		assertFalse(siren.torchOn);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(siren.torchOn);
		// Reading the flash mode back from the camera confirms setFlashMode reached
		// Camera.setParameters.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, siren.camera.getParameters().getFlashMode());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(siren.torchOn);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, siren.camera.getParameters().getFlashMode());

		// Vibration starts on another thread, so the test sleeps in 100 ms steps, up to about 3 s,
		// until the shadow vibrator records a duration.
		for (int wait = 0; wait < 30 && shadowOf(siren.vibrator).getMilliseconds() == 0; wait++) {
			Thread.sleep(100);
		}
		assertEquals(1000, shadowOf(siren.vibrator).getMilliseconds());
	}

	@Test
	public void rightPasswordSilencesEverythingAndGoesHome() {
		openSiren();
		prefs.setPreference("StopService", "0");
		prefs.setPreference("alert_value", "1");
		ShadowMediaPlayer player = shadowOf(siren.sirenPlayer);
		Camera camera = siren.camera;
		// One second in the torch is on, so silencing has to turn it off as well.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

		typePassword("1905");

		assertFalse(siren.sirenActive);
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		assertFalse(siren.torchOn);
		assertTrue(shadowOf(camera).isReleased());
		// Three more idle seconds show that the cancelled timer no longer toggles the torch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertFalse(siren.torchOn);
		// Silencing stores StopService "1" and resets alert_value to "0".
		assertEquals("1", prefs.getPreference("StopService", null));
		assertEquals("0", prefs.getPreference("alert_value", null));
		assertEquals(Act_Slash.class.getName(), shadowOf(siren).getNextStartedActivity().getComponent().getClassName());
		assertTrue(siren.isFinishing());
	}

	@Test
	public void wrongPasswordShowsErrorAndTheSirenGoesOn() {
		openSiren();

		// Wrong digits bring an error dialog, while the siren keeps sounding and the screen stays
		// open.
		typePassword("1234");

		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("ERROR", shadowOf(error).getTitle().toString());
		assertTrue(siren.sirenActive);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(siren.sirenPlayer).getState());
		assertFalse(siren.isFinishing());

		error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNotSame(error, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void cancelClosesTheDialogAndBackBringsItAgain() {
		openSiren();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertTrue(siren.sirenActive);

		// Back shows a new password dialog instead of closing the screen.
		siren.onBackPressed();
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(siren.isFinishing());
	}
}
