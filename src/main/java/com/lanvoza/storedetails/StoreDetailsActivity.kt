/*
 * Shows the details of one hourly time plan. It sets up the toolbar with up navigation and takes a
 * lazily created StoreDetailsContainerPresenter. It copies a deep link and plan id from the intent
 * into that presenter, attaches itself as the view and subscribes to the presenter's event source.
 * It then takes one of three paths. A known plan is shown at once with purchase enabled. A deep
 * link with an id first loads the plan by that id. With neither, the activity finishes. Fragments
 * are placed through a Navigator into the app-bar container.
 */
package com.lanvoza.storedetails

import ai.DataCallback
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import bl.Navigator
import bn.SourceWithCallback
import com.lanvoza.R
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.utils.DeepLinkHelper.DeepLink
import fk.ContainerPresenterFactory
import fk.ResultCallbacks
import fk.StoreDetailsContract
import fk.StoreDetailsFragment
import hd.BundleUtils
import hh.ReloadAction
import hh.TimePlanMapper
import ji.TimePlanRepository
import k9.RxUtils
import mh.StoreDetailsBinding
import androidx.viewbinding.ViewBinding
import om.ObservableSchedulers
import vg.AppContainer
import yg.BaseBindingActivity
import zn.LazyFactory
import zn.LazyValue

class StoreDetailsActivity : BaseBindingActivity(19), StoreDetailsContract {

    private val navigator = Navigator(supportFragmentManager, R.id.appbar_container_nav_container, this)
    lateinit var container: AppContainer
    /**
     * The presenter is built only when value is first read, which happens in onBindingInflated.
     */
    private val presenter: LazyValue<StoreDetailsContainerPresenter> =
        LazyFactory.lazy(ContainerPresenterFactory(this, 0))

    override fun inflateBinding(): ViewBinding {
        return StoreDetailsBinding.inflate(layoutInflater)
    }

    override fun onBindingInflated(binding: ViewBinding, savedInstanceState: Bundle?) {
        setSupportActionBar((binding as StoreDetailsBinding).appBar.toolbar as Toolbar?)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.time_plan_title_hourly_plan))
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        val presenter: StoreDetailsContainerPresenter = presenter.value
        val extras = this.intent.extras
        val deeplink: DeepLink? = if (extras != null) extras.getParcelable("tag-deep-link") else null
        val id: String? = if (extras != null) extras.getString("tag-time-plan-id") else null
        // Both extras are needed; if only one is present, neither is stored, so the deep-link path
        // below cannot run.
        if (deeplink != null && id != null) {
            presenter.deepLink = deeplink
            presenter.timePlanId = id
        }
        // Attaching here makes this activity the presenter's view, which the finish branch below
        // relies on.
        presenter.attachView(this, lifecycle)
        presenter.addSubscription(
            RxUtils.subscribe(
                SourceWithCallback(presenter.eventSource.events, DataCallback(presenter, 1), 0),
                onSuccess = ResultCallbacks(presenter, 2)
            )
        )
        // A plan given to the presenter's constructor wins: it is shown even when the intent also
        // carries a deep link.
        if (presenter.timePlan != null) {
            showDetailFragment(presenter.timePlan!!, true)
        } else if (presenter.deepLink != null && presenter.timePlanId != null) {
            // Opened from a deep link: load the plan by its id first
            val timePlanId = presenter.timePlanId!!
            // The loaded plan is mapped and results go to ResultCallbacks 0 and 1; nothing is
            // shown from this method on that path.
            presenter.addSubscription(
                RxUtils.subscribe(
                    (presenter.useCase as TimePlanRepository).api.getTimePlan(timePlanId)
                        .observeOn(ObservableSchedulers.mainThread())
                        .h(TimePlanMapper(presenter, 16))
                        .e(ReloadAction(presenter, 9)),
                    ResultCallbacks(presenter, 0),
                    ResultCallbacks(presenter, 1)
                )
            )
        } else {
            // Finishes through the presenter's view, which is this activity after attachView; if
            // no view is attached, nothing happens.
            val view = presenter.view
            if (view != null) {
                (view as StoreDetailsActivity).finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home (up) button acts as a back press.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The fragment reads its plan and purchase flag from the keys timePlan and enablePurchase.
     */
    fun showDetailFragment(timePlan: TimePlan, enablePurchase: Boolean) {
        navigator.showFragment(false, StoreDetailsFragment::class.java, "store-details-fragment",
            BundleUtils.bundleOf(
                Pair("timePlan", timePlan),
                Pair("enablePurchase", enablePurchase))
        )
    }

    /**
     * Visible true shows loading with argument false; false hides it.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            showLoading(false)
        } else {
            hideLoading()
        }
    }
}
