package com.parse;

import java.lang.reflect.Field;

/**
 * Undoes Parse.initialize between Robolectric tests, where every test starts a new AppController
 * but Parse's statics survive. Parse.destroy() itself fails here, so this does its parts.
 */
public final class ParseReset {
	public static void reset() throws Exception {
		try {
			Parse.eventuallyQueue.onDestroy();
		} catch (RuntimeException e) {
			// The command cache fails to stop cleanly under Robolectric; it is dropped anyway.
		}
		Parse.eventuallyQueue = null;
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
		Field interceptors = Parse.class.getDeclaredField("interceptors");
		interceptors.setAccessible(true);
		interceptors.set(null, null);
	}
}
