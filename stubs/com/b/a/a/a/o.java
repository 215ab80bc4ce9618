package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the analytics tracker that the screens start in onStart and stop in onStop. The
 * library is not served by any registry; this plain stand-in only keeps the one tracker and the
 * activity it is tracking, and sends nothing.
 */
public final class o {
	private static o instance;
	private Activity activity;

	public static synchronized o a(Context context) {
		if (instance == null) {
			instance = new o();
		}
		return instance;
	}

	public void a(Activity activity) {
		this.activity = activity;
	}

	public void a() {
		activity = null;
	}
}
