/*
 * Shows a non-cancelable bottom sheet that pages through info cards and offers exit, call-support
 * and force-return actions for the current rent. The views are bound in onCreate. The caller must
 * set host before any click does real work: with host null, exit only dismisses and the other two
 * buttons do nothing. Every action reads the ViewPager's current page, then either logs it in an
 * analytics bundle or stores it on the presenter, and hands off to the map presenter or map
 * fragment. Besides the adapter and the view references, the dialog keeps no state of its own.
 */
package app.dialog3

import com.lanvoza.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.map.MapHost
import app.map.MapScreen
import androidx.appcompat.content.res.AppCompatResources
import app.data.Dispatcher
import androidx.core.view.ViewCompat
import me.relex.circleindicator.CircleIndicator3

class ForceReturnDialog(adapterMode: Int, context: Context, adapterValue: Int) : BottomSheetDialog(context, R.style.DialogTheme), View.OnClickListener {
    var host: MapHost? = null

    private val showForceReturnButton = true
    /**
     * Built on first access in onCreate from the constructor's mode and value; NONE skips locking,
     * since this private value is read only there.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) { InfoCardAdapter(adapterMode, adapterValue) }
    lateinit var forceReturnButton: Button
    lateinit var forceReturnExit: ImageView
    lateinit var viewPager: ViewPager2
    lateinit var indicator: CircleIndicator3
    lateinit var callSupport: TextView
    lateinit var messageText: TextView
    lateinit var returnScooterSuccessTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.supportRequestWindowFeature(1)
        this.setContentView(R.layout.dialog_force_return)
        // Back presses and outside taps do not close the sheet, so the exit button's dismiss call
        // is how it closes here.
        this.setCancelable(false)

        this.forceReturnExit = this.findViewById<ImageView>(R.id.forceReturnExit)!!
        this.viewPager = this.findViewById<ViewPager2>(R.id.viewPager)!!
        this.indicator = this.findViewById<CircleIndicator3>(R.id.indicator)!!
        this.forceReturnButton = this.findViewById<Button>(R.id.forceReturnButton)!!
        this.messageText = this.findViewById<TextView>(R.id.messageText)!!
        this.callSupport = this.findViewById<TextView>(R.id.callSupport)!!
        this.returnScooterSuccessTextView = this.findViewById<TextView>(R.id.returnScooterSuccessText)!!

        // The pager's first child is its internal RecyclerView, which the next statement casts in
        // order to set its over-scroll mode.
        this.viewPager.adapter = (this.adapterLazy.value as RecyclerView.Adapter<*>)
        this.viewPager.offscreenPageLimit = 3
        (this.viewPager.getChildAt(0) as RecyclerView).overScrollMode = 2
        this.indicator.setViewPager(this.viewPager)

        this.forceReturnExit.setOnClickListener(this)
        this.callSupport.setOnClickListener(this)

        if (this.showForceReturnButton) {
            this.forceReturnButton.setOnClickListener(this)
        } else {
            this.forceReturnButton.setText(R.string.cannot_force_return_more_than_500)
            this.forceReturnButton.isEnabled = false
            this.forceReturnButton.isClickable = false

            val colorStateList = AppCompatResources.getColorStateList(this.forceReturnButton.context, R.color.colorTextLight)
            ViewCompat.setBackgroundTintList(this.forceReturnButton, colorStateList)
        }
    }

    override fun show() {
        super.show()
        // Sizing is set after super.show() so that it applies to the window once it is showing.
        this.window?.setLayout(-1, -2)
    }

    override fun onClick(view: View) {
        val selectedPage: Int
        // Exit logs the page the user left on and notifies the presenter, but it dismisses the
        // sheet even when host is null.
        if (view.id == R.id.forceReturnExit) {
            val mapHost = this.host
            if (mapHost != null) {
                selectedPage = this.viewPager.currentItem
                val mapFragment = mapHost.mapFragment
                val analytics = mapFragment.presenter().analytics
                val bundle = analytics.createBaseBundle()
                bundle.putString("pages", selectedPage.toString())
                Dispatcher.logEventDefault(analytics.tracker, "exception_return_click_exit", bundle, 4)
                mapFragment.presenter().onForceReturnExit()
            }
            this.dismiss()
        } else if (view.id == R.id.callSupport) {
            val mapHost2 = this.host
            if (mapHost2 != null) {
                val currentPage = this.viewPager.currentItem
                val mapFragment = mapHost2.mapFragment
                val presenter = mapFragment.presenter()
                val rent = presenter.rentState.currentRent
                if (rent != null) {
                    val analytics = presenter.analytics
                    val bundle = analytics.createBaseBundle()
                    bundle.putString("rent_id", rent.rentId)
                    bundle.putString("pages", currentPage.toString())
                    Dispatcher.logEventDefault(analytics.tracker, "exception_return_click_help", bundle, 4)
                }
                val permissions = ArrayList<String>()
                permissions.add("android.permission.CALL_PHONE")
                // The DIAL intent opens the dialer with the support number from resources, and it
                // is started only when checkPermissions returns true.
                if (mapFragment.checkPermissions(1011, permissions)) {
                    mapFragment.startActivitySafely(Intent("android.intent.action.DIAL", Uri.parse(mapFragment.getString(R.string.service_phone_uri))))
                }
            }
        } else if (view.id == R.id.forceReturnButton) {
            val mapHost3 = this.host
            if (mapHost3 != null) {
                selectedPage = this.viewPager.currentItem
                val presenter = mapHost3.mapFragment.presenter()
                // The chosen page is stored on the presenter before the force-return screen is
                // shown; without a current rent, an error message is shown instead.
                presenter.forceReturnPage = selectedPage
                val rent = presenter.rentState.currentRent
                if (rent != null) {
                    (presenter.view as MapScreen?)?.showForceReturn(rent)
                } else {
                    (presenter.view as MapScreen?)?.showMessage(R.string.error_no_rent, false)
                }
            }
        }
    }
}
