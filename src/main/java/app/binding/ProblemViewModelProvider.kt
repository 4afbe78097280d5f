/*
 * Supplies the fragment's activity view model store, creation extras or factory, as selected by
 * kind. Any kind other than 0 or 1 gives the factory. requireActivity throws if the fragment is
 * not attached.
 */
package app.binding

class ProblemViewModelProvider(
    private val fragment: SidescooterProblemFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
