/*
 * Drives the points category screen. loadInitialData subscribes to the account load.
 * loadCategoryProducts repeats that, shows the host's loader, and zips a one-product hot request
 * with the category list. The pair is mapped by PresenterMapper and delivered to a ResultCallback
 * that also holds the requested category string.
 */
package com.lanvoza.point.category

import callbacks.PresenterMapper
import callbacks.ResultCallback

import operators.TransformedCall

import com.lanvoza.BasePresenter

import pointshost.PointsHostFragment

import com.lanvoza.model.ApiManager as PaymentRepository
import com.lanvoza.model.ApiManagerImpl as PaymentRepositoryImpl
import analyticsevents.AnalyticsContext

import pointsui.PointCategoryAction
import pointsui.PointCategoryFragment
import pointsui.PointCategoryView

import schedulers.MainThreadScheduler

import reactive.AsyncCall

import combiners.PairCombiner

import subscription.RxSubscriptions

class PointCategoryPresenter(val productRepository: PaymentRepository,
                             val analytics: AnalyticsContext) : BasePresenter<PointCategoryView>() {

    fun loadInitialData() {
        addSubscription(RxSubscriptions.subscribeBy(
            productRepository.loadAccount(),
            PointCategoryAction(this, 1),
            PointCategoryAction(this, 2),
            2))
    }

    fun loadCategoryProducts(category: String) {
        // Each call also subscribes to the account load again.
        loadInitialData()
        ((view as PointCategoryFragment?)?.parentFragment as? PointsHostFragment)?.showLoading(true, null)
        // Asks for one product from offset 0 with the hot flag set and no category key.
        val products = (productRepository as PaymentRepositoryImpl).api.getPointProducts(true, false, null, 0, 1).observeOnScheduler(MainThreadScheduler.get())
        val keys = (productRepository as PaymentRepositoryImpl).api.getPointProductCategories().observeOnScheduler(MainThreadScheduler.get())

        // The zip emits only after both requests complete, joining their results through
        // PairCombiner.
        val builder = AsyncCall.zip(
            products,
            keys,
            PairCombiner.INSTANCE)
        val mapper = PresenterMapper(this, 6)

        // The category string travels with the ResultCallback, so the handler receives it along
        // with the mapped result.
        addSubscription(RxSubscriptions.subscribeBy(
            TransformedCall(builder, mapper, 1),
            PointCategoryAction(this, 0),
            ResultCallback(this, 13, category),
            2))
    }
}
