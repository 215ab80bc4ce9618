/*
 * Handles Yes on MyWebViewActivity's exit prompt: cancels the dialog, then kills the app's own
 * process, closing the web view and app together.
 */
package com.melvolin.raddedawateislami;

import android.content.DialogInterface;

final class WebExitConfirmListener implements DialogInterface.OnClickListener {

	WebExitConfirmListener(MyWebViewActivity myWebViewActivity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
