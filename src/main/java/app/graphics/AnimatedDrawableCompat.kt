package app.graphics

import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Readies an AnimatedImageDrawable (API 28+) for playback before start(): it loops without end,
 * like the GIF frames GifDrawable draws itself.
 */
object AnimatedDrawableCompat {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun prepare(drawable: AnimatedImageDrawable) {
        drawable.repeatCount = AnimatedImageDrawable.REPEAT_INFINITE
    }
}
