package app.logging

import timber.log.Timber

/**
 * The app's own log (the release build's Timber forest under another name). Every level goes to
 * Timber, so what is logged depends on the trees planted; the callers' several names for the same
 * front (tree, logger, instance, DEFAULT) are kept.
 */
object Logger3 {
    @JvmField
    val tree: Logger3 = this

    @JvmField
    val logger: Logger3 = this

    @JvmField
    val instance: Logger3 = this

    @JvmField
    val DEFAULT: Logger3 = this

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun logMessage(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warn(throwable: Throwable?, message: String?, vararg args: Any?) = Timber.w(throwable, message, *args)

    @JvmStatic
    fun logWarning(throwable: Throwable?, message: String?, vararg args: Any?) = Timber.w(throwable, message, *args)

    @JvmStatic
    fun e(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun error(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun error(throwable: Throwable?, message: String?, vararg args: Any?) = Timber.e(throwable, message, *args)

    @JvmStatic
    fun logError(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun logError(throwable: Throwable?, message: String?, vararg args: Any?) = Timber.e(throwable, message, *args)

    @JvmStatic
    fun logErrorWithMessage(throwable: Throwable?, message: String?) = Timber.e(throwable, message)

    @JvmStatic
    fun logException(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun report(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun reportError(throwable: Throwable?) = Timber.e(throwable)
}
