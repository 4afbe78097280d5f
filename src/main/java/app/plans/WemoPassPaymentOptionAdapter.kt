/*
 * Shows the VIP plans as selectable cards, each with its title, duration, an offer price and, when
 * the plan has one, a struck-through original price. The shared VipPlans decides which plans
 * appear, which label a card shows and how the offer price is discounted. The selectedPlan field
 * is the only selection state; tapping a card replaces it and rebinds every row, so exactly one
 * card shows the check mark, the selected background and the label.
 */
package app.plans

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.util.text
import com.lanvoza.R
import app.ui.binding.PlanItemBinding
import com.lanvoza.model.domain.DiscountMode
import com.lanvoza.model.domain.VipDiscount
import com.lanvoza.model.domain.VipPlan
import com.lanvoza.model.domain.VipPlans

class WemoPassPaymentOptionAdapter(
    private val vipPlans: VipPlans,
    isAll: Boolean,
    selectedPlan: VipPlan? = null,
) : androidx.recyclerview.widget.RecyclerView.Adapter<PlanItemViewHolder>() {

    /**
     * With isAll only the regular plans are listed; otherwise the special plans come first, so 2
     * special and 3 regular plans fill positions 0–1 with special plans and 2–4 with regular ones.
     */
    private val displayPlans: List<VipPlan> =
        if (isAll) {
            vipPlans.plans
        } else {
            vipPlans.specialPlans.orEmpty() + (vipPlans.plans)
        }

    /**
     * Defaults to the first displayed plan, so the adapter needs at least one plan to be built.
     */
    var selectedPlan: VipPlan = selectedPlan ?: displayPlans[0]
    val isReturnScooterDiscount =
        (vipPlans.vipDiscount?.source == VipDiscount.Source.RETURN_SCOOTER)
    val isReturnDiscount = (vipPlans.vipDiscount?.source == VipDiscount.Source.RETURN_DISCOUNT)
    val onPlanSelected: ((VipPlan) -> Unit)? = null

    override fun getItemCount(): Int {
        return displayPlans.size
    }

    override fun onBindViewHolder(holder: PlanItemViewHolder, position: Int) {
        val vipPlan = displayPlans[position]
        val binding = holder.binding

        // Rebinding every row is what moves the check mark, background and label from the old
        // selection to the new one.
        binding.root.setOnClickListener {
            selectedPlan = vipPlan
            notifyDataSetChanged()
            onPlanSelected?.invoke(vipPlan)
        }

        binding.checkImage.isInvisible = (vipPlan != selectedPlan)
        val isSpecialOffer = vipPlans.specialPlans?.contains(vipPlan) ?: false

        // When several apply, the special-offer text wins over the return-scooter text, which wins
        // over the return-discount text.
        val label = when {
            isSpecialOffer -> binding.root.context.getString(R.string.text_label_special_plan_offer)
            isReturnScooterDiscount -> binding.root.context.getString(R.string.text_label_return_scooter_discount)
            isReturnDiscount -> binding.root.context.getString(R.string.text_label_return_discount)
            else -> ""
        }

        binding.label.text = label

        // The label appears only on the selected card, even when other cards qualify for one.
        binding.label.isVisible =
            (isSpecialOffer || isReturnScooterDiscount || isReturnDiscount) && vipPlan == selectedPlan

        binding.planContainer.setBackgroundResource(
            if (vipPlan == selectedPlan) R.drawable.bg_pass_plan_selected else R.drawable.bg_pass_plan_normal
        )
        binding.vipPlanTitle.text = vipPlan.title
        binding.vipPlanDuration.text =
            binding.root.context.getString(R.string.text_plan_vip_duration_day, vipPlan.durationDay)

        binding.vipPlanSpecialDuration.isVisible = isSpecialOffer
        binding.vipPlanSpecialDuration.text = if (isSpecialOffer) {
            binding.root.context.getString(
                R.string.text_plan_special_offer_valid,
                vipPlans.vipDiscount?.endAt?.text(),
            )
        } else {
            ""
        }

        // Only plans whose id the discount allows get an offer price; every other plan shows its
        // plain price.
        val offerPrice = if (vipPlans.vipDiscount?.allowVipPlanIds?.contains(vipPlan.id) == true) {
            when (vipPlans.vipDiscount?.discountMode) {
                // A price of 300 with a discount of 50 shows 250; a discount of 400 would go
                // negative, so the card shows 0.
                DiscountMode.AMOUNT -> {
                    val calculateDiscountAmount =
                        vipPlan.price - (vipPlans.vipDiscount?.discount ?: 0)
                    if (calculateDiscountAmount > 0) calculateDiscountAmount else 0
                }

                DiscountMode.PERCENT -> {
                    val calculatePercent =
                        ((vipPlan.price) * (vipPlans.vipDiscount?.discount
                            ?: 0)) / 100
                    if (calculatePercent > 0) calculatePercent else 0
                }

                null -> vipPlan.price
            }
        } else {
            vipPlan.price
        }

        binding.vipPlanSpecialPrice.text = binding.root.context.getString(
            R.string.text_plan_price,
            offerPrice,
        )
        val originalPrice = vipPlan.originalPrice
        // The original price row is hidden when the plan has none, but the strike-through below is
        // set either way.
        binding.vipPlanPrice.isGone = (originalPrice == null)
        if (originalPrice != null) {
            binding.vipPlanPrice.text =
                binding.root.context.getString(R.string.text_plan_price, originalPrice.toInt())
        }
        binding.vipPlanPrice.paintFlags = binding.vipPlanPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanItemViewHolder {
        val binding = PlanItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlanItemViewHolder(this, binding)
    }
}
