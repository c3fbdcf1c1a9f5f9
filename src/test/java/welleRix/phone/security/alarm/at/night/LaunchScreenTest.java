/*
 * Drives the launch screen, Act_Slash, as the launcher intent would, then checks its banner, its
 * start, rating and store buttons, its back handling and the exit screen it can open. Network
 * state and permissions are set on shadows before each launch, because the screen reads them while
 * it is set up. Results are read back from the shadow activity's queue of started intents, the
 * latest dialog or toast, and isFinishing.
 */
package welleRix.phone.security.alarm.at.night;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Process;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J1-J6: the launch screen, its buttons, back, and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * A null active network is what NetworkUtil.isOnline treats as offline. It has to be set
	 * before launch() so the screen sees it during setup.
	 */
	private void goOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/**
	 * Builds the activity from the package's own launch intent and takes it through setup(), the
	 * full start-up lifecycle up to visible.
	 */
	private Act_Slash launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Act_Slash.class, launch).setup().get();
	}

	@Test
	public void bannerIsRequestedOnlineAndCollapsedOffline() {
		Act_Slash online = launch();
		// Online, the banner container keeps a non-zero height, and offline it is expected to
		// collapse to 0.
		assertNotEquals(0, online.findViewById(R.id.mainLayout1).getLayoutParams().height);
		// The InterstitialAd class on this classpath reports loaded after any loadAd call, so it
		// is loaded whether or not the network is up.
		assertTrue(online.interstitialAd.isLoaded());

		goOffline();
		Act_Slash offline = launch();
		assertEquals(0, offline.findViewById(R.id.mainLayout1).getLayoutParams().height);
		assertTrue(offline.interstitialAd.isLoaded());
	}

	@Test
	public void startWithPermissionsOpensSettingAndReloadsTheInterstitial() {
		// Only the camera is granted here, and the write-settings app op stays at its default,
		// which the screen accepts.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		Act_Slash slash = launch();

		slash.startButton.performClick();

		assertEquals(Act_Setting.class.getName(),
				shadowOf(slash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(slash.isFinishing());
		// show() on this InterstitialAd clears the loaded flag, so this holds only if the screen
		// loads again after any show.
		assertTrue(slash.interstitialAd.isLoaded());
	}

	@Test
	public void deniedCameraBringsTheDialogWhoseOkAsksAgainAndLaterDoesNot() {
		Act_Slash slash = launch();

		slash.startButton.performClick();
		// Without the camera grant, the click requests it and the screen stays open.
		assertEquals(Manifest.permission.CAMERA, shadowOf(slash).getLastRequestedPermission().requestedPermissions[0]);
		assertFalse(slash.isFinishing());

		slash.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
				new int[]{PackageManager.PERMISSION_DENIED});
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The first request object is kept so the next steps can tell whether a new request was
		// made.
		ShadowActivity.PermissionsRequest first = shadowOf(slash).getLastRequestedPermission();
		dialog.findViewById(R.id.permitionButtonLater).performClick();
		assertFalse(dialog.isShowing());
		// The same object means Later closed the dialog without asking again.
		assertSame(first, shadowOf(slash).getLastRequestedPermission());

		slash.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
				new int[]{PackageManager.PERMISSION_DENIED});
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.permitionButtonOK).performClick();
		assertFalse(dialog.isShowing());
		// A different request object shows that OK asked for the camera once more.
		assertNotSame(first, shadowOf(slash).getLastRequestedPermission());
		assertEquals(Manifest.permission.CAMERA, shadowOf(slash).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void withoutWriteSettingsStartAsksForItAndOnlyToasts() {
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
		// MODE_ERRORED on this op is how the shadow reports that the app may not change system
		// settings.
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
				AppOpsManager.MODE_ERRORED);
		Act_Slash slash = launch();

		slash.startButton.performClick();

		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(slash).getNextStartedActivity().getAction());
		// A second poll returning null proves the settings-screen intent was the only start, so
		// Act_Setting was not opened.
		assertNull(shadowOf(slash).getNextStartedActivity());
		assertFalse(slash.isFinishing());
		assertEquals("Please Give Permission First So You Can Use This Application !!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateUsAndMoreAppsOpenTheStoreOrToastWithoutOne() {
		Act_Slash slash = launch();

		slash.rateButton.performClick();
		// The rating link is a market details URL built from the package name.
		assertEquals("market://details?id=" + app.getPackageName(),
				shadowOf(slash).getNextStartedActivity().getDataString());
		slash.moreAppsButton.performClick();
		assertEquals(NetworkUtil.moreAppsUrl, shadowOf(slash).getNextStartedActivity().getDataString());

		// With checkActivities on, starting an intent that no installed activity resolves throws
		// ActivityNotFoundException, which the screen is expected to turn into these toasts.
		shadowOf(app).checkActivities(true);
		slash.rateButton.performClick();
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
		slash.moreAppsButton.performClick();
		assertEquals("You don't have Google Play installed OR Internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnlineOpensTheExitScreenWhoseButtonsCloseOrGoHome() {
		Act_Slash slash = launch();

		slash.onBackPressed();
		Intent exit = shadowOf(slash).getNextStartedActivity();
		assertEquals(Act_Exit.class.getName(), exit.getComponent().getClassName());
		assertTrue(slash.isFinishing());

		// Each exit screen is built from the same captured intent, so the two buttons are checked
		// on separate instances.
		Act_Exit closing = Robolectric.buildActivity(Act_Exit.class, exit).setup().get();
		closing.findViewById(R.id.btn_exit).performClick();
		assertTrue(closing.isFinishing());
		// Exit only finishes and starts nothing.
		assertNull(shadowOf(closing).getNextStartedActivity());

		Act_Exit goingHome = Robolectric.buildActivity(Act_Exit.class, exit).setup().get();
		goingHome.findViewById(R.id.btn_home).performClick();
		assertEquals(Act_Slash.class.getName(),
				shadowOf(goingHome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(goingHome.isFinishing());
	}

	@Test
	public void backOfflineAsksAndOnlyYesFinishes() {
		goOffline();
		Act_Slash slash = launch();

		slash.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure want to Exit ?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Dialog buttons dismiss through a posted message, so the main looper is idled before
		// isShowing is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(slash.isFinishing());
		assertNull(shadowOf(slash).getNextStartedActivity());

		slash.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(slash.isFinishing());
	}
}
