/*
 * Handles the No button of MainActivity's exit prompt by cancelling the dialog, so the activity
 * stays open.
 */
package com.melvolin.raddedawateislami;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	CancelDialogListener(MainActivity activity) {
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
