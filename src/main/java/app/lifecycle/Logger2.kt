package app.lifecycle

/**
 * The SDK's logging front: a process-wide list of loggers and one CompositeLogger that forwards
 * each call to all of them. Nothing is written until a logger is added (CompositeLogger.addLogger).
 */
object Logger2 {
    /** Registered loggers; guarded by synchronizing on the list itself. */
    @JvmField
    val list = ArrayList<AbstractLogger>()

    /** Snapshot of [list], rebuilt under the lock after each change and read without locking. */
    @JvmField
    @Volatile
    var loggers: Array<AbstractLogger> = emptyArray()

    @JvmField
    val logger = CompositeLogger()

    // The same composite logger under the names the callers use.
    @JvmField
    val compositeLogger: CompositeLogger = logger

    @JvmField
    val instance: CompositeLogger = logger

    @JvmField
    val shared: CompositeLogger = logger

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = logger.debug(message, *args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = logger.debug(message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = logger.info(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = logger.info(message, *args)

    @JvmStatic
    fun w(throwable: Throwable?, message: String?, vararg args: Any?) = logger.warnWithCause(throwable, message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = logger.warn(message, *args)

    @JvmStatic
    fun warn(throwable: Throwable?, message: String?, vararg args: Any?) = logger.warnWithCause(throwable, message, *args)

    @JvmStatic
    fun e(throwable: Throwable?, message: String?, vararg args: Any?) = logger.errorWithCause(throwable, message, *args)

    @JvmStatic
    fun error(throwable: Throwable?, message: String?, vararg args: Any?) = logger.errorWithCause(throwable, message, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = logger.error(message, *args)

    @JvmStatic
    fun exception(throwable: Exception?) = logger.logException(throwable)

    @JvmStatic
    fun exception(throwable: Throwable?, message: String?, vararg args: Any?) = logger.errorWithCause(throwable, message, *args)
}
