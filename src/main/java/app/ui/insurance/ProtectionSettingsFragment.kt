/*
 * Shows the protection settings screen: a switch, a pricing image and a link line with a colored
 * middle part. onAttach obtains the presenter before any view exists, and createBinding inflates
 * the layout and insists on every required view. setupView wires the listeners, attaches the
 * presenter, subscribes to the switch setting and applies the rent state and pricing image. Taps
 * reach onClick, which opens either an image preview or a web page, while setSwitchChecked updates
 * the switch without retriggering its change listener.
 */
package app.ui.insurance

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.callbacks.InsuranceSwitchSync
import app.faq.WebViewLauncher
import app.ui.insets.AppBarLayoutTopPaddingListener
import app.di.HostContract
import app.payment.ErrorLogCallback
import app.ui.insurance.InsuranceSwitchListener
import app.di.BaseFragment
import app.util.subscribeBySingle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.feedbacks.PhotoPreviewerActivity
import java.util.Locale

class ProtectionSettingsFragment : BaseFragment<ProtectionSettingsBinding>(), View.OnClickListener, HostContract {

    /**
     * Set once in onAttach and kept across re-attaches; setupView reads it, so any access before
     * onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: InsurancePresenter

    /**
     * This field and the two below are assigned in setupView; calling setSwitchChecked before then
     * throws for the uninitialized switch.
     */
    lateinit var switchButton: MaterialSwitch
    lateinit var pricingImageView: AppCompatImageView
    lateinit var warningDescription: MaterialTextView
    /**
     * Stays null until setupView finds a protection config; while it is null, taps on the pricing
     * image do nothing.
     */
    var pricingImageUrl: String? = null
    /**
     * Reads the arg_click_place argument on first access only; requireArguments throws if the
     * fragment has no arguments bundle.
     */
    val trackingObject: Lazy<String?> = lazy { requireArguments().getString("arg_click_place") }

    override fun onClick(view: View) {
        when (view.id) {
            // The stored URL is parsed and passed to PhotoPreviewerActivity under key_photo_uri,
            // so the preview shows the same image that setupView loaded.
            R.id.pricing_image_view -> pricingImageUrl?.let { url ->
                val uri = Uri.parse(url)
                val launchIntent = Intent(requireActivity(), PhotoPreviewerActivity::class.java)
                launchIntent.putExtra("key_photo_uri", uri)
                startActivity(launchIntent)
            }
            // Opens a fixed web page through WebViewLauncher, titled with the insurance_apply_link
            // string.
            R.id.insurance_link_text_view -> {
                val title = getString(R.string.insurance_apply_link)
                WebViewLauncher.openWebView(
                    requireActivity(),
                    title,
                    "https://register.rental-service.example/insurance/",
                    false,
                    12
                )
            }
        }
    }

    /**
     * Inflates without a parent and checks each required child in turn; the first missing one
     * throws NullPointerException naming its resource id. Four of the checked text views must
     * exist but are not kept in the binding. The binding holds the root, app bar, link text,
     * pricing image, content text and switch.
     */
    override fun createBinding(inflater: LayoutInflater): ProtectionSettingsBinding {
        val view = inflater.inflate(R.layout.fragment_protection_settings, null, false)
        val mainPage = ViewBindings.findChildViewById<View>(view, R.id.main_page)
        if (mainPage != null) {
            val mainPageBinding = AppBarBinding.bindAppBar(mainPage)
            val insuranceLinkTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.insurance_link_text_view)
            if (insuranceLinkTextView != null) {
                if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.insurance_first_protection_text_view) != null) {
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.insurance_cost_text_view) != null) {
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.insurance_txt_waring_text_view) != null) {
                            val id = R.id.pricing_image_view
                            val pricingImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (pricingImageView != null) {
                                if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.possible_to_waive_text_view) != null) {
                                    val warningText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.content_text_view)
                                    if (warningText != null) {
                                        val sid = R.id.switch_button
                                        val switchButton = ViewBindings.findChildViewById<MaterialSwitch>(view, sid)
                                        if (switchButton != null) {
                                            return ProtectionSettingsBinding(
                                                view as LinearLayout,
                                                mainPageBinding,
                                                insuranceLinkTextView,
                                                pricingImageView,
                                                warningText,
                                                switchButton
                                            )
                                        }
                                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(sid)}")
                                    }
                                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.content_text_view)}")
                                }
                                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.possible_to_waive_text_view)}")
                            }
                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.pricing_image_view)}")
                        }
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.insurance_txt_waring_text_view)}")
                    }
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.insurance_cost_text_view)}")
                }
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.insurance_first_protection_text_view)}")
            }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.insurance_link_text_view)}")
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.main_page)}")
    }

    override fun setupView(binding: ProtectionSettingsBinding, savedInstanceState: Bundle?) {
        val mainPage = binding.mainPage
        // The app bar binding must hold the AppBarLayout as its second child and the Toolbar as
        // its first; other view types there make these casts throw.
        val toolbarContainer = mainPage.secondChild as AppBarLayout
        val safeguard = AppBarLayoutTopPaddingListener(6)
        ViewCompat.setOnApplyWindowInsetsListener(toolbarContainer, safeguard)

        val toolbar = mainPage.firstChild as Toolbar
        setupToolbar(toolbar, "")

        this.switchButton = binding.switchButton
        val pricingImageView = binding.pricingImageView
        // Both clickable views share this fragment as their listener, and onClick tells them apart
        // by id.
        pricingImageView.setOnClickListener(this)

        val insuranceLinkTextView = binding.insuranceLinkTextView
        insuranceLinkTextView.setOnClickListener(this)

        // Builds first_protection + apply + continue and colors only the apply part. Example: a
        // 10-character first part and a 4-character apply text put the span on indices 10 to 14.
        val sb = SpannableStringBuilder()
        sb.append(getString(R.string.insurance_first_protection))
        val weMoBrandColor = ContextCompat.getColor(requireContext(), R.color.weMoBrandColor)
        val colorSpan = ForegroundColorSpan(weMoBrandColor)
        val start = sb.length
        sb.append(getString(R.string.insurance_apply))
        sb.setSpan(colorSpan, start, sb.length, 17)
        sb.append(getString(R.string.insurance_first_protection_continue))
        insuranceLinkTextView.setText(SpannedString(sb))

        this.warningDescription = binding.contentTextView
        this.pricingImageView = pricingImageView

        // The presenter is attached with the view lifecycle rather than the fragment's, before any
        // of the presenter.view reads below.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        // Subscribes to the repository's switch settings with InsuranceSwitchSync and
        // ErrorLogCallback as handlers, then triggers loadSwitchSetting; the presenter holds both
        // disposables.
        val disposable = subscribeBySingle(
            presenter.settingRepository.switchSettings,
            ErrorLogCallback(25),
            InsuranceSwitchSync(this),
        )
        presenter.addSubscription(disposable)
        presenter.addSubscription(presenter.settingRepository.loadSwitchSetting())

        // The switch can't be changed while a rent is in progress
        val rentManager = presenter.sessionManager.rentManager
        // Read once for the switch, while the warning line reads isRenting again. Both writes go
        // through presenter.view and are skipped when it is null; the warning visibility is set to
        // 0 while renting and 8 otherwise.
        val isRent = rentManager.isRenting
        (presenter.view as ProtectionSettingsFragment?)?.switchButton?.isEnabled = !isRent

        (presenter.view as ProtectionSettingsFragment?)?.warningDescription?.visibility = if (rentManager.isRenting) 0 else 8

        // Without a cached config or a protection config, no image loads and pricingImageUrl stays
        // null.
        val appConfig = presenter.appConfigStore.getCachedAppConfig()
        val protectionConfig = appConfig?.getWeMoProtectionConfig()
        if (protectionConfig != null) {
            // Only the language code decides the image: "zh" picks pricingImageUrl, and any other
            // code, such as "en", picks pricingImageEngUrl. localeProvider.target must be a
            // Locale.
            val language = (presenter.localeProvider.target as Locale).language
            val imageLoader = presenter.imageLoader
            if (language == "zh") {
                val presenterView = presenter.view as ProtectionSettingsFragment?
                presenterView?.let {
                    val url = protectionConfig.pricingImageUrl
                    // The URL is stored before Glide loads it, so a tap on the preview opens the
                    // same image.
                    it.pricingImageUrl = url
                    com.bumptech.glide.Glide.with(it.requireContext()).load(url).into(it.pricingImageView)
                }
            } else {
                val presenterView = presenter.view as ProtectionSettingsFragment?
                presenterView?.let {
                    val url = protectionConfig.pricingImageEngUrl
                    it.pricingImageUrl = url
                    com.bumptech.glide.Glide.with(it.requireContext()).load(url).into(it.pricingImageView)
                }
            }
        }
    }

    fun setSwitchChecked(checked: Boolean) {
        val sw = this.switchButton
        // The listener is removed before setChecked so that this programmatic change is not
        // delivered to InsuranceSwitchListener; a new listener is attached afterwards.
        sw.setOnCheckedChangeListener(null)
        this.switchButton.setChecked(checked)
        this.switchButton.setOnCheckedChangeListener(InsuranceSwitchListener(this))
    }

    /**
     * Injection of the tab (no generated Hilt base): the presenter comes from the fragment
     * component's InsurancePresenter binding, once per instance.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The guard keeps the first presenter when the fragment is attached again.
        if (!::presenter.isInitialized) {
            val component = dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent()
            // The component is cast to FeatureComponent2, and the value from its vehicleRepository
            // provider is cast to InsurancePresenter; either cast throws ClassCastException if the
            // types differ.
            presenter = (component as app.di.FeatureComponent2).vehicleRepository.get() as InsurancePresenter
        }
    }
}
