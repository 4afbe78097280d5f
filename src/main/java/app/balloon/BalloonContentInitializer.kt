package app.balloon

import androidx.compose.runtime.Composer

/** Balloon content that draws nothing. */
object BalloonContentInitializer : (BalloonComposeView, Composer, Int) -> Unit {
    override fun invoke(balloonComposeView: BalloonComposeView, composer: Composer, flags: Int) {
        // Draws nothing; when the composer allows skipping, it jumps straight to the group end.
        if ((flags and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
