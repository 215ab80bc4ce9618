package com.melvolin.raddedawateislami;

import android.app.Application;
import android.graphics.Typeface;

import com.parse.Parse;
import com.parse.ParseCrashReporting;
import com.parse.ParseInstallation;
import com.parse.ParsePush;

/**
 * Application subclass whose onCreate runs before any activity, so activities can rely on
 * getInstance() and its typeface.
 */
public class AppController extends Application {
	private static AppController instance;
	public Typeface typeface;

	static {
		AppController.class.getSimpleName();
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so getInstance() returns this object from here on.
		instance = this;
		
		// Loaded once here and shared by every screen through getInstance().
		typeface = Typeface.createFromAsset(getAssets(), "fonts/lato-bol-webfont.ttf");

		android.support.v4.a.a_2.a(getApplicationContext(), getString(R.string.crittercism_app_id));

		// Enable Crash Reporting
		ParseCrashReporting.enable(this);

		// Must run before the installation save and push subscription below, which both use Parse.
		Parse.initialize(this, getString(R.string.parse_app_id), getString(R.string.parse_client_id));
		ParseInstallation.getCurrentInstallation().saveInBackground();
		ParsePush.subscribeInBackground("", new PushSubscribeCallback(this));

	}
}
