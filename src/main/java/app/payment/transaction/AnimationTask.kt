package app.payment.transaction

import app.webview.GifPlayer

/**
 * Frame task of a playing GIF: GifView schedules it about every 30 ms while the player runs,
 * and each run redraws the view, whose onDraw books the next frame.
 */
class AnimationTask(val player: GifPlayer, val kind: Int) : Runnable {
    override fun run() {
        if (player.started) {
            player.viewRef?.get()?.invalidate()
        }
    }
}
