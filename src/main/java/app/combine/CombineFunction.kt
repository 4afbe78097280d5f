package app.combine

import io.reactivex.rxjava3.functions.BiFunction

/** Zips two values into a Pair (first, second). */
object CombineFunction : BiFunction<Any, Any, Pair<Any, Any>> {
    override fun apply(first: Any, second: Any): Pair<Any, Any> = Pair(first, second)
}
