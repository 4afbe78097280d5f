package app.webview

/**
 * Posted so it runs after layout. Action 0 rebuilds the bubbles before updateEdges because the
 * edges depend on messageWidth.
 */
class BadgeRunnable(
    private val target: BadgeContainer,
    private val action: Int
) : Runnable {

    override fun run() {
        // 0: rebuild the message bubbles for the new width, then snap; otherwise just snap
        when (action) {
            0 -> {
                val container = target
                (container.draggableView as ExpandableBadge).setupMessageDrawable(container.viewWidth)
                container.updateEdges()
                container.snapToEdge(true)
            }

            else -> {
                target.snapToEdge(true)
            }
        }
    }
}
