/*
 * Shows the contact and service-information screen and routes each tapped row to a web page, an
 * external app, the support screens, a terms request or the phone dialer. setupView makes this
 * fragment the click listener for every row, pads the app bar for the system bars, and consumes
 * any deep link passed in the arguments. onViewCreated then attaches the view to the presenter.
 * onClick reads the presenter for analytics, location and the terms subscription, so presenter
 * must be assigned before any click. The phone row works with onRequestPermissionsResult, which
 * dials once the call permission is granted.
 */
package app.contact

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.analytics.events.TrackingEvent
import app.core.RemoteRentRepository
import app.di.HostContract
import app.faq.WebViewLauncher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.data.Dispatcher
import com.lanvoza.tutorial.TutorialActivity
import app.ui.binding.ContactUsBinding
import com.lanvoza.R
import com.lanvoza.utils.DeepLinkHelper.DeepLink
import support.SupportLauncher
import support.SupportTag

class ContactUsFragment : BaseTermsFragment<ContactUsBinding>(), View.OnClickListener, HostContract, app.navigation.ComponentManager {

    /**
     * Must be set before onViewCreated, which attaches this fragment to it; because it is
     * lateinit, reading it earlier throws.
     */
    lateinit var presenter: TermsDependencies

    /**
     * Opens the support request form and the help center; the support rows and the Feedback deep
     * link both use it.
     */
    lateinit var zendeskManager: SupportLauncher

    /**
     * The bundle is ignored. The 100 ms post runs the private overload on a later pass of the main
     * loop, and that overload returns early if the fragment is no longer added by then.
     */
    override fun handleDeepLink(link: DeepLink, bundle: Bundle?) {
        // Handle the deep link shortly after, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({ handleDeepLink(link) }, 100)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.website -> {
                WebViewLauncher.openWebView(requireActivity(), "", "https://www.ride-share.example/4app", false, 4)
                val presenter = requirePresenter()
                // The last known location may be null, in which case the event is logged without
                // coordinates.
                val location = presenter.userRepository.lastLocation
                val analytics = presenter.analytics
                val bundle = bundleOf("view" to "contact_us_list")
                bundle.putString("description", TrackingEvent.CONTACT_US_LIST.description)
                if (location != null) {
                    bundle.putDouble("user_lat", location.latitude)
                    bundle.putDouble("user_lng", location.longitude)
                }
                Dispatcher.logEventDefault(analytics.tracker, "contact_us", bundle, 4)
            }
            R.id.fan_page -> {
                val analytics = requirePresenter().analytics
                Dispatcher.logEventDefault(analytics.tracker, "contact_us_click_fan_page", null, 6)
                try {
                    // Check if FB is installed.
                    activity?.applicationContext?.packageManager?.getPackageInfo("com.facebook.katana", 0)
                    startActivityRaw(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")))
                } catch (e: Exception) {
                    startActivityRaw(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/n/?ExampleRideShare")))
                }
            }
            R.id.privacy -> {
                val title = getString(R.string.term_changes_url_title)
                val url = getString(R.string.term_service_url)
                WebViewLauncher.openWebView(requireActivity(), title, url, false, 4)
            }
            R.id.sdk_account -> {
                zendeskManager.showRequest(SupportTag.SDK_ACCOUNT)
            }
            R.id.help_center -> {
                val analytics = requirePresenter().analytics
                Dispatcher.logEventDefault(analytics.tracker, "contact_us_click_help", null, 6)
                zendeskManager.showHelpCenter(SupportTag.SDK_ACCOUNT)
            }
            R.id.latest_terms -> {
                val presenter = requirePresenter()
                // The subscription is held by the presenter through addSubscription.
                // TermsCallback kind 1 receives the response and kind 0 the error.
                presenter.addSubscription(
                    (presenter.paymentRepository as RemoteRentRepository).api.getLatestTerms()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ TermsCallback(presenter, 1).invoke(it) }, { TermsCallback(presenter, 0).invoke(it) })
                )
            }
            R.id.phone -> {
                val permissionList = arrayListOf(Manifest.permission.CALL_PHONE)
                // Dials right away only when requestMissingPermissions returns true; the code 1012
                // passed here is the one onRequestPermissionsResult matches before dialing.
                if (requestMissingPermissions(1012, permissionList)) {
                    startActivityRaw(Intent(Intent.ACTION_DIAL, Uri.parse(resources.getString(R.string.contact_us_tel))))
                }
            }
            R.id.terms -> {
                val title = getString(R.string.account_term_service)
                val url = getString(R.string.term_service_url_html)
                WebViewLauncher.openWebView(requireActivity(), title, url, false, 4)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1012) {
            // Starts from every requested permission and removes each one whose result is not
            // granted, so only granted ones remain. For example, a denied CALL_PHONE leaves the
            // list empty and shows the tip toast.
            val temp = permissions.toMutableList()
            for (index in grantResults.indices) {
                val value = permissions[index]
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    temp.remove(value)
                }
            }
            if (temp.contains(Manifest.permission.CALL_PHONE)) {
                startActivityRaw(Intent(Intent.ACTION_DIAL, Uri.parse(resources.getString(R.string.contact_us_tel))))
            } else {
                Toast.makeText(context, R.string.contact_permission_tip, Toast.LENGTH_LONG).show()
            }
        } else {
            // Other request codes go to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the view lifecycle rather than the fragment's own, so the attachment follows the
        // view being created and destroyed.
        requirePresenter().attachView(this, viewLifecycleOwner.lifecycle)
    }

    override fun createBinding(inflater: LayoutInflater): ContactUsBinding {
        return ContactUsBinding.inflate(inflater)
    }

    override fun setupView(binding: ContactUsBinding, savedInstanceState: Bundle?) {

        // Pad the app bar below the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top padding changes, to the status-bar inset. The insets are returned
            // unconsumed, so child views still receive them.
            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        // Every row shares this fragment as its listener, and onClick branches on the view id.
        binding.terms.setOnClickListener(this)
        binding.phone.setOnClickListener(this)
        binding.fanPage.setOnClickListener(this)
        binding.sdkAccount.setOnClickListener(this)
        binding.helpCenter.setOnClickListener(this)
        binding.latestTerms.setOnClickListener(this)
        binding.website.setOnClickListener(this)
        binding.privacy.setOnClickListener(this)
        binding.version.append(": 6.34.0")

        setupToolbar(binding.toolbar, getString(R.string.service_info))

        // Consume bundle here.
        val link = arguments?.getParcelable<DeepLink>("key-deeplink")
        if (link != null) {
            // Removing the key before handling it keeps the link from being handled again if
            // setupView runs later with the same arguments, such as when the view is recreated.
            arguments?.remove("key-deeplink")
            handleDeepLink(link, arguments)
        }
    }

    /**
     * Returns the lateinit field directly, so it throws UninitializedPropertyAccessException if
     * presenter was never set.
     */
    fun requirePresenter(): TermsDependencies = presenter

    /**
     * The deep links of the customer service tab: the tutorial and the support request form; the
     * contact page itself needs nothing more.
     */
    private fun handleDeepLink(link: DeepLink) {
        // Guards the delayed call: if the fragment was detached during the delay, requireContext
        // would throw.
        if (!isAdded) return
        // Any other redirection value does nothing.
        when (link.redirection) {
            "RentalTutorial" -> startActivity(Intent(requireContext(), TutorialActivity::class.java))
            "Feedback" -> zendeskManager.showRequest(SupportTag.SDK_ACCOUNT)
        }
    }
}
