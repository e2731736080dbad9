// Stand-in for com.opensource.svgaplayer.SVGAImageView (SVGAPlayer animation library), written
// from the app's calls: an ImageView that holds an animation. This stand-in plays nothing: an
// SVGADrawable draws nothing, starting shows nothing new, and stopping with clear takes the
// animation off the view.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    /**
     * With clear true the animation is also taken off the view.
     */
    public void stopAnimation(boolean clear) {
        if (clear && getDrawable() instanceof SVGADrawable) {
            setImageDrawable(null);
        }
    }
}
