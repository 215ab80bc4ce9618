/*
 * Builds each screen along the real path, so each screen gets the extras its predecessor puts in.
 * openMain sets up MainActivity; openSplash clicks its button and starts the Intent that click
 * fired, and openWeb does the same from the splash screen's start button. checkExitDialog is
 * shared by the screen tests for the back-key exit prompt.
 */
package com.melvolin.raddedawateislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Opens the screens the way a user reaches them, from the launcher activity on. */
final class Screens {
	static MainActivity openMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static SplashActivity openSplash() {
		MainActivity main = openMain();
		main.findViewById(R.id.mainButton).performClick();
		// getNextStartedActivity hands back the Intent the click recorded, so the next screen is
		// built from exactly what its predecessor sent.
		return Robolectric.buildActivity(SplashActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
	}

	static MyWebViewActivity openWeb() {
		SplashActivity splash = openSplash();
		// This needs the network reported as connected; offline, the button shows the
		// no-connection dialog instead of starting the web screen.
		splash.findViewById(R.id.gettingStartedBtn).performClick();
		return Robolectric.buildActivity(MyWebViewActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Back asks "Do you want to Exit?": No keeps the screen, Yes ends the process. */
	static void checkExitDialog(Activity activity) {
		pressBack(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.radde_di_icon, shadowOf(dialog).getIconId());
		// No must close the dialog without finishing the activity or killing the process; the
		// looper is idled first so work posted by the click has run.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// A second back shows a new dialog, and its Yes must kill this process, as ShadowProcess
		// records.
		pressBack(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
