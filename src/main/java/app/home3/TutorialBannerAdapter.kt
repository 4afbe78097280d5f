package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.paging.FragmentHolder
import app.tutorial.TutorialPage
import app.ui.binding.ProfileBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R

/**
 * The tutorial pager's pages (viewType 0 of the merged HomeItemAdapter): image, title and
 * description of each [TutorialPage]; the last page also shows the "more" and "ride now" buttons,
 * which act on the fragment in [holder]. Keeps the HomeItemAdapter(viewType) constructor of the call site.
 */
class TutorialBannerAdapter(viewType: Int = 0) : RecyclerView.Adapter<BannerViewHolder>() {
    val items = ArrayList<Any?>()
    var holder: FragmentHolder? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tutorial_page, parent, false)
        val binding = ProfileBinding(
            view as ScrollView,
            view.requireViewById<MaterialButton>(R.id.tutorial_page_ride_now),
            view.requireViewById<LinearLayoutCompat>(R.id.tutorial_page_options),
            view.requireViewById<MaterialButton>(R.id.tutorial_page_more),
            view.requireViewById<MaterialTextView>(R.id.tutorial_page_description),
            view.requireViewById<AppCompatImageView>(R.id.tutorial_page_image),
            view.requireViewById<MaterialTextView>(R.id.tutorial_page_title),
        )
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(banner: BannerViewHolder, position: Int) {
        val page = items[position] as TutorialPage
        banner.iconView.setBackgroundResource(page.imageRes)
        banner.titleView.text = banner.context.getString(page.titleRes)
        banner.subtitleView.text = banner.context.getString(page.descriptionRes)
        // GONE rather than INVISIBLE, so hidden options take no space.
        banner.optionsLayout.visibility = if (page.isLast) View.VISIBLE else View.GONE
        // Fresh listeners on every bind, replacing any left on a recycled holder: 0 is "more", 1 "ride now".
        banner.moreButton.setOnClickListener(ActionClickListener(holder, 0))
        banner.rideNowButton.setOnClickListener(ActionClickListener(holder, 1))
    }
}
