package com.melvolin.raddedawateislami;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state for the screens: create() takes the connectivity service of the given context,
 * and isConnected() asks it each time, so the answer follows the device as it is now.
 */
public final class NetworkHelper {
	private static ConnectivityManager connectivityManager;

	public static NetworkHelper create(Context context) {
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return new NetworkHelper();
	}

	public static boolean isConnected() {
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
