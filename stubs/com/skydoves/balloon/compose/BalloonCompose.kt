package com.skydoves.balloon.compose

// Stand-in for balloon-compose (com.github.skydoves:balloon-compose, not served: its POM imports a
// Compose BOM the registry lacks). It keeps the library's calls over the served view library: the
// builder is the view Balloon's, the window shows a view Balloon whose layout draws the composable
// balloon content, anchored on the composable's host view.

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.foundation.layout.Box
import com.skydoves.balloon.Balloon as ViewBalloon

/** A Balloon.Builder kept across recompositions, set up once by [block]. */
@Composable
fun rememberBalloonBuilder(block: ViewBalloon.Builder.() -> Unit): ViewBalloon.Builder {
    val context = LocalContext.current
    return remember { ViewBalloon.Builder(context).apply(block) }
}

/** The balloon of a [Balloon] composable: shown on demand above its anchor. */
class BalloonWindow(private val builder: ViewBalloon.Builder, private val anchor: View, private val layout: ComposeView) {
    private var balloon: ViewBalloon? = null

    fun showAlignTop() {
        val shown = balloon ?: builder.setLayout(layout).build().also { balloon = it }
        shown.showAlignTop(anchor)
    }

    fun dismiss() {
        balloon?.dismiss()
    }
}

/** Draws [content] and hands it the window that shows [balloonContent] in a balloon. */
@Composable
fun Balloon(
    modifier: Modifier = Modifier,
    builder: ViewBalloon.Builder,
    balloonContent: (@Composable () -> Unit)? = null,
    content: @Composable (BalloonWindow) -> Unit,
) {
    val anchor = LocalView.current
    val window = remember(builder) {
        BalloonWindow(builder, anchor, ComposeView(anchor.context).apply { setContent { balloonContent?.invoke() } })
    }
    Box(modifier = modifier) {
        content(window)
    }
}
