package app.base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lanvoza.databinding.DocumentsFragmentBinding
import com.lanvoza.databinding.IdentityValidationFragmentBinding
import com.lanvoza.databinding.InitialPaymentFragmentBinding
import com.lanvoza.databinding.RegistrationCompletionFragmentBinding

/**
 * Binds a fragment's view to its layout's view binding; [kind] names the layout (the binder
 * branches of the release's merged binder that the registration screens build):
 * 19 registration completion, 20 documents, 21 identity validation, 23 initial payment. [mode] is 1 for a fragment's view.
 */
class BindingFactory<T : ViewBinding>(@JvmField val mode: Int, @JvmField val kind: Int) : (Fragment) -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(fragment: Fragment): T {
        val view = fragment.requireView()
        val binding: ViewBinding = when (kind) {
            19 -> RegistrationCompletionFragmentBinding.bind(view)
            20 -> DocumentsFragmentBinding.bind(view)
            21 -> IdentityValidationFragmentBinding.bind(view)
            23 -> InitialPaymentFragmentBinding.bind(view)
            else -> throw IllegalArgumentException("BindingFactory kind $kind has no layout in this build")
        }
        return binding as T
    }
}
