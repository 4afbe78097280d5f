package app.webview

import android.content.Context

/**
 * Badge measurements read from resources, in pixels as returned by getDimension.
 */
class BadgeDimensions(context: Context) {
    val marginStart = context.resources.getDimension(2131165271)
    val marginTop = context.resources.getDimension(2131165270)

    init {
        context.resources.getDimension(2131165291)
        context.resources.getDimension(2131166034)
        context.resources.getDimension(2131166032)
        context.resources.getDimension(2131166033)
        context.resources.getDimension(2131165311)
        context.resources.getDimension(2131165310)
    }

    val iconSize = context.resources.getDimension(2131165312)
    val cornerRadius = context.resources.getDimension(2131165801)
    val padding = context.resources.getDimension(2131165799)
}
