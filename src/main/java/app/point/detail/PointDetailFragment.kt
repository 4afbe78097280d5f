/*
 * Displays a point-shop product and lets the user spend points to exchange it. createBinding
 * builds the binding, setupView copies its views into lateinit fields, and onViewStateRestored
 * attaches the presenter and then shows the product from the arguments or loads it by id. Request
 * results come back through PointDetailCallback into the contract methods. updateExchangeState
 * decides the sold-out mask, the reminder and whether the submit button works. Tapping the enabled
 * button sends an analytics event and opens a bottom sheet whose confirm button calls
 * presenter.exchangePointProduct. The view fields are assigned only in setupView, so any contract
 * method that touches them needs setupView to have run first.
 */
package app.point.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsBundles
import app.analytics.EventReporter
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.scheduler.SchedulerHolder
import app.support2.UiUtils
import app.ui.binding.PointDetailBinding
import app.util.hideProgress
import app.util.showProgress
import app.util.subscribeByObservable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.point.PointDetailActivity

class PointDetailFragment : InjectedScreenFragment<ViewBinding>(), PointsContract, View.OnClickListener {

    /**
     * Never assigned in this class. It must be set before onViewStateRestored, which is the first
     * method here to use it.
     */
    lateinit var presenter: PointDetailPresenter
    /**
     * This field and the other view fields are assigned only in setupView from the binding.
     * Reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var soldOutMaskView: MaterialTextView
    lateinit var thumbnailView: AppCompatImageView
    lateinit var pointTextView: MaterialTextView
    lateinit var stockTextView: MaterialTextView
    lateinit var nameTextView: MaterialTextView
    lateinit var descriptionTextView: MaterialTextView
    lateinit var exchangeLabelView: MaterialTextView
    lateinit var titleTextView: MaterialTextView
    lateinit var infoLayout: LinearLayout
    lateinit var quantityTextView: MaterialTextView
    lateinit var priceTextView: MaterialTextView
    lateinit var remindTextView: MaterialTextView
    lateinit var submitButton: MaterialButton

    /** Shows [product] on the screen: name, notice, price, stock and picture. */
    fun updateData(product: PointProduct) {
        nameTextView.text = product.title
        descriptionTextView.text = product.notice
        pointTextView.text = product.point.toString()
        // With no quantity limit, the stock field shows "-" instead of a number.
        stockTextView.text = product.quantityLimit?.toString() ?: "-"
        // The image loader is called only when the product has a thumbnail URL.
        product.thumbnailUrl?.let { presenter.imageLoader.displayImage(requireContext(), it, thumbnailView, -1) }
        // The listener is attached unconditionally here. updateSubmitButton can remove it again
        // when exchanging is not allowed.
        submitButton.setOnClickListener(this)
    }

    /** Loads the user's points for the shown product; the answer sets the exchange button. */
    fun displayProduct(productId: String?) {
        // Fetches the point balance on the main thread. Errors go to callback case 3, which shows
        // a generic dialog and keeps the screen open. Results go to the point-info branch, which
        // updates the balance and the exchange button.
        presenter.addSubscription(
            presenter.repository.api.getPointInfo()
                .observeOn(SchedulerHolder.mainThread())
                .subscribeByObservable(onError = PointDetailCallback(presenter, 3), onNext = PointDetailCallback(presenter, 5))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Attached before any request starts, so callbacks that read presenter.view find this
        // fragment.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)

        // A full parcelled product takes priority. The id is used only when no product was passed,
        // and with neither present nothing is loaded.
        val product = arguments?.getParcelable<PointProduct>("pointProduct")
        val productId = arguments?.getString("key_point_product_id")

        if (product != null) {
            presenter.showProduct(product)
        } else if (productId != null) {
            // Opened by id only: load the product first
            presenter.addSubscription(
                presenter.repository.api.getPointProductDetail(productId)
                    .observeOn(SchedulerHolder.mainThread())
                    .doOnSubscribe { presenter.view?.showProgress() }
                    .doFinally { presenter.view?.hideProgress() }
                    .subscribeByObservable(
                        onError = PointDetailCallback(presenter, 0),
                        onNext = PointDetailCallback(presenter, 1)
                    )
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent, so the layout params of the root are not applied against a
        // container.
        val rootView = inflater.inflate(R.layout.fragment_point_detail, null, false)
        // Id of the first required view that is missing from the layout
        val missingId = run {
            // Each lookup either yields its view or returns its id from run. Checking in this
            // order means the first missing view is the one reported. Some layouts, such as
            // confirm_layout and price_layout, are only checked for presence and are not passed to
            // the binding.
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.confirm_layout)
                ?: return@run R.id.confirm_layout
            val stockTitleTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.stock_title_text_view)
                ?: return@run R.id.stock_title_text_view
            val stockImageView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.stock_image_view)
                ?: return@run R.id.stock_image_view
            val confirmTitleTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.confirm_title_text_view)
                ?: return@run R.id.confirm_title_text_view
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.price_layout)
                ?: return@run R.id.price_layout
            val priceLayoutPoint = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.price_layout_point)
                ?: return@run R.id.price_layout_point
            val priceLayoutTitle = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.price_layout_title)
                ?: return@run R.id.price_layout_title
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.confirm_price_layout)
                ?: return@run R.id.confirm_price_layout
            val confirmPriceTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.confirm_price_text_view)
                ?: return@run R.id.confirm_price_text_view
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.stock_content_layout)
                ?: return@run R.id.stock_content_layout
            val stockContentTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.stock_content_text_view)
                ?: return@run R.id.stock_content_text_view
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.reminder_layout)
                ?: return@run R.id.reminder_layout
            val reminderTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.reminder_text_view)
                ?: return@run R.id.reminder_text_view
            val layoutSoldOut = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.layout_sold_out)
                ?: return@run R.id.layout_sold_out
            val confirmNumberTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.confirm_number_text_view)
                ?: return@run R.id.confirm_number_text_view
            val confirmInfoLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.confirm_info_layout)
                ?: return@run R.id.confirm_info_layout
            val submitActionButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.submit_action_button)
                ?: return@run R.id.submit_action_button
            val stockNumberTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.stock_number_text_view)
                ?: return@run R.id.stock_number_text_view
            // This return leaves createBinding itself, so the lines after run execute only when a
            // view was missing.
            return PointDetailBinding(
                rootView as ConstraintLayout, stockTitleTextView, stockImageView, confirmTitleTextView,
                priceLayoutPoint, priceLayoutTitle, confirmPriceTextView, stockContentTextView,
                reminderTextView, layoutSoldOut, confirmNumberTextView, confirmInfoLayout,
                submitActionButton, stockNumberTextView
            )
        }
        // getResourceName gives the full package:type/name form, which makes the exception message
        // identify the view exactly.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupView(binding: ViewBinding, savedInstanceState: Bundle?) {
        // The cast holds as long as the binding passed in is the one created by createBinding.
        with(binding as PointDetailBinding) {

            (activity as PointDetailActivity).setToolbarTitle(R.string.txt_wemo_points)

            // The field names do not match the layout names. For example, stockNumberTextView
            // becomes stockTextView, which shows the quantity limit, and stockContentTextView
            // becomes descriptionTextView, which shows the notice.
            soldOutMaskView = layoutSoldOut
            thumbnailView = stockImageView
            pointTextView = priceLayoutPoint
            stockTextView = stockNumberTextView
            nameTextView = stockTitleTextView
            descriptionTextView = stockContentTextView
            exchangeLabelView = priceLayoutTitle
            titleTextView = confirmTitleTextView
            infoLayout = confirmInfoLayout
            quantityTextView = confirmNumberTextView
            priceTextView = confirmPriceTextView
            remindTextView = reminderTextView
            submitButton = submitActionButton
        }
    }

    override fun onClick(view: View) {
        // Only the submit button is handled, and clicks on any other view are ignored.
        when (view.id) {
            submitButton.id -> {
                val pointProduct = presenter.pointProduct
                val tracker = presenter.tracker
                // Sends a CLICK pre-exchange event before the sheet opens, using the same bundle
                // shape as the callback's DISPLAY events.
                val bundle = AnalyticsBundles.newBundle(tracker, "view", "item_page")
                val event = TrackingEvent.ITEM_PAGE_PRE_EXCHANGE
                bundle.putString("description", event.description)
                AnalyticsBundles.putActionAndObject(InteractionType.CLICK, bundle, "action", event, "object")
                bundle.putString("product_id", pointProduct.id)
                bundle.putString("product", pointProduct.title)
                EventReporter.report(tracker.analytics, "wemo_points", bundle, 4)

                // contractView is expected to be this fragment. The sheet is built only while the
                // presenter has a view.
                val contractView = presenter.view
                if (contractView != null) {
                    val product = presenter.pointProduct
                    // The exchange is deferred and runs only when the confirm button in the sheet
                    // is tapped.
                    val onConfirm = { presenter.exchangePointProduct() }
                    val fragment = contractView as PointDetailFragment
                    val sheetView = fragment.layoutInflater.inflate(R.layout.dialog_point_exchange_confirm, null, false)
                    // Id of the first required view that is missing from the sheet layout
                    val missingId = run {
                        // Uses the same missing-view pattern as createBinding. Hint, image-layout
                        // and info-layout views are only checked for presence.
                        val amountTextView = ViewBindings.findChildViewById<MaterialTextView>(sheetView, R.id.exchange_confirm_amount_text_view)
                            ?: return@run R.id.exchange_confirm_amount_text_view
                        val confirmButton = ViewBindings.findChildViewById<MaterialButton>(sheetView, R.id.exchange_confirm_button)
                            ?: return@run R.id.exchange_confirm_button
                        val closeImageView = ViewBindings.findChildViewById<AppCompatImageView>(sheetView, R.id.exchange_confirm_close_image_view)
                            ?: return@run R.id.exchange_confirm_close_image_view
                        ViewBindings.findChildViewById<MaterialTextView>(sheetView, R.id.exchange_confirm_hint_text_view)
                            ?: return@run R.id.exchange_confirm_hint_text_view
                        ViewBindings.findChildViewById<FrameLayout>(sheetView, R.id.exchange_confirm_image_layout)
                            ?: return@run R.id.exchange_confirm_image_layout
                        val productImageView = ViewBindings.findChildViewById<AppCompatImageView>(sheetView, R.id.exchange_confirm_image_view)
                            ?: return@run R.id.exchange_confirm_image_view
                        ViewBindings.findChildViewById<ConstraintLayout>(sheetView, R.id.exchange_confirm_info_layout)
                            ?: return@run R.id.exchange_confirm_info_layout
                        val productPointTextView = ViewBindings.findChildViewById<MaterialTextView>(sheetView, R.id.exchange_confirm_point_text_view)
                            ?: return@run R.id.exchange_confirm_point_text_view
                        val productTitleTextView = ViewBindings.findChildViewById<MaterialTextView>(sheetView, R.id.exchange_confirm_title_text_view)
                            ?: return@run R.id.exchange_confirm_title_text_view

                        // The sheet's root must be a LinearLayout, otherwise the cast throws.
                        val layout = sheetView as LinearLayout
                        val dialog = BottomSheetDialog(fragment.requireContext())
                        dialog.setContentView(layout)
                        productTitleTextView.text = product.title
                        val context = fragment.requireContext()
                        val thumbnailUrl = product.thumbnailUrl
                        presenter.imageLoader.displayImage(context, thumbnailUrl ?: "", productImageView, -1)
                        productPointTextView.text = product.point.toString()
                        closeImageView.setOnClickListener { dialog.dismiss() }
                        // The quantity shown is always 1.
                        amountTextView.text = fragment.getString(R.string.txt_exchange_quantity, 1)
                        // The sheet is dismissed before the exchange request starts, so a second
                        // tap cannot trigger it again through this sheet.
                        confirmButton.setOnClickListener {
                            dialog.dismiss()
                            onConfirm()
                        }
                        dialog.show()
                        // Leaves onClick once the sheet is shown. The code below runs only when a
                        // sheet view was missing.
                        return
                    }
                    val resourceName = sheetView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
    }

    override fun updateSubmitButton(textResource: Int, enabled: Boolean) {
        with (submitButton) {
            // A disabled button also loses its listener, so onClick cannot fire. Enabling it
            // attaches this fragment again.
            isEnabled = enabled
            if (enabled) {
                setOnClickListener(this@PointDetailFragment)
            } else {
                setOnClickListener(null)
            }
            // The text is updated in both the enabled and the disabled case.
            text = getString(textResource)
        }
    }

    override fun updateExchangeState(pointInfo: PointInfo?, product: PointProduct) {
        // Checks run in order: sold out, per-user limit, unknown balance, not enough points, and
        // otherwise exchangeable. For example, a balance of 300 with a price of 500 shows a
        // reminder of 200 and disables the button.
        when {
            product.isQuantityExceeded -> {
                updateSubmitButton(R.string.txt_exchange_now, enabled = false)
                // The reminder's visibility is left unchanged in the sold-out case.
                soldOutMaskView.visibility = View.VISIBLE
            }

            else -> {
                soldOutMaskView.visibility = View.GONE

                when {
                    product.isQuantityPerUserExceeded -> {
                        updateSubmitButton(R.string.txt_error_exchange_limit_exceed, enabled = false)
                    }

                    // A null balance disables the button. It also lets the compiler treat
                    // pointInfo as non-null in the checks below.
                    pointInfo == null -> {
                        updateSubmitButton(R.string.btn_wemo_points_exchange, enabled = false)
                    }

                    // The reminder shows the shortfall, price minus balance. For example, a price
                    // of 500 and a balance of 300 gives 200.
                    pointInfo.amount < product.point -> {
                        with (remindTextView) {
                            visibility = View.VISIBLE
                            text = getString(R.string.txt_expect_remain_points, product.point - pointInfo.amount)
                        }
                        updateSubmitButton(R.string.btn_wemo_points_exchange, enabled = false)
                    }

                    else -> {
                        updateSubmitButton(R.string.txt_exchange_now, enabled = true)
                        // The reminder is hidden only in this branch. The per-user and
                        // null-balance cases leave it as it was.
                        remindTextView.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun showError(error: Error) {
        // Two special values of stringResource change the output. -1 shows the generic message
        // with no dialog and returns, and -2 shows the server's own message text. Any other value
        // is treated as a string resource id.
        val errorMessage = error.stringResource.let { resourceId ->
            when (resourceId) {
                -1 -> {
                    UiUtils.showMessage(this, R.string.txt_unknown_api_error)
                    // Returns from showError itself, so no dialog is built.
                    return
                }
                -2 -> {
                    error.message
                }
                else -> {
                    getString(resourceId)
                }
            }
        }

        // A single-button failure dialog that cannot be dismissed by touching outside it.
        StatusDialog(requireContext(), StatusType.FAIL).apply {
            setTitle(getString(R.string.txt_oops_something_wrong))
            setMessage(errorMessage, false)
            showNegativeButton = false
            cancelableOutside = false
            show()
        }
    }

    /**
     * Closes the host activity and then shows the generic error message through this fragment.
     */
    override fun finishWithError() {
        (activity as PointDetailActivity).finish()
        UiUtils.showMessage(this, R.string.txt_unknown_api_error)
    }

    override fun hideProgressAndShowError(errorStringRes: Int?) {
        (activity as PointDetailActivity).hideProgress()
        // Progress is always hidden. The message is shown only when a resource id is given.
        if (errorStringRes != null) {
            UiUtils.showMessage(this, errorStringRes)
        }
    }
}
