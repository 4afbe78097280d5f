/*
 * Loads user categories and time plans for the view, posts a user activity, and logs plan-related
 * analytics events. Each load first pushes a Loading state carrying the endRefresh flag. It then
 * registers its Rx subscription through addSubscription and later pushes either a Successful state
 * with the data or a Failure state plus an API error. Every view call is guarded by view?, so a
 * result that arrives while no view is attached is dropped silently. All failures go through
 * onLoadError, which logs the error and tells the caller whether it was a socket timeout.
 */
package com.lanvoza.usercategoryinfo

import analytics.AnalyticsContext
import com.lanvoza.BasePresenter
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.UserActivity
import com.lanvoza.model.domain.UserCategory
import data.OrderRepository
import com.lanvoza.model.ApiManager as PaymentRepository
import com.lanvoza.model.ApiManagerImpl as PaymentRepositoryImpl
import data.SubscriptionStatus
import logging.Logger
import network.createRequestBody
import preference.Preferences
import rx.subscribeBy
import scheduler.UiSchedulers
import usercategory.LoadTimePlanFailure
import usercategory.LoadTimePlanLoading
import usercategory.LoadTimePlanSuccessful
import usercategory.LoadUserCategoryFailure
import usercategory.LoadUserCategoryLoading
import usercategory.LoadUserCategorySuccessful
import usercategory.UserCategoryInfoView
import java.net.SocketTimeoutException

class UserCategoryInfoPresenter(
        private val dataSource: PaymentRepository,
        private val analytics: Preferences,
        private val planRepository: OrderRepository,
        private val userEventTracker: AnalyticsContext
) : BasePresenter<UserCategoryInfoView?>() {

    private val items = ArrayList<Any>()

    /**
     * Logs the error, then calls back with true only for SocketTimeoutException, so the view can
     * show a timeout message instead of a generic one.
     */
    private fun onLoadError(e: Throwable, onError: (isTimeOutError: Boolean) -> Unit) {
        Logger.d(e)
        onError(e is SocketTimeoutException)
    }

    fun loadUserCategories(endRefresh: Boolean) {
        view?.run {
            val loading = LoadUserCategoryLoading(endRefresh)
            showUserCategories(loading)
        }
        // Requires dataSource to be a PaymentRepositoryImpl, because the raw api is only reachable
        // there; any other implementation throws ClassCastException here.
        addSubscription((dataSource as PaymentRepositoryImpl).api.getUserCategories()
                .observeOn(UiSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            onLoadError(it) { isTimeOutError ->
                                view?.run {
                                    val loadedUserCategory = LoadUserCategoryFailure
                                    showUserCategories(loadedUserCategory)
                                    showApiError(isTimeOutError)
                                }
                            }
                        },
                        onSuccess = {
                            view?.run {
                                // Sorts by order first, then by remaining days, so orders and days
                                // (1,5), (1,2), (0,9) come out as (0,9), (1,2), (1,5). Every
                                // category must carry non-null currentUsages, or the sort throws
                                // inside onSuccess.
                                val orderedList = it.sortedWith(compareBy({ userCategory -> userCategory.order }, { userCategory -> userCategory.plan.currentUsages!!.remainingDays }))
                                val loadedUserCategory = LoadUserCategorySuccessful(orderedList)
                                showUserCategories(loadedUserCategory)
                            }
                        }
                ))
    }

    fun loadTimePlans(endRefresh: Boolean) {
        view?.run {
            val loading = LoadTimePlanLoading(endRefresh)
            showTimePlans(loading)
        }
        addSubscription(dataSource.getPlanRepository().getSubscriptions(SubscriptionStatus.TIME_PLAN)
                .subscribeBy(
                        onError = {
                            onLoadError(it) { isTimeOutError ->
                                view?.run {
                                    val loadedTimePlan = LoadTimePlanFailure
                                    showTimePlans(loadedTimePlan)
                                    showApiError(isTimeOutError)
                                }
                            }
                        },
                        onSuccess = {
                            view?.run {
                                val loadedTimePlan = LoadTimePlanSuccessful(it)
                                showTimePlans(loadedTimePlan)
                            }
                        }
                ))
    }

    fun trackInfoClick(type: String) {
        val bundle = userEventTracker.createBundle()
        bundle.putString("info_type", type)
        userEventTracker.logger.logEvent("account_ac_plan_click_info", bundle)
    }

    /**
     * Logs the same event for either plan kind, taking the id from the nested plan for a
     * UserCategory and directly for a TimePlan. Null or any other type logs nothing.
     */
    fun trackPlanAction(data: Any?, value: String) {
        data?.let {
            (data as? UserCategory)?.let {
                val id = it.plan.id
                val bundle = userEventTracker.createBundle()
                bundle.putString("plan_id", id)
                bundle.putString("action", value)
                userEventTracker.logger.logEvent("account_ac_plan_more_select_action", bundle)
            }
            (data as? TimePlan)?.let {
                val id = it.id
                val bundle = userEventTracker.createBundle()
                bundle.putString("plan_id", id)
                bundle.putString("action", value)
                userEventTracker.logger.logEvent("account_ac_plan_more_select_action", bundle)
            }
        }
    }

    fun postUserActivity(activity: UserActivity, value: String) {
        val repository = dataSource as PaymentRepositoryImpl
        val body = createRequestBody { activity to value }
        // On success the view gets onUserActivityPosted from doOnSuccess first, then
        // onUserActivityUpdated with the posted activity.
        addSubscription(repository.api.postUserActivities(body)
                .observeOn(UiSchedulers.mainThread())
                .doOnSuccess { view?.onUserActivityPosted() }
                .subscribeBy(
                        onError = {
                            onLoadError(it) { isTimeOutError ->
                                view?.showApiError(isTimeOutError)
                            }
                        },
                        onSuccess = {
                            view?.onUserActivityUpdated(activity)
                        }
                ))
    }
}
