package app.balloon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import balloon.placement.BalloonBuilder
import java.util.UUID

/** Semantics key that marks a node as balloon content. */
val isBalloonKey = SemanticsPropertyKey<Boolean>("IsBalloon") { parentValue, _ -> parentValue }

/**
 * Shows [content] as the anchor of a balloon configured by [builder].
 *
 * @param modifier modifier of the anchor box
 * @param builder the BalloonBuilder configuration
 * @param key recreates the balloon window when it changes
 * @param onComposeViewPosted called with the anchor view once it has been posted
 * @param onBalloonWindowInitialized called with the balloon window after the first composition
 * @param balloonContent composable content shown inside the balloon, if any
 * @param content the anchor content, given the balloon window
 */
@Composable
fun Balloon(
        modifier: Modifier = Modifier,
        builder: BalloonBuilder,
        key: Any? = null,
        onComposeViewPosted: (ComposeView) -> Unit = {},
        onBalloonWindowInitialized: (BalloonComposeView) -> Unit = {},
        balloonContent: (@Composable () -> Unit)? = null,
        content: @Composable (BalloonComposeView) -> Unit
) {
    val context = LocalContext.current
    val view = LocalView.current

    // Anchor view sharing the host view's lifecycle, view model store and saved state owners.
    val composeView =
            remember {
                // Owners are looked up once, on first composition; if the host view has none, the
                // matching owner on this view is set to null.
                ComposeView(context).apply {
                    setViewTreeLifecycleOwner(view.findViewTreeLifecycleOwner())
                    setViewTreeViewModelStoreOwner(view.findViewTreeViewModelStoreOwner())
                    setViewTreeSavedStateRegistryOwner(view.findViewTreeSavedStateRegistryOwner())
                    // Posted rather than called directly, so the callback runs on a later
                    // main-thread pass, outside composition.
                    post { onComposeViewPosted(this) }
                }
            }
    val compositionContext = rememberCompositionContext()
    // The window is built once per key, so its content reads this state to always show the latest
    // balloonContent lambda without being rebuilt.
    val currentBalloonContent = rememberUpdatedState(balloonContent)
    val isComposableContent = balloonContent != null
    // Saveable, so the same id survives configuration changes and state restoration.
    val id = rememberSaveable { UUID.randomUUID() }
    val balloonComposeView =
            remember(key) {
                BalloonComposeView(composeView, isComposableContent, builder, id).apply {
                    if (isComposableContent) {
                        setContent(compositionContext) { currentBalloonContent.value?.invoke() }
                    }
                }
            }

    // Keyed on the window, so it fires once per entry into composition and again when key replaces
    // the window.
    LaunchedEffect(balloonComposeView) { onBalloonWindowInitialized(balloonComposeView) }

    // The measuring popup is composed only while balloonLayoutInfo holds no value.
    if (isComposableContent && balloonComposeView.balloonLayoutInfo.value == null) {
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current
        // Screen width in pixels, e.g. 360dp at density 3 gives 1080; remembered once, not
        // refreshed while this branch stays.
        val screenWidth = remember { with(density) { configuration.screenWidthDp.dp.toPx() }.toInt() }
        // Builder paddings are pixels, converted to dp for Modifier.padding, e.g. 24 + 24 px at
        // density 2 gives 24.dp.
        val horizontalPadding =
                remember { with(density) { (builder.paddingLeft + builder.paddingRight).toDp() } }
        val verticalPadding =
                remember { with(density) { (builder.paddingTop + builder.paddingBottom).toDp() } }
        // Neither back press nor an outside tap dismisses it, so user input cannot cut the
        // measurement short.
        Popup(properties = PopupProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
            // Lays the balloon content out invisibly once to record its size.
            BalloonContentHost(
                    modifier =
                            Modifier.alpha(0f)
                                    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                                    .onGloballyPositioned { coordinates ->
                                        balloonComposeView.updateBalloonLayoutInfo(coordinates.size, screenWidth)
                                    }
            ) {
                balloonContent?.invoke()
            }
        }
    }

    Box(
            modifier =
                    modifier.onSizeChanged { size ->
                        composeView.minimumWidth = size.width
                        composeView.minimumHeight = size.height
                    }
    ) {
        // matchParentSize takes the Box size from content instead of adding to it.
        AndroidView(factory = { composeView }, modifier = Modifier.matchParentSize())
        content(balloonComposeView)
    }

    // Runs on leaving composition and on key changes, disposing the window built for that key and
    // the anchor view's composition.
    DisposableEffect(key) {
        onDispose {
            balloonComposeView.dispose()
            composeView.disposeComposition()
        }
    }
}

/** Lays out the balloon content with the balloon's measure policy. */
@Composable
fun BalloonContentHost(modifier: Modifier, content: @Composable () -> Unit,) {
    Layout(content = content, modifier = modifier, measurePolicy = BalloonMeasurePolicy)
}

@Composable
fun rememberBalloonBuilder(block: BalloonBuilder.() -> Unit): BalloonBuilder {
    val context = LocalContext.current
    // Remembered without keys, so block runs once and later changes to values it captured are not
    // applied.
    return remember { BalloonBuilder(context).apply(block) }
}
