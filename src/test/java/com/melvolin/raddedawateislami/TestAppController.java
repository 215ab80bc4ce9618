package com.melvolin.raddedawateislami;

import com.parse.server.ParseServer;

import java.io.IOException;

/**
 * Robolectric creates this in place of AppController (its Test-prefix rule): it starts the Parse
 * stand-in at the parse_server_url setting, then runs AppController's own start.
 */
public class TestAppController extends AppController {
	static ParseServer parseServer;

	@Override
	public void onCreate() {
		try {
			parseServer = ParseServer.start(getString(R.string.parse_server_url));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
