/*
 * Paged RecyclerView adapter that shows rebate vouchers as cards, with a radio button marking
 * selectedVoucher. onCreateViewHolder inflates the card and gathers its views into a
 * CardButtonBinding. A full bind fills the texts, the click listener and the check state. A bind
 * carrying payloads only recomputes the check state, so the texts are left alone. Selection is
 * matched by firstId in both bind paths.
 */
package app.rent.voucher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.clicks.RebateVoucherClick
import androidx.paging.PagingDataAdapter
import app.ui.binding.CardButtonBinding
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.domain.RebateVoucher

class RebateVoucherAdapter(diffCallback: DiffUtil.ItemCallback<RebateVoucher>) :
    PagingDataAdapter<RebateVoucher, RebateVoucherAdapter.ItemViewHolder>(diffCallback) {
    /**
     * Compared by firstId rather than by equality, so a reloaded copy of the same voucher still
     * shows as checked; null leaves every radio unchecked.
     */
    var selectedVoucher: RebateVoucher? = null
    var onItemClick: ((RebateVoucher) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_rebate_select, parent, false)

        // Looks the views up in layout order; the first missing one is reported by its resource name.
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // These two lookups exist only to fail early when the layout lacks the views; their
        // results are not kept.
        requireView<Guideline>(R.id.guideline)
        requireView<AppCompatImageView>(R.id.image_view)
        val radioButton = requireView<MaterialRadioButton>(R.id.radio_button)
        val amountText = requireView<MaterialTextView>(R.id.text_amount)
        val expiredAtText = requireView<MaterialTextView>(R.id.text_expired_at)
        val quantityText = requireView<MaterialTextView>(R.id.text_quantity)
        val titleText = requireView<MaterialTextView>(R.id.text_title)
        // The inflated root itself must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val container = view as ConstraintLayout

        return ItemViewHolder(
            adapter = this,
            binding = CardButtonBinding(container, radioButton, amountText, expiredAtText, quantityText, titleText, 3),
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With an empty payload list, the base class forwards to the two-argument
            // onBindViewHolder below for a full rebind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // getItem returns null for a paging placeholder that has not loaded yet; such a row is
            // left unchanged.
            val item = getItem(position) ?: return
            val isSelected = selectedVoucher?.firstId == item.firstId
            (holder.binding.firstView as MaterialRadioButton).isChecked = isSelected
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val rebateVoucher = getItem(position) ?: return

        holder.binding.apply {
            (secondView as MaterialTextView).text = container.context.getString(R.string.item_card_rebate_select_name, rebateVoucher.amount)
            subtitleText.text = container.context.getString(R.string.item_card_title, rebateVoucher.quantity)
            detailText.text = rebateVoucher.title
            titleText.text = container.context.getString(R.string.item_card_rebate_select_date, rebateVoucher.expiredAtText)

            // A new listener is made on each bind, so a recycled holder's click carries the
            // voucher now at this position rather than the one it showed before.
            container.setOnClickListener(RebateVoucherClick(holder.adapter, rebateVoucher))

            val isSelected = selectedVoucher?.firstId == rebateVoucher.firstId
            (firstView as MaterialRadioButton).isChecked = isSelected
        }
    }

    class ItemViewHolder(
        val adapter: RebateVoucherAdapter,
        val binding: CardButtonBinding,
    ) : RecyclerView.ViewHolder(binding.container)
}
