/*
 * Receives the result of AppController's push subscription and logs it, tagged with the app's
 * package name: a debug line when the exception is null, otherwise an error with the stack trace.
 */
package com.melvolin.raddedawateislami;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

final class PushSubscribeCallback implements SaveCallback {
	PushSubscribeCallback(AppController appController) {
	}

	@Override
	public final void done(ParseException e) {
		if (e == null) {
			Log.d(AppController.class.getPackage().getName(),
					"successfully subscribed to the broadcast channel.");

		} else {
			Log.e(AppController.class.getPackage().getName(),
					"failed to subscribe for push", e);
		}
	}
}
