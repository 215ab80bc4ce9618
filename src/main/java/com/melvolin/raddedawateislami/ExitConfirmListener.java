/*
 * Handles Yes on MainActivity's exit prompt: cancels the dialog, then kills the app's own process,
 * ending the whole app.
 */
package com.melvolin.raddedawateislami;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	ExitConfirmListener(MainActivity activity) {
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
