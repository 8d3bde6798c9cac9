/*
 * Holds app-wide state for the game. onCreate stores a static instance, loads a font from the
 * assets and opens a private preferences file named "userinfo". Each getter and setter pair reads
 * or writes one key in that file, and setters commit synchronously. A stored index picks the
 * current tier from the recharge array and advances cyclically. Static helpers show an alert, a
 * toast and one shared progress spinner. onCreate must run before getInstance or any accessor is
 * used, because the instance and the file are null until then.
 */
package com.application;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.Toast;

public class MyApplication extends Application {
	/**
	 * Assigned in onCreate, so getInstance returns null before the framework creates the
	 * application.
	 */
	private static MyApplication myApplication = null;
	/**
	 * Opened in onCreate; every accessor reads through it, so calling one earlier throws a
	 * NullPointerException.
	 */
	SharedPreferences file;
	/**
	 * Each setter replaces this with a fresh editor and commits it at once, so the value is on
	 * disk when the setter returns.
	 */
	SharedPreferences.Editor edit;
	public static String Appurltoshare = "http://share.example/app";
	public Typeface typeface;
	/**
	 * Recharge tiers in ascending order; the stored "reposition" index points into this array and
	 * stays between 0 and 6.
	 */
	public int[] recharge = { 10, 20, 30 , 50, 100, 200, 500 };
	public int simtypeposition;
	public int stateposition;
	public String simtype;
	public String state;
	public String emailid;
	public String username;
	public String mobileno;
	public int coins;
	public int highscore;
	public int cointimer;
	public Boolean sound;
	/**
	 * Only the most recent spinner is kept here; spinnerStop dismisses that one.
	 */
	private static ProgressDialog dialog;

	
	/*-------- Get state position ---------*/
	public int getstateposition(){
			// Returns 0 when nothing has been stored yet; the sim type position below does the
			// same.
			return file.getInt("stateposition", 0);
		}
	

	/*----------set state position--------------*/
	
	public void setstateposition(int stateposition){
		edit = file.edit();
		edit.putInt("stateposition", stateposition);
		edit.commit();

	}
	
	/*-------- Get sim type position ---------*/
	public int getsimtypeposition(){
			return file.getInt("simposition", 0);
		}
	

	/*----------set sim type position--------------*/
	
	public void setsimtypeposition(int simtypeposition){
		edit = file.edit();
		edit.putInt("simposition", simtypeposition);
		edit.commit();

	}
		
	
	/*-------- Get rechargeposition of array ---------*/
	public int getRechargeposition() {
			// Defaults to 0, the first tier (10).
			return file.getInt("reposition", 0);
		}
	/*----------advance rechargeposition of array, wrapping to the start--------------*/
	public void setrechargeposition() {
		edit = file.edit();
		// Wraps at the end. At index 6 (500), 6 + 1 equals the length 7, so the index returns to 0
		// (10). At index 2 (30) it moves to 3 (50).
		if(file.getInt("reposition", 0) + 1 == recharge.length)
		{
			edit.putInt("reposition",0);
		}
		else{
			edit.putInt("reposition", file.getInt("reposition", 0) + 1);
		}
		edit.commit();
	}
	
	public int getcurrentrechargeamount(){
	
		// Turns the stored index into an amount; for example, index 4 gives 100.
		return recharge[file.getInt("reposition", 0)];
	}


	/*-------- Get Username ---------*/
	public String getUsername() {
			return file.getString("username",
					"");
		}
	/*-------- Set Username ---------*/
	public void setUsername(String username) {
			edit = file.edit();
			
			edit.putString("username", username);
			edit.commit();
			
		}


	/*-------- Get emailid---------*/
	public String getEmailid() {
			return file.getString("emailid",
					"");
		}
	/*-------- Set emailid ---------*/
	public void setEmailid(String emailid) {
			edit = file.edit();
			
			edit.putString("emailid", emailid);
			edit.commit();
			
		}
	
	
	/*-------- Get state ---------*/
	public String getState() {
			return file.getString("state",
					"");
		}
	/*-------- Set state ---------*/
	public void setState(String state) {
			edit = file.edit();
			
			edit.putString("state", state);
			edit.commit();
			
		}


	/*-------- Get simtype---------*/
	public String getSimtype() {
			return file.getString("simtype",
					"");
		}
	/*-------- Set simtype ---------*/
	public void setSimtype(String simtype) {
			edit = file.edit();
			
			edit.putString("simtype", simtype);
			edit.commit();
			
		}

	/*-------- Get Mobileno---------*/
	public String getMobileno() {
			return file.getString("mobileno",
					"");
		}
	/*-------- Set Mobileno ---------*/
	public void setMobileno(String mobileno) {
			edit = file.edit();
			
			edit.putString("mobileno", mobileno);
			edit.commit();
			
		}

	
	/*-------- Get coin timer ---------*/
	public int getCointimer() {
			// Falls back to 6000 when no timer has been stored.
			return file.getInt("cointimer", 6000);
		}
	
	public void setCointimer(int cointimer) {
			edit = file.edit();
			
			edit.putInt("cointimer", cointimer);
			edit.commit();
		
	}
	
	/*-------- Get high score ---------*/
	public int getHighscore() {
			return file.getInt("highscore", 0);
		}
	
	public void setHighscore(int highscore) {
			edit = file.edit();
			
			edit.putInt("highscore", highscore);
			edit.commit();
		
	}


	/*-------- Get newMessage ---------*/
	public Boolean getnewmsg() {
		// Defaults to true. This flag and the instruction and sound flags below read as on until a
		// setter stores false.
		return file.getBoolean("newmsg", true);
	}

	public void setnewmsg(Boolean newmsg) {
		edit = file.edit();

		edit.putBoolean("newmsg", newmsg);
		edit.commit();

	}
	
	/*-------- Get instruction flag ---------*/
	public Boolean getInstruction() {
			return file.getBoolean("instruction", true);
		}
	
	public void setInstruction(Boolean instruction) {
			edit = file.edit();
			
			edit.putBoolean("instruction", instruction);
			edit.commit();
		
	}
	
	/*-------- Get sound flag ---------*/
	public Boolean getSound() {
		return file.getBoolean("sound", true);
	}

	public void setSound(Boolean sound) {
		edit = file.edit();

		edit.putBoolean("sound", sound);
		edit.commit();

	}

	
	
	/*-------- Getting Typeface ---------*/
	public Typeface getTypeface() {
		return typeface;
	}

	/*------------ Initializing ---------------*/
	@Override
	public void onCreate() {
		super.onCreate();
		myApplication = this;
		// Loaded once here. getTypeface hands out this same instance, and it is null before
		// onCreate.
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/Rebellion Italic.otf");
		// MODE_PRIVATE keeps the file readable only by this app.
		file = getSharedPreferences("userinfo", MODE_PRIVATE);

	}


	/*--------- Getting Static instance ---------*/
	public static MyApplication getInstance() {
		return myApplication;
	}

	public static void popErrorMsg(String titleMsg, String errorMsg,
			Context context) {
		// The given context hosts the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(titleMsg)
				.setMessage(errorMsg)
				.setPositiveButton("ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The single button only closes the dialog; no other action follows.
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public static void ShowMassage(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	/*===================== Spinner Functions ======================*/
	/*-------- spinnerStart -------*/
	public static void spinnerStart(Context context) {

		String pleaseWait = "please wait...";
		// Shows an indeterminate dialog with an empty title and overwrites any earlier reference.
		dialog = ProgressDialog.show(context, "", pleaseWait, true);

	}

	/*-------- spinnerStop -------*/
	public static void spinnerStop() {
		// Does nothing if no spinner was started or it is already gone.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();

		}
	}

}
