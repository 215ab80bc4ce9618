/*
 * Routes taps on MainActivity's main button to goToSplash, which opens SplashActivity and finishes
 * MainActivity.
 */
package com.melvolin.raddedawateislami;

import android.view.View;

final class MainButtonClickListener implements View.OnClickListener {
	private MainActivity activity;

	MainButtonClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.goToSplash();
	}
}
