/*
 * Sets up app-wide state once per process: it stores itself in a static field so activities can
 * read the shared typeface through getInstance, loads that font from assets, starts crash
 * reporting, and initializes Parse before registering this installation and subscribing to push in
 * the background. getInstance returns null until onCreate has run.
 */
package com.melvolin.raddedawateislami;

import android.app.Application;
import android.graphics.Typeface;

import com.crittercism.app.Crittercism;
import com.parse.Parse;
import com.parse.ParseCrashReporting;
import com.parse.ParseInstallation;
import com.parse.ParsePush;

public class AppController extends Application {
	private static AppController instance;
	public Typeface typeface;

	public static synchronized AppController getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		
		// Loaded once here; MainActivity and SplashActivity apply it to their text and buttons.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/lato-bol-webfont.ttf");

		Crittercism.initialize(getApplicationContext(), getString(R.string.crittercism_app_id));

		// Enable Crash Reporting
		ParseCrashReporting.enable(this);

		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_app_id))
				.clientKey(getString(R.string.parse_client_id))
				.server(getString(R.string.parse_server_url)).build());
		ParseInstallation.getCurrentInstallation().saveInBackground();
		ParsePush.subscribeInBackground("", new PushSubscribeCallback(this));

	}
}
