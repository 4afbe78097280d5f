/*
 * Feeds a RecyclerView from one untyped list whose row format is fixed at construction by type.
 * onCreateViewHolder inflates one of three cell layouts. onBindViewHolder casts each item to the
 * matching model: a Coupon, a Pair of strings or a SubscriptionPlan. getItemViewType is not
 * overridden, so every row in one adapter uses the same layout. An item of the wrong class fails
 * with ClassCastException when it is bound.
 */
package app.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.login2.ItemViewHolder
import app.ui.binding.ConstraintTextBinding
import app.ui.binding.ThreeTextBinding
import app.util.ViewFinder
import app.util.formatDate
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.domain.Coupon
import com.lanvoza.model.domain.SubscriptionPlan
import plans.CategoryViewHolder

/**
 * Adapter whose [type] selects the content: 0 coupons, 1 intro pages, 2 subscription plans.
 */
class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val type: Int
    /**
     * Type 2 leaves this unset, so its list must be assigned before RecyclerView calls
     * getItemCount, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<Any?>

    constructor(type: Int) : super() {
        this.type = type
        // type 2 gets its list assigned later
        if (type != 2) {
            items = ArrayList<Any?>()
        }
    }

    /**
     * Builds an intro-page adapter over the passed list itself, so later changes to that list need
     * a notify call before they appear.
     */
    constructor(items: ArrayList<Any?>) : super() {
        type = 1
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                // Each branch looks up its required text views and throws a NullPointerException
                // naming the resource of any missing one.
                val v = LayoutInflater.from(parent.context).inflate(R.layout.cell_coupon, parent, false)
                val firstText = ViewFinder.findChildViewById(v, R.id.coupon_first_text) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.coupon_first_text))
                val secondText = ViewFinder.findChildViewById(v, R.id.coupon_second_text) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.coupon_second_text))
                val thirdText = ViewFinder.findChildViewById(v, R.id.coupon_third_text) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.coupon_third_text))
                return CouponItemViewHolder(ThreeTextBinding(v as ConstraintLayout, firstText, secondText, thirdText, 0))
            }
            1-> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.cell_subscription_intro, parent, false)
                val firstText = ViewFinder.findChildViewById(v, R.id.intro_first_text) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.intro_first_text))
                val secondText = ViewFinder.findChildViewById(v, R.id.intro_second_text) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.intro_second_text))
                return ItemViewHolder(ConstraintTextBinding(v as ConstraintLayout, firstText, secondText, 0))
            }
            else -> {
                // Any type other than 0 or 1 gets the plan category cell, with the default badge
                // shown and the more button hidden but still taking space. The verification text
                // is set to a dash.
                val v = LayoutInflater.from(parent.context).inflate(R.layout.cell_plan_category, parent, false)
                val viewHolder = CategoryViewHolder(v)
                viewHolder.defaultBadge.visibility = View.VISIBLE
                viewHolder.moreButton.visibility = View.INVISIBLE
                viewHolder.verificationView.text = "-"
                viewHolder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
           0 -> {
               val viewHolder = holder as CouponItemViewHolder
               val coupon = items[position] as Coupon
               val context: Context = viewHolder.itemView.context
               val pointProduct = coupon.pointProduct
               val title = pointProduct.title
               viewHolder.primaryText.text = title
               val redeemedAt = coupon.redeemedAt
               val redeemEndAt = coupon.redeemEndAt
               val historyTag: String
               val dateTime: String
               // A redeemed coupon shows the usage tag and its redemption date; otherwise the
               // expiry tag and redeemEndAt are shown. Either way the tag goes to tertiaryText and
               // the date to secondaryText.
               if (redeemedAt != null) {
                   historyTag = context.getString(R.string.usage_history)
                   dateTime = context.getString(R.string.coupon_usage_history, redeemedAt.formatDate())
               } else {
                   historyTag = context.getString(R.string.expiry_date_history)
                   dateTime = context.getString(R.string.expiry_date_desc_history, redeemEndAt.formatDate())
               }
               viewHolder.tertiaryText.text = historyTag
               viewHolder.secondaryText.text = dateTime
           }
            1 -> {
                val viewHolder = holder as ItemViewHolder
                // Intro items are Pairs of nullable strings: first becomes the title and second
                // the subtitle.
                val pair = items[position] as Pair<*, *>
                val section = pair.first as String?
                val leadingText = pair.second as String?
                val binding = viewHolder.binding
                binding.titleText.text = section
                binding.subtitleText.text = leadingText
            }
            else -> {
                val viewHolder = holder as CategoryViewHolder
                val plan = items[position] as SubscriptionPlan
                viewHolder.nameView.text = plan.name
                // The plan's next billing date is formatted into plan_desc_format for the expiry
                // line.
                val expiredDate = plan.nextBillingAt.formatDate()
                viewHolder.expiryView.text = viewHolder.itemView.context.getString(R.string.plan_desc_format, expiredDate)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
