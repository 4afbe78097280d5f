package app.support3

/**
 * The time source the home view model keeps (built by the graph as Clock(15)); [kind] is the
 * release's lambda number and selects nothing here.
 */
class Clock(@JvmField val kind: Int) {
    fun now(): Long = System.currentTimeMillis()
}
