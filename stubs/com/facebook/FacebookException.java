// Stand-in for the Facebook SDK, a service that can't be had here: an error that a share reports.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
