/*
 * Inflates its own layout into itself and keeps the icon, title, state and details views for
 * callers such as StateCountDownTimer to update.
 */
package app.parkinglot

import android.content.Context
import android.view.View
import android.view.View.OnClickListener
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R

class StatusCardView(context: Context) : FrameLayout(context, null, 0) {

    lateinit var layoutView: View

    lateinit var iconView: AppCompatImageView

    lateinit var titleTextView: MaterialTextView

    lateinit var stateTextView: MaterialTextView
    lateinit var seeTextView: MaterialTextView

    init {
        // Given a root, View.inflate attaches the layout to this card and returns the card, so
        // layoutView is the card itself.
        layoutView = View.inflate(context, R.layout.status_card_layout, this)
        // requireViewById throws if an id is missing.
        iconView = layoutView.requireViewById<AppCompatImageView>(R.id.icon)
        titleTextView = layoutView.requireViewById<MaterialTextView>(R.id.title)
        stateTextView = layoutView.requireViewById<MaterialTextView>(R.id.state)
        seeTextView = layoutView.requireViewById<MaterialTextView>(R.id.see)
    }

    fun setListener(listener: OnClickListener) {
        // The listener covers the whole card.
        layoutView.setOnClickListener(listener)
    }
}
