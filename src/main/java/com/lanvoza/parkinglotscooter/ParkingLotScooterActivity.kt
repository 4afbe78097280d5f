/*
 * Hosts a full-page container that shows a parking-lot scooter fragment and can push an image
 * preview fragment over it. The scooter and parking lot arrive as intent extras; the fragment
 * receives the scooter and the scooter's own parking lot, while the activity keeps the extra
 * parking lot for renting and image preview. Back presses are routed by the fragment on top, which
 * may open a rent dialog or a reservation confirmation instead of leaving. Renting finishes this
 * activity and hands the scooter to MainActivity with CLEAR_TOP.
 */
package com.lanvoza.parkinglotscooter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.trafi.anchorbottomsheetbehavior.AnchorBottomSheetBehavior
import com.lanvoza.BaseActivity
import com.lanvoza.MainActivity
import com.lanvoza.R
import com.lanvoza.WemoApplication
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.util.ImageFileSaver
import com.lanvoza.view.ConfirmDialog
import com.lanvoza.view.ImagePreviewFragment
import com.lanvoza.view.navigation.FragmentNavigator
import kotlinx.android.synthetic.main.activity_fullpage_container.*

class ParkingLotScooterActivity : BaseActivity(), ParkingLotScooterFragment.Listener, ImagePreviewFragment.ImagePreviewListener {

    private var scooter: Scooter? = null
    private var parkingLot: ParkingLot? = null
    // Built in a field initializer against supportFragmentManager, with every fragment placed in
    // fullpage_container.
    private val fragmentNavigator = FragmentNavigator(supportFragmentManager, R.id.fullpage_container, this)

    // KEY_SCOOTER and KEY_PARKINGLOT name both the intent extras read in onCreate and the fragment
    // arguments written there.
    companion object {
        private val KEY_SCOOTER = "scooter"
        private val KEY_PARKINGLOT = "parkinglot"
        private val KEY_RENT_IN_PARKINGLOT = "is-rent-in-parkinglot"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImageFileSaver.setStatusBarColor(this, R.color.transparent)
        setContentView(R.layout.activity_fullpage_container)
        val app = this.application as WemoApplication
        val statusBarHeight = app.appComponent.windowInsets.statusBarHeight
        // A padding view sized to the status bar height; it starts hidden and is shown only while
        // the image preview is on screen.
        fullpage_statusbar_padding.layoutParams.height = statusBarHeight
        fullpage_statusbar_padding.requestLayout()
        fullpage_statusbar_padding.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        fullpage_statusbar_padding.visibility = View.GONE
        // Either extra may be absent; without a scooter no fragment is shown at all.
        scooter = intent?.extras?.getParcelable<Scooter>(KEY_SCOOTER) as Scooter?
        parkingLot = intent?.extras?.getParcelable<ParkingLot>(KEY_PARKINGLOT) as ParkingLot?
        if (scooter != null) {
            val scooter = scooter!!
            // The fragment gets the scooter's parking lot, not the one read from the intent
            // extras.
            val parkingLot = scooter.parkingLot
            // Looking up by tag lets a recreated activity reuse the existing fragment rather than
            // stacking a second one.
            var parkingLotScooterFragment = fragmentNavigator.findFragmentByTag("parking-lot-scooter-fragment") as ParkingLotScooterFragment?
            if (parkingLotScooterFragment == null) {
                parkingLotScooterFragment = ParkingLotScooterFragment()
                val arguments = Bundle()
                arguments.putParcelable(KEY_SCOOTER, scooter)
                arguments.putParcelable(KEY_PARKINGLOT, parkingLot)
                parkingLotScooterFragment.arguments = arguments
                parkingLotScooterFragment.listener = this
            }
            fragmentNavigator.showFragment(parkingLotScooterFragment, "parking-lot-scooter-fragment")
        }
    }

    override fun onDestroy() {
        // The navigator is cleared before super.onDestroy runs.
        fragmentNavigator.clear()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish, so every close, including the one in rentScooter, uses the
        // slide animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    override fun onBackRequested() {
        onBackPressed()
    }

    // With no fragment, or with the scooter fragment when no dialog is needed, default back
    // handling runs; a fragment of any other type makes back do nothing.
    override fun onBackPressed() {
        val currentFragment = fragmentNavigator.currentFragment()
        if (currentFragment != null) {
            when (currentFragment) {
                is ParkingLotScooterFragment -> {
                    val slidingUpPanel = currentFragment.slidingUpPanel
                    val behavior = AnchorBottomSheetBehavior.from(slidingUpPanel)
                    var isActivityFinished = true
                    // Example: a sheet state of 6 opens the rent dialog and keeps the activity
                    // open, even when a reservation exists.
                    if (behavior != null && behavior.state == 6) {
                        currentFragment.presenter.showRentDialog()
                        isActivityFinished = false
                    } else if (currentFragment.presenter.currentUserManager.hasReservation()) {
                        isActivityFinished = false
                        // The fragment must be attached here, because the !! throws otherwise.
                        val context = currentFragment.context!!
                        val type = ConfirmDialog.DialogType.QUESTION
                        val title = currentFragment.getString(R.string.parking_lot_reserved_back_button_title)
                        val message = currentFragment.getString(R.string.parking_lot_reserved_back_button_clicked)
                        val confirmText = R.string.dialog_button_confirm
                        val listener = ParkingLotBackDialogListener(currentFragment)
                        val dialog = ConfirmDialog(context, type)
                        dialog.setTitle(title)
                        dialog.setMessage(message)
                        dialog.confirmButtonText = confirmText
                        dialog.listener = listener
                        dialog.show()
                    }
                    // Reached only when neither the rent dialog nor the reservation dialog was
                    // shown.
                    if (isActivityFinished) {
                        super.onBackPressed()
                    }
                }
                is ImagePreviewFragment -> {
                    setStatusBarPaddingVisible(false)
                    fragmentNavigator.popBackStack()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    // Sends the chosen scooter together with the parking lot from this activity's intent extras,
    // and sets a flag telling MainActivity the rent started inside a parking lot.
    override fun rentScooter(scooter: Scooter) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val bundle = Bundle()
        bundle.putBoolean(KEY_RENT_IN_PARKINGLOT, true)
        bundle.putParcelable("scooter-rent-in-parkinglot", scooter)
        bundle.putParcelable("key-parkinglot", this.parkingLot)
        intent.putExtras(bundle)
        // Finishing first still lets MainActivity start, and CLEAR_TOP brings back an existing
        // MainActivity instead of adding a new one.
        finish()
        startActivity(intent)
    }

    override fun showImagePreview() {
        val parkingLot = this.parkingLot
        var imagePreviewFragment = fragmentNavigator.findFragmentByTag("image-preview-fragment") as ImagePreviewFragment?
        if (imagePreviewFragment == null) {
            // Previews only the first map image of the intent's parking lot; if there is none,
            // null is passed.
            imagePreviewFragment = ImagePreviewFragment.newInstance(parkingLot?.images?.maps?.firstOrNull())
            imagePreviewFragment.listener = this
        }
        fragmentNavigator.showFragment(imagePreviewFragment, "image-preview-fragment", true, true, R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out)
        // The padding is shown so the preview does not draw under the status bar, and both back
        // and hideImagePreview hide it again before popping.
        setStatusBarPaddingVisible(true)
    }

    override fun hideImagePreview() {
        setStatusBarPaddingVisible(false)
        fragmentNavigator.popBackStack()
    }

    private fun setStatusBarPaddingVisible(isVisible: Boolean) {
        fullpage_statusbar_padding.visibility =  if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
