// Stand-in for the Facebook SDK, a service that can't be had here: what a share reports back.
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
