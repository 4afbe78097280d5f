/*
 * Shows one information post in a detail screen. onCreate reads the post, its category and an
 * opened-from-notification flag from the intent extras, then fills the screen from the post and
 * its template: the title, body, share icon, cover image, up to two bottom buttons and one
 * expandable row per content item. createBinding inflates the layout and resolves each required
 * child view. setupView copies those views into the lateinit fields and calls shareInformationPost
 * with a ButtonPosition chosen by whether the scroll content overflows. Hilt's
 * ActivityComponentManager is created lazily and supplies the component that the presenter's image
 * loader comes from.
 */
package com.lanvoza.notificationcenter.details

import app.analytics.events.ButtonPosition
import app.ui.binding.DetailBinding
import app.clicks.ActivityInjector
import details.AppBarOffsetListener
import app.clicks.CoverImageSizer
import app.clicks.DetailClickListener
import app.clicks.DetailsHost
import app.clicks.LayoutChangeListener
import app.clicks.InformationPostHolder
import app.di.BaseActivity
import app.di.RepositoryHolder
import app.parkinglot.ViewConsumer
import app.parkinglot.ExpandableLayout
import scroll.DetailsScrollListener
import text.TextFormatter

import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding4.view.clicks
import com.lanvoza.model.domain.ButtonSetting
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.domain.InformationPostCategory
import com.lanvoza.view.widget.WemoNestedScrollView

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

import java.util.concurrent.TimeUnit
import com.lanvoza.R

/**
 * Implements DetailsHost so the presenter's attached view can be cast back to this activity, and
 * GeneratedComponentManager so Hilt can reach the activity component through generatedComponent().
 */
class NotificationDetailsActivity : BaseActivity<DetailBinding>(),
  DetailsHost,
  GeneratedComponentManager<Any> {
  /**
   * The view fields in this class are assigned in setupView from the binding. Reading any of them
   * before that throws UninitializedPropertyAccessException.
   */
  lateinit var bottomButton02: MaterialButton
  lateinit var scrollingLayout: LinearLayout
  lateinit var titleText: TextView
  lateinit var scrollView: WemoNestedScrollView
  lateinit var appBarLayout: AppBarLayout
  lateinit var divider: View
  lateinit var repositoryHolder: RepositoryHolder
  /**
   * Set in onCreate from the intent extras and read by presenterValue, so both must be assigned
   * before the presenter is first used.
   */
  lateinit var informationPost: InformationPost
  lateinit var category: InformationPostCategory
  /**
   * Stays false unless the extra is present and true. Every shareInformationPost call passes it
   * on.
   */
  var openedFromNotification = false
  lateinit var shareIcon: AppCompatImageView
  lateinit var toolbar: MaterialToolbar
  lateinit var coverImage: AppCompatImageView
  lateinit var coverPadding: View
  lateinit var notificationTitle: TextView
  var savedStateHandleHolder: SavedStateHandleHolder? = null

  // Created lazily under componentManagerLock.
  @Volatile
  var componentManager: ActivityComponentManager? = null
  lateinit var notificationBody: TextView
  lateinit var bottomLayout: GridLayout
  lateinit var bottomButton01: MaterialButton
  /**
   * Monitor for the double-checked creation of componentManager.
   */
  val componentManagerLock = Any()
  @JvmField var injected = false

  /**
   * Registered in the constructor, so the listener is in place before the context becomes
   * available and before onCreate runs.
   */
  init {
    addOnContextAvailableListener(ActivityInjector(this, 0))
  }

  /**
   * Holds one entry per template content row, in the order the rows were added. onDestroy walks
   * this list to dispose subscriptions.
   */
  val contentViews = ArrayList<ExpandableLayout>()

  // Filled by the activity injector (ActivityInjector kind 0).
  @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
  @JvmField var rentManager: app.core.RentManager? = null

  /**
   * The first access reads category, informationPost, the Hilt activity component and
   * networkChain!!, so it throws if any of them is not yet set. Later accesses return the same
   * holder for the life of the activity.
   */
  private val presenterValue = lazy {
    InformationPostHolder(
      category, informationPost,
      app.di.AppComponent2.createImageLoader((generatedComponent() as app.di.ActivityComponent).appComponent),
      networkChain!!
    )
  }
  val presenter: InformationPostHolder by presenterValue

  /**
   * Must run at the start of onCreate. It calls the base onCreate, then initialises the
   * saved-state holders, but only when the application hosts a Hilt component.
   */
  fun onCreateInternal(bundle: Bundle?) {
    super.onCreate(bundle)
    if (application is GeneratedComponentManager<*>) {
      componentManager().initSavedStateHandleHolders()
    }
  }

  /**
   * Runs the base onDestroy, then clears the holders under the same application check used at
   * creation.
   */
  fun onDestroyInternal() {
    super.onDestroy()
    if (application is GeneratedComponentManager<*>) componentManager().clearSavedStateHandleHolders()
  }

  /**
   * Creates the component manager on the first call through componentManager().
   */
  override fun generatedComponent(): Any {
    return componentManager().generatedComponent()
  }

  /**
   * Routes ViewModel creation through Hilt's activity factory, with the inherited factory passed
   * as the default.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  /**
   * Throws IllegalArgumentException when the extras or either required parcelable are missing. The
   * fields are assigned before the presenter is touched, because presenterValue reads them.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    onCreateInternal(savedInstanceState)
    val informationPost = intent.extras
      ?.getParcelable<InformationPost>("key-information-post")
      ?: throw IllegalArgumentException("information post is required")
    val category = intent.extras
      ?.getParcelable<InformationPostCategory>("key-category")
      ?: throw IllegalArgumentException("information post category is required")
    val openedFromNotification = intent.extras
      ?.getBoolean("key-is-opened-from-notification", false)
      ?: false
    this.informationPost = informationPost
    this.category = category
    this.openedFromNotification = openedFromNotification
    // After attachView, the holder's view is read back and cast to this activity for each section
    // below.
    presenter.attachView(this, lifecycle)
    val contentHolder = presenter
    val host = contentHolder.view as DetailsHost?
    val post = contentHolder.informationPost
    if (host != null) {
      val activity = host as NotificationDetailsActivity
      // The share icon is made visible only when the post has a share link. Otherwise it keeps its
      // layout visibility.
      if (post.shareLink != null) {
        activity.shareIcon.visibility = View.VISIBLE
        activity.shareIcon.setOnClickListener(DetailClickListener(activity, 1))
      }
      activity.notificationTitle.text = post.title
      val body = post.body
      // A null body leaves the body view's text unchanged.
      if (body != null) {
        activity.notificationBody.text = TextFormatter.format(body)
      }
    }
    val template = post.template
    if (template != null) {
      // The cover branch needs a non-empty URL and a positive ratio. For example, URL set and
      // ratio 1.5 takes this branch, while ratio 0.0 or an empty URL goes to the else branch.
      if (!TextUtils.isEmpty(template.coverImageUrl) && template.coverImageRatio > 0.0) {
        val coverHost = contentHolder.view as DetailsHost?
        if (coverHost != null) {
          val coverImageUrl = template.coverImageUrl!!
          val coverImageRatio = template.coverImageRatio
          val activity = coverHost as NotificationDetailsActivity
          activity.coverPadding.visibility = View.VISIBLE
          val coverImage = activity.coverImage
          // The listener runs once, just before the next draw, when coverImage has been measured.
          // It then removes itself, so CoverImageSizer sees real dimensions.
          OneShotPreDrawListener.add(
            coverImage,
            CoverImageSizer(coverImage, activity, coverImageRatio, contentHolder.coverImageOptions, coverImageUrl)
          )
        }
        val toolbarHost = contentHolder.view as DetailsHost?
        if (toolbarHost != null) {
          val activity = toolbarHost as NotificationDetailsActivity
          activity.toolbar.setNavigationIcon(R.drawable.ic_toolbar_navigation_back)
          activity.shareIcon.setColorFilter(
            ContextCompat.getColor(activity, android.R.color.black),
            PorterDuff.Mode.SRC_ATOP
          )
          // With a cover image the title starts fully transparent. An app bar offset listener is
          // attached so its state can follow the bar's scroll.
          activity.titleText.alpha = 0f
          activity.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(activity, 0))
        }
      } else {
        val toolbarHost = contentHolder.view as DetailsHost?
        if (toolbarHost != null) {
          val activity = toolbarHost as NotificationDetailsActivity
          activity.toolbar.setNavigationIcon(R.drawable.ic_toolbar_navigation_back)
          activity.shareIcon.setColorFilter(
            ContextCompat.getColor(activity, android.R.color.black),
            PorterDuff.Mode.SRC_ATOP
          )
          // Without a cover image the title is fully opaque from the start, and no offset listener
          // is added.
          activity.titleText.alpha = 1f
        }
      }
      // Only the first two settings are bound. With three settings the third is ignored. With one
      // setting, button two keeps its layout visibility.
      if (!template.buttonSetting.isNullOrEmpty()) {
        val buttonHost = contentHolder.view as DetailsHost?
        if (buttonHost != null) {
          val buttonSettings = template.buttonSetting!!
          val activity = buttonHost as NotificationDetailsActivity
          activity.bottomLayout.visibility = View.VISIBLE
          val firstSetting = buttonSettings[0]
          activity.bindButton(activity.bottomButton01, firstSetting)
          if (buttonSettings.size > 1) {
            activity.bottomButton02.visibility = View.VISIBLE
            val secondSetting = buttonSettings[1]
            activity.bindButton(activity.bottomButton02, secondSetting)
          }
        }
      }
      // Each content item becomes a separate ExpandableLayout, added to scrollingLayout in list
      // order.
      if (!template.content.isNullOrEmpty()) {
        val contentHost = contentHolder.view as DetailsHost?
        if (contentHost != null) {
          val contents = template.content!!
          val activity = contentHost as NotificationDetailsActivity
          for (templateContent in contents) {
            val expandableLayout = ExpandableLayout(activity, null, 0)
            val inflater = expandableLayout.context.getSystemService("layout_inflater") as LayoutInflater
            // With attachToRoot true, inflate returns expandableLayout itself, so the lookups
            // below search inside it. Each !! throws if the item layout lacks that id.
            val itemView = inflater.inflate(R.layout.item_notification_expandable, expandableLayout, true)
            expandableLayout.title = itemView.findViewById<TextView>(R.id.expandable_item_title)!!
            expandableLayout.content = itemView.findViewById<TextView>(R.id.expandable_item_content)!!
            expandableLayout.toggleIcon = itemView.findViewById<android.widget.ImageView>(R.id.expandable_item_toggle)!!
            // Only the title subscription is kept so it can be disposed in onDestroy.
            expandableLayout.toggleListener = expandableLayout.title.clicks()
              .throttleFirst(300L, TimeUnit.MILLISECONDS)
              .subscribe(ViewConsumer(expandableLayout, 0))
            // throttleFirst passes the first click and drops any others within 300 ms. Taps at 0
            // ms and 200 ms give one toggle, and a tap at 350 ms gives another.
            expandableLayout.toggleIcon.clicks()
              .throttleFirst(300L, TimeUnit.MILLISECONDS)
              .subscribe(ViewConsumer(expandableLayout, 1))
            val transition = LayoutTransition()
            // A null CHANGING animator turns off the size-change animation. The other transition
            // types keep their defaults.
            transition.setAnimator(LayoutTransition.CHANGING, null)
            expandableLayout.layoutTransition = transition
            val title = templateContent.title
            val body = templateContent.body
            expandableLayout.title.text = title
            expandableLayout.content.text = TextFormatter.format(body)
            activity.scrollingLayout.addView(expandableLayout)
            activity.contentViews.add(expandableLayout)
          }
        }
      }
    }
  }

  /**
   * Rows whose toggleListener is null or already disposed are skipped. Disposal happens before
   * onDestroyInternal runs the base teardown.
   */
  override fun onDestroy() {
    contentViews.forEach { expandableLayout ->
      expandableLayout.toggleListener
        ?.let {
          if (it.isDisposed.not()) {
            it.dispose()
          }
        }
    }
    onDestroyInternal()
  }

  /**
   * missingId always holds the id currently being looked up. A failed lookup leaves run early and
   * falls through to the exception, which names that id. If the app bar is found but button one is
   * not, the message names button one.
   */
  override fun createBinding(): DetailBinding {
    val rootView = layoutInflater.inflate(R.layout.activity_notification_details, null, false)
    var missingId = R.id.notification_detail_app_bar
    run {
      val appBar = ViewBindings.findChildViewById<AppBarLayout>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_button_one
      val firstButton = ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_button_two
      val secondButton = ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_button_grid
      val buttonGrid = ViewBindings.findChildViewById<GridLayout>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_collapsing
      val collapsingToolbar =
        ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_title
      val firstText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_title_gap
      ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_contents
      val contentLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_subtitle
      val secondText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_divider
      val firstDivider = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_coordinator
      ViewBindings.findChildViewById<CoordinatorLayout>(rootView, missingId) ?: return@run
      // Fails with ClassCastException if the layout root is not a RelativeLayout. The same root is
      // passed twice to DetailBinding.
      val rootLayout = rootView as RelativeLayout
      missingId = R.id.notification_detail_scroll
      val scrollView = ViewBindings.findChildViewById<WemoNestedScrollView>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_separator
      val secondDivider = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_banner
      val firstImage = ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_toolbar
      val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_bottom_bar
      ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_share
      val secondImage = ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@run
      missingId = R.id.notification_detail_footer
      val thirdText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
      return DetailBinding(
        rootLayout, appBar, firstButton, secondButton, buttonGrid, collapsingToolbar, firstText,
        contentLayout, secondText, firstDivider, rootLayout, scrollView, secondDivider, firstImage,
        toolbar, secondImage, thirdText
      )
    }
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Must complete before any lateinit view field is read. The back navigation click calls
   * onBackPressed.
   */
  override fun setupView(binding: DetailBinding, savedInstanceState: Bundle?) {
    shareIcon = binding.imageTwo
    toolbar = binding.toolbar
    coverImage = binding.imageOne
    coverPadding = binding.dividerOne
    notificationTitle = binding.subtitleText
    notificationBody = binding.titleText
    bottomLayout = binding.grid
    bottomButton01 = binding.buttonOne
    bottomButton02 = binding.buttonTwo
    scrollingLayout = binding.contentLayout
    titleText = binding.footerText
    scrollView = binding.scrollView
    appBarLayout = binding.appBar
    divider = binding.dividerTwo
    toolbar.setNavigationOnClickListener {
      onBackPressed()
    }
    scrollView.apply {
      // A completed layout with no pending request means the current heights are valid. Otherwise
      // the decision is deferred to a LayoutChangeListener.
      if (isLaidOut && !isLayoutRequested) {
        val contentView = getChildAt(0)
        if (contentView != null) {
          // TOP when the content is taller than the visible area.
          if (height < contentView.height + paddingTop + paddingBottom) {
            presenter.shareInformationPost(ButtonPosition.TOP, openedFromNotification)
          } else {
            presenter.shareInformationPost(ButtonPosition.ALL, openedFromNotification)
          }
        } else {
          presenter.shareInformationPost(ButtonPosition.ALL, openedFromNotification)
        }
      } else {
        addOnLayoutChangeListener(LayoutChangeListener(0, this, this@NotificationDetailsActivity))
      }
    }
    scrollView.apply {
      // bottomReached is reset before the scroll listener is attached.
      bottomReached = false
      setScrollViewListener(DetailsScrollListener(this@NotificationDetailsActivity, 2))
    }
  }

  /**
   * Each click calls trackInformationPost with this setting. Color.parseColor throws
   * IllegalArgumentException for strings it cannot parse, such as a missing leading '#'.
   */
  fun bindButton(button: MaterialButton, setting: ButtonSetting) {
    button.apply {
      setOnClickListener {
        presenter.trackInformationPost(setting)
      }
      text = setting.text
      ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.parseColor(setting.color)))
      strokeColor = ColorStateList.valueOf(Color.parseColor(setting.borderColor))
      setTextColor(Color.parseColor(setting.textColor))
    }
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the manager exists, and the
   * second check stops two threads from both creating one.
   */
  fun componentManager(): ActivityComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = ActivityComponentManager(this)
        }
      }
    }
    return componentManager!!
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}
