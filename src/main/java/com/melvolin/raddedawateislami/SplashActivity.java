/*
 * Shows two fatwa images in an auto-advancing slider with a start button. On first launch it also
 * copies both images to the root of external storage and records success under "isDownloaded" in
 * the default SharedPreferences, so later launches skip the copy. The start button, through
 * SplashStartListener, calls openWebsite, which opens MyWebViewActivity when NetworkHelper reports
 * a connection and otherwise shows an alert whose only button is EXIT. Back asks before ending the
 * process.
 */
package com.melvolin.raddedawateislami;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class SplashActivity extends Activity implements BaseSliderView.OnSliderClickListener {

	/**
	 * Store drawable resources for Slider Image.
	 */
	private HashMap<String, Integer> imageMap;
	/**
	 * Start Button that will open DI website.
	 */
	private Button startButton;
	/**
	 * To show sliding images
	 */
	private SliderLayout slider;
	/**
	 * Reused for each image decoded in saveFatwaImages.
	 */
	private Bitmap bitmap;
	/**
	 * Check if images are downloaded to ExternalStorage or not.
	 */
	private boolean downloaded = false;
	/**
	 * The SD card path for storing image.
	 */
	private String storageDirectory;
	/**
	 * To store status of downloaded or not.
	 */
	private static SharedPreferences preferences;

	/**
	 * Save Fatwa images to ExternalStorage
	 */
	private void saveFatwaImages() {
		int id = 0;
		String name = "";

		// Pass 0 handles the English image and pass 1 the Urdu one, with the same steps.
		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				id = R.drawable.di_zakat_fatwa_english;
				name = "di_zakat_fatwa_english.jpg";
			} else if (i == 1) {
				id = R.drawable.di_zakat_fatwa_urdu;
				name = "di_zakat_fatwa_urdu.jpg";
			}

			bitmap = BitmapFactory.decodeResource(
					this.getResources(), id);

			// Files go to the root of shared external storage; if it cannot be written, the stream
			// open throws FileNotFoundException, handled below.
			storageDirectory = Environment.getExternalStorageDirectory()
					.toString();

			File file = new File(storageDirectory, name);

			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(file);
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
				fileOutputStream.flush();
				fileOutputStream.close();

				Toast.makeText(SplashActivity.this, "Saved",
						Toast.LENGTH_LONG).show();
				
				// Set true once the last image is saved; a failure returns before that. Once true,
				// onCreate skips the copy on later launches.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("isDownloaded", i == 1);
				editor.commit();
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();

				// Shows the exception text. Returning skips any remaining image and leaves the
				// flag false, so the copy runs again on the next launch.
				Toast.makeText(SplashActivity.this, e.toString(),
						Toast.LENGTH_LONG).show();
				return;
			} catch (IOException e) {
				e.printStackTrace();

				Toast.makeText(SplashActivity.this, e.toString(),
						Toast.LENGTH_LONG).show();
				return;
			} finally {
				// After a successful write this second close does nothing; on failure it releases
				// the open stream.
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private void setupSlider() {
		// HashMap iteration order is not fixed, so the two slides can appear in either order; the
		// keys serve only to walk the map.
		for (String name : imageMap.keySet()) {
			TextSliderView textSliderView = new TextSliderView(this);
			textSliderView
					.image(imageMap.get(name))
					.setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);

			slider.addSlider(textSliderView);
		}
		slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
		slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		slider.setCustomAnimation(new DescriptionAnimation());
		// 30000 ms, so each slide stays for 30 seconds before the next one.
		slider.setDuration(30000L);
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// A tap on a slide does nothing; the slider keeps cycling.
	}

	/**
	 * Open DI website in WebView, or show an exit dialog when there is no
	 * internet connection.
	 */
	public final void openWebsite() {
		String webUrl = "http://app-site.example/di_app.html";

		if (NetworkHelper.isConnected()) {
			Intent intent = new Intent(this, MyWebViewActivity.class);
			intent.putExtra("weburl", webUrl);
			startActivity(intent);
			// Finishing here means Back in the web view does not return to the splash screen.
			finish();

		} else {

			// Fixed to false on this branch, so the alert always gets the fail icon and places
			// EXIT on the negative button.
			Boolean connected = false;
			AlertDialog alert = new AlertDialog.Builder(
					SplashActivity.this).create();
			alert.setTitle("No Internet Connection");
			alert.setMessage("You don't have Internet Connection.");
			// Not cancelable, so Back and outside taps leave it up and only EXIT closes it.
			alert.setCancelable(false);
			alert.setIcon(
					connected ? R.drawable.success : R.drawable.fail);
			alert.setButton(connected ? DialogInterface.BUTTON_POSITIVE
					: DialogInterface.BUTTON_NEGATIVE, "EXIT",
					new NoInternetExitListener(this, this));
			alert.show();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_layout);

		startButton = (Button) findViewById(R.id.gettingStartedBtn);
		slider = (SliderLayout) findViewById(R.id.slider);

		imageMap = new HashMap<String, Integer>();
		imageMap.put("English_Fatwa", Integer
				.valueOf(R.drawable.di_zakat_fatwa_english));
		imageMap.put("Urdu_Fatwa", Integer
				.valueOf(R.drawable.di_zakat_fatwa_urdu));
		setupSlider();

		// Must be assigned before saveFatwaImages, which writes the flag through it.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Get status
		downloaded = preferences.getBoolean("isDownloaded", false);
		if (!downloaded) {
			saveFatwaImages();
		}

		startButton.setTypeface(AppController.getInstance().typeface);
		startButton.setOnClickListener(new SplashStartListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The Yes and No handlers are the Splash listener classes: Yes kills the process and
			// No just closes the dialog.
			AlertDialog.Builder alertbox = new AlertDialog.Builder(SplashActivity.this);
			alertbox.setMessage("Do you want to Exit?");
			alertbox.setCancelable(false).setIcon(R.drawable.radde_di_icon);
			alertbox.setTitle(R.string.app_name);
			alertbox.setPositiveButton("Yes", new SplashExitConfirmListener(this));
			alertbox.setNegativeButton("No", new SplashCancelDialogListener(this));
			Dialog dialog = alertbox.create();
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
