/*
 * Lists time plans as tappable cards, checks the one whose id equals selectedPlanId and reports
 * taps through onPlanSelected. The owner sets plans and selectedPlanId directly and must call a
 * notify method afterwards, since neither property notifies on its own. A bind with payloads
 * refreshes only the checked state; any other bind redraws the whole card.
 */
package app.subscription

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardButtonBinding
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.lanvoza.model.domain.TimePlan
import androidx.viewbinding.ViewBindings
import com.lanvoza.R

class TimePlanAdapter(
        val onPlanSelected: (TimePlan) -> Unit,
        var selectedPlanId: String?
) : RecyclerView.Adapter<PlanViewHolder>() {

    /**
     * Replaced wholesale by the owner; positions index straight into it, so it must not change
     * without a matching notify call.
     */
    var plans: List<TimePlan> = emptyList()

    override fun getItemCount(): Int {
        return plans.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position uses the same view type, so onCreateViewHolder ignores viewType.
        return R.layout.item_time_plan_card
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = plans[position]
        // A plan without an id is never checked, even when selectedPlanId is null too; e.g. id
        // "m1" with selectedPlanId "m1" checks the card, while selectedPlanId null checks none.
        val selected = plan.id != null && plan.id == selectedPlanId
        holder.binding.button.isChecked = selected
        // INVISIBLE rather than GONE keeps the check's space, so cards line up whether checked or
        // not.
        holder.binding.check.visibility = if (selected) View.VISIBLE else View.INVISIBLE

        val context = holder.itemView.context
        holder.binding.title.text = plan.name
        holder.binding.description.text = context.getString(
            R.string.time_plan_description,
            plan.freeMinutes,
            plan.pricePerMinute
        )
        holder.binding.price.text = context.getString(R.string.time_plan_price, plan.basicPrice)
        holder.binding.check.visibility = if (holder.binding.button.isChecked) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_time_plan_card, parent, false)
        // The card root is also the checkable button: it is passed both as the container and as
        // the button view.
        val card = view as MaterialCardView
        // Each required view is looked up in turn; id names the one that is missing.
        var id = R.id.time_plan_card_check
        val check = ViewBindings.findChildViewById<ImageView>(view, R.id.time_plan_card_check)
        if (check != null) {
            id = R.id.time_plan_card_description
            val description = ViewBindings.findChildViewById<TextView>(view, R.id.time_plan_card_description)
            if (description != null) {
                id = R.id.time_plan_card_title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.time_plan_card_title)
                if (title != null) {
                    id = R.id.time_plan_card_price
                    val price = ViewBindings.findChildViewById<TextView>(view, R.id.time_plan_card_price)
                    if (price != null) {
                        val holder = PlanViewHolder(CardButtonBinding(card, card, check, description, title, price, 0))
                        holder.itemView.setOnClickListener {
                            // adapterPosition is NO_POSITION while the holder is being removed or
                            // the data awaits a new layout, so a tap at that moment is ignored
                            // instead of indexing into plans.
                            val position = holder.adapterPosition
                            if (position != RecyclerView.NO_POSITION) {
                                onPlanSelected(plans[position])
                            }
                        }
                        return holder
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payloads, the base call falls through to the two-argument onBindViewHolder
            // for a full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // A payload of any content takes this path and updates only the checked state, leaving
            // title, description and price as they were last bound.
            val plan = plans[position]
            val selected = plan.id != null && plan.id == selectedPlanId
            holder.binding.button.isChecked = selected
            holder.binding.check.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }
}

// The card row's views under the names this adapter uses (see the CardButtonBinding constructor
// call above: container, button, check, description, title, price).
private val CardButtonBinding.button: MaterialCardView get() = firstView as MaterialCardView
private val CardButtonBinding.check: View get() = secondView
/**
 * description maps to titleText and title to subtitleText, so changing either mapping means
 * keeping the constructor argument order in onCreateViewHolder in step.
 */
private val CardButtonBinding.description: TextView get() = titleText
private val CardButtonBinding.title: TextView get() = subtitleText
private val CardButtonBinding.price: TextView get() = detailText
