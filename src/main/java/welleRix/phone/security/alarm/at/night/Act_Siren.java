package welleRix.phone.security.alarm.at.night;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.EditText;

/**
 * Opened by Siren_Services on a shake: sounds the siren, strobes the torch and vibrates until the
 * password is typed.
 */
public class Act_Siren extends Activity {

	PreferenceHelper prefs;
	Context context;
	String password;
	EditText passwordField;
	boolean torchOn = false;
	/** Read by VibrateRunnable on its own thread. */
	volatile boolean sirenActive = false;
	Vibrator vibrator;
	MediaPlayer sirenPlayer;
	Camera camera;
	private SirenTimer timer;

	void startCountdown(long millisInFuture, boolean active) {
		if (active) {
			timer = new SirenTimer(this, millisInFuture, millisInFuture);
			timer.start();
		}
	}

	void turnOnFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		torchOn = true;
	}

	void turnOffFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		torchOn = false;
	}

	private void setFlashMode(String mode) {
		// Without a camera, or without its permission, the siren goes on without the strobe.
		if (camera != null) {
			Camera.Parameters params = camera.getParameters();
			params.setFlashMode(mode);
			camera.setParameters(params);
		}
	}

	void stopSiren() {
		sirenActive = false;
		timer.cancel();
		sirenPlayer.stop();
		sirenPlayer.release();
		turnOffFlash();
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	void appendPassword(String digit) {
		passwordField.append(digit);
	}

	void showPasswordDialog() {
		passwordField = Act_Setting.showPasswordDialog(this, "Enter Password", new SirenKeypadListener(this),
				new PasswordCheckListener(this), new SirenDismissListener(this));
	}

	/** The siren can't be left: back brings the password dialog again. */
	@Override
	public void onBackPressed() {
		showPasswordDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_siren);
		context = this;
		prefs = new PreferenceHelper(this);
		password = prefs.getPreference("password_value", "");
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		sirenPlayer = MediaPlayer.create(this, R.raw.siren);
		sirenPlayer.setLooping(true);
		sirenPlayer.start();

		try {
			camera = Camera.open();
			camera.startPreview();
		} catch (RuntimeException e) {
			camera = null;
		}

		sirenActive = true;
		startCountdown(1000L, sirenActive);
		new Thread(new VibrateRunnable(this)).start();
		showPasswordDialog();
	}
}
