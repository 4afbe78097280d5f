/*
 * Displays one history record passed in the launching intent, together with the receipt a
 * presenter fetches for it. createBinding inflates the layout and checks every required child.
 * setupView copies the bound views into lateinit fields, registers the presenter as a lifecycle
 * observer, shows the loading state and asks the presenter to load. The presenter then drives the
 * screen through applyLoadState and through the alias properties, which point at the same views. A
 * retry button reloads after a failed fetch, and the toolbar's up arrow closes the screen.
 */
package com.lanvoza.historydetail

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HistoryDetailsBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.entity.History
import app.history.ComponentActivityBase
import app.history.HistoryDetailPresenter
import app.history.HistoryDetailsView
import app.history.LoadState
import androidx.viewbinding.ViewBinding
import app.util.ViewFinder

class HistoryDetailsActivity : ComponentActivityBase<ViewBinding>(0), HistoryDetailsView, View.OnClickListener {

    val history by lazy {
        // Read once, on first access, from the "history" extra. A missing or null extra makes
        // error() throw IllegalStateException, and an extra of another Parcelable type makes the
        // cast throw ClassCastException. The first access happens in setupView, at the
        // isRentHistory check.
        intent.getParcelableExtra<android.os.Parcelable>("history") as History? ?: error("History not found")
    }

    private val presenter by lazy {
        // Built on first access, which is presenter.apply in setupView. Both !! checks throw
        // NullPointerException if rentManager is still null at that point. The history passed in
        // is the one read from the intent above.
        HistoryDetailPresenter(rentManager!!.api, rentManager!!.gson, history)
    }

    // Filled by the activity injector (ActivityInjector kind 14) before onCreate.
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var rentManager: app.core.RentManager? = null
    @JvmField var lazyMode: app.di.SessionHolder? = null

    /**
     * These fields hold no view until setupView assigns them from the binding, and touching one
     * earlier throws UninitializedPropertyAccessException. Their views are sure to exist because
     * createBinding refuses to build a binding when any of them is missing.
     */
    lateinit var headerTitleTextView: MaterialTextView
    lateinit var priceLabelTextView: MaterialTextView
    lateinit var priceValueTextView: MaterialTextView
    lateinit var priceSectionLayout: LinearLayout
    lateinit var contactButton: MaterialButton
    lateinit var planValueTextView: MaterialTextView
    lateinit var planNameTextView: MaterialTextView
    lateinit var planDateTextView: MaterialTextView
    lateinit var planPriceTextView: MaterialTextView
    lateinit var planTitleTextView: MaterialTextView
    lateinit var totalPriceTextView: MaterialTextView
    lateinit var priceReceiptListView: RecyclerView
    lateinit var planReceiptListView: RecyclerView
    lateinit var receiptProgressBar: ProgressBar
    lateinit var totalReceiptPriceTitleTextView: MaterialTextView
    lateinit var totalReceiptPriceTextView: MaterialTextView
    lateinit var totalPriceTitleTopDivider: View
    lateinit var totalPriceTitleBottomDivider: View
    lateinit var retryFetchingButton: MaterialButton
    lateinit var detailsContainer: LinearLayout
    lateinit var infoTextView: MaterialTextView

    // The presenter (app.history.HistoryDetailPresenter) is of a version whose layout named these
    // views otherwise; the names it writes map onto this layout's views.
    val paidButton: MaterialButton get() = contactButton
    /**
     * Each alias reads its lateinit field on every call. So it is usable only after setupView, and
     * it returns the same view object as the field it maps to.
     */
    val dateTitleTextView: MaterialTextView get() = headerTitleTextView
    val totalPriceReceiptTextView: MaterialTextView get() = totalReceiptPriceTextView
    val secondTitleTextView: MaterialTextView get() = priceLabelTextView
    val tagsLayout: LinearLayout get() = detailsContainer
    val firstInfoBlock: LinearLayout get() = priceSectionLayout
    val centerInfoTitleTextView: MaterialTextView get() = planTitleTextView
    val centerInfoDescriptionTextView: MaterialTextView get() = planValueTextView
    val lastInfoTitleTextView: MaterialTextView get() = planDateTextView
    val lastInfoDescriptionTextView: MaterialTextView get() = planPriceTextView
    val scooterIdTextView: MaterialTextView get() = planNameTextView
    val promotionDescriptionTextView: MaterialTextView get() = infoTextView

    /**
     * Public wrappers over the base class's dialog helpers; showLoading always passes false.
     */
    fun showLoading() = showLoadingDialog(false)

    fun hideLoading() = dismissDialog()

    override fun createBinding(): ViewBinding {
        // Inflated with no parent and without attaching, so the root comes back as a standalone
        // view for the binding.
        val view = layoutInflater.inflate(R.layout.activity_history_details, null, false)
        // Every child view is required; the first one missing is reported by its ID.
        var id = R.id.history_type_text
        // id is updated before each lookup, so when a lookup yields null, return@run leaves the
        // block with id still naming that view, and the throw below reports it. For example, if
        // plan_name_text is absent, the lookups stop there and the message names
        // R.id.plan_name_text. A view found with a different class fails its cast with
        // ClassCastException instead.
        run {
            val historyTypeText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.history_details_app_bar
            // Some lookups keep no result. The app bar, both plan layouts, the receipt layout, the
            // footer and the scroll view are only checked for presence and are not passed to the
            // binding.
            ViewFinder.findChildView(view, id) as AppBarLayout? ?: return@run
            id = R.id.contact_button
            val contactButton = ViewFinder.findChildView(view, id) as MaterialButton? ?: return@run
            id = R.id.retry_fetching_button
            val retryFetchingButton = ViewFinder.findChildView(view, id) as MaterialButton? ?: return@run
            id = R.id.plan_date_text
            val planDateText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.plan_name_text
            val planNameText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.plan_title_text
            val planTitleText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.plan_price_text
            val planPriceText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.history_plan_layout
            ViewFinder.findChildView(view, id) as RelativeLayout? ?: return@run
            id = R.id.history_plan_info_layout
            ViewFinder.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.total_price_title_top_divider
            val totalPriceTitleTopDivider = ViewFinder.findChildView(view, id) ?: return@run
            id = R.id.total_price_title_bottom_divider
            val totalPriceTitleBottomDivider = ViewFinder.findChildView(view, id) ?: return@run
            id = R.id.history_receipt_layout
            ViewFinder.findChildView(view, id) ?: return@run
            id = R.id.receipt_progress_bar
            val receiptProgressBar = ViewFinder.findChildView(view, id) as ProgressBar? ?: return@run
            id = R.id.price_receipt_list_view
            val priceReceiptListView = ViewFinder.findChildView(view, id) as RecyclerView? ?: return@run
            id = R.id.details_container
            val detailsContainer = ViewFinder.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.price_section_layout
            val priceSectionLayout = ViewFinder.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.price_value_text
            val priceValueText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.price_label_text
            val priceLabelText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.history_info_text
            val infoText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.history_total_price_text
            val totalPriceText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.total_receipt_price_title_text
            val totalReceiptPriceTitleText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.header_title_text
            val headerTitleText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.plan_value_text
            val planValueText = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.history_details_toolbar
            val toolbar = ViewFinder.findChildView(view, id) as Toolbar? ?: return@run
            id = R.id.plan_receipt_list_view
            val planReceiptListView = ViewFinder.findChildView(view, id) as RecyclerView? ?: return@run
            id = R.id.history_details_footer
            ViewFinder.findChildView(view, id) ?: return@run
            id = R.id.history_details_scroll_view
            ViewFinder.findChildView(view, id) as ScrollView? ?: return@run
            // Because run is inline, this return leaves createBinding itself, so the throw after
            // the block is reached only when some lookup failed. The root is cast to
            // RelativeLayout, so a layout with another root type fails here.
            return HistoryDetailsBinding(
                view as RelativeLayout, historyTypeText,
                contactButton, retryFetchingButton, planDateText, planNameText, planTitleText,
                planPriceText, totalPriceTitleTopDivider, totalPriceTitleBottomDivider, receiptProgressBar,
                priceReceiptListView, detailsContainer, priceSectionLayout, priceValueText, priceLabelText,
                infoText, totalPriceText, totalReceiptPriceTitleText, headerTitleText, planValueText,
                toolbar, planReceiptListView
            )
        }
        // getResourceName turns the stored numeric ID into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun setupView(binding: ViewBinding, savedInstanceState: Bundle?) {
        // The cast relies on createBinding always returning a HistoryDetailsBinding.
        val historyBinding = binding as HistoryDetailsBinding

        // These assignments must come before applyLoadState below, which reads several of these
        // fields.
        headerTitleTextView = historyBinding.headerTitleText
        priceLabelTextView = historyBinding.priceLabelText
        priceValueTextView = historyBinding.priceValueText
        priceSectionLayout = historyBinding.priceSectionLayout
        contactButton = historyBinding.contactButton
        planValueTextView = historyBinding.planValueText
        planNameTextView = historyBinding.planNameText
        planDateTextView = historyBinding.planDateText
        planPriceTextView = historyBinding.planPriceText
        planTitleTextView = historyBinding.planTitleText
        totalPriceTextView = historyBinding.totalPriceText
        priceReceiptListView = historyBinding.priceReceiptListView
        planReceiptListView = historyBinding.planReceiptListView
        receiptProgressBar = historyBinding.receiptProgressBar
        totalReceiptPriceTitleTextView = historyBinding.totalReceiptPriceTitleText
        totalReceiptPriceTextView = historyBinding.totalPriceText
        totalPriceTitleTopDivider = historyBinding.totalPriceTitleTopDivider
        totalPriceTitleBottomDivider = historyBinding.totalPriceTitleBottomDivider
        retryFetchingButton = historyBinding.retryFetchingButton
        detailsContainer = historyBinding.detailsContainer
        infoTextView = historyBinding.infoText

        // For rent history the layout's own type label text stays; any other history gets the
        // renew label.
        if (!history.isRentHistory) {
            historyBinding.historyTypeText.text = getString(R.string.history_type_renew_label)
        }

        // With the toolbar as action bar and home-as-up enabled, its navigation icon arrives in
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(historyBinding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        // The presenter is given this activity and added as a lifecycle observer before any
        // loading starts, so it has its view and gets the activity's lifecycle events from the
        // first load on.
        presenter.apply {
            this.activity = this@HistoryDetailsActivity
            this@HistoryDetailsActivity.lifecycle.addObserver(this)
        }
        // The loading state comes before loadHistory, so the progress bar shows and the receipt
        // views are hidden while the fetch runs.
        applyLoadState(LoadState.LOADING)
        // The history is bound first from the presenter's own historyItem; then loadHistory
        // fetches the receipt.
        presenter.bindHistory(presenter.historyItem)
        presenter.loadHistory()
        // Here the activity listens only to the retry button, and its onClick reloads through the
        // presenter.
        retryFetchingButton.setOnClickListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes the screen, but the call still goes on to super and returns its result
            // rather than true.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    // -------------------- HistoryDetailsView -------------------- //

    override fun applyLoadState(loadState: LoadState) {
        // INVISIBLE hides a view but keeps its space, while GONE removes it from layout. The
        // receipt views are INVISIBLE in LOADING and ERROR, so the receipt area keeps its size
        // when they reappear in FETCHED. The progress bar shows only in LOADING, and the retry
        // button only in ERROR.
        when (loadState) {
            LoadState.LOADING -> {
                receiptProgressBar.visibility = View.VISIBLE
                totalReceiptPriceTextView.visibility = View.INVISIBLE
                totalReceiptPriceTitleTextView.visibility = View.INVISIBLE
                totalPriceTitleTopDivider.visibility = View.INVISIBLE
                totalPriceTitleBottomDivider.visibility = View.INVISIBLE
                priceReceiptListView.visibility = View.INVISIBLE
                planReceiptListView.visibility = View.INVISIBLE
                retryFetchingButton.visibility = View.GONE
            }
            LoadState.FETCHED -> {
                receiptProgressBar.visibility = View.GONE
                totalReceiptPriceTextView.visibility = View.VISIBLE
                totalReceiptPriceTitleTextView.visibility = View.VISIBLE
                totalPriceTitleTopDivider.visibility = View.VISIBLE
                totalPriceTitleBottomDivider.visibility = View.VISIBLE
                priceReceiptListView.visibility = View.VISIBLE
                planReceiptListView.visibility = View.VISIBLE
                retryFetchingButton.visibility = View.GONE
            }
            LoadState.ERROR -> {
                receiptProgressBar.visibility = View.GONE
                totalReceiptPriceTextView.visibility = View.INVISIBLE
                totalReceiptPriceTitleTextView.visibility = View.INVISIBLE
                totalPriceTitleTopDivider.visibility = View.INVISIBLE
                totalPriceTitleBottomDivider.visibility = View.INVISIBLE
                priceReceiptListView.visibility = View.INVISIBLE
                planReceiptListView.visibility = View.INVISIBLE
                retryFetchingButton.visibility = View.VISIBLE
            }
        }
    }

    // -------------------- OnClickListener -------------------- //

    override fun onClick(view: View) {
        when (view.id) {
            R.id.contact_button -> {
                setResult(RESULT_OK)
                finish()
            }
            // Retrying calls the same loadHistory as setupView; this handler does not change the
            // load state itself.
            R.id.retry_fetching_button -> presenter.loadHistory()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
