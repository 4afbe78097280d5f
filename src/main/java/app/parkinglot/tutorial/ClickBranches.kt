package app.parkinglot.tutorial

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.parkinglot.PaymentOptionView
import com.lanvoza.R
import com.lanvoza.camera.registration.IdentityCameraFlow
import com.lanvoza.feedbacks.PhotoPickerActivity
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import com.lanvoza.registration.complete.RegistrationCompletionFragment
import com.lanvoza.registration.documents.IdentityValidationFragment
import com.lanvoza.view.widget.UnpaidView
import com.lanvoza.view.widget.WemoPassOnSaleTimerView
import app.payment.creditcard.ThreeDomainSecureWebviewFragment

/*
 * The click listeners that the merged OnClickDispatcher(target, kind) gave its callers, one class per
 * caller with just that caller's branch. Each keeps the (target, kind) constructor so the call sites
 * stay as they were; kind is the release's branch number and is not read.
 */

/** Kind 5: a payment row was tapped; its type becomes the selected one and only rows of that type are checked. */
class PaymentOptionClick(val target: PaymentOptionView, kind: Int = 5) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target.listener as? PaymentOptionActivity ?: return
        val paymentType = target.paymentType
        // Any selection counts as a choice, so paying is enabled even if the same row is tapped again.
        activity.setPayButtonEnabled(true)
        activity.paymentType = paymentType
        val container = activity.optionsContainer
        for (i in 0 until container.childCount) {
            val option = container.getChildAt(i) as? PaymentOptionView ?: continue
            option.setOptionChecked(option.paymentType == paymentType)
        }
    }
}

/** Kind 8: the unpaid banner's pay button. */
class UnpaidConfirmClick(val target: UnpaidView, kind: Int = 8) : View.OnClickListener {
    override fun onClick(v: View?) {
        target.callback?.onConfirm()
    }
}

/** Kind 9: the pass-on-sale timer's purchase button. */
class PassPurchaseClick(val target: WemoPassOnSaleTimerView, kind: Int = 9) : View.OnClickListener {
    override fun onClick(v: View?) {
        target.onPurchaseClickedListener?.invoke()
    }
}

/**
 * Kind 13: the photo picker's done button. Results follow the order of selectedPositions, not of
 * imageUris: uris [a, b, c] with positions [2, 0] return [c, a]; null positions return an empty list.
 */
class PhotoPickerDoneClick(val target: PhotoPickerActivity, kind: Int = 13) : View.OnClickListener {
    override fun onClick(v: View?) {
        val uris = target.imageUris
        val selected = ArrayList<Uri>(uris.size)
        target.selectedPositions?.forEach { selected.add(uris[it]) }
        // The result is set before finish so the caller receives it.
        target.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("key_selected_photo_uris", selected))
        target.finish()
    }
}

/** Kind 18: the 3-D Secure page's toolbar button confirms the payment. */
class ConfirmPaymentClick(val target: ThreeDomainSecureWebviewFragment, kind: Int = 18) : View.OnClickListener {
    override fun onClick(v: View?) {
        target.confirmPayment()
    }
}

/** Kind 19: from the registration-complete card to the identity intro screen. */
class IdentityIntroClick(val target: RegistrationCompletionFragment, kind: Int = 19) : View.OnClickListener {
    override fun onClick(v: View?) {
        NavHostFragment.findNavController(target)
            .navigate(R.id.action_registrationCompletedFragment_to_identityIntroFragment)
    }
}

/** Kind 20: starts identity verification: logs the start and opens the camera with the BASIC flow. */
class IdentityValidationStartClick(val target: IdentityValidationFragment, kind: Int = 20) : View.OnClickListener {
    override fun onClick(v: View?) {
        target.router.logEvent("identity_verification_start", Bundle())
        // The camera screen receives the flow under the key "identity_camera_flow".
        NavHostFragment.findNavController(target)
            .navigate(R.id.action_identity_validation_to_camera, bundleOf("identity_camera_flow" to IdentityCameraFlow.BASIC))
    }
}
