package app.notificationcenter

import app.core.RemoteRentRepository
import app.dialog3.BadgeType
import app.errors.StreamErrorHandler
import logging.Logger
import retrofit2.Response
import app.network.body
import app.network.errorBody
import app.network.rawResponse
import app.scheduler.SchedulerHolder
import app.share.ActionListener
import app.support2.UiUtils
import app.tabs.TabConfigurationStrategyImpl
import app.util.BottomSheetUtils
import app.util.DensityUtils
import app.util.subscribeBy
import com.google.android.material.tabs.TabLayoutMediator
import com.lanvoza.model.domain.InformationPostCategory
import com.lanvoza.model.domain.UnreadCategories
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SingleResult

class NotificationCenterCallbacks(
    val presenter: NotificationCenterPresenter,
    val action: Int
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (action) {
            0 -> {
                val singleResult = (result as Response<*>).body as SingleResult<UnreadCategories>?
                singleResult?.data?.let {
                    presenter.unreadCategories.onNext(it.categories.toSet())
                }
            }
            1 -> {
                val e = result as Throwable
                Logger.error(e, "sendNotificationSettings")
                val view = presenter.view as BaseFragment? ?: return
                view.showLoading(false)
            }
            2 -> {
                val response = result as Response<*>
                (presenter.view as BaseFragment?)?.showLoading(false)
                if (!response.rawResponse.isSuccessful) {
                    val errorMessage = UiUtils.parseError(response.errorBody)
                    if (errorMessage.shouldUseLocalResourceString()) {
                        val view = presenter.view as BaseFragment? ?: return
                        view.showMessage(errorMessage.stringResource)
                    }
                }
            }
            3 -> {
                val e = result as Throwable
                (presenter.view as BaseFragment?)?.showLoading(false)
                Logger.error(e, "fetchInformationPostDetails")
            }
            4 -> {
                val unreadPostIds = result as Set<String>
                val view = presenter.view as BaseFragment?
                if (view != null) {
                    for ((key, tab) in view.categoryTabs) {
                        if (unreadPostIds.contains(key)) {
                            val badge = tab.orCreateBadge
                            val horizontalOffset = DensityUtils.dpToPx(view.requireContext(), 6.0f).toInt() * -1
                            badge.horizontalOffset = horizontalOffset
                            val verticalOffset = DensityUtils.dpToPx(view.requireContext(), 8.0f).toInt() * -1
                            badge.verticalOffset = verticalOffset
                            continue
                        }
                        tab.removeBadge()
                    }
                }
                presenter.badgeManager.setVisible(BadgeType.NOTIFICATION_BADGE, unreadPostIds.isNotEmpty())
            }
            5 -> {
                val e = result as Throwable
                Logger.error(e, "setupTabTitles")
                val view = presenter.view as BaseFragment? ?: return
                view.showLoading(false)
            }
            6 -> {
                val response = result as Response<*>
                (presenter.view as BaseFragment?)?.showLoading(false)
                val listResult = response.body as ListResult<InformationPostCategory>?
                if (listResult != null) {
                    val categories = listResult.data

                    val allCategory = InformationPostCategory()
                    allCategory.key = NotificationCategory.ALL.rawValue
                    allCategory.title = ""

                    // The "all" category is always the first tab
                    categories.add(0, allCategory)

                    (presenter.view as BaseFragment?)?.apply {
                        val adapter = InformationPostPagerAdapter(
                            this,
                            categories,
                            categories.size
                        )
                        viewPager.adapter = adapter
                        TabLayoutMediator(tabLayout, viewPager, TabConfigurationStrategyImpl(6, categories, this)).attach()

                        BottomSheetUtils.setupTabLayout(tabLayout)
                    }
                    presenter.updateSystemNotificationSwitch()

                    val repository = presenter.repository as RemoteRentRepository
                    val api = repository.api

                    api.getUnreadInformationPostsCategories()
                        .observeOn(SchedulerHolder.mainThread())
                        .subscribeBy(
                            onError = StreamErrorHandler(6),
                            onNext = NotificationCenterCallbacks(presenter, 0)
                        )
                        .run {
                            presenter.addDisposable(this)
                        }

                    while (presenter.pendingPosts.isNotEmpty()) {
                        val postState = presenter.pendingPosts.poll()
                        if (postState != null) {
                            presenter.loadInformationPost(postState.postId, postState)
                        }
                    }
                } else {
                    val errorMessage = UiUtils.parseError(response.errorBody)
                    if (errorMessage.shouldUseLocalResourceString()) {
                        val view = presenter.view as BaseFragment? ?: return
                        view.showMessage(errorMessage.stringResource)
                    }
                }
            }
            7 -> {
                val e = result as Throwable
                Logger.error(e, "showNotificationSettingsDialog")
                val view = presenter.view as BaseFragment? ?: return
                view.showLoading(false)
            }
            else -> {
                val response = result as Response<*>
                (presenter.view as BaseFragment?)?.showLoading(false)
                val listResult = response.body as ListResult<String>?
                if (listResult != null) {
                    val view = presenter.view as BaseFragment? ?: return
                    val systemEnabled = presenter.systemSettings.areNotificationsEnabled()
                    val items = listResult.data
                    val context = view.requireContext()
                    val listener = ActionListener(view)
                    val dialog = NotificationSettingsDialog(
                        context,
                        systemEnabled,
                        items,
                        listener
                    )
                    dialog.show()

                    view.systemNotificationDialog = dialog
                } else {
                    val errorMessage = UiUtils.parseError(response.errorBody)
                    if (errorMessage.shouldUseLocalResourceString()) {
                        val view = presenter.view as BaseFragment? ?: return
                        view.showMessage(errorMessage.stringResource)
                    }
                }
            }
        }
    }

    companion object {
        // The callbacks the screen wires to its category requests.

        /** The unread category keys: badges on the tabs and on the main screen (kind 4). */
        @JvmStatic
        fun readCategoriesCallback(presenter: NotificationCenterPresenter) = NotificationCenterCallbacks(presenter, 4)

        @JvmStatic
        fun categoriesSubscribeCallback(presenter: NotificationCenterPresenter) = SubscribeHook(presenter, 0)

        @JvmStatic
        fun categoriesDisposeAction(presenter: NotificationCenterPresenter) = DisposeHook(presenter, 0)

        /** Keeps the fetched categories on the presenter before the tabs are built from them. */
        @JvmStatic
        fun categoriesNextCallback(presenter: NotificationCenterPresenter) =
            io.reactivex.rxjava3.functions.Consumer<Any> { response ->
                val list = (response as? Response<*>)?.body as ListResult<*>?
                if (list != null) presenter.categories = list.data
            }

        /** A failed category request: logged, loading hidden (kind 5). */
        @JvmStatic
        fun categoriesErrorCallback(presenter: NotificationCenterPresenter) = NotificationCenterCallbacks(presenter, 5)

        /** The category response: tabs, pager and the queued posts (kind 6). */
        @JvmStatic
        fun categoriesCallback(presenter: NotificationCenterPresenter) = NotificationCenterCallbacks(presenter, 6)
    }
}
