/*
 * Handles No on MyWebViewActivity's exit prompt by cancelling the dialog and leaving the current
 * page shown.
 */
package com.melvolin.raddedawateislami;

import android.content.DialogInterface;

final class WebCancelDialogListener implements DialogInterface.OnClickListener {

	WebCancelDialogListener(MyWebViewActivity myWebViewActivity) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
