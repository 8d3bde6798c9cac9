// Stand-in for the Facebook SDK, a service that can't be had here: the result of a share.
package com.facebook.share;

public interface Sharer {
	class Result {
	}
}
