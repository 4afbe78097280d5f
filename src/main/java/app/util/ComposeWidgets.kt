/*
 * Compose helpers and one string matcher. A three-dot loading indicator runs one infinite
 * transition that drives three staggered float animations, and each float scales a circle drawn on
 * a small canvas. Two dialog composables show a centered label or a message with an OK button.
 * matchesParenthesized compares a string with a target, removing at most one enclosing pair of
 * parentheses first.
 */
package app.util

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

@Composable
fun dotCanvas(
    color: Color,
    scale: Float,
) {
    Canvas(modifier = Modifier.size(12.dp)) {
        // The radius is in pixels, not dp, and follows the animated scale from 0 to 10 px inside a
        // canvas of 12.dp.
        drawCircle(color = color, radius = 10f * scale)
    }
}

@Composable
fun threeDotsLoader(modifier: Modifier) {
    val baseInfiniteAnimation = rememberInfiniteTransition(label = "dotAnimation")
    // The offsets are 70 ms apart, so the dots start growing at 310, 380 and 450 ms. They then
    // stay out of phase, which produces the wave effect.
    val firstDotAnimation = baseInfiniteAnimation.reverseDotAnimation(startOffset = StartOffset(310), label = "firstDotAnimation")
    val secondDotAnimation = baseInfiniteAnimation.reverseDotAnimation(startOffset = StartOffset(380), label = "secondDotAnimation")
    val thirdDotAnimation = baseInfiniteAnimation.reverseDotAnimation(startOffset = StartOffset(450), label = "thirdDotAnimation")

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each .value read here subscribes this scope to its animation, so the Row recomposes on
        // every animation frame.
        dotCanvas(ColorPalette.firstDot, firstDotAnimation.value)
        dotCanvas(ColorPalette.secondDot, secondDotAnimation.value)
        dotCanvas(ColorPalette.thirdDot, thirdDotAnimation.value)
    }
}

@Composable
fun titleCard(text: String? = null) {
    // The empty dismiss lambda keeps back presses and outside taps from closing the dialog. It
    // goes away only when the caller stops composing titleCard. A null text shows an empty label.
    androidx.compose.ui.window.Dialog(onDismissRequest = {}) {
        textLabel(text.orEmpty())
    }
}

/** A dialog telling [message] (e.g. that a gate opened), closed with OK ([onDismiss]). */
@Composable
fun showSuccessDialog(message: String, onDismiss: () -> Unit) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = onDismiss) {
                Text(text = androidx.compose.ui.res.stringResource(com.lanvoza.R.string.ok))
            }
        },
        text = { Text(text = message) },
    )
}

@Composable
fun textLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        maxLines = 2,
    )
}

/**
 * Each cycle climbs from 0 to 1 in 500 ms at linear speed and then runs back down, so a full pulse
 * takes 1000 ms. The start offset only delays the first run.
 */
@Composable
fun InfiniteTransition.reverseDotAnimation(startOffset: StartOffset, label: String): State<Float> =
    animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = startOffset,
        ),
        label = label,
    )

/**
 * True when [current] equals [s], or when [current] is wrapped in a single outer pair of
 * parentheses whose trimmed content equals [s].
 */
fun matchesParenthesized(current: String, s: String?): Boolean {
    // Tracing "(a)" with s = "a": depth becomes 1 at index 0 and returns to 0 at the last index,
    // so the check reaches the substring "a", which matches. With "(a)(b)", depth hits 0 at index
    // 2, before the end, so the result is false.
    return current == s || (current.isNotEmpty() && run {
        var depth = 0
        for ((i, c) in current.withIndex()) {
            // Because run is inline, this return exits matchesParenthesized itself, not just the
            // lambda.
            if (i == 0 && c != '(') return false
            if (c == '(') depth++
            else if (c == ')' && --depth == 0 && i != current.lastIndex) return false
        }
        // Only one layer is stripped, so "((a))" matches "(a)" but not "a". Unbalanced input such
        // as "(a" leaves depth at 1 and gives false. A null s never equals the trimmed content.
        if (depth == 0) current.substring(1, current.length - 1).trim() == s
        else false
    })
}
