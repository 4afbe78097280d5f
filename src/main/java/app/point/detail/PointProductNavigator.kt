/*
 * Picks where to go after a point product is chosen, by its product type. Rebate vouchers open a
 * view intent for the voucher screen, falling back to the map page, then finish the activity if
 * there is one. Every other type returns a result to PointDetailActivity and finishes it.
 */
package app.point.detail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.logging.Logger3
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.point.PointDetailActivity
import app.dialog3.CacheEventSource

/**
 * 商品タイプに応じて遷移先を切り替えるクラス
 */
class PointProductNavigator(
    val product: PointProduct,
    val fragment: PointDetailFragment,
) : CacheEventSource {
    override fun run() {
        val pointProductType = product.productType
        // Rebate vouchers open their list; any other type takes the default branch.
        when (pointProductType) {
            PointProduct.PointProductType.REBATE_VOUCHER -> {
                val activity: Activity = fragment.requireActivity()
                val intent = Intent("android.intent.action.VIEW")
                val uri: Uri =
                    Uri.parse("RebateVoucher".contains("rideapp://", false).let { isDeepLink ->
                        if (!isDeepLink) "rideapp://".plus("RebateVoucher") else "RebateVoucher"
                    })
                intent.setData(uri)
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val mapIntent = Intent("android.intent.action.VIEW")
                    mapIntent.setData(Uri.parse("rideapp://Mappage"))
                    activity.startActivity(mapIntent)
                    Logger3.error(e)
                }
                // getActivity is used so finishing is skipped if the fragment has lost its
                // activity.
                val currentActivity: Activity? = fragment.getActivity()
                if (currentActivity != null) {
                    currentActivity.finish()
                }
            }

            else -> {
                // The default branch requires the host to be a PointDetailActivity, else the cast
                // throws.
                val activity = fragment.getActivity() as PointDetailActivity
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString("key-deeplink", "MyCoupon")
                intent.putExtras(bundle)
                // -1 is Activity.RESULT_OK, so the caller receives MyCoupon under key-deeplink as
                // a plain String.
                activity.setResult(-1, intent)
                activity.finish()
            }
        }
    }
}
