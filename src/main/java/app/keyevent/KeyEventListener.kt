package app.keyevent

import app.node.BaseKeyView
import android.view.KeyEvent

// node that hands key events to optional handlers
class KeyEventListener : BaseKeyView(), KeyEventDispatcher {

    // handler invoked by onPrimaryKeyEvent
    @JvmField
    var primaryKeyEventHandler: ((ErrorDialogState) -> Boolean)? = null

    // overrides the onPrimaryKeyEvent method of KeyEventDispatcher interface
    override fun onPrimaryKeyEvent(keyEvent: KeyEvent): Boolean {
        
        // returns the handler's result, or false when no handler is set
        return primaryKeyEventHandler?.invoke(ErrorDialogState(keyEvent)) ?: false
    }

    // handler invoked by onKeyEvent
    @JvmField
    var keyEventHandler: ((ErrorDialogState) -> Boolean)? = null

    // overrides the onKeyEvent method of KeyEventDispatcher interface
    override fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        
        // returns the handler's result, or false when no handler is set
        return keyEventHandler?.invoke(ErrorDialogState(keyEvent)) ?: false
    }
}
