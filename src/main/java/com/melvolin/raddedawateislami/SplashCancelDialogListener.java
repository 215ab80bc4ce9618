/*
 * Handles No on SplashActivity's exit prompt by cancelling the dialog, so the splash screen stays
 * open.
 */
package com.melvolin.raddedawateislami;

import android.content.DialogInterface;

final class SplashCancelDialogListener implements DialogInterface.OnClickListener {

	SplashCancelDialogListener(SplashActivity splashActivity) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
