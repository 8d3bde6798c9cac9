// Stand-in for the sign-in helper activity (sign-in is not rebuilt here): an Activity whose player
// is never signed in, as no account can sign in here.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private final GoogleApiClient apiClient = new GoogleApiClient();

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return false;
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
