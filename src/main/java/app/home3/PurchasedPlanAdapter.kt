package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ReservationScreens
import com.lanvoza.model.domain.PurchasedPlan
import plans.CategoryViewHolder
import plans.PurchasedPlanClickListener
import com.lanvoza.R

/**
 * The user's purchased plans (viewType 1 of the merged HomeItemAdapter): name, default badge,
 * expiry date, and for monthly plans the used / total free minutes. The "more" button and a tap on
 * the row go to [PurchasedPlanClickListener] (modes 0 and 1), which reads [host]. Keeps the
 * HomeItemAdapter(viewType) constructor of the call sites.
 */
class PurchasedPlanAdapter(viewType: Int = 1) : RecyclerView.Adapter<CategoryViewHolder>() {
    val items = ArrayList<Any?>()
    var host: Any? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_plan_category, parent, false))

    override fun onBindViewHolder(category: CategoryViewHolder, position: Int) {
        // The holder's current position, not the argument; -1 (no position) binds nothing.
        val pos = category.adapterPosition
        if (pos == -1) return
        val plan = items[pos] as PurchasedPlan
        val context = category.itemView.context
        // INVISIBLE keeps the badge's space so the name does not shift between rows.
        category.defaultBadge.visibility = if (plan.isDefault) View.VISIBLE else View.INVISIBLE
        category.nameView.text = plan.name
        category.expiryView.text = context.getString(R.string.plan_valid_until, ReservationScreens.formatDate(plan.useEndAt))
        // Only monthly plans show used and total free minutes; every other plan shows a dash.
        category.verificationView.text = if (plan.isMonthlyPlan) {
            context.getString(R.string.plan_free_minutes_usage, plan.usedFreeMinutes, plan.totalFreeMinutes)
        } else {
            "-"
        }
        category.moreButton.setOnClickListener(PurchasedPlanClickListener(this, plan, 0))
        category.itemView.setOnClickListener(PurchasedPlanClickListener(this, plan, 1))
    }
}
