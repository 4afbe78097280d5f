package app.point.history

import app.util.State

/** Point history states without data: loading started, or no records at all. */
object PointHistoryAction {
    @JvmField
    val READY: State = object : State() {
        override fun toString() = "Ready"
    }

    @JvmField
    val EMPTY: State = object : State() {
        override fun toString() = "Empty"
    }
}

/** A page request finished; [isLastPage] when no further page exists. */
internal data class LoadMoreEvent(val isLastPage: Boolean) : State()
