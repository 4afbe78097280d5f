/*
 * Turns an already inflated account screen into its binding object. Each binder takes the
 * fragment's view or the activity's content root, confirms the ids the layout must contain, and
 * hands the found views to the binding constructor in its parameter order. Lookups go through
 * required, so the first absent id stops binding with its resource name, and the root is cast to
 * ConstraintLayout. Some ids are checked without being stored, which makes their presence part of
 * each layout's contract.
 */
package app.binding

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.DocumentsReviewFragmentBinding
import app.ui.binding.EditAddressFragmentBinding
import app.ui.binding.OverlayBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.view.widget.DualInfoListItem
import com.lanvoza.view.widget.PhotoResultListItem
import databinding.AccountSettingsFragmentBinding

/*
 * View binders of the account screens (branches 9 to 12 of the merged ViewBindingFactory). Each binds
 * the already inflated view: a required view that is missing throws with its resource name.
 */

private fun <T : View> View.required(id: Int): T =
    findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** Document review page (DocumentsReviewFragment). */
class DocumentsReviewBinder : (Fragment) -> DocumentsReviewFragmentBinding {
    override fun invoke(fragment: Fragment): DocumentsReviewFragmentBinding {
        // requireView throws IllegalStateException while the fragment has no view, so binding must
        // happen after its view exists.
        val view = fragment.requireView()
        // These three are looked up only to prove they exist; the results are dropped.
        view.required<View>(R.id.appBar)
        view.required<View>(R.id.documentImageView)
        view.required<View>(R.id.itemListLayout)
        // The cast of the root runs first, as the first argument, so a root of another type fails
        // before any stored view is looked up.
        return DocumentsReviewFragmentBinding(
            view as ConstraintLayout,
            view.required<PhotoResultListItem>(R.id.drivingLicenseItemView),
            view.required<MaterialToolbar>(R.id.toolbar),
            view.required<MaterialTextView>(R.id.txtLabel),
            view.required<MaterialTextView>(R.id.textViewButton1),
            view.required<MaterialTextView>(R.id.textViewButton2),
            view.required<MaterialTextView>(R.id.txtTitle),
        )
    }
}

/** Account settings activity: its content root holds the overlay fragment container. */
class AccountSettingsActivityBinder : (ComponentActivity) -> ViewBinding {
    override fun invoke(activity: ComponentActivity): ViewBinding {
        // The activity's layout is the first child of the content frame; with no content view set
        // there is no child, and the lookup below fails.
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        view.required<FragmentContainerView>(R.id.containerOverlay)
        // The container is only checked; the binding gets the root and 0.
        return OverlayBinding(view as ConstraintLayout, 0)
    }
}

/** Account settings page (AccountSettingsFragment): the toolbar and the settings ComposeView. */
class AccountSettingsBinder : (Fragment) -> AccountSettingsFragmentBinding {
    override fun invoke(fragment: Fragment): AccountSettingsFragmentBinding {
        val view = fragment.requireView()
        view.required<View>(R.id.appBar)
        return AccountSettingsFragmentBinding(
            view as ConstraintLayout,
            view.required<ComposeView>(R.id.layoutBiometrics),
            view.required<MaterialToolbar>(R.id.toolbar),
            view.required<DualInfoListItem>(R.id.dualInfoListItem_myPhone),
            view.required<DualInfoListItem>(R.id.dualInfoListItem_myEmail),
            view.required<DualInfoListItem>(R.id.dualInfoListItem_address),
        )
    }
}

/** Address form (EditAddressFragment). */
class EditAddressBinder : (Fragment) -> EditAddressFragmentBinding {
    override fun invoke(fragment: Fragment): EditAddressFragmentBinding {
        val view = fragment.requireView()
        // Four ids are checked and dropped; only the button, the address field and the toolbar are
        // kept.
        view.required<View>(R.id.appBar)
        view.required<View>(R.id.layoutContent)
        view.required<View>(R.id.edtAddressLayout)
        view.required<View>(R.id.txtTitle)
        return EditAddressFragmentBinding(
            view as ConstraintLayout,
            view.required<MaterialButton>(R.id.carrotButton),
            view.required<TextInputEditText>(R.id.edtAddress),
            view.required<MaterialToolbar>(R.id.toolbar),
        )
    }
}
