package app.storage

import io.reactivex.rxjava3.functions.Function

/**
 * The map step the repositories put between a source and its subscribers (kind 2: the user app
 * service status, kind 3: the rent detail response and the app config). Both readers take the
 * emitted value unchanged (the rent detail reader reads the response body, the config handler the
 * config), so the step passes each value on as it is; a null value fails the stream.
 */
class StorageLimits(@JvmField val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = requireNotNull(value) { "StorageLimits($kind): null value" }
}
