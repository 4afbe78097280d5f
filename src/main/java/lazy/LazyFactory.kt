package lazy

/** Kotlin's lazy under the name the screens call it by (LazyFactory.of / create). */
object LazyFactory {
    @JvmStatic
    fun <T> of(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> create(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)
}
