/*
 * Acts as a recompose function for balloon content: when Compose calls it with a Composer, it
 * re-runs one composable with the stored content and modifier, choosing MapBalloonContent when
 * kind is 0 and BalloonContentHost for any other kind.
 */
package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.balloon.BalloonContentHost

class ContentRecomposeLambda(
    private val modifier: Modifier,
    val content: @Composable () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            // The Int passed to invoke is ignored; the changed flags captured at construction are
            // reused with their lowest bit set and passed through updateChangedFlags.
            0 -> MapBalloonContent(content, modifier, composer, updateChangedFlags(changed or 1))
            else -> BalloonContentHost(content, modifier, composer, updateChangedFlags(changed or 1))
        }
    }
}
