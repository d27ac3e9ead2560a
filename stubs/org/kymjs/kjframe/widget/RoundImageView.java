/*
 * Stand-in for KJFrame's RoundImageView, an ImageView that the app's layouts
 * use for round portraits; the stand-in draws it as a plain ImageView.
 */
package org.kymjs.kjframe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
