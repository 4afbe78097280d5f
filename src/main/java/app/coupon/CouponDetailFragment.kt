/*
 * Shows one coupon that arrives in the fragment arguments and lets the user copy its code or
 * redeem it. In onViewStateRestored, the fragment attaches the presenter, stores the coupon there,
 * optionally starts the expiry countdown, logs a display event and renders the product. Rendering
 * reads presenter.coupon, so the coupon must be set before renderView runs. startCountdown and
 * renderView both write the lateinit view fields, so setupView must have assigned them first. Taps
 * on the redeem button and the copy text come back through onClick, and the presenter reports
 * failures through showError.
 */
package app.coupon

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.analytics.AnalyticsBundles
import app.data.Dispatcher
import app.di.HostContract
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.dialog3.CacheEventSource
import app.support2.UiUtils.showToast
import android.text.method.LinkMovementMethod
import app.ui.binding.CouponDetailBinding
import app.util.ReservationScreens
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.domain.Coupon
import com.lanvoza.model.domain.Error
import com.lanvoza.model.entity._PointProduct
import com.lanvoza.point.PointDetailActivity
import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * The fragment acts as its own click listener for two views, submitButton and codeCopyText, and
 * onClick tells them apart by view id.
 */
class CouponDetailFragment: ComponentFragment<CouponDetailBinding>(), View.OnClickListener,
    HostContract {

    /**
     * The presenter also holds the coupon, the image loader and the tracker that this fragment
     * reads.
     */
    @Inject
    lateinit var presenter: CouponDetailPresenter

    /**
     * Attaching the presenter to viewLifecycleOwner's lifecycle ties the presenter's onDestroy,
     * which cancels the countdown, to the view lifecycle rather than the fragment lifecycle.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        // If there are no arguments, or no coupon under ARG_COUPON, nothing is stored, logged or
        // rendered, and presenter.coupon stays uninitialised.
        arguments?.getParcelable<Coupon>(ARG_COUPON)?.let {
            presenter.coupon = it
            // A countdown runs only for a positive value; null, 0 or a negative value leave the
            // redeem button as renderView sets it.
            it.expireInSeconds?.takeIf { it > 0 }?.let {
                presenter.startCountdown(it)
            }

            val pointProduct = it.pointProduct
            val bundle = AnalyticsBundles.bundleOf("view", "coupon_page")
            bundle.putString("description", TrackingEvent.COUPON_PAGE_DISPLAY.description)
            bundle.putString("action", InteractionType.DISPLAY.rawValue)
            bundle.putString("product_id", pointProduct.id)
            bundle.putString("product", pointProduct.title)
            // The display event carries the product id and title, so product analytics can be
            // joined with the coupon page.
            Dispatcher.logEventDefault(presenter.tracker.tracker, "wemo_points", bundle, 4)

            (presenter.view as CouponDetailFragment?)?.renderView(it.pointProduct)
        }
    }

    /**
     * Fills the header views from the product, then the date range and code section from
     * presenter.coupon.
     */
    fun renderView(pointProduct: _PointProduct) {
        pointProduct.let { product ->
            val context = requireContext()
            presenter.imageLoader.displayImage(context, product.coverImageUrl, coverImageView, -1)

            titleTextView.text = product.title
            brandTextView.text = product.brand

            // A store counts as present only when it is non-null and non-empty; for "" the row is
            // hidden and storeTextView keeps its previous text.
            val hasStore = product.store?.isNotEmpty() == true
            if (hasStore) {
                storeTextView.text = product.store
            }
            storeLayout.visibility = when (hasStore) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            // The notice is parsed as HTML, and LinkMovementMethod makes any links in it tappable.
            noteTextView.text = HtmlCompat.fromHtml(product.notice, HtmlCompat.FROM_HTML_MODE_LEGACY)
            noteTextView.movementMethod = LinkMovementMethod.getInstance()

            presenter.coupon.let {
                val begin = ReservationScreens.formatDate(it.redeemBeginAt)
                val end = ReservationScreens.formatDate(it.redeemEndAt)

                // Joins the two formatted dates with a plain hyphen, with no spaces around it.
                deadlineTextView.text = "$begin-$end"

                updateCouponLayout()
            }
        }
    }

    /**
     * Decides what the code section and redeem button show, based on the coupon's code and
     * redeemBeginAt.
     */
    private fun updateCouponLayout() {
        val pickUpAt = presenter.coupon.redeemBeginAt
        var enabled = true

        // A coupon that already has a code shows the code with its copy action and hides the
        // redeem button.
        codeLayout.visibility = if (presenter.coupon.code != null) {
            codeLayout.visibility = View.VISIBLE
            codeCopyText.setOnClickListener(this)
            codeTextView.text = presenter.coupon.code
            submitButton.visibility = View.GONE
            View.VISIBLE
        } else View.GONE

        // Before redeemBeginAt, the button shows a not-available text and gets no listener. For
        // example, if redeemBeginAt is tomorrow, the button stays disabled until the screen is
        // rendered again after that time.
        if (ZonedDateTime.now().isBefore(pickUpAt)) {
            submitButton.setText(R.string.point_coupon_redeem_not_available)
            enabled = false
        } else {
            submitButton.setOnClickListener(this)
        }

        submitButton.isEnabled = enabled
    }

    /**
     * v.id is matched against the ids of the bound views, so the views must be assigned before any
     * click arrives.
     */
    override fun onClick(v: View) {
        when (v.id) {
            submitButton.id -> {
                val pointProduct = presenter.coupon.pointProduct
                val bundle = AnalyticsBundles.bundleOf("view", "coupon_page")
                bundle.putString("description", TrackingEvent.COUPON_PAGE_PRE_USE_CLICK.description)
                AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", TrackingEvent.COUPON_PAGE_PRE_USE_CLICK, "object")
                bundle.putString("product_id", pointProduct.id)
                bundle.putString("product", pointProduct.title)
                // The pre-use click is logged before the confirmation dialog opens, so it is
                // counted whether or not the user goes on to redeem.
                Dispatcher.logEventDefault(presenter.tracker.tracker, "wemo_points", bundle, 4)

                StatusDialog(requireContext(), StatusType.WARNING)
                    .apply {
                        setTitle(getString(R.string.claim_coupon_title))
                        setMessage(getString(R.string.claim_coupon_content), false)
                        positiveButtonRes = R.string.direct_redeem_confirm
                        negativeButtonRes = R.string.cancel
                        // presenter.redeemCoupon is passed to the dialog as its confirm action
                        // rather than being called here.
                        confirmAction = CacheEventSource { presenter.redeemCoupon() }
                        cancelableOutside = false
                    }.show()
            }
            codeCopyText.id -> {
                // The cast assumes a host activity is present; a null activity makes this cast
                // throw.
                val clipBoard: ClipboardManager =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the code as it is displayed, under the clip label "code".
                clipBoard.setPrimaryClip(ClipData.newPlainText("code", codeTextView.text.toString()))
                showToast(getString(R.string.coupon_code_copy_success_message))
            }
        }
    }

    /**
     * An already-redeemed coupon only gets a toast, while every other error type gets a FAIL
     * dialog that uses the error's string resource.
     */
    fun showError(error: Error) {
        if (error.type == "COUPON_ALREADY_REDEEMED") {
            showToast(getString(error.stringResource))
        } else {
            val dialog = StatusDialog(requireContext(), StatusType.FAIL)
                .apply {
                    setTitle(getString(R.string.free_coupon_send_error_title))
                    setMessage(getString(error.stringResource), false)
                    showNegativeButton = false
                    cancelableOutside = false
                }
            dialog.show()
        }
    }

    companion object {
        /**
         * This is the argument key under which the Parcelable Coupon read in onViewStateRestored
         * is stored.
         */
        const val ARG_COUPON = "coupon"
    }

    override fun createBinding(inflater: LayoutInflater): CouponDetailBinding = CouponDetailBinding.inflate(inflater)

    /**
     * The toolbar cast requires PointDetailActivity as the host; any other activity makes this
     * throw ClassCastException.
     */
    override fun setupView(binding: CouponDetailBinding, savedInstanceState: Bundle?) {
        binding.apply {
            (activity as PointDetailActivity).setToolbarTitle(R.string.point_coupon_detail_toolbar_title)

            // Copies the binding's views into the fields below so that the presenter can reach
            // them through its view reference.
            this@CouponDetailFragment.coverImageView = coverImageView

            this@CouponDetailFragment.titleTextView = titleTextView
            this@CouponDetailFragment.brandTextView = brandTextView
            this@CouponDetailFragment.deadlineTextView = deadlineTextView

            this@CouponDetailFragment.storeLayout = storeLayout
            this@CouponDetailFragment.storeTextView = storeTextView

            this@CouponDetailFragment.noteTextView = noteTextView
            this@CouponDetailFragment.submitButton = submitButton
            this@CouponDetailFragment.countDownText = countDownText

            this@CouponDetailFragment.codeLayout = codeLayout
            this@CouponDetailFragment.codeCopyText = codeCopyText
            this@CouponDetailFragment.codeTextView = codeTextView
        }
    }

    /**
     * All of these fields are assigned in setupView, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coverImageView : AppCompatImageView

    lateinit var titleTextView : MaterialTextView
    lateinit var brandTextView : MaterialTextView
    lateinit var deadlineTextView : MaterialTextView

    lateinit var storeLayout : LinearLayout
    lateinit var storeTextView : MaterialTextView

    lateinit var noteTextView : MaterialTextView
    lateinit var submitButton : MaterialButton

    /**
     * presenter.startCountdown shows this view while it hides submitButton.
     */
    lateinit var countDownText : MaterialTextView

    lateinit var codeLayout : LinearLayout
    lateinit var codeCopyText : MaterialTextView
    lateinit var codeTextView : MaterialTextView
}
