/*
 * Ties the WebView's page events to MyWebViewActivity: page start and finish toggle the activity's
 * loading dialog, and a load error shows a toast plus an error dialog whose OK finishes the
 * activity. Clicked links are screened by file extension: those that look like video, audio, PDF
 * or images go to the system DownloadManager, and other links load in the same view.
 */
package com.melvolin.raddedawateislami;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.Locale;

final class MyWebViewClient extends WebViewClient {
	private AlertDialog alertDialog;
	MyWebViewActivity activity;
	MyWebViewClient(MyWebViewActivity activity) {
		super();
		this.activity = activity;
		// One dialog is built up front and reused for every error; it needs activity.context,
		// which onCreate sets before constructing this client.
		alertDialog = new AlertDialog.Builder(activity.context).create();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Toast.makeText(activity.context, "Oh no! " + description,
				Toast.LENGTH_SHORT).show();
		alertDialog.setTitle("Error");
		alertDialog.setMessage(description);
		alertDialog.setButton("OK", new ErrorDialogListener(this));
		alertDialog.show();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The flag guard means a repeated finish event cannot cancel a dialog that is already
		// gone.
		if (activity.loading)
			activity.hideLoading();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Skipped while a dialog is already showing, so repeated start events do not stack
		// dialogs.
		if (!activity.loading)
			activity.showLoading();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension != null) {
			String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					extension);

			// The MIME type must be known even when only the extension matches. Example:
			// "…/talk.mp3" gives extension "mp3" and MIME "audio/mpeg"; that MIME has no "video",
			// but the extension matches, so the file downloads.
			if (mime != null
					&& (mime.toLowerCase(Locale.ENGLISH).contains("video")
							|| extension.toLowerCase(Locale.ENGLISH).contains(
									"mov")
							|| extension.toLowerCase(Locale.ENGLISH).contains(
									"mp3")
							|| extension.toLowerCase(Locale.ENGLISH).contains(
									"wav")
							|| extension.toLowerCase(Locale.ENGLISH).contains(
									"amr")
							|| extension.toLowerCase(Locale.ENGLISH).contains(
									"pdf")
							|| extension.toLowerCase(Locale.ENGLISH).contains(
									"jpg")
							|| extension.toLowerCase(Locale.ENGLISH).contains(
									"gif") || extension.toLowerCase(
							Locale.ENGLISH).contains("png"))) {
				Toast.makeText(activity.context, "Download Started...",
						Toast.LENGTH_SHORT).show();
                Uri source = Uri.parse(url);
				DownloadManager mManager = (DownloadManager) activity
						.getSystemService(Context.DOWNLOAD_SERVICE);
				DownloadManager.Request mRequest = new DownloadManager.Request(
						source);
				mRequest.setDescription("Downloading via Radde Dawate Islami App..");
				mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				String uri = source.toString();
				// Takes the text after the last slash and decodes only "%20". Example:
				// "…/My%20File.pdf" becomes "My File.pdf" in the public Downloads folder.
				String fileName = uri.substring(uri.lastIndexOf('/') + 1);
				fileName = fileName.replaceAll("%20", " ");
				System.out.println("File Name  -->" + fileName);
				mRequest.setDestinationInExternalPublicDir(
						Environment.DIRECTORY_DOWNLOADS, fileName);

				mManager.enqueue(mRequest);
				// Returning true keeps the WebView from also loading the URL.
				return true;

			}

			// Non-download links load in the same WebView; the true below tells the WebView the
			// client has handled the request.
			view.loadUrl(url);
		}

		return true;
	}
}
