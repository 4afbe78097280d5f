/*
 * Supplies the two pages of a parking lot tutorial whose content depends on how the lot opens.
 * Each page inflates the same tutorial layout, is tagged and added to the pager, then resolves a
 * heading, body text and Lottie animation from parkingLot's open type and the position, hiding any
 * view whose resource resolves to -1. The root view also serves as the page key, so
 * isViewFromObject is an identity check.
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
import com.lanvoza.model.domain.ParkingLot

class ParkingLotTutorialPagerAdapter : PagerAdapter() {
    /**
     * Read each time a page is instantiated, so it should be set before pages are created; pages
     * already built keep the content they got. When null, every lookup yields -1.
     */
    var parkingLot: ParkingLot? = null

    val tagPrefix = "parking-lot-tutorial-pager-adapter"

    /**
     * Always two pages whatever the open type; for types other than gateless and ETAG, both pages
     * show no text and an invisible animation.
     */
    override fun getCount(): Int = 2

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` == view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewPager = container as ViewPager
        val layoutInflater = LayoutInflater.from(viewPager.context)
        val root = layoutInflater.inflate(R.layout.page_parking_lot_tutorial, viewPager, false)

        // Position 1 is tagged with the prefix followed by 1; the page joins the pager before its
        // views are filled.
        root.tag = tagPrefix + position.toString()
        viewPager.addView(root)

        val animationView = (root.findViewById<View>(R.id.lottie_animation_view_parking_lot_tutorial) as LottieAnimationView)
        val headTextView = (root.findViewById<View>(R.id.tv_head) as TextView)
        val contentTextView = (root.findViewById<View>(R.id.tv_content) as TextView)

        // -1 means the page has no resource of that kind for the current open type
        val headTextResource = when (parkingLot?.parkingLotOpenType) {
            ParkingLot.ParkingLotOpenType.PARKING_LOT_GATE_LESS -> {
                when (position) {
                    0 -> R.string.parking_tutorial_head_entrance
                    1 -> R.string.parking_tutorial_head_open_gate
                    else -> -1
                }
            }
            ParkingLot.ParkingLotOpenType.PARKING_LOT_IS_ETAG -> {
                when (position) {
                    0 -> R.string.parking_tutorial_head_open_gate
                    1 -> R.string.parking_tutorial_head_park
                    else -> -1
                }
            }
            else -> -1
        }
        // GONE removes the heading from the layout so the body moves up; a valid id sets it
        // visible again explicitly, so an earlier hidden state does not carry over.
        if (headTextResource == -1) {
            headTextView.visibility = View.GONE
        } else {
            headTextView.visibility = View.VISIBLE
            headTextView.text = viewPager.context.getString(headTextResource)
        }

        val contentTextResource = when (parkingLot?.parkingLotOpenType) {
            ParkingLot.ParkingLotOpenType.PARKING_LOT_GATE_LESS -> {
                when (position) {
                    0 -> R.string.parking_tutorial_gateless_content
                    1 -> R.string.parking_tutorial_gateless_park_content
                    else -> -1
                }
            }
            ParkingLot.ParkingLotOpenType.PARKING_LOT_IS_ETAG -> {
                when (position) {
                    0 -> R.string.parking_tutorial_etag_content
                    1 -> R.string.parking_tutorial_park_content
                    else -> -1
                }
            }
            else -> -1
        }
        if (contentTextResource == -1) {
            contentTextView.visibility = View.GONE
        } else {
            contentTextView.visibility = View.VISIBLE
            contentTextView.text = viewPager.context.getString(contentTextResource)
        }

        val animationResource = when (parkingLot?.parkingLotOpenType) {
            ParkingLot.ParkingLotOpenType.PARKING_LOT_GATE_LESS -> {
                when (position) {
                    0 -> R.raw.gate_less_3
                    1 -> R.raw.gate_less_6
                    else -> -1
                }
            }
            ParkingLot.ParkingLotOpenType.PARKING_LOT_IS_ETAG -> {
                when (position) {
                    0 -> R.raw.gate_control_2
                    1 -> R.raw.gate_control_3
                    else -> -1
                }
            }
            else -> -1
        }
        // The animation uses INVISIBLE rather than GONE, so it keeps its space while hidden and
        // the text stays in place.
        if (animationResource == -1) {
            animationView.visibility = View.INVISIBLE
        } else {
            animationView.visibility = View.VISIBLE
            animationView.setAnimation(animationResource)
        }

        return root
    }
}
