package cleanup

/** A binding needs nothing released when its view is destroyed. */
object DefaultBindingCleanup : (Any?) -> Unit {
    override fun invoke(binding: Any?) {}
}
