/*
 * Hosts the point screens in one fragment container, with PointNavigationController doing the
 * fragment transactions. The first screen is chosen from intent extras: a parcelable launch item
 * with its tag, else a deep-link product id, else the activity finishes. The point text view
 * either goes back or opens the point list. After a back press, the toolbar title and point view
 * are restored when a point detail or list fragment is on top. setLoading, setToolbarTitle and
 * showPoint update this shared chrome.
 */
package com.lanvoza.point

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import app.history.ComponentActivityBase
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.domain.Coupon
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointProduct
import app.coupon.CouponDetailFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPointDetailBinding
import navigation.PointNavigationController
import app.point.detail.PointDetailFragment
import app.point.detail.PointListFragment
import java.text.DecimalFormat
import java.text.Format
import androidx.viewbinding.ViewBinding

@AndroidEntryPoint
class PointDetailActivity : ComponentActivityBase<ViewBinding>(6) {
    // Filled by the activity injector.
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var rentManager: app.core.RentManager? = null


    /**
     * Built lazily, so supportFragmentManager is read only on first navigation use.
     */
    private val viewModel by lazy {
        PointNavigationController(supportFragmentManager, R.id.fragment_container)
    }

    private lateinit var toolbarTitle: MaterialTextView
    private lateinit var pointTextView: MaterialTextView

    override fun createBinding(): ViewBinding {
        return ActivityPointDetailBinding.inflate(layoutInflater)
    }

    override fun setupView(viewBinding: ViewBinding, savedInstanceState: Bundle?) {
        val binding = viewBinding as ActivityPointDetailBinding
        toolbarTitle = binding.toolbarTitle
        pointTextView = binding.pointTextView
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        pointTextView.setOnClickListener {
            // Acts as back when there is a screen to return to; otherwise it opens the point list
            // without adding it to the back stack.
            if (viewModel.hasPreviousScreen()) {
                onBackPressed()
            } else {
                val tag = PointNavigationController.POINT_LIST_TAG
                viewModel.navigateTo(
                    false,
                    PointListFragment::class.java,
                    tag,
                    null
                )
            }
        }
        val launchTag = intent.extras?.getString("key_launch_tag") ?: ""
        val launchItem = intent.extras?.getParcelable<Parcelable>("key_addition_item")
        val deeplinkItemId = intent.extras?.getString("key_deeplink_item_id")
        // A launch item takes priority over a deep-link id; with neither extra there is nothing to
        // show, so the activity closes.
        if (launchItem != null) {
            // Not added to the back stack, so the launch item is the root screen.
            openLaunchItem(launchTag, launchItem, false)
        } else if (deeplinkItemId != null) {
            val bundle = Bundle()
            bundle.putString("key_point_product_id", deeplinkItemId)
            val tag = PointNavigationController.POINT_PRODUCT_TAG
            // Passes false for the back stack so the deep-linked product is the first screen; the
            // lambda builds the detail fragment from the id bundle.
            viewModel.showFragment(tag, false, true, null) {
                viewModel.createFragment(PointDetailFragment::class.java, bundle, tag)
            }
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Checked after super.onBackPressed has popped, so the title matches the screen now
        // showing.
        val fragment = viewModel.fragmentManager.findFragmentById(viewModel.containerId)
        if (fragment is PointDetailFragment || fragment is PointListFragment) {
            setToolbarTitle(R.string.point)
            pointTextView.visibility = View.VISIBLE
        }
    }

    fun openLaunchItem(tag: String, item: Parcelable, addToBackStack: Boolean) {
        val bundle = Bundle()
        val productTag = PointNavigationController.POINT_PRODUCT_TAG
        // The item must be a PointProduct for the product tag or a Coupon for the coupon tag, or
        // the cast throws; any other tag opens nothing.
        if (tag == productTag) {
            bundle.putParcelable("pointProduct", item as PointProduct)
            viewModel.showFragment(productTag, addToBackStack, true, null) {
                viewModel.createFragment(PointDetailFragment::class.java, bundle, productTag)
            }
        } else {
            val couponTag = PointNavigationController.COUPON_TAG
            if (tag == couponTag) {
                bundle.putParcelable("coupon", item as Coupon)
                // Coupons go through navigateTo instead of showFragment, with the coupon passed in
                // the bundle.
                viewModel.navigateTo(addToBackStack, CouponDetailFragment::class.java, couponTag, bundle)
            }
        }
    }

    /** Shows or hides the loading dialog over the point screens. */
    fun setLoading(loading: Boolean) {
        if (loading) showLoadingDialog(false) else dismissDialog()
    }

    fun hideProgress() = dismissDialog()

    fun setToolbarTitle(@StringRes title: Int) {
        toolbarTitle.text = getString(title)
    }

    fun showPoint(point: PointInfo?) {
        // A null point hides the balance view entirely instead of showing an empty value.
        if (point == null) {
            pointTextView.visibility = View.GONE
            return
        }
        pointTextView.visibility = View.VISIBLE
        // Groups digits by thousands using the default locale's symbols, e.g. 1234567 becomes
        // 1,234,567 where the separator is a comma.
        val formatter: Format = DecimalFormat("#,###")
        pointTextView.text = formatter.format(point.amount)
    }

    companion object {
        const val MAX_POINT_INDEX = 0
    }
}
