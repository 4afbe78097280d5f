/*
 * Diffs RecyclerView items by equality, with the item class chosen by a type flag that is fixed
 * for each instance.
 */
package app.plans

import androidx.recyclerview.widget.DiffUtil
import com.lanvoza.model.domain.VipOtherBenefits

class BenefitDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Both checks use equals, so they always agree; type 0 expects VipOtherBenefits, any other
     * type expects WemoPassTripItem, and a mismatched item throws ClassCastException.
     */
    override fun areItemsTheSame(old: Any, new: Any) =
        when (type) {
            0 -> (old as VipOtherBenefits) == (new as VipOtherBenefits)
            else -> (old as WemoPassTripItem) == (new as WemoPassTripItem)
        }

    override fun areContentsTheSame(old: Any, new: Any) =
        when (type) {
            0 -> (old as VipOtherBenefits) == (new as VipOtherBenefits)
            else -> (old as WemoPassTripItem) == (new as WemoPassTripItem)
        }

    companion object {
        val benefitsCallback = BenefitDiffCallback(0)
        val passTripItemCallback = BenefitDiffCallback(1)
    }
}
