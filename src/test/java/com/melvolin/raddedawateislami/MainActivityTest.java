/*
 * Checks the first screen. Its text and button use the typeface held by AppController, and the
 * network operator string is split into country and network codes. The button opens the splash
 * screen and closes this one, and back asks before exiting.
 */
package com.melvolin.raddedawateislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@After
	public void resetParse() throws Exception {
		ParseReset.reset();
	}

	/**
	 * The operator must be set before openMain builds a fresh activity, since the split happens
	 * when the screen is created.
	 */
	private static void setNetworkOperator(String operator) {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator(operator);
	}

	@Test
	public void showsMessageInSharedTypefaceAndSplitsOperatorCodes() {
		// Six digits split after the third: 310260 gives 310 and 260, read from the private fields
		// by reflection.
		setNetworkOperator("310260");
		MainActivity main = Screens.openMain();

		TextView message = (TextView) main.findViewById(R.id.main_textView);
		assertTrue(message.getText().toString().startsWith("Jandar ki Tasweer banana"));
		assertSame(AppController.getInstance().typeface, message.getTypeface());
		assertSame(AppController.getInstance().typeface,
				((Button) main.findViewById(R.id.mainButton)).getTypeface());
		assertEquals("310", ReflectionHelpers.getField(main, "mobileCountryCode"));
		assertEquals("260", ReflectionHelpers.getField(main, "mobileNetworkCode"));

		// Shorter than three characters: kept whole in both.
		setNetworkOperator("31");
		main = Screens.openMain();
		assertEquals("31", ReflectionHelpers.getField(main, "mobileCountryCode"));
		assertEquals("31", ReflectionHelpers.getField(main, "mobileNetworkCode"));
	}

	@Test
	public void buttonOpensSplashAndFinishesMain() {
		MainActivity main = Screens.openMain();
		main.findViewById(R.id.mainButton).performClick();

		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		// The click both starts the splash Intent and finishes main, so both must hold after one
		// click.
		assertTrue(main.isFinishing());
	}

	@Test
	public void backAsksBeforeExit() {
		Screens.checkExitDialog(Screens.openMain());
	}
}
