// Stand-in for the ad service's full-screen ad (ads are not rebuilt here): loading makes it
// loaded at once and tells the listener; show uses it up and tells the listener that it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The ad service calls onAdLoaded later, once an ad is fetched.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
