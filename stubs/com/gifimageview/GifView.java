// Stand-in for the GIF view library, which no registry serves: a view that shows the picture
// that its layout gives it in android:src, without animation.
package com.gifimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
