/*
 * Shows the page whose address arrives in the "weburl" extra in a full-screen WebView. onCreate
 * configures the settings and hands page events to MyWebViewClient, which calls showLoading and
 * hideLoading around each load; the loading flag keeps those calls paired. WebDownloadListener
 * receives downloads. Back walks the WebView's history first, and asks whether to exit only when
 * no history is left.
 */
package com.melvolin.raddedawateislami;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.b.a.a.a.o;

public class MyWebViewActivity extends Activity {
	private WebView webView;
	private WebSettings webSettings;
	private String url;
	Context context;
	private ProgressDialog progressDialog;
	/**
	 * Read and written by MyWebViewClient; true exactly while the progress dialog from showLoading
	 * is up.
	 */
	boolean loading = false;
	
	public final void showLoading() {
		loading = true;
		 System.out.println("Showloading.................................");
		if(progressDialog!=null){
			progressDialog=null;
		}
		// Built on context, which onCreate sets, so this must not run before onCreate.
		progressDialog=new ProgressDialog(context);
		progressDialog.setMessage("Please wait...");
		progressDialog.show();
		progressDialog.setCancelable(false);
	}

	public final void hideLoading() {
		loading = false;
		
		System.out.println("cancel loading.......................>>>>>>>");
		// Assumes showLoading ran first; MyWebViewClient only calls this while loading is true, so
		// progressDialog is set.
		progressDialog.cancel();
		progressDialog=null;
	}
	
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setProgressBarIndeterminateVisibility(true);
		setContentView(R.layout.web_layout);

		Intent intent = getIntent();
		context = this;
		// getExtras returns null when no extras were sent; SplashActivity.openWebsite always
		// supplies "weburl".
		url = intent.getExtras().getString("weburl");

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		
		webView = (WebView) findViewById(R.id.webview);

		webSettings = webView.getSettings();
		// These two setters exist only from API 16, so older devices skip them.
		if(currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN){
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		} 
		webSettings.setBuiltInZoomControls(true);
		// Hides the on-screen zoom buttons from API 11 while keeping the pinch zoom enabled above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webSettings.setDisplayZoomControls(false);
		}

		// Set before loadUrl so the first page's start and finish events already reach the client.
		webView.setWebViewClient(new MyWebViewClient(this));
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by history first, so the exit prompt appears only on the first page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Not cancelable, so only Yes or No closes it.
			AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
			alertbox.setMessage("Do you want to Exit?");
			alertbox.setCancelable(false).setIcon(R.drawable.radde_di_icon);
			alertbox.setTitle(R.string.app_name);
			alertbox.setPositiveButton("Yes", new WebExitConfirmListener(this));
			alertbox.setNegativeButton("No", new WebCancelDialogListener(this));
			Dialog dialog = alertbox.create();
			dialog.show();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		o.a((Context) this).a(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		o.a((Context) this).a();
	}
}
