package com.melvolin.raddedawateislami;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.b.a.a.a.o;

/**
 * Entry screen that shows a fixed message. Its button opens SplashActivity, and Back asks before
 * ending the whole process.
 */
public class MainActivity extends Activity {
	/**
	 * For storing Mobile Country Code.
	 */
	private String mobileCountryCode;

	/**
	 * For storing Mobile Network Code.
	 */
	private String mobileNetworkCode;

	private Button mainButton;
	private TextView messageView;
	private Context context;
	public static NetworkHelper networkHelper;

	
	/**
	 * Finishes this activity so Back from the splash screen does not return here.
	 */
	public final void goToSplash() {
		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		messageView = (TextView) findViewById(R.id.main_textView);
		mainButton = (Button) findViewById(R.id.mainButton);
		context = this;

		// Check Network status
		networkHelper = NetworkHelper.create(this);

		TelephonyManager tManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (tManager != null) {
			// Operator codes are read only when a SIM is present and its state is known.
			if (tManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT
					&& tManager.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN) {
				// getNetworkOperator gives MCC followed by MNC. For example, "310260" yields MCC
				// "310" and MNC "260"; strings shorter than 3 are kept whole in both fields.
				mobileCountryCode = tManager.getNetworkOperator();
				mobileNetworkCode = tManager.getNetworkOperator();

				// Check if MCC size is at least 3
				if (3 <= mobileCountryCode.length()) {
					// Get first 3 characters
					mobileCountryCode = tManager.getNetworkOperator().substring(
							0, 3);
				}

				// Check if MNC size is at least 3
				if (3 <= mobileNetworkCode.length()) {
					// Get the characters after the first 3
					mobileNetworkCode = tManager.getNetworkOperator()
							.substring(3);
				}

				/**
				 * Get the string which uniquely defines the subscriber.
				 */
				String IMSI = tManager.getSubscriberId();

				/**
				 * Get ISO3166 country code equivalent.
				 */
				String countryISOCode = tManager.getSimCountryIso();

				/**
				 * Get the phone number.
				 */
				String phoneNumber = tManager.getLine1Number();

			}

		}

		/**
		 * Get the unique device ID, for example, the IMEI for GSM and the MEID or
		 * ESN for CDMA phones.
		 */
		String imeiNumber = tManager.getDeviceId();
		/**
		 * Get the unique device ID, for example, the IMEI for GSM and the MEID or
		 * ESN for CDMA phones.
		 */
		String deviceId = tManager.getDeviceId();

		String deviceBrand = Build.BRAND;
		String deviceModel = Build.MODEL;

		messageView
				.setText("Jandar ki Tasweer banana Mutlaqan Haram hai jo usey Jayaz kahe Shariyat par Iftara karta hai Gumrah hai Mustahiqe Tazeer o Sazaye Naar hai...\n\n" + "Reference:\n"+ "Fatawa Razviya Shareef Jild no 9  Safah 247" + 
						"\n\nAb Fatawa Razaviya ki Roshni Me \n"+
						"PHOTO VIDEO KO \n"+
						"JAEZ KEHNE WAALE \n"+
						"\u008f"+"DAWATE ILYASI Wale Jo IS SE BHI AAGE BADH KAR KEHTE HYN K MADNI CHANNEL KA DEKHNA JAEZ HI NAHI balki SAWAB hy \n"+ "Ma'azAllaaah \n"+
						"\nIn Dawatiyon KO ZAKAT O FITRAAT DENA KAHAN SE JAEZ HOGA?? \n"+
						"\nHaram Haram Haram Hy.. \n"+
						"\n Ay Sunniyon Apni Zakaat Ko Barbaad hone SE BACHAO....");
		
		// Relies on AppController.onCreate having set the instance and typeface, which happens
		// before any activity starts.
		messageView.setTypeface(AppController.getInstance().typeface);
		mainButton.setTypeface(AppController.getInstance().typeface);
		mainButton.setOnClickListener(new MainButtonClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here. Yes in the dialog kills the process instead of finishing only
		// this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
			alertbox.setMessage("Do you want to Exit?");
			alertbox.setCancelable(false).setIcon(R.drawable.radde_di_icon);
			alertbox.setTitle(R.string.app_name);
			alertbox.setPositiveButton("Yes", new ExitConfirmListener(this));
			alertbox.setNegativeButton("No", new CancelDialogListener(this));
			Dialog dialog = alertbox.create();
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		networkHelper = NetworkHelper.create(this);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Paired with the matching call in onStop; keep both so each start has a stop.
		o.a((Context) this).a(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		o.a((Context) this).a();
	}
}
