package lazy

/** The thread-safety mode of a lazy value (kotlin.LazyThreadSafetyMode). */
typealias LazyMode = LazyThreadSafetyMode
