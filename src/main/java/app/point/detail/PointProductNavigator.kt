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
                val activity3: Activity = fragment.requireActivity()
                val intent2 = Intent("android.intent.action.VIEW")
                // The scheme prefix is added only when the target lacks it. This literal never has
                // it, so the URI is always prefixed.
                val parse: Uri =
                    Uri.parse("RebateVoucher".contains("rideapp://", false).let { isDeepLink ->
                        if (!isDeepLink) "rideapp://".plus("RebateVoucher") else "RebateVoucher"
                    })
                intent2.setData(parse)
                try {
                    activity3.startActivity(intent2)
                } catch (e: ActivityNotFoundException) {
                    val intent3 = Intent("android.intent.action.VIEW")
                    intent3.setData(Uri.parse("rideapp://Mappage"))
                    activity3.startActivity(intent3)
                    Logger3.error(e)
                }
                val activity4: Activity? = fragment.getActivity()
                if (activity4 != null) {
                    activity4.finish()
                }
            }

            else -> {
                // The default branch requires a PointDetailActivity host. It returns -1, which
                // equals Activity.RESULT_OK, with "key-deeplink" set to "MyCoupon".
                val activity5 = fragment.getActivity() as PointDetailActivity
                val intent4 = Intent()
                val bundle = Bundle()
                bundle.putString("key-deeplink", "MyCoupon")
                intent4.putExtras(bundle)
                activity5.setResult(-1, intent4)
                activity5.finish()
            }
        }
    }
}
