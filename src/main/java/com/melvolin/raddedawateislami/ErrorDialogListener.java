/*
 * Closes the web-view activity, reached through the client's activity field, when OK is pressed on
 * the page-load error dialog.
 */
package com.melvolin.raddedawateislami;

import android.content.DialogInterface;

final class ErrorDialogListener implements
		DialogInterface.OnClickListener {
	private MyWebViewClient client;

	ErrorDialogListener(MyWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		client.activity.finish();
	}
}
