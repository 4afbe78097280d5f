package app.identity.review

import com.lanvoza.account.review.DocumentsReviewFragment
import com.lanvoza.model.domain.UserRejectReason

/**
 * Collector of the review screen's reject reasons: the driving-licence row is checked unless a
 * LICENSE reason is among them; a turned-down licence row opens the identity camera for the
 * licence (ResubmitClickListener 4). Named like the release's collector class the fragment builds.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun RejectReasonsUpdater(fragment: DocumentsReviewFragment, continuation: Any?): suspend (Any?) -> Any? = { reasons ->
    val rejected = (reasons as List<*>?).orEmpty()
        .any { (it as UserRejectReason).rejectType == UserRejectReason.RejectType.LICENSE }
    fragment.binding.drivingLicenseItemView.setIsChecked(!rejected)
    fragment.binding.drivingLicenseItemView.setOnClickListener(if (rejected) ResubmitClickListener(fragment, 4) else null)
}
