/*
 * Forwards taps on the splash start button to SplashActivity.openWebsite, which checks
 * connectivity before opening the site.
 */
package com.melvolin.raddedawateislami;

import android.view.View;

final class SplashStartListener implements
		View.OnClickListener {
	private SplashActivity activity;

	SplashStartListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openWebsite();
	}
}
