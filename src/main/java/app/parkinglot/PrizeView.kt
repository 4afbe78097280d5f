/*
 * Shows one prize entry inflated from a layout. The entry has a title, a description, a prize
 * value with an optional percent label, an optional quantity and an arrow. Setters change each
 * part, and animateCardClick makes the card clickable.
 */
package app.parkinglot

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import io.reactivex.rxjava3.disposables.Disposable
import app.support2.UiUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R

@SuppressLint("ViewConstructor")
class PrizeView(
    context: Context
) : FrameLayout(context, null, 0) {

    private val titleTextView: MaterialTextView
    private val descriptionTextView: MaterialTextView
    private val prizeTextView: MaterialTextView
    private val prizePercentTextView: MaterialTextView
    private val prizeQuantityTextView: MaterialTextView
    private val arrowImageView: AppCompatImageView
    private val cardView: MaterialCardView

    init {
        // Inflating with this as the root attaches the layout here. requireViewById then throws
        // IllegalArgumentException if an id is missing, so a layout without one fails at
        // construction.
        val itemView = inflate(context, R.layout.view_prize_item, this)
        cardView = itemView.requireViewById<MaterialCardView>(R.id.cardView)
        titleTextView = itemView.requireViewById<MaterialTextView>(R.id.titleTextView)
        descriptionTextView = itemView.requireViewById<MaterialTextView>(R.id.descriptionTextView)
        prizeTextView = itemView.requireViewById<MaterialTextView>(R.id.prizeTextView)
        prizePercentTextView = itemView.requireViewById<MaterialTextView>(R.id.prizePercentTextView)
        prizeQuantityTextView = itemView.requireViewById<MaterialTextView>(R.id.prizeQuantityTextView)
        arrowImageView = itemView.requireViewById<AppCompatImageView>(R.id.arrowImageView)
    }

    /**
     * Shows the arrow and makes the card clickable, then wires clickTask through
     * UiUtils.onThrottledClick with 300. The Disposable from that call is returned to the caller.
     */
    fun animateCardClick(clickTask: () -> Unit): Disposable {
        arrowImageView.visibility = View.VISIBLE
        cardView.isClickable = true
        return UiUtils.onThrottledClick(cardView, 300, clickTask)
    }

    fun setTitle(resId: Int) {
        titleTextView.setText(resId)
    }

    fun setDescription(text: String) {
        descriptionTextView.text = text
    }

    fun setDescriptionColor(color: Int) {
        descriptionTextView.setTextColor(color)
    }

    fun setPrize(text: String, showPercent: Boolean) {
        prizeTextView.text = text
        // Only the percent label's visibility changes; the prize text is shown either way.
        prizePercentTextView.visibility = if (showPercent) View.VISIBLE else View.GONE
    }

    fun setPrizeQuantityText(text: String?) {
        prizeQuantityTextView.text = text
        // Null, empty and whitespace-only text hide the view, so "  " gives GONE while "3" gives
        // VISIBLE.
        prizeQuantityTextView.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

}
