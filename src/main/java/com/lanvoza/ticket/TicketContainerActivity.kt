/*
 * Shows one information post's ticket in a collapsing header with a tabbed pager and a pay button.
 * setupView reads the post, its category and optional LINE Pay / Plus Pay callback states from the
 * intent extras, then builds the lazy presenter from them and the injected services. The component
 * manager is created on first use, and the context-available listener injects members through it.
 * The presenter is attached before it is asked to close the ticket or set the pay button state.
 * Pay clicks and a successful result for request 1001 go back to the presenter.
 */
package com.lanvoza.ticket

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.analytics.events.ButtonPosition
import app.analytics.events.NotificationSource
import app.support2.UiUtils.onClick
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.di.ActivityNavigator
import app.di.BaseActivity
import dagger.hilt.internal.GeneratedComponentManager
import app.point.detail.FeatureQuestPagerAdapter
import app.ticket.TicketClosePresenter
import app.ticket.TicketNavigation
import app.ticket.TicketView
import app.util.disableExtendingBehavior
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.databinding.TicketContainerBinding
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.domain.InformationPostCategory
import com.lanvoza.notificationcenter.LinePayCallbackState
import com.lanvoza.notificationcenter.PlusPayCallbackState
import javax.inject.Inject

class TicketContainerActivity : BaseActivity<TicketContainerBinding>(),
    TicketView, TicketNavigation, GeneratedComponentManager<Any> {

    /**
     * Used by the toolbar's navigation click, which calls closeAndClearTask.
     */
    @Inject
    lateinit var activityRouter: ActivityNavigator

    // The presenter's services, injected with activityRouter (TicketContainerActivityInjector).
    lateinit var linePayManager: app.payment5.LinePayManager
    lateinit var cardRepository: app.payment5.CardRepository
    lateinit var resetNotifier: app.core.ResetNotifier

    /**
     * Required extras: setupView throws if either is missing. They must be set before the lazy
     * presenter is first read, or reading the lateinit throws.
     */
    private lateinit var informationPost: InformationPost
    private lateinit var informationCategory: InformationPostCategory
    /**
     * Null when the extra is absent; the presenter's copies are checked for a completed payment in
     * setupView.
     */
    private var linePayCallbackState: LinePayCallbackState? = null
    private var plusPayCallbackState: PlusPayCallbackState? = null
    /**
     * Picks the analytics source in logContentBrowse; it stays false when the extra or all extras
     * are missing.
     */
    private var isOpenedFromNotification: Boolean = false

    private lateinit var toolbar: Toolbar
    private lateinit var ticketTitle: AppCompatTextView
    private lateinit var ticketCollapsedTitle: TextView
    private lateinit var ticketCollapsedDescription: MaterialTextView

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var payButton: MaterialButton
    private lateinit var appBarLayout: AppBarLayout

    /**
     * Set only when the application is a GeneratedComponentManager; onDestroy then clears its
     * saved-state holders.
     */
    private var savedStateHandleHolder: ActivityComponentManager? = null

    /**
     * Volatile so a thread that skips the lock in componentManager still sees a holder written by
     * another thread.
     */
    @Volatile
    private var componentHolder: ActivityComponentManager? = null
    private val componentHolderLock = Any()
    private var injected = false

    init {
        // Members are injected once the activity receives its context.
        addOnContextAvailableListener {
            // The flag makes injection run at most once per instance, even if the listener fires
            // again.
            if (!injected) {
                injected = true
                TicketContainerActivityInjector(generatedComponent() as app.di.ActivityComponent)
                    .injectTicketContainerActivity(this)
            }
        }
    }

    /**
     * Built on first access from the current field values. The payment callback states are
     * captured then, so later changes to the fields do not reach the presenter.
     */
    private val presenter by lazy {
        TicketClosePresenter(
            informationPost,
            informationCategory,
            linePayCallbackState,
            plusPayCallbackState, linePayManager, cardRepository, sessionManager, analyticsEventLogger, resetNotifier
        )
    }

    /**
     * Wraps the superclass's default factory in the activity factory from
     * DefaultViewModelFactories.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager()
            savedStateHandleHolder = holder
                holder.initSavedStateHandleHolders()
        }
    }

    /**
     * super.onDestroy is not called here but inside destroyComponents, after the action bar is
     * detached.
     */
    override fun onDestroy() {
        setSupportActionBar(null)
        destroyComponents()
    }

    fun destroyComponents() {
        super.onDestroy()
        savedStateHandleHolder?.clearSavedStateHandleHolders()
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating a manager.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentHolder == null) {
            synchronized(componentHolderLock) {
                if (componentHolder == null) {
                    componentHolder = ActivityComponentManager(this)
                }
            }
        }
        return componentHolder!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            presenter.closeTicket()
        }
    }

    fun logContentBrowse(position: ButtonPosition) {
        // For example, opened from a push gives PUSH; otherwise the source is NOTIFICATION_CENTER.
        val source = if (isOpenedFromNotification) NotificationSource.PUSH else NotificationSource.NOTIFICATION_CENTER
        val title = presenter.category.title
        presenter.analyticsHelper.logContentBrowse(
            presenter.informationPost,
            title,
            source,
            position,
        )
    }

    override fun createBinding(): TicketContainerBinding {
        return TicketContainerBinding.inflate(layoutInflater)
    }

    override fun setupView(binding: TicketContainerBinding, savedInstanceState: Bundle?) {
        // Fails fast with IllegalArgumentException when the extras or either key is missing.
        informationPost = intent.extras?.getParcelable<InformationPost>("key-information-post")
            ?: throw IllegalArgumentException("informationPost is null")
        informationCategory = intent.extras?.getParcelable<InformationPostCategory>("key-category")
            ?: throw IllegalArgumentException("informationCategory is null")
        linePayCallbackState =
            intent.extras?.getParcelable<LinePayCallbackState>("key-line-payment-callback")
        plusPayCallbackState =
            intent.extras?.getParcelable<PlusPayCallbackState>("key-plus-pay-payment-callback")
        isOpenedFromNotification =
            intent.extras?.getBoolean("key-is-opened-from-notification", false) ?: false

        toolbar = binding.materialToolbar
        ticketTitle = binding.textViewTitle
        ticketCollapsedTitle = binding.tvCollapsedTitle
        ticketCollapsedDescription = binding.tvCollapsedDescription
        tabLayout = binding.ticketTabs
        viewPager = binding.viewPagerTickets
        payButton = binding.btnCreateInvoice
        appBarLayout = binding.appBar

        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        toolbar.setNavigationOnClickListener { activityRouter.closeAndClearTask() }

        // verticalOffset is 0 when expanded and grows negative while collapsing. With
        // totalScrollRange 300, an offset of -300 hides the title (300 >= 300), while -120 keeps
        // it visible. INVISIBLE keeps the title's layout space.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            ticketTitle.visibility =
                if (-verticalOffset >= appBar.totalScrollRange) View.INVISIBLE else View.VISIBLE
        })
        // The default label. setPayButtonState may replace it below.
        payButton.text = getString(R.string.payment_bottom_text)

        // Attached before presenter.view is used in the state checks below, so those calls reach
        // this activity.
        presenter.attachView(view = this, lifecycle = lifecycle)
        val post = presenter.informationPost
        val itemTitle = post.title
        // A null body shows as an empty description.
        val collapsedDescription = post.body.orEmpty()

        ticketCollapsedTitle.text = itemTitle
        ticketCollapsedDescription.text = collapsedDescription

        val ticket = post.ticket
        // Without a ticket, no adapter or tabs are set and the pay button keeps its default label.
        // The click listener is still set.
        if (ticket != null) {
            viewPager.adapter = FeatureQuestPagerAdapter(
                this@TicketContainerActivity,
                ticket
            )

            TabLayoutMediator(
                tabLayout, viewPager,
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, _ ->
                    tab.view.setOnLongClickListener { true }
                }
            ).attach()

            tabLayout.disableExtendingBehavior()

            // The first matching branch wins. For example, a ticket paid through LINE Pay is
            // closed even if it is also marked canceled. If no branch matches, the button keeps
            // its default label.
            when {
                presenter.linePayState?.isPaidByLinePay == true -> presenter.closeTicket()

                presenter.plusPayState?.isPaidByPlusPay == true -> presenter.closeTicket()

                ticket.isCanceled -> {
                    presenter.view?.setPayButtonState(R.string.payment_bottom_text_canceled, isEnabled = false)
                }

                ticket.isTicketClosed -> {
                    presenter.view?.setPayButtonState(R.string.payment_bottom_text_transfer, isEnabled = false)
                }

                ticket.isTicketOpenToPayment -> {
                    presenter.view?.setPayButtonState(R.string.payment_bottom_text, isEnabled = true)
                }
            }
        }

        payButton.onClick {
            // Passes the label the button currently shows, which depends on the state set above.
            presenter.payBillAction(payButton.text.toString())
        }
    }

    override fun setPayButtonState(@StringRes textId: Int, isEnabled: Boolean) {
        payButton.isEnabled = isEnabled
        // Clickable is kept in step with enabled, so a disabled button ignores taps.
        payButton.isClickable = isEnabled
        payButton.text = getString(textId)
    }

    /** Shows the string [resId] as a toast; [isError] is not shown differently. */
    fun showMessage(resId: Int, isError: Boolean) {
        android.widget.Toast.makeText(this, resId, android.widget.Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
