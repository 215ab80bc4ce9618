package com.parse;

import android.content.Context;

/**
 * Stand-in for Parse's crash reporting add-on, which was never published to a package registry.
 * This plain stand-in reports nothing: crash reporting here is Crittercism's alone.
 */
public final class ParseCrashReporting {
	public static void enable(Context context) {
	}
}
