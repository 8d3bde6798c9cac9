// Stand-in for the Facebook SDK, a service that can't be had here: there is nothing to set up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	public static void sdkInitialize(Context context) {
	}
}
