/*
 * Shows the end-of-game screen. It reads the score and coins from the launching intent and saves a
 * new high score. When signed in, it also submits that score to a Play Games leaderboard, then may
 * offer bonus coins for sharing. All buttons go through one onClick: home closes, restart closes
 * with RESULT_OK, and recharge opens RechargeActivity only if the coins reach the current tier.
 * Two share paths exist: the Facebook ShareDialog and a system chooser. A Facebook share result
 * comes back through onActivityResult into the callback manager, and its success callback grants
 * the bonus only when the offer dialog started the share.
 */
package com.telrorex.app;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.MyApplication;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.util.ArrayList;
import java.util.List;

public class GameOverActivity extends BaseGameActivity implements
		OnClickListener {
	/**
	 * Filled from the intent and cut to an int wherever it is compared or shown.
	 */
	float gamescore = 0;
	TextView yourscoretxt, yourcoinstxt;
	/**
	 * Coins from the intent; raised by extracoins after a successful offer share.
	 */
	int coins = 0;
	TextView yourscore, sharetxt;
	ImageButton sharebutton;
	ImageButton homebutton;
	ImageButton rechargebutton;
	ImageButton playbtn;
	ImageButton fbsharebtn;
	/**
	 * Shared by both dialog builders, so a later dialog replaces the reference; each click
	 * listener dismisses whatever this holds when it is clicked.
	 */
	Dialog dialog = null;
	/**
	 * True only between a press of the offer dialog's share button and the success callback that
	 * grants the bonus.
	 */
	Boolean offer = false;
	/**
	 * Bonus picked by offerscheme for the current tier; read only in the share success callback.
	 */
	int extracoins = 0;
	TextView yourcoins;

	/**
	 * Created in onCreate before any share, and fed results by onActivityResult.
	 */
	private CallbackManager callbackManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is set up before the callback manager and any ShareDialog are created.
		FacebookSdk.sdkInitialize(this);
		callbackManager = CallbackManager.Factory.create();
		setContentView(R.layout.activity_gameover);
		// Both extras default to 0 when absent.
		gamescore = getIntent().getFloatExtra("gamescore", 0);
		coins = getIntent().getIntExtra("coins", 0);
		yourscoretxt = (TextView) findViewById(R.id.yourscoretxt);
		yourcoinstxt = (TextView) findViewById(R.id.highscoretxt);
		sharetxt = (TextView) findViewById(R.id.sharetxt);
		sharetxt.setTypeface(MyApplication.getInstance().getTypeface());

		yourscoretxt.setTypeface(MyApplication.getInstance().getTypeface());
		yourcoinstxt.setTypeface(MyApplication.getInstance().getTypeface());

		fbsharebtn = (ImageButton) findViewById(R.id.fbsharebutton);
		rechargebutton = (ImageButton) findViewById(R.id.rechargebutton);
		sharebutton = (ImageButton) findViewById(R.id.sharebutton);
		playbtn = (ImageButton) findViewById(R.id.restartbutton);
		homebutton = (ImageButton) findViewById(R.id.homebutton);
		sharebutton.setOnClickListener(this);
		fbsharebtn.setOnClickListener(this);
		homebutton.setOnClickListener(this);
		rechargebutton.setOnClickListener(this);
		playbtn.setOnClickListener(this);

		yourscore = (TextView) findViewById(R.id.yourscore);
		yourcoins = (TextView) findViewById(R.id.highscore);
		yourscore.setTypeface(MyApplication.getInstance().getTypeface());
		yourcoins.setTypeface(MyApplication.getInstance().getTypeface());

		// Compares the cut-down score. For example, 12.9 becomes 12, which beats a stored 11, so
		// 12 is saved. The leaderboard is sent the value only when signed in.
		if ((int) gamescore > MyApplication.getInstance().getHighscore()) {
			MyApplication.getInstance().setHighscore((int) gamescore);
			if (isSignedIn()) {
				Games.Leaderboards.submitScoreImmediate(getApiClient(),
						getString(R.string.number_guesses_leaderboard),
						MyApplication.getInstance().getHighscore());
			}
		}

		yourscore.setText(String.valueOf((int) gamescore));
		// The view with the id highscore shows the coin count.
		yourcoins.setText(String.valueOf(coins));
		
		
		// Runs after the coins are shown and may open the offer dialog at once.
		offerscheme();

	}


	/**
	 * Builds the offer dialog. Its share button sets offer before calling fbsharefunction, so the
	 * success callback knows to add the bonus.
	 */
	private void showdialog(String title, String message) {
		dialog = new Dialog(GameOverActivity.this, R.style.startdialog);
		dialog.setContentView(R.layout.dailog_view);
		// The width is set before show so the dialog spans the screen.
		dialog.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;

		TextView titletxt = (TextView) dialog.findViewById(R.id.titletxt);
		TextView descriptiontxt = (TextView) dialog
				.findViewById(R.id.descriptiontxt);
		RelativeLayout cancelbtn = (RelativeLayout) dialog
				.findViewById(R.id.cancelbtn);
		RelativeLayout sharebtn = (RelativeLayout) dialog
				.findViewById(R.id.sharebtn);
		cancelbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		sharebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// Must be set before the share starts, because the callback checks it.
				offer = true;
				fbsharefunction();
			}
		});

		titletxt.setText(title);
		descriptiontxt.setText(message);
		// Touches outside are ignored, but the back key still cancels.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.show();

	}
	/**
	 * Looks up the current tier and shows an offer when the shortfall is at most that tier's
	 * bonus. For example, at tier 100 with 85 coins, 100 - 85 = 15 is at most 20, so a 20-coin
	 * offer appears; with 75 coins the shortfall of 25 shows nothing. At most one branch matches
	 * because the tier has a single value. A negative shortfall (coins above the amount) also
	 * passes the test.
	 */
	private void offerscheme(){
		
		// Intermediate Recharge offer scheme

		if (MyApplication.getInstance().getcurrentrechargeamount() == 500
				&& MyApplication.getInstance().getcurrentrechargeamount()
						- coins <= 50) {
			showdialog("Offer",
					"Get 50 more coins instantly by share this game on facebook and get your "
							+ MyApplication.getInstance()
									.getcurrentrechargeamount() + " recharge now.");
			// Set after the dialog is built; it is only read once a share succeeds.
			extracoins = 50;

		} else if (MyApplication.getInstance().getcurrentrechargeamount() == 200
				&& MyApplication.getInstance().getcurrentrechargeamount()
						- coins <= 30) {
			showdialog("Offer",
					"Get 30 more coins instantly by share this game on facebook and get your "
							+ MyApplication.getInstance()
									.getcurrentrechargeamount() + " recharge now.");
			extracoins = 30;

		} else if (MyApplication.getInstance().getcurrentrechargeamount() == 100
				&& MyApplication.getInstance().getcurrentrechargeamount()
						- coins <= 20) {
			showdialog("Offer",
					"Get 20 more coins instantly by share this game on facebook and get your "
							+ MyApplication.getInstance()
									.getcurrentrechargeamount() + " recharge now.");
			extracoins = 20;

		} else if (MyApplication.getInstance().getcurrentrechargeamount() == 50
				&& MyApplication.getInstance().getcurrentrechargeamount()
						- coins <= 10) {
			showdialog("Offer",
					"Get 10 more coins instantly by share this game on facebook and get your "
							+ MyApplication.getInstance()
									.getcurrentrechargeamount() + " recharge now.");
			extracoins = 10;

		} else if (MyApplication.getInstance().getcurrentrechargeamount() == 30
				&& MyApplication.getInstance().getcurrentrechargeamount()
						- coins <= 6) {
			showdialog("Offer",
					"Get 6 more coins instantly by share this game on facebook and get your "
							+ MyApplication.getInstance()
									.getcurrentrechargeamount() + " recharge now.");
			extracoins = 6;

		} else if (MyApplication.getInstance().getcurrentrechargeamount() == 20
				&& MyApplication.getInstance().getcurrentrechargeamount()
						- coins <= 4) {
			showdialog("Offer",
					"Get 4 more coins instantly by share this game on facebook and get your "
							+ MyApplication.getInstance()
									.getcurrentrechargeamount() + " recharge now.");
			extracoins = 4;

		} else if (MyApplication.getInstance().getcurrentrechargeamount() == 10
				&& MyApplication.getInstance().getcurrentrechargeamount()
						- coins <= 2) {
			showdialog("Offer",
					"Get 2 more coins instantly by share this game on facebook and get your "
							+ MyApplication.getInstance()
									.getcurrentrechargeamount() + " recharge now.");
			extracoins = 2;

		}
	}
	/**
	 * Plain message dialog whose only button closes it.
	 */
	private void showdialog1(String title, String message) {

		dialog = new Dialog(GameOverActivity.this, R.style.startdialog);
		dialog.setContentView(R.layout.dailog_view1);
		dialog.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;

		TextView titletxt = (TextView) dialog.findViewById(R.id.titletxt);
		TextView descriptiontxt = (TextView) dialog
				.findViewById(R.id.descriptiontxt);
		RelativeLayout okbtn = (RelativeLayout) dialog.findViewById(R.id.okbtn);

		okbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		titletxt.setText(title);
		descriptiontxt.setText(message);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homebutton:
			finish();
			break;

		case R.id.rechargebutton:
			// For example, at tier 50 with 42 coins, the message asks for 8 more coins.
			if (coins >= MyApplication.getInstance()
					.getcurrentrechargeamount()) {
				startActivity(new Intent(GameOverActivity.this,
						RechargeActivity.class));

			} else {
				showdialog1(
						"Message",
						"You need "
								+ (MyApplication.getInstance()
										.getcurrentrechargeamount() - coins)
								+ " more coins for get "
								+ MyApplication.getInstance()
										.getcurrentrechargeamount()
								+ " Rupees Recharge. Play again and collect more than "
								+ MyApplication.getInstance()
										.getcurrentrechargeamount()
								+ " coins! ");

			}
			break;

		case R.id.restartbutton:
			// RESULT_OK lets a caller tell restart from home, which finishes without setting a
			// result.
			setResult(RESULT_OK);
			finish();
			break;

		case R.id.fbsharebutton:
			fbsharefunction();
			break;

		case R.id.sharebutton:
			onShareClick();
			break;

		default:
			break;
		}

	}

	/**
	 * No action on either sign-in outcome; the high-score submission checks isSignedIn itself.
	 */
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
	
	private void fbsharefunction(){
		
		// Builds link content aimed at this app's store page, using the package name.
		ShareLinkContent shareContent = new ShareLinkContent.Builder()
		.setContentTitle("Paying Bird")
		.setContentDescription("This game bring you to get free recharge on your mobile number up-to 500 Rupees. Just play this game collect coins and Redeem your recharge according to number of Coins.")
		.setImageUrl(Uri.parse("http://game.example/playstore.png"))
				.setContentUrl(Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ MyApplication.getInstance().getPackageName()))
				.build();
	
		// A new dialog and callback are registered on the shared manager each time this runs.
		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                    	// Gated by offer, so a plain share earns nothing; clearing the flag limits
                    	// each offer to one bonus.
                    	if(offer){
							coins = coins + extracoins;
							yourcoins.setText(String.valueOf(coins));
							offer = false;
							showdialog1("Message", "Thank you for share Paying Bird game on Facebook.");
						}
                        
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e("TAG", "Share: " + error.getMessage());
                        error.printStackTrace();
                    }
                });
		
		 // If the dialog cannot show link content, nothing is shown and no callback runs.
		 if (ShareDialog.canShow(ShareLinkContent.class)) {
	            shareDialog.show(shareContent);
	        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the share callback; without this, onSuccess would never run.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	public void onShareClick() {
		
		Resources resources = getResources();

		// Base intent of the chooser, carrying an HTML body, a subject and a mail type.
		Intent emailIntent = new Intent();
		emailIntent.setAction(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_TEXT,
				Html.fromHtml(resources.getString(R.string.share_text2)));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				resources.getString(R.string.share_text1));
		emailIntent.setType("message/rfc822");

		PackageManager pm = getPackageManager();
		// Used only to find every installed text/plain share target.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		Intent openInChooser = Intent.createChooser(emailIntent,
				resources.getString(R.string.sharethisgamevia));

		// Text followed by the link, with a URLSpan over only the appended link, for mail-type
		// targets.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(getResources().getString(R.string.share_text2));
		int start = builder.length();
		builder.append(MyApplication.Appurltoshare);
		int end = builder.length();
		builder.setSpan(new URLSpan(MyApplication.Appurltoshare), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
		List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
		// Sorts each target. A package matching "android.email" becomes the chooser's base target.
		// The four listed name fragments get tailored intents, and every other target gets plain
		// text plus the link.
		for (int i = 0; i < resInfo.size(); i++) {
			// Repackage each share target with its label in a LabeledIntent
			ResolveInfo ri = resInfo.get(i);
			String packageName = ri.activityInfo.packageName;
			if (packageName.contains("android.email")) {
				// Pins the base intent to this app instead of adding it to the list.
				emailIntent.setPackage(packageName);
			} else if (packageName.contains("twitter")
					|| packageName.contains("facebook")
					|| packageName.contains("mms")
					|| packageName.contains("android.gm")) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName,
						ri.activityInfo.name));
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				if (packageName.contains("twitter")) {
					intent.putExtra(Intent.EXTRA_TEXT,
							resources.getString(R.string.share_text2)
									+ Html.fromHtml(MyApplication.Appurltoshare));
				} else if (packageName.contains("facebook")) {
					// Sends only the link, then pins the intent to a matching package starting
					// with com.facebook.katana if one exists.
					intent.putExtra(Intent.EXTRA_TEXT, MyApplication.Appurltoshare);
					PackageManager packeManager = getPackageManager();
					List<ResolveInfo> list = packeManager.queryIntentActivities(
							intent, 0);

					// Prefer the main Facebook app among the matching targets
					for (ResolveInfo resolveInfo : list) {
						String p = resolveInfo.activityInfo.packageName;
						if (p.toLowerCase().startsWith(
										"com.facebook.katana")) {
							intent.setPackage(resolveInfo.activityInfo.packageName);

							break;
						}
					}
				} else if (packageName.contains("mms")) {
					intent.putExtra(Intent.EXTRA_TEXT,
							resources.getString(R.string.share_text2)
									+ Html.fromHtml(MyApplication.Appurltoshare));
				} else if (packageName.contains("android.gm")) {
					// Mail targets get a subject, the spanned body and a mail type.
					intent.putExtra(Intent.EXTRA_SUBJECT,
							resources.getString(R.string.share_text1));
					intent.putExtra(Intent.EXTRA_TEXT, builder);
					intent.setType("message/rfc822");
				}

				// LabeledIntent keeps each target's own label and icon in the chooser.
				intentList.add(new LabeledIntent(intent, packageName, ri
						.loadLabel(pm), ri.icon));
			} else {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName,
						ri.activityInfo.name));
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT,
						resources.getString(R.string.share_text2)
								+ Html.fromHtml(MyApplication.Appurltoshare));

				intentList.add(new LabeledIntent(intent, packageName, ri
						.loadLabel(pm), ri.icon));
			}
		}

		// convert intentList to array
		LabeledIntent[] extraIntents = intentList
				.toArray(new LabeledIntent[intentList.size()]);

		// These extra intents appear in the chooser next to the targets that match the base
		// intent.
		openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
		
			startActivity(openInChooser);

	}
}
