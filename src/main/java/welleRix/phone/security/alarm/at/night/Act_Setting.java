/*
 * Lets the user set the siren volume and arm the alarm with a password typed on a ten-key pad. The
 * seek bar takes its range and starting point from the music stream, and a saved value overrides
 * the starting point. The static dialog builder is shared with Act_Siren. Each call inflates a
 * fresh keypad view, wires one listener to all ten keys and returns the field, which the caller
 * keeps so later key presses append to the dialog now on screen.
 */
package welleRix.phone.security.alarm.at.night;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

/**
 * Settings screen: the siren volume, and the password dialog that arms the alarm.
 */
public class Act_Setting extends Activity {

	/** Keypad keys of the password dialog. */
	static final int[] KEYS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4,
			R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};

	PreferenceHelper prefs;
	EditText passwordField;
	Context context;
	private AudioManager audioManager;
	private SeekBar seekBar;

	/** Sets the volume of the music stream, the one that Act_Siren plays the siren on. */
	void setVolume(int volume) {
		// Flags of 0 change the level without showing the system volume panel or playing a
		// feedback sound.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	void savePreferences() {
		// Stored as a decimal string, the same form onCreate parses back with Integer.parseInt.
		prefs.setPreference("seek_value", seekBar.getProgress() + "");
		showPasswordDialog();
	}

	void appendPassword(String digit) {
		passwordField.append(digit);
	}

	void showPasswordDialog() {
		passwordField = showPasswordDialog(this, "Set Password", new KeypadListener(this),
				new PasswordConfirmListener(this), new DismissListener(this));
	}

	/** Shows the password dialog of this screen and of Act_Siren, and returns its field. */
	static EditText showPasswordDialog(Activity activity, String title, View.OnClickListener keyListener,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		// A null parent is passed because the AlertDialog attaches the view itself through
		// setView.
		View view = activity.getLayoutInflater().inflate(R.layout.password_dialog, null);
		for (int key : KEYS) {
			view.findViewById(key).setOnClickListener(keyListener);
		}
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setView(view)
				.setPositiveButton("OK", okListener)
				.setNegativeButton("Cancel", cancelListener)
				.show();
		// The dialog is already showing when the field is looked up, and the field belongs to this
		// call's freshly inflated view.
		return view.findViewById(R.id.passwordField);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting);
		context = this;
		prefs = new PreferenceHelper(this);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		seekBar = findViewById(R.id.seekBar);
		seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		String current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "";
		// The default is the stream's present volume as a string, so a first run shows the real
		// level. A stored value that isn't a decimal integer makes parseInt throw.
		seekBar.setProgress(Integer.parseInt(prefs.getPreference("seek_value", current)));
		// The listener is attached only after the restored progress is set, so that setProgress
		// call fires no change callback.
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

		findViewById(R.id.btn_set_password).setOnClickListener(new SettingActionListener(this));
		findViewById(R.id.btn_save).setOnClickListener(new SettingActionListener2(this));
		findViewById(R.id.btn_arm).setOnClickListener(new SettingActionListener3(this));
	}
}
