package flow

import kotlinx.coroutines.flow.SharingStarted

/** When a shared state flow runs its upstream: DEFAULT keeps it while there are subscribers, plus 5 s. */
enum class SharingPolicy(@JvmField val started: SharingStarted) {
    DEFAULT(SharingStarted.WhileSubscribed(5000)),
}
