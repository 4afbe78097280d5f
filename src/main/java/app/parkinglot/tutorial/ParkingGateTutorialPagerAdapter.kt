/*
 * Supplies the three fixed pages of a gate control tutorial to a ViewPager. Each page inflates the
 * shared tutorial layout, is tagged with its position and added to the pager, then gets one Lottie
 * animation plus a heading and body string chosen by position. The page's root view is both what
 * is added to the pager and the key returned to it, which is why isViewFromObject compares the two
 * directly.
 */
package app.parkinglot.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.lanvoza.R

class ParkingGateTutorialPagerAdapter : PagerAdapter() {
    /**
     * Each page's tag is this prefix plus its position, so page 2 is tagged with the prefix
     * followed by 2.
     */
    val tagPrefix = "parking-gate-control-tutorial-pager-adapter"

    override fun getCount(): Int = 3

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` == view
    }

    /**
     * The container must be a ViewPager, as it is cast without checking; the root is inflated
     * unattached, then added explicitly before its content is filled.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewPager = container as ViewPager
        val layoutInflater = LayoutInflater.from(viewPager.context)
        val root = layoutInflater.inflate(R.layout.page_parking_lot_tutorial, viewPager, false)

        root.tag = tagPrefix + position.toString()
        viewPager.addView(root)

        val animationView = (root.findViewById<View>(R.id.lottie_animation_view_parking_lot_tutorial) as LottieAnimationView)
        val headTextView = (root.findViewById<View>(R.id.tv_head) as TextView)
        val contentTextView = (root.findViewById<View>(R.id.tv_content) as TextView)

        // Positions 0 to 2 match getCount; any other position would keep the layout's default
        // animation and text.
        when (position) {
            0 -> {
                animationView.setAnimation(R.raw.gate_control_1)
                headTextView.text = viewPager.context.getString(R.string.parking_tutorial_head_entrance)
                contentTextView.text = viewPager.context.getString(R.string.parking_tutorial_stop_content)
            }
            1 -> {
                animationView.setAnimation(R.raw.gate_control_2)
                headTextView.text = viewPager.context.getString(R.string.parking_tutorial_head_open_gate)
                contentTextView.text = viewPager.context.getString(R.string.parking_tutorial_open_gate_content)
            }
            2 -> {
                animationView.setAnimation(R.raw.gate_control_3)
                headTextView.text = viewPager.context.getString(R.string.parking_tutorial_head_park)
                contentTextView.text = viewPager.context.getString(R.string.parking_tutorial_park_content)
            }
        }

        return root
    }
}
