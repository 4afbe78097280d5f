package app.ui.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.pelvevo.LandalioExpandedContent
import app.pelvevo.LandalioVehicleView
import app.theme.ScreenMetrics

/**
 * Content of the expanded Landalio vehicle sheet (branch 9 of the merged ContentLambda2): the themed
 * reservation screen, drawn at a density scaled to the screen width with font scale 1.
 */
object LandalioExpandedCompose {
    @JvmStatic
    fun content(context: Context, view: LandalioVehicleView): @Composable () -> Unit = {
        @Suppress("UNCHECKED_CAST")
        val themed = LandalioExpandedContent(view, 1) as Function2<Composer, Int, Unit>
        CompositionLocalProvider(LocalDensity provides Density(ScreenMetrics.screenWidthRatio(context), 1f)) {
            themed.invoke(currentComposer, 0)
        }
    }
}
