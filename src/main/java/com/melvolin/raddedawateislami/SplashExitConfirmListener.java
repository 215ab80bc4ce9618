/*
 * Handles Yes on SplashActivity's exit prompt: cancels the dialog, then kills the app's own
 * process, ending the whole app at once.
 */
package com.melvolin.raddedawateislami;

import android.content.DialogInterface;

final class SplashExitConfirmListener implements DialogInterface.OnClickListener {

	SplashExitConfirmListener(SplashActivity splashActivity) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
