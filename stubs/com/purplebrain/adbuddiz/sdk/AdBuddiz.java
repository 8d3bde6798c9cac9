// Stand-in for a second ad service (ads are not rebuilt here): full-screen ads show nothing;
// fetching a rewarded video makes one ready, and showing it uses it up.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.content.Context;

public class AdBuddiz {
	public static void setPublisherKey(String publisherKey) {
	}

	public static void cacheAds(Activity activity) {
	}

	public static void showAd(Activity activity) {
	}

	public static class RewardedVideo {
		private static boolean ready;

		public static void fetch(Activity activity) {
			ready = true;
		}

		public static boolean isReadyToShow(Context context) {
			return ready;
		}

		public static void show(Activity activity) {
			ready = false;
		}
	}
}
