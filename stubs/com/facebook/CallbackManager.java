// Stand-in for the Facebook SDK, a service that can't be had here: keeps the callback that a share
// registered under its request code, and hands it the result of the share screen.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.facebook.share.Sharer;

public class CallbackManager {
	private final SparseArray<FacebookCallback<Sharer.Result>> callbacks = new SparseArray<FacebookCallback<Sharer.Result>>();

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public void registerCallback(int requestCode, FacebookCallback<Sharer.Result> callback) {
		callbacks.put(requestCode, callback);
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		FacebookCallback<Sharer.Result> callback = callbacks.get(requestCode);
		if (callback == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_OK) {
			callback.onSuccess(new Sharer.Result());
		} else {
			callback.onCancel();
		}
		return true;
	}
}
