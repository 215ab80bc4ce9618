/*
 * Checks the splash screen. Its slider shows the English and Urdu fatwa images, and the two images
 * are copied to external storage once, as recorded by the isDownloaded preference. A failed copy
 * shows the exception and leaves the flag unset. The start button depends on network state, and
 * back asks before exiting.
 */
package com.melvolin.raddedawateislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderAdapter;
import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	/**
	 * The files the splash screen is expected to write at the root of external storage; the tests
	 * check, delete or block them.
	 */
	private final File english = new File(Environment.getExternalStorageDirectory(), "di_zakat_fatwa_english.jpg");
	private final File urdu = new File(Environment.getExternalStorageDirectory(), "di_zakat_fatwa_urdu.jpg");

	@After
	public void resetParse() throws Exception {
		ParseReset.reset();
	}

	/**
	 * Reads the flag from the default preferences, giving false when it was never written.
	 */
	private static boolean downloaded() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("isDownloaded", false);
	}

	@Test
	public void showsBothFatwaSlidesAndCopiesImagesOnce() {
		SplashActivity splash = Screens.openSplash();

		Object slider = splash.findViewById(R.id.slider);
		SliderAdapter slides = ReflectionHelpers.callInstanceMethod(slider, "getRealAdapter");
		assertEquals(2, slides.getCount());
		// Summing the two resource ids lets the check pass whatever order the slides come in.
		int images = (Integer) ReflectionHelpers.getField(slides.getSliderView(0), "mRes")
				+ (Integer) ReflectionHelpers.getField(slides.getSliderView(1), "mRes");
		assertEquals(R.drawable.di_zakat_fatwa_english + R.drawable.di_zakat_fatwa_urdu, images);
		assertEquals(30000L, (long) ReflectionHelpers.getField(slider, "mSliderDuration"));
		assertTrue(ReflectionHelpers.getField(slider, "mCustomAnimation") instanceof DescriptionAnimation);

		assertTrue(english.length() > 0 && urdu.length() > 0);
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertTrue(downloaded());

		// A later start skips the copy.
		english.delete();
		urdu.delete();
		// The flag set by the first start is still true, so the files deleted above must not
		// reappear.
		Screens.openSplash();
		assertFalse(english.exists() || urdu.exists());
	}

	@Test
	public void failedWriteShowsTheError() {
		// A directory at each file's path makes opening it for writing throw
		// FileNotFoundException, whose text begins the toast.
		english.mkdirs();
		urdu.mkdirs();
		Screens.openSplash();

		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
		assertFalse(downloaded());
	}

	@Test
	public void startButtonFollowsNetworkState() {
		SplashActivity splash = Screens.openSplash();
		ConnectivityManager connectivity = (ConnectivityManager) splash
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();

		// isConnected asks the connectivity manager on each call, so changing the active network
		// here changes its answer without reopening the screen.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(NetworkHelper.isConnected());
		splash.findViewById(R.id.gettingStartedBtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
		// Offline, the dialog can't be cancelled, offers EXIT, and the splash screen stays open.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(R.drawable.fail, shadowOf(dialog).getIconId());
		assertEquals("EXIT", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertFalse(splash.isFinishing());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		assertTrue(NetworkHelper.isConnected());
		splash.findViewById(R.id.gettingStartedBtn).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MyWebViewActivity.class.getName(), next.getComponent().getClassName());
		// Online, the click starts the web screen with the site address in the weburl extra and
		// finishes the splash screen.
		assertEquals("http://app-site.example/di_app.html", next.getStringExtra("weburl"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backAsksBeforeExit() {
		Screens.checkExitDialog(Screens.openSplash());
	}
}
