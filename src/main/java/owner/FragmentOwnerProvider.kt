package owner

/**
 * The owner producers of the screens' view-model properties: built over a fragment it returns
 * that fragment (the view-model store owner); built over another producer it returns what that
 * producer returns (the screens wrap it in a lazy value). [kind] is the release's lambda number.
 */
class FragmentOwnerProvider(private val target: Any, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any =
        if (target is Function0<*>) requireNotNull(target.invoke()) { "FragmentOwnerProvider($kind): no owner" } else target
}
