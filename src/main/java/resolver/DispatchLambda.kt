/*
 * Resolves a default ViewModel provider factory for several registration and terms fragments
 * through one lambda class, with the branch picked by an integer kind. Each branch forces the lazy
 * ViewModelStoreOwner held in second and uses that owner's own default factory if it provides one.
 * Otherwise it falls back to the fragment held in first. Unknown kinds throw
 * IllegalArgumentException.
 */
package resolver

import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.lanvoza.registration.complete.RegistrationCompletionFragment
import com.lanvoza.registration.documents.DocumentsFragment
import com.lanvoza.registration.initialpayment.InitialPaymentFragment
import com.lanvoza.registration.registrationinfo.ProfileFormFragment
import com.lanvoza.termconditions.TermsAndConditionsFragment
import java.util.Objects
import kotlin.jvm.internal.Ref

/**
 * first must be the fragment type that the chosen branch expects, and second must be a Lazy whose
 * value is a ViewModelStoreOwner, or the casts throw ClassCastException.
 */
class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

  override fun invoke(): Any? {
    return when (kind) {
      4 -> {
        // Reading value forces the Lazy, so the owner's initializer runs on the first invocation
        // if it has not run yet.
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as RegistrationCompletionFragment).defaultViewModelProviderFactory
      }
      6 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as DocumentsFragment).defaultViewModelProviderFactory
      }
      7 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as InitialPaymentFragment).defaultViewModelProviderFactory
      }
      9 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as ProfileFormFragment).defaultViewModelProviderFactory
      }
      // Kinds 13, 14 and 16 accept any Fragment as the fallback, while the other kinds require one
      // specific fragment class.
      13 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as Fragment).defaultViewModelProviderFactory
      }
      14 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as Fragment).defaultViewModelProviderFactory
      }
      16 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as Fragment).defaultViewModelProviderFactory
      }
      17 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as TermsAndConditionsFragment).defaultViewModelProviderFactory
      }
      else -> throw IllegalArgumentException("DispatchLambda: unknown kind $kind")
    }
  }
}
