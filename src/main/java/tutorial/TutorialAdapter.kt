/*
 * Feeds a pager one page per tutorial step, in list order: onCreateViewHolder inflates the step
 * layout, StepHolder finds its image and caption views once, and onBindViewHolder fills them from
 * the step at that position.
 */
package tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvoza.R

/** Pages of a tutorial pager (ViewPager2): one page per [TutorialStep], in the given order. */
class TutorialAdapter(private val steps: List<TutorialStep>) : RecyclerView.Adapter<TutorialAdapter.StepHolder>() {

    class StepHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the inflated layout lacks the view, so a missing step_image or
         * step_text fails when the holder is created.
         */
        val image: ImageView = view.requireViewById<ImageView>(R.id.step_image)
        val text: TextView = view.requireViewById<TextView>(R.id.step_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepHolder =
        StepHolder(LayoutInflater.from(parent.context).inflate(R.layout.battery_swap_tutorial_step, parent, false))

    override fun onBindViewHolder(holder: StepHolder, position: Int) {
        val step = steps[position]
        holder.image.setImageResource(step.image)
        holder.text.setText(step.text)
    }

    override fun getItemCount(): Int = steps.size
}
