package lazy

/** A lazily built value whose type the holder casts on read. */
typealias LazyValue = Lazy<Any?>
