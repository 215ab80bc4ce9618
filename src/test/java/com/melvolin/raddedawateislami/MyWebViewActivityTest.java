/*
 * Drives the web screen, reached through the main and splash screens, and checks its client and
 * download listener. Page loads show a single loading dialog, and load errors show a toast and an
 * error dialog. Media links and page downloads are queued with DownloadManager, and back walks the
 * page history before asking to exit.
 */
package com.melvolin.raddedawateislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest {
	private static final String SITE = "http://app-site.example/di_app.html";
	private MyWebViewActivity web;
	private WebView view;
	private ShadowWebView shadowView;
	private WebViewClient client;

	/**
	 * Each test reopens the screen from the launcher, so the WebView, its shadow and its client
	 * are new for every test.
	 */
	@Before
	public void openWebScreen() {
		web = Screens.openWeb();
		view = (WebView) web.findViewById(R.id.webview);
		shadowView = shadowOf(view);
		client = shadowView.getWebViewClient();
	}

	@After
	public void resetParse() throws Exception {
		ParseReset.reset();
	}

	private ShadowDownloadManager downloads() {
		return shadowOf((DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	/** The file name under Downloads of the request queued n-th, counting from 0. */
	private String queuedName(int n) {
		// Reads the queued request's destination through its shadow, asserts that it sits directly
		// in a directory named Downloads, and returns only the file name.
		File destination = new File(shadowOf(downloads().getRequest(n)).getDestination().getPath());
		assertEquals(Environment.DIRECTORY_DOWNLOADS, destination.getParentFile().getName());
		return destination.getName();
	}

	@Test
	public void loadsSiteWithOneLoadingDialogPerPage() {
		assertEquals(SITE, shadowView.getLastLoadedUrl());
		assertTrue(client instanceof MyWebViewClient);
		assertTrue(shadowView.getDownloadListener() instanceof WebDownloadListener);
		assertTrue(view.getSettings().getJavaScriptEnabled());

		// Two starts for the same page must still leave one ProgressDialog among the shown
		// dialogs; the loop fails on finding a second.
		client.onPageStarted(view, SITE, null);
		client.onPageStarted(view, SITE, null);
		ProgressDialog loading = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog) {
				assertEquals(null, loading);
				loading = (ProgressDialog) dialog;
			}
		}
		assertEquals("Please wait...", shadowOf(loading).getMessage().toString());
		assertTrue(loading.isShowing());

		client.onPageFinished(view, SITE);
		assertFalse(loading.isShowing());
	}

	@Test
	public void loadErrorShowsErrorDialogWhoseOkClosesTheScreen() {
		// The toast is the description with Oh no! in front, and the dialog's OK button finishes
		// the screen once the looper has run the click.
		client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", SITE);

		assertEquals("Oh no! net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(web.isFinishing());
	}

	@Test
	public void mediaLinksDownloadAndPageLinksLoad() {
		// Media links return true and are not loaded; the %20 is decoded in the guessed name, so
		// zakat%20fatwa.pdf saves as zakat fatwa.pdf.
		assertTrue(client.shouldOverrideUrlLoading(view, "http://app-site.example/files/zakat%20fatwa.pdf"));
		assertEquals("Download Started...", ShadowToast.getTextOfLatestToast());
		assertEquals("zakat fatwa.pdf", queuedName(0));
		assertTrue(client.shouldOverrideUrlLoading(view, "http://app-site.example/bayan.mp3"));
		assertEquals("bayan.mp3", queuedName(1));

		// A plain page also returns true but is loaded into the same view, and no third request is
		// queued, so the count stays 2.
		assertTrue(client.shouldOverrideUrlLoading(view, "http://app-site.example/page.html"));
		assertEquals("http://app-site.example/page.html", shadowView.getLastLoadedUrl());
		assertEquals(2, downloads().getRequestCount());
	}

	@Test
	public void pageDownloadsAreQueuedUnderTheGuessedName() {
		shadowView.getDownloadListener().onDownloadStart("http://app-site.example/get?id=7", "agent",
				"attachment; filename=\"fatwa.pdf\"", "application/pdf", 1000);

		assertEquals("Download Started...", ShadowToast.getTextOfLatestToast());
		assertEquals("fatwa.pdf", queuedName(0));
	}

	@Test
	public void backWalksHistoryThenAsksBeforeExit() {
		// With history, back calls goBack once and shows no dialog; without history, back falls
		// through to the exit dialog.
		shadowView.setCanGoBack(true);
		Screens.pressBack(web);
		assertEquals(1, shadowView.getGoBackInvocations());

		shadowView.setCanGoBack(false);
		Screens.checkExitDialog(web);
	}
}
