/*
 * Checks the Application start against the local Parse server that TestAppController runs. The app
 * instance and its shared typeface must exist, and the installation must end up subscribed, with
 * its channels saved on that server. A failed subscribe must be logged as an error carrying its
 * exception. Parse is reset after each test because its statics outlive each test's Application.
 */
package com.melvolin.raddedawateislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseReset;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
	private static final String TAG = "com.melvolin.raddedawateislami";

	@After
	public void resetParse() throws Exception {
		ParseReset.reset();
	}

	/**
	 * Returns the first log item under the app's tag whose message matches exactly, or null, which
	 * the polling loop reads as not yet logged.
	 */
	private static ShadowLog.LogItem logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
			if (item.msg.equals(message)) {
				return item;
			}
		}
		return null;
	}

	@Test
	public void startSubscribesInstallationToBroadcastChannel() throws Exception {
		assertSame(RuntimeEnvironment.getApplication(), AppController.getInstance());
		assertNotNull(AppController.getInstance().typeface);

		String success = "successfully subscribed to the broadcast channel.";
		// Subscribing finishes in the background, so this polls up to 100 times at 100 ms, idling
		// the main looper so callbacks posted there run; if the line never appears, the next
		// assert fails.
		for (int i = 0; i < 100 && logged(success) == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Log.DEBUG, logged(success).type);

		String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
		JSONObject saved = null;
		for (JSONObject installation : TestAppController.parseServer.installations.values()) {
			if (installationId.equals(installation.optString("installationId"))) {
				saved = installation;
			}
		}
		assertEquals("[\"\"]", saved.getJSONArray("channels").toString());
	}

	@Test
	public void subscribeFailureIsLogged() {
		ParseException failure = new ParseException(ParseException.CONNECTION_FAILED, "offline");
		new PushSubscribeCallback(AppController.getInstance()).done(failure);

		ShadowLog.LogItem item = logged("failed to subscribe for push");
		assertEquals(Log.ERROR, item.type);
		assertSame(failure, item.throwable);
	}
}
