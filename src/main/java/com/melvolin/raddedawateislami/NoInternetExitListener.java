/*
 * Handles EXIT on SplashActivity's no-connection alert: finishes the given activity, then kills
 * the process and calls System.exit. That alert cannot be dismissed, so EXIT is the only way out
 * of it.
 */
package com.melvolin.raddedawateislami;

import android.app.Activity;
import android.content.DialogInterface;

final class NoInternetExitListener implements
		DialogInterface.OnClickListener {
	private final Activity activity;
	private SplashActivity splashActivity;

	NoInternetExitListener(SplashActivity splashActivity,
			Activity activity) {
		this.splashActivity = splashActivity;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
