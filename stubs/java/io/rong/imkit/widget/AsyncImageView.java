// Stand-in for RongCloud IMKit's AsyncImageView (not served by Maven): an ImageView.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AsyncImageView extends ImageView {
    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
