// Stand-in for the sign-in service's client (sign-in is not rebuilt here): no account connects.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
