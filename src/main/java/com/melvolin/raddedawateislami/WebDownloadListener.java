/*
 * Queues each download the WebView hands over with the system DownloadManager: a toast tells the
 * user it started, and the file goes to the public Downloads directory with a notification that
 * stays after completion.
 */
package com.melvolin.raddedawateislami;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

/**
 * Downloads that the page itself starts go to DownloadManager, into Downloads, under the name
 * that the server or the URL gives.
 */
final class WebDownloadListener implements DownloadListener {
	private MyWebViewActivity activity;

	WebDownloadListener(MyWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		Toast.makeText(activity.context, "Download Started...",
				Toast.LENGTH_SHORT).show();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDescription("Downloading via Radde Dawate Islami App..");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// guessFileName prefers a name from Content-Disposition, so attachment;
		// filename="fatwa.pdf" on a URL ending get?id=7 saves as fatwa.pdf.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
				URLUtil.guessFileName(url, contentDisposition, mimetype));
		((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE))
				.enqueue(request);
	}
}
