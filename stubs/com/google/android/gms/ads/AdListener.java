// Stand-in for the ad service's listener (ads are not rebuilt here): told when an ad loads and
// when one closes.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
