/*
 * Hosts the parking-lot scooter list screen. It reads a ParkingLot from the launching intent,
 * shows the list fragment in a full-page container, and listens to the list, the parking-lot
 * dialog and the image preview. Selecting a scooter fetches it again from ApiManager and, if it is
 * still in the lot, opens ParkingLotScooterActivity. The other outcomes show a message and ask the
 * list fragment to refetch. The dialog and the scooter subscription are kept in fields, so a new
 * one replaces the old one.
 */
package com.lanvoza.parkinglot

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.gson.f
import com.lanvoza.BaseActivity
import com.lanvoza.R
import com.lanvoza.WemoApplication
import com.lanvoza.util.MessageHelper
import com.lanvoza.model.ApiManager
import com.lanvoza.model.CurrentUserManager
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.Scooter
import com.lanvoza.parkinglotscooter.ParkingLotScooterActivity
import com.lanvoza.view.ImagePreviewFragment
import com.lanvoza.view.navigation.FragmentNavigator
import io.reactivex.disposables.Disposable

class ParkingLotScooterListActivity : BaseActivity(), ParkingLotDialog.ParkingLotDialogListener,
        ParkingLotScooterListState.Listener, ImagePreviewFragment.ImagePreviewListener {

    /**
     * Static helpers used from inside the subscription lambdas to reach this activity's loading
     * state, list fragment and parking lot.
     */
    companion object {
        @JvmStatic
        fun dismissLoading(activity: ParkingLotScooterListActivity) {
            activity.setLoading(false)
        }

        @JvmStatic
        fun refreshList(activity: ParkingLotScooterListActivity) {
            // Looks the list fragment up by its tag each time. If it is not attached, nothing is
            // refetched.
            val fragment = activity.fragmentNavigator.findFragment("parking-lot-list-fragment") as ParkingLotScooterListState?
            fragment?.presenter?.fetchParkingLotInfo()
        }

        @JvmStatic
        fun getParkingLot(activity: ParkingLotScooterListActivity): ParkingLot? {
            return activity.parkingLot
        }
    }

    lateinit var apiManager: ApiManager

    lateinit var currentUserManager: CurrentUserManager

    private val fragmentNavigator = FragmentNavigator(supportFragmentManager, R.id.fullpage_container, this)

    private var parkingLot: ParkingLot? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }

        setContentView(R.layout.activity_fullpage_container)

        // Without extras, or without a ParkingLot under "parking-lot", parkingLot stays null.
        parkingLot = intent?.extras?.let { it.getParcelable<Parcelable>("parking-lot") as ParkingLot? }

        (application as WemoApplication).appComponent().inject(this)

        // Reuses a fragment already registered under the tag, so only a newly built fragment gets
        // the parking-lot argument and this listener.
        var listFragment = fragmentNavigator.findFragment("parking-lot-list-fragment") as ParkingLotScooterListState?
        if (listFragment == null) {
            listFragment = ParkingLotScooterListState()
            val bundle = Bundle()
            bundle.putParcelable("parking-lot", parkingLot)
            listFragment.arguments = bundle
            listFragment.listener = this
        }
        fragmentNavigator.showFragment(listFragment, "parking-lot-list-fragment")
    }

    override fun onDestroy() {
        // Detaches the dialog listener, dismisses the dialog and releases the navigator before
        // super, and cancels any pending scooter fetch.
        parkingLotDialog?.listener = null
        parkingLotDialog?.dismiss()
        fragmentNavigator.release()
        disposable?.let {
            if (it.isDisposed) null else it
        }?.dispose()
        super.onDestroy()
    }

    override fun finish() {
        // Dismisses only a showing dialog and drops the reference before the closing slide
        // animation.
        parkingLotDialog?.let {
            if (it.isShowing) it else null
        }?.dismiss()
        parkingLotDialog = null

        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun setLoading(isLoading: Boolean) {
        when (isLoading) {
            true ->  {
                showLoading()
            }
            false -> {
                hideLoading()
            }
        }
    }

    override fun openTutorial() {
        val intent = Intent(this, ParkingLotTutorialActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun showImagePreview() {
        // Reuses an existing preview fragment. A new one previews the first map image of the lot,
        // or null when the lot has none.
        var fragment = fragmentNavigator.findFragment("image-preview-fragment") as ImagePreviewFragment?
        if (fragment == null) {

            val mapImageUrl = parkingLot?.images?.maps?.firstOrNull()
            fragment = ImagePreviewFragment.newInstance(mapImageUrl)
            fragment.listener = this
        }

        // Added to the back stack, so back returns to the list with the push-right animations.
        fragmentNavigator.showFragment(fragment, "image-preview-fragment", addToBackStack = true, animated = true,
                enter = R.anim.push_left_in, exit = R.anim.push_left_out,
                popEnter = R.anim.push_right_in, popExit = R.anim.push_right_out)
    }

    override fun onBack() {
        onBackPressed()
    }

    private var parkingLotDialog: ParkingLotDialog? = null

    override fun showParkingLotDialog(parkingLot: ParkingLot) {

        // refresh & show
        parkingLotDialog?.let {
            if (it.isShowing) it else null
        }?.dismiss()
        parkingLotDialog = ParkingLotDialog(this, parkingLot)
        parkingLotDialog?.listener = this
        parkingLotDialog?.show()
    }

    /**
     * Holds the current scooter fetch so that a new selection, or onDestroy, can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Users who are not logged in get no response at all. Otherwise, loading is shown and any
     * earlier fetch is disposed first, so only the latest selection can navigate.
     */
    override fun onScooterSelected(scooter: Scooter) {
        if (!currentUserManager.isLoggedIn()) {
            return
        }

        setLoading(true)

        disposable?.let {
            if (it.isDisposed) null else it
        }?.dispose()
        val observable = apiManager.fetchScooter(scooter.id)
        disposable = observable
                .doOnError { refreshList(this) }
                ?.subscribe({
                    if (it.isSuccessful) {
                        // A successful response with no body only hides loading, and returns
                        // before the list refresh at the end.
                        val singleResult = it.body() ?: run {
                            dismissLoading(this@ParkingLotScooterListActivity)
                            return@subscribe
                        }
                        val responseScooter = singleResult.data
                        // The selected scooter's id is written onto the fetched one before it is
                        // passed on.
                        responseScooter.id = scooter.id

                        // A scooter still in the lot opens its detail screen with the scooter and
                        // this lot. This branch returns early, so the list is not refreshed.
                        if (responseScooter.isInParkingLot) {
                            val intent = Intent(this@ParkingLotScooterListActivity, ParkingLotScooterActivity::class.java)
                            val bundle = Bundle()
                            bundle.putParcelable("scooter", responseScooter)
                            bundle.putParcelable("parkinglot", getParkingLot(this@ParkingLotScooterListActivity))
                            intent.putExtras(bundle)

                            dismissLoading(this@ParkingLotScooterListActivity)
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            return@subscribe
                        } else {
                            MessageHelper.show( getString(R.string.parking_lot_scooter_has_ridden_away), this)
                            dismissLoading(this@ParkingLotScooterListActivity)
                        }
                    } else {
                        // Loading is hidden first, because the error handling below can return
                        // before reaching the end.
                        dismissLoading(this@ParkingLotScooterListActivity)

                        val gson = f()
                        it.errorBody()?.string()?.let {
                            val errorResponse = ErrorResponse.jsonToErrorResponse(gson, it)
                            errorResponse?.error?.let {
                                // Auth errors return without any message or list refresh.
                                if (it.isAuthError()) {
                                    return@subscribe
                                }

                                // Codes -1 and -2 show the error's type text. Any other code is
                                // passed to getString as a string resource id.
                                when (it.code) {
                                    -1, -2 -> {
                                        MessageHelper.show(it.type, this)
                                    }

                                    else -> {
                                        MessageHelper.show(getString(it.code), this)
                                    }
                                }
                            }
                        }
                    }
                    // Reached after a ridden-away scooter or a handled non-auth error, so the list
                    // reflects the scooter's new state.
                    refreshList(this@ParkingLotScooterListActivity)
                }, {
                    // Subscriber error path: hides loading and logs the stack trace, with no
                    // message to the user.
                    dismissLoading(this)
                    Log.e("ParkingLotScooterList", Log.getStackTraceString(it))
                })
    }

    override fun showErrorMessage(message: String?, messageRes : Int) {
        // Shows the given message when there is one, and otherwise the text of the resource id.
        message?.let {
            MessageHelper.show(it, this) } ?: MessageHelper.show(getString(messageRes), this)
    }

    override fun clearFragments() {
        fragmentNavigator.popAll()
    }
}
