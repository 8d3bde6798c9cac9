/*
 * Runs a side-scrolling flying game in one Activity: a finger held on the screen lifts a bird
 * while a repeating task pulls it down, and helicopters, planes, coins and clouds cross the screen
 * from Runnables that repost themselves on their own Handlers. Each tick of the bird tasks runs
 * box-overlap checks; touching a helicopter or plane stops those tasks and starts a spinning fall,
 * and leaving the bottom of the screen calls gameover. gameover cancels the loops, resets the
 * sound players, opens GameOverActivity for a result carrying score and coins, and may show an ad.
 * onResume rebuilds the players and starts a round with playgame, while onPause cancels the loops
 * and resets the players, so each resume begins a fresh round.
 */
package com.telrorex.app;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.MyApplication;
import com.gifimageview.GifView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.util.Random;

@SuppressLint("NewApi")
public class GameActivity extends Activity implements View.OnTouchListener{
	private final String APP_ID = "YOUR_APP_ID";
	private final String ZONE_ID = "YOUR_ZONE_ID";
	ImageView instructionimg;
	/**
	 * Delay in ms between cloud spawns, recomputed from gamespeed on each run of cloudTimeTask.
	 */
	int cloudmovetime=1000;
	/**
	 * Each Handler is built without a Looper in IntializeObject, which runs on the main thread
	 * during onCreate, so every task posted to them runs on the UI thread and can move views
	 * directly.
	 */
	Handler downhandler,cloudhandler,uphandler,	birdfallhandler,	aircrafthandler,	helicopterhandler,	flyingbirdhandler,coinhandler;
	GifView coinview;
	GifView helicopterimg,birdimg;
	RelativeLayout maincontainer;
	/**
	 * Last x written by birddownTask; birdUpTask pins the bird to it while rising.
	 */
	float birdXposition=0;
	ImageView aircraftimg;
	/**
	 * Drawables the plane picks from at random after each pass.
	 */
	int planeimgs[]={R.drawable.flying_plane,R.drawable.plane1};
	ImageView birdimg1;
	MediaPlayer helicopter, aircrafttone, backmusic,birdsound,flyingsound,coinsound;
	TextView score,highscore,coins;
	/**
	 * Display size in pixels, read once in IntializeObject; used as the right spawn edge and as
	 * the bound for random y positions.
	 */
	int width, height;
	/**
	 * Kept as a float because the bird tasks add 0.1 or 0.2 per tick; most score labels show it
	 * cast to int.
	 */
	float gamescore=0;
	int setheliwidth,setaircraftwidth,setcoinwidth;
	InterstitialAd interstitial;
	/**
	 * When an interstitial is closed a new one is requested, so one can be loaded by the next
	 * gameover.
	 */
	private AdListener adListener = new AdListener() {
		@Override
		public void onAdLoaded() {
		}

		@Override
		public void onAdClosed() {

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
	};
	/**
	 * Intrinsic size of the cloud drawable chosen most recently, rewritten on every cloudTimeTask
	 * run.
	 */
	int imageheight,imagewidth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature must come before setContentView, which runs later in
		// setGUIComponent; reversing these calls throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AdBuddiz.setPublisherKey("YOUR_PUBLISHER_KEY");
		// Ads are cached and a rewarded video fetched now so gameover can test isReadyToShow
		// without waiting.
		AdBuddiz.cacheAds(this);
		AdBuddiz.RewardedVideo.fetch(this);
		// Handlers and screen size must exist before the views are bound and before onResume posts
		// tasks and reads width and height.
		IntializeObject();
		setGUIComponent();
		adslayout();
	}
	private void adslayout() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(
				R.string.InterstitialAd_unit_id));
		// The first interstitial is requested here; adListener then requests a new one after each
		// close.
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(adListener);
	}
	@Override
	protected void onResume() {
		System.out.println("On resume");
		// Players are rebuilt on every resume because onPause stops and resets them, and a reset
		// player can't start until it is prepared again. The old ones are released first.
		if(helicopter!=null) helicopter.release();
		helicopter = MediaPlayer.create(this, R.raw.helicopter_sound);
		if(aircrafttone!=null) aircrafttone.release();
		aircrafttone = MediaPlayer.create(this, R.raw.plane);
		if(birdsound!=null) birdsound.release();
		birdsound=MediaPlayer.create(this, R.raw.birdsound);
		if(flyingsound!=null) flyingsound.release();
		flyingsound=MediaPlayer.create(this, R.raw.flying_sound);
		flyingsound.setLooping(true);
		if(backmusic!=null) backmusic.release();
		backmusic = MediaPlayer.create(this, R.raw.backgroundmusic);
		backmusic.setLooping(true);
		// Starts the cloud loop; the first cloud appears after cloudmovetime ms.
		cloudhandler.postDelayed(cloudTimeTask,cloudmovetime);
		backmusic.start();
		playgame();
		super.onResume();
	}
	
	/**
	 * Resets score, coin count, spawn delays and the falling flag, places the bird at its start
	 * point, parks the plane and helicopter past the right edge, and schedules the first coin
	 * after 4 s, bird gravity after 500 ms, plane after 8 s and helicopter after 15 s.
	 */
	private void playgame() {
		gamescore=0;
		Isfalling=false;
		cointimer=6000;
		helicoptertimer=15000;
		aircrafttimer=8000;
		setcoinwidth=width+coinview.getWidth();
		aircraftimg.setVisibility(View.VISIBLE);
		helicopterimg.setVisibility(View.VISIBLE);
		birdimg.setVisibility(View.VISIBLE);
		coinhandler.postDelayed(coinmoveTask, 4000);
		birdimg.setX(getResources().getDimension(R.dimen.dim_10));
		birdimg.setY(getResources().getDimension(R.dimen.dim_50));
		downhandler.postDelayed(birddownTask,500);
		aircraftimg.setX(width+aircraftimg.getWidth());
		// nextInt(height) gives a y in 0..height-1 and throws if height is not positive.
		aircraftimg.setY(new Random().nextInt(height));
		helicopterimg.setX(width+helicopterimg.getWidth());
		helicopterimg.setY(new Random().nextInt(height));

		setheliwidth=width+helicopterimg.getWidth();
		setaircraftwidth=width+aircraftimg.getWidth();
		helicopterhandler.postDelayed(helicoptermoveTask, helicoptertimer);
		aircrafthandler.postDelayed(aircraftmoveTask, aircrafttimer);
		score.setText("Score: "+gamescore);
		highscore.setText("Highscore: "+MyApplication.getInstance().getHighscore());
		achievedcoins=0;
		coins.setText("Coins: "+achievedcoins);
		
	}
	/**
	 * Binds the views and fonts; the coin stays hidden until coinmoveTask first shows it, and the
	 * instruction image is shown only while MyApplication's instruction flag is set.
	 */
	private void setGUIComponent() {
		setContentView(R.layout.activity_game);
		maincontainer = (RelativeLayout) findViewById(R.id.maincontainer);
		birdimg=(GifView) findViewById(R.id.birdimg);
		score=(TextView) findViewById(R.id.score);
		highscore=(TextView) findViewById(R.id.highscore);
		coins=(TextView) findViewById(R.id.coins);
		helicopterimg=(GifView) findViewById(R.id.helicopterimg);
		instructionimg=(ImageView) findViewById(R.id.instructionimg);
		aircraftimg=(ImageView) findViewById(R.id.aircraftimg);
		coinview=(GifView) findViewById(R.id.coinview);
		coinview.setVisibility(View.GONE);
		score.setTypeface(MyApplication.getInstance().getTypeface());
		highscore.setTypeface(MyApplication.getInstance().getTypeface());
		coins.setTypeface(MyApplication.getInstance().getTypeface());
		maincontainer.setOnTouchListener(this);
		if(MyApplication.getInstance().getInstruction()){
			instructionimg.setVisibility(View.VISIBLE);
		}
		instructionimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the instruction hides it and clears the flag, so later games start
				// without it.
				instructionimg.setVisibility(View.GONE);
				MyApplication.getInstance().setInstruction(false);
			}
		});
			
	}
	private void IntializeObject() {
		downhandler=new Handler();
		cloudhandler=new Handler();
		uphandler=new Handler();
		birdfallhandler=new Handler();
		aircrafthandler=new Handler();
		helicopterhandler=new Handler();
		flyingbirdhandler=new Handler();
		coinhandler=new Handler();
		coinsound=MediaPlayer.create(this, R.raw.coin_sound);
	    Display display = getWindowManager().getDefaultDisplay(); 
	     // getWidth and getHeight give the full display size in pixels.
	     width = display.getWidth();  // deprecated
	     height = display.getHeight();  // deprecated
	}
	int count1=0;
	/**
	 * Logs the coin position and reposts itself every 10 ms on uphandler.
	 */
	Runnable birdflyingTask=new Runnable() {
		@Override
		@SuppressLint("NewApi")
		public void run() {
			System.out.println("coin x:"+coinview.getX());
			System.out.println("coin y:"+coinview.getY());
			uphandler.postDelayed(this, 10);
			
		}
	};
	int cointimer=6000;
	int achievedcoins=0;
	/**
	 * Shows the coin at the right edge at a random height and slides it left over 3 s, then waits
	 * cointimer ms before the next coin. The wait grows by 5000 while below 60000: after the 4 s
	 * first delay the gaps are 11000, 16000 and so on up to 61000, where it stays.
	 */
	Runnable coinmoveTask=new Runnable() {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			coinview.setX(width);
			// The random y keeps the whole coin on screen and needs the coin to be shorter than
			// the screen, or nextInt throws.
			coinview.setY(new Random().nextInt(height-coinview.getHeight()));
			coinview.setVisibility(View.VISIBLE);
			// setX works through translationX, so the animator's start value replaces the x set
			// above.
			ObjectAnimator leftRightAnim = ObjectAnimator.ofFloat(
					coinview, "translationX", width
							+ getResources().getDimension(R.dimen.dim_70),
					-getResources().getDimension(R.dimen.dim_70));
			leftRightAnim.setDuration(3000);
			leftRightAnim.start();
			if(cointimer<60000){
				cointimer+=5000;
			}
			System.out.println("cointertimer:"+cointimer);
			coinhandler.postDelayed(this,cointimer);
		}
	};
	int helicoptertimer=15000;
	/**
	 * Plays the helicopter sound and slides the helicopter right to left over 3 s; at the end of
	 * the pass the player is stopped and released and 10 points are added.
	 */
	Runnable helicoptermoveTask=new Runnable() {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			helicopterimg.setX(width);
			helicopterimg.setY(new Random().nextInt(height-helicopterimg.getHeight()));
			helicopter.start();
			ObjectAnimator leftRightAnim = ObjectAnimator.ofFloat(
					helicopterimg, "translationX", width
							+ getResources().getDimension(R.dimen.dim_120),
					-getResources().getDimension(R.dimen.dim_120));
			leftRightAnim.setDuration(3000);
			leftRightAnim.start();
			leftRightAnim.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					// Parks the helicopter past the right edge so it can't touch the bird while
					// waiting for its next pass.
					helicopterimg.setX(width+helicopterimg.getWidth());
					helicopter.stop();
					helicopter.release();
					gamescore+=10;
					score.setText("Score: "+(int)gamescore);
					// The player was released above, so a new one is created for the next flight.
					helicopter = MediaPlayer.create(GameActivity.this, R.raw.helicopter_sound);
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					
				}
			});
			// nextInt(5) is 0..4, so the next pass comes after 8000, 18000, 28000, 38000 or 48000
			// ms; for example 2 gives 28000.
			helicoptertimer=(new Random().nextInt(5)*10000)+8000;
			helicopterhandler.postDelayed(this,helicoptertimer);
		}
	};
	int aircrafttimer=8000;
	/**
	 * Same pattern as the helicopter but worth 20 points, slightly different travel bounds and a
	 * fixed 8 s between passes; since a pass lasts 3 s it always ends before the next one starts.
	 */
	Runnable aircraftmoveTask=new Runnable() {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			aircraftimg.setX(width);
			aircraftimg.setY(new Random().nextInt(height-aircraftimg.getHeight()));
			aircrafttone.start();
			ObjectAnimator leftRightAnim = ObjectAnimator.ofFloat(
					aircraftimg, "translationX", width
							+ getResources().getDimension(R.dimen.dim_100),
					-getResources().getDimension(R.dimen.dim_140));
			leftRightAnim.setDuration(3000);
			leftRightAnim.start();
			leftRightAnim.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					aircrafttone.stop();
					gamescore+=20;
					score.setText("Score: "+(int)gamescore);
					aircrafttone.release();
					// A released player can't be started again, so a new one is created for the
					// next pass.
					aircrafttone = MediaPlayer.create(GameActivity.this, R.raw.plane);
					// The next pass uses a randomly chosen plane image.
					aircraftimg.setImageResource(planeimgs[new Random().nextInt(planeimgs.length)]);
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					
				}
			});
			aircrafttimer=8000;
			aircrafthandler.postDelayed(this,aircrafttimer);
		}
	};
	/**
	 * True while a finger is down; birddownTask then skips its gravity step so only birdUpTask
	 * moves the bird vertically.
	 */
	Boolean pressbtn=false;
	/**
	 * Runs every 10 ms for the whole round: it drifts the bird right by dim_3 until x reaches
	 * dim_90, applies gravity of dim_5 unless pressed, ends the game once the bird's top passes
	 * the screen bottom, and otherwise adds 0.1 points, about 10 points per second.
	 */
	Runnable birddownTask=new Runnable() {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			if(birdimg.getX()<getResources().getDimension(R.dimen.dim_90)){
				birdimg.setX(birdimg.getX()+getResources().getDimension(R.dimen.dim_3));
			}
			birdXposition=birdimg.getX();
			if(pressbtn==false){
			birdimg.setY(birdimg.getY()+getResources().getDimension(R.dimen.dim_5));
			}
			if(birdimg.getY()>height){
				downhandler.removeCallbacks(birddownTask);
				gameover();
			}else{
				gamescore+=0.1;
				score.setText("Score: "+(int)gamescore);
				downhandler.postDelayed(this, 10);
			}
			// The checks run after the repost above, so a hit's removeCallbacks cancels that
			// pending tick and gravity stops at once.
			collisiondetectionforhelicopter();
			collisiondetectionforaircraft();
			collisiondetectionforcoin();
		}
	};
	int count=0;
	/**
	 * Posted on each press, it raises the bird by dim_8 every 10 ms while y is above 0 and adds
	 * 0.2 points; birddownTask keeps running meanwhile, so a held finger earns 0.3 points per
	 * tick.
	 */
	Runnable birdUpTask=new Runnable() {
		@SuppressLint("NewApi")
		public void run() {
			if(birdimg.getY()>0){
				birdimg.setX(birdXposition);
				birdimg.setY(birdimg.getY()-getResources().getDimension(R.dimen.dim_8));
			}
			gamescore+=0.2;
			score.setText("Score: "+(int)gamescore);
			uphandler.postDelayed(this, 10);
			collisiondetectionforhelicopter();
			collisiondetectionforaircraft();
			collisiondetectionforcoin();
		}
	};

	int fallcounter=0;
	Boolean Isfalling=false;
	/**
	 * Sets Isfalling, which makes onTouch ignore presses until playgame clears it, then drops the
	 * bird 10 px per tick while spinning it, until the bird is fully below the screen.
	 */
	Runnable birdfallTask=new Runnable() {
		@SuppressLint("NewApi")
		public void run() {
			Isfalling=true;
			if(birdimg.getY()>(height+birdimg.getHeight())){
				birdfallhandler.removeCallbacks(birdfallTask);
				gameover();
				birdsound.stop();
			}else{
				birdimg.setY(birdimg.getY()+10);
				// Rotation steps 30 degrees per tick: 330 becomes 360, then the counter wraps to 0
				// and the next tick shows 30.
				if(fallcounter>=360){
					fallcounter=0;
				}
				fallcounter+=30;
				birdimg.setRotation(fallcounter);
				uphandler.postDelayed(this, 10);
			}		
		}
	};
	// A hit is any overlap of the object with the bird's box shrunk by 20px on each side.
	@SuppressLint("NewApi")
	protected void collisiondetectionforcoin() {
		int startX=(int) birdimg.getX()+20;
		int startY=(int) birdimg.getY()+20;
		int endX=(int) birdimg.getX()+birdimg.getWidth()-20;
		int endY=(int) birdimg.getY()+birdimg.getHeight()-20;
		// Only the first matching branch counts, so one call adds at most one coin.
		if(coinview.getX()>startX && coinview.getX()<endX && coinview.getY()>startY && coinview.getY()<endY){
			achievedcoins++;
			// After a hit the coin is hidden and moved to the bottom-right corner.
			coinview.setVisibility(View.GONE);
			coins.setText("Coins: "+achievedcoins);
			coinview.clearAnimation();
			coinview.setX(width);
			coinview.setY(height);
			// A coin sound still playing is not restarted.
			if(!coinsound.isPlaying()){
				coinsound.start();
			}
		}else if(coinview.getX()>startX && coinview.getX()<endX && coinview.getY()+coinview.getHeight()>startY && coinview.getY()+coinview.getHeight()<endY){
			achievedcoins++;
			coinview.setVisibility(View.GONE);
			coins.setText("Coins: "+achievedcoins);
			coinview.clearAnimation();
			coinview.setX(width);
			coinview.setY(height);
			if(!coinsound.isPlaying()){
				coinsound.start();
			}
		}else if(coinview.getX()+coinview.getWidth()>startX && coinview.getX()+coinview.getWidth()<endX && coinview.getY()>startY && coinview.getY()<endY){
			achievedcoins++;
			coinview.setVisibility(View.GONE);
			coins.setText("Coins: "+achievedcoins);
			coinview.clearAnimation();
			coinview.setX(width);
			coinview.setY(height);
			if(!coinsound.isPlaying()){
				coinsound.start();
			}
		}else if(coinview.getX()<endX && coinview.getX()+coinview.getWidth()>startX && coinview.getY()<endY && coinview.getY()+coinview.getHeight()>startY){
			achievedcoins++;
			coinview.setVisibility(View.GONE);
			coins.setText("Coins: "+achievedcoins);
			coinview.clearAnimation();
			coinview.setX(width);
			coinview.setY(height);
			if(!coinsound.isPlaying()){
				coinsound.start();
			}
		}
	}
	@SuppressLint("NewApi")
	protected void collisiondetectionforaircraft() {
		int startX=(int) birdimg.getX()+20;
		int startY=(int) birdimg.getY()+20;
		int endX=(int) birdimg.getX()+birdimg.getWidth()-20;
		int endY=(int) birdimg.getY()+birdimg.getHeight()-20;
		if(aircraftimg.getX()>startX && aircraftimg.getX()<endX && aircraftimg.getY()>startY && aircraftimg.getY()<endY){
			downhandler.removeCallbacks(birddownTask);
			uphandler.removeCallbacks(birdUpTask);
			birdsound.start();
			birdfallhandler.postDelayed(birdfallTask, 10);
		}else if(aircraftimg.getX()>startX && aircraftimg.getX()<endX && aircraftimg.getY()+aircraftimg.getHeight()>startY && aircraftimg.getY()+aircraftimg.getHeight()<endY){
			downhandler.removeCallbacks(birddownTask);
			uphandler.removeCallbacks(birdUpTask);
			birdsound.start();
			birdfallhandler.postDelayed(birdfallTask, 10);
		}else if(aircraftimg.getX()+aircraftimg.getWidth()>startX && aircraftimg.getX()+aircraftimg.getWidth()<endX && aircraftimg.getY()>startY && aircraftimg.getY()<endY){
			downhandler.removeCallbacks(birddownTask);
			uphandler.removeCallbacks(birdUpTask);
			birdsound.start();
			birdfallhandler.postDelayed(birdfallTask, 10);
		}else if(aircraftimg.getX()<endX && aircraftimg.getX()+aircraftimg.getWidth()>startX && aircraftimg.getY()<endY && aircraftimg.getY()+aircraftimg.getHeight()>startY){
			downhandler.removeCallbacks(birddownTask);
			uphandler.removeCallbacks(birdUpTask);
			birdsound.start();
			birdfallhandler.postDelayed(birdfallTask, 10);
		}
		
	}
	@SuppressLint("NewApi")
	protected void collisiondetectionforhelicopter() {
		int startX=(int) birdimg.getX()+20;
		int startY=(int) birdimg.getY()+20;
		int endX=(int) birdimg.getX()+birdimg.getWidth()-20;
		int endY=(int) birdimg.getY()+birdimg.getHeight()-20;
		if(helicopterimg.getX()>startX && helicopterimg.getX()<endX && helicopterimg.getY()>startY && helicopterimg.getY()<endY){
			downhandler.removeCallbacks(birddownTask);
			uphandler.removeCallbacks(birdUpTask);
			birdsound.start();
			birdfallhandler.postDelayed(birdfallTask, 10);
		}else if(helicopterimg.getX()>startX && helicopterimg.getX()<endX && helicopterimg.getY()+helicopterimg.getHeight()>startY && helicopterimg.getY()+helicopterimg.getHeight()<endY){
			downhandler.removeCallbacks(birddownTask);
			uphandler.removeCallbacks(birdUpTask);
			birdsound.start();
			birdfallhandler.postDelayed(birdfallTask, 10);
		}else if(helicopterimg.getX()+helicopterimg.getWidth()>startX && helicopterimg.getX()+helicopterimg.getWidth()<endX && helicopterimg.getY()>startY && helicopterimg.getY()<endY){
			downhandler.removeCallbacks(birddownTask);
			uphandler.removeCallbacks(birdUpTask);
			birdsound.start();
			birdfallhandler.postDelayed(birdfallTask, 10);
		}else if(helicopterimg.getX()<endX && helicopterimg.getX()+helicopterimg.getWidth()>startX && helicopterimg.getY()<endY && helicopterimg.getY()+helicopterimg.getHeight()>startY){
			downhandler.removeCallbacks(birddownTask);
			uphandler.removeCallbacks(birdUpTask);
			birdsound.start();
			birdfallhandler.postDelayed(birdfallTask, 10);
		}
	}
	/**
	 * Adds a new ImageView holding one of four cloud drawables at a random height and slides it
	 * across in gamespeed ms, then removes it after the same delay. Each run shortens gamespeed by
	 * 10 while it stays above 20, and the spawn gap follows it: from 4500 it takes 151 clouds to
	 * reach 2990, where the gap drops from 1000 to 900 ms.
	 */
	private Runnable cloudTimeTask=new Runnable() {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			final  ImageView cloudimg=new ImageView(GameActivity.this);
			cloudimg.setLayoutParams(layoutParams);
			maincontainer.addView(cloudimg);
			Random r =new Random();
			int randomInt = r.nextInt(4);
			switch (randomInt) {
			case 0:
				cloudimg.setImageResource(R.drawable.cloud_1);
				imageheight=getResources().getDrawable(R.drawable.cloud_1).getIntrinsicHeight();
				imagewidth=getResources().getDrawable(R.drawable.cloud_1).getIntrinsicWidth();
				break;
			case 1:
				cloudimg.setImageResource(R.drawable.cloud_2);
				imageheight=getResources().getDrawable(R.drawable.cloud_2).getIntrinsicHeight();
				imagewidth=getResources().getDrawable(R.drawable.cloud_2).getIntrinsicWidth();
				break;
			case 2:
				cloudimg.setImageResource(R.drawable.cloud_3);
				imageheight=getResources().getDrawable(R.drawable.cloud_3).getIntrinsicHeight();
				imagewidth=getResources().getDrawable(R.drawable.cloud_3).getIntrinsicWidth();
				break;
			case 3:
				cloudimg.setImageResource(R.drawable.cloud_4);
				imageheight=getResources().getDrawable(R.drawable.cloud_4).getIntrinsicHeight();
				imagewidth=getResources().getDrawable(R.drawable.cloud_4).getIntrinsicWidth();
				break;
			}
			int positionY=r.nextInt(height);
			ObjectAnimator leftRightAnim = ObjectAnimator.ofFloat(
					cloudimg, "translationX", width
							+ getResources().getDimension(R.dimen.dim_150),
					-getResources().getDimension(R.dimen.dim_150));
			// Start and end values are both positionY, so this only fixes the cloud's vertical
			// offset.
			ObjectAnimator downtoTop=ObjectAnimator.ofFloat(cloudimg, "translationY", positionY,positionY);
			if((gamespeed-10)>10){
				gamespeed-=10;
			}
			
			if(gamespeed<1000){
				cloudmovetime=300;
			}else if(gamespeed<1500){
				cloudmovetime=400;
			}else if(gamespeed<2000){
				cloudmovetime=600;
			}else if(gamespeed<2500){
				cloudmovetime=800;
			}else if(gamespeed<3000){
				cloudmovetime=900;
			}else{
				cloudmovetime=1000;
			}
			downtoTop.setDuration(100);
			leftRightAnim.setDuration(gamespeed);
			downtoTop.start();
			leftRightAnim.start();
			// The delay is read from gamespeed when posted, so removal matches this cloud's
			// animation length even as gamespeed keeps shrinking.
			Handler h = new Handler();
			 h.postDelayed(new Runnable() {
				    public void run() {
				    	maincontainer.removeView(cloudimg);
				    }
				}, gamespeed);
			
			cloudhandler.postDelayed(this, cloudmovetime);
		}
	};

	/**
	 * Resets only the bird pose and cloud speed; the rest of the round state is reset by playgame
	 * when onResume runs.
	 */
	private void restartgame() {
		birdimg.setX(0);
		birdimg.setY(0);
		birdimg.setRotation(0);
		gamespeed=4500;
		
	}
	Boolean Isgameover=false; 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the request code gameover uses; any result other than RESULT_OK closes this
		// Activity.
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				// This result arrives before onResume, which rebuilds the players gameover reset,
				// reposts the cloud task and starts the new game with playgame.
				restartgame();
				// Clearing the flag lets the next round's gameover run again.
				Isgameover=false;
			}else{
				finish();
			}
			}
	}
	/**
	 * Starting at 4 shows a rewarded video on the first game over where one is ready; after each
	 * showing, four ready game overs only count up and the fifth shows one.
	 */
	int videoadsstep=4;
	private void gameover(){
		// Both birddownTask and birdfallTask can call this, and the flag makes only the first call
		// act until onActivityResult clears it.
		if(!Isgameover){
			Isgameover=true;
			aircraftimg.setVisibility(View.INVISIBLE);
			helicopterimg.setVisibility(View.INVISIBLE);
			birdimg.setVisibility(View.INVISIBLE);
			aircrafthandler.removeCallbacks(aircraftmoveTask);
			helicopterhandler.removeCallbacks(helicoptermoveTask);
			downhandler.removeCallbacks(birddownTask);
			cloudhandler.removeCallbacks(cloudTimeTask);
			coinhandler.removeCallbacks(coinmoveTask);
			flyingbirdhandler.removeCallbacks(birdflyingTask);
			// Score is sent as a float and coins as an int under the keys "gamescore" and "coins".
			startActivityForResult((new Intent(this, GameOverActivity.class)).putExtra("gamescore", gamescore).putExtra("coins", achievedcoins), 100);
			helicopter.stop();
			helicopter.reset();
			aircrafttone.stop();
			aircrafttone.reset();
			backmusic.stop();
			backmusic.reset();
			birdsound.stop();
			birdsound.reset();
			flyingsound.stop();
			flyingsound.reset();
			if(AdBuddiz.RewardedVideo.isReadyToShow(this)){
				if(videoadsstep==4){
					videoadsstep=0;
					AdBuddiz.RewardedVideo.show(this);
					// After a rewarded video no interstitial is shown.
					return;
				}else{
					videoadsstep++;
				}
			}
			// If no interstitial is loaded, an AdBuddiz fullscreen ad is shown instead.
			if (interstitial.isLoaded()) {
				interstitial.show();
			}else{
			AdBuddiz.showAd(this); // Show a fullscreen ad (interstitial)
			}
		}
	}
	/**
	 * Time in ms for one cloud to cross the screen; it also sets the cloud spawn gap.
	 */
	int gamespeed=4500;
	
	@Override
	public void onPause() {
		System.out.println("On pause");
		// The current coin delay is stored in MyApplication before the loops stop.
		MyApplication.getInstance().setCointimer(cointimer);
		aircrafthandler.removeCallbacks(aircraftmoveTask);
		helicopterhandler.removeCallbacks(helicoptermoveTask);
		downhandler.removeCallbacks(birddownTask);
		cloudhandler.removeCallbacks(cloudTimeTask);
		coinhandler.removeCallbacks(coinmoveTask);
		flyingbirdhandler.removeCallbacks(birdflyingTask);
		// A fall in progress stops too; birdfallTask reposts itself on uphandler.
		birdfallhandler.removeCallbacks(birdfallTask);
		uphandler.removeCallbacks(birdfallTask);
		helicopter.stop();
		helicopter.reset();
		aircrafttone.stop();
		aircrafttone.reset();
		backmusic.stop();
		backmusic.reset();
		birdsound.stop();
		birdsound.reset();
		flyingsound.stop();
		flyingsound.reset();
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		  super.onStop();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// DOWN starts rising unless the bird is falling; UP always stops rising, clears pressbtn
		// and pauses the flying sound.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(Isfalling==false){
				flyingsound.start();
				uphandler.postDelayed(birdUpTask,10);
				pressbtn=true;
			}
			return true;
		case MotionEvent.ACTION_UP:
			uphandler.removeCallbacks(birdUpTask);
			pressbtn=false;
			flyingsound.pause();
			return true;

		}
		// Returning true for every event, DOWN included, keeps the gesture's later events such as
		// UP coming to this listener.
		return true;
	}
}
