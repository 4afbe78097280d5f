package app.point.detail

import android.app.Activity
import android.content.Intent
import app.dialog3.CacheEventSource
import com.lanvoza.model.domain.PointProduct

/**
 * Positive button of the "exchange succeeded" dialog: closes the point screen with the result
 * "MyCoupon", so the reward home that opened it switches to the coupon tab.
 */
class ClickHandler(private val pointProduct: PointProduct, private val fragment: PointDetailFragment) : CacheEventSource {
    override fun run() {
        val activity = fragment.activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("key-deeplink", "MyCoupon"))
        activity.finish()
    }
}
