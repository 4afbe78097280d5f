/*
 * Applies a LocalToScreenEvent's matrix to the ClickHandler's current InputNode, and does nothing
 * when that node is null or detached.
 */
package app.input

import graphics.LocalToScreenEvent
import layout.InputNode

class LocalToScreenCallback(val node: ClickHandler) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val matrix = (value as LocalToScreenEvent).matrix
        val target = (node.inputNodeState.value as InputNode?) ?: return
        if (target.isAttached()) {
            target.localToScreen(matrix)
        }
    }
}
