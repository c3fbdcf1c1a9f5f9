/*
 * Start screen of the app. It shows a banner ad and a preloaded interstitial, and offers start,
 * rate and more-apps buttons whose listeners are separate classes that call back into it. The
 * start path runs through checkCameraPermission, then on Android M and later through
 * requestWriteSettings, and then reads the permissionGranted flag that requestWriteSettings and
 * onActivityResult set. A denied camera request comes back through onRequestPermissionsResult,
 * which opens a full-screen explanation dialog. Back opens Act_Exit when online and asks for exit
 * confirmation when offline.
 */
package welleRix.phone.security.alarm.at.night;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Act_Slash extends Activity {

	/**
	 * Banner ad, assigned inside a try block in onCreate; the lifecycle methods null-check it
	 * before use.
	 */
	private AdView adView;
	ImageView startButton, rateButton, moreAppsButton;
	/**
	 * Becomes true once the system reports that the app may write system settings, and
	 * StartClickListener reads it to decide whether to open Act_Setting. It starts false on each
	 * new instance and nothing here sets it back to false.
	 */
	boolean permissionGranted = false;
	InterstitialAd interstitialAd;

	/**
	 * Builds a full-screen, untitled dialog from permission_dialog with a transparent window
	 * background. Touches outside do not close it, so the user has to press Later, which only
	 * dismisses it, or OK, which PermissionOkListener handles.
	 */
	private void showPermissionDialog() {
		final Dialog permissionDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permissionDialog.setContentView(R.layout.permission_dialog);
		permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		permissionDialog.setCanceledOnTouchOutside(false);

		final Button laterButton = permissionDialog.findViewById(R.id.permitionButtonLater);
		final Button okButton = permissionDialog.findViewById(R.id.permitionButtonOK);

		laterButton.setOnClickListener(new DialogDismissListener(this, permissionDialog));

		okButton.setOnClickListener(new PermissionOkListener(this, permissionDialog));

		permissionDialog.show();
	}

	/**
	 * Shows the interstitial only if one has finished loading; otherwise it starts a load, so
	 * nothing appears on that call.
	 */
	final void showInterstitialAd() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitialAd();
		}
	}

	/**
	 * Requests a new interstitial only when none is loaded, so repeated calls do not replace a
	 * ready ad; the request is tagged for child-directed treatment. It dereferences
	 * interstitialAd, so it has to run after onCreate has created it.
	 */
	final void loadInterstitialAd() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true)
					.build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Returns true when the camera permission is already held or the device is below Android M,
	 * where runtime permissions do not apply. Otherwise it starts the system request with request
	 * code 1 and returns false at once; the answer arrives later in onRequestPermissionsResult.
	 */
	@SuppressLint("NewApi")
	public boolean checkCameraPermission() {
		boolean permissionAvailable = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
			permissionAvailable = false;
		}

		return permissionAvailable;
	}

	/**
	 * Opens the system screen for modifying system settings for this package, using request code
	 * 1234, which onActivityResult matches. It returns before the user decides, so
	 * permissionGranted stays false on that call unless the permission already exists.
	 * StartClickListener calls it only on Android M and later, where canWrite exists.
	 */
	@SuppressLint("NewApi")
	public void requestWriteSettings() {
		if (!Settings.System.canWrite(this)) {
			// no permission
			startActivityForResult(
					new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())),
					1234
			);
		} else {
			permissionGranted = true;
		}
	}

	/**
	 * Rechecks canWrite when the settings screen opened with code 1234 returns; resultCode is not
	 * consulted.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// check the request code from your request before
		if (requestCode == 1234) {
			if (Settings.System.canWrite(this)) {
				this.permissionGranted = true;
			}
		}
	}

	/**
	 * When online, back opens Act_Exit with clear-task and clear-top flags and finishes this
	 * screen. When offline, it asks for confirmation: Yes finishes the activity through
	 * ExitConfirmListener and No cancels the dialog.
	 */
	@Override
	@SuppressLint("InlinedApi")
	public void onBackPressed() {
		try {
			if (NetworkUtil.isOnline(getApplicationContext())) {
				Intent intent = new Intent(Act_Slash.this, Act_Exit.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setMessage("Are you sure want to Exit ?");
				alertDialogBuilder.setCancelable(true);

				alertDialogBuilder.setPositiveButton("Yes", new ExitConfirmListener(this));

				alertDialogBuilder.setNegativeButton("No", new ExitCancelListener(this));

				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the banner only when online. The interstitial is created, given its unit id, and
	 * preloaded, so it may be ready by the time Start is tapped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_slash);

		try {
			adView = findViewById(R.id.mainLayout1);
			if (NetworkUtil.isOnline(getApplicationContext())) {
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
						.tagForChildDirectedTreatment(true)
						.build();
				adView.loadAd(adRequest);
			} else {
				// When offline, the banner's layout height is set to zero and no ad request is
				// made.
				ViewGroup.LayoutParams params = adView.getLayoutParams();
				params.height = 0;
			}
		} catch (Exception e) {
		}

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstial_ads));
		// AdClosedListener reloads after every close, keeping one interstitial ready for the next
		// showInterstitialAd.
		interstitialAd.setAdListener(new AdClosedListener(this));
		loadInterstitialAd();

		startButton = findViewById(R.id.btn_start);
		rateButton = findViewById(R.id.btn_rate_us);
		moreAppsButton = findViewById(R.id.btn_more_apps);

		startButton.setOnClickListener(new StartClickListener(this));

		rateButton.setOnClickListener(new RateUsListener(this));

		moreAppsButton.setOnClickListener(new MoreAppsListener(this));
	}

	/**
	 * The banner's lifecycle follows the activity through onDestroy, onPause and onResume.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * requestCode is not checked, so any denied result opens the explanation dialog. An empty
	 * grantResults array shows nothing.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			showPermissionDialog();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

}
