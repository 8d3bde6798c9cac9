// Stand-in for the games service's leaderboards (sign-in is not rebuilt here): no account is
// signed in, so no score is sent anywhere.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
	public static class Leaderboards {
		public static void submitScoreImmediate(GoogleApiClient apiClient,
				String leaderboardId, long score) {
		}
	}
}
