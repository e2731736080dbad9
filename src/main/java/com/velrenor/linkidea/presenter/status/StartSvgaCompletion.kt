/*
 * Handles an SVGA parse result: on success it wraps the parsed entity in a drawable, shows it in
 * the given view and starts playback, and on failure it only logs.
 */
package com.velrenor.linkidea.presenter.status

import android.util.Log
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class StartSvgaCompletion(private val view: SVGAImageView) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        view.setImageDrawable(drawable)
        // Playback is started after the drawable is set, so the view has content to animate.
        view.startAnimation()
    }

    override fun onError() {
        Log.e("audioRecorder", "svga error")
    }
}
