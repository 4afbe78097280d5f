/*
 * Holds the protection settings page's views as final fields, each set once by the constructor.
 * getRoot hands the outer LinearLayout to whatever inflated the binding, and the other fields give
 * direct access to the child views.
 */
package app.ui.insurance;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of fragment_protection_settings: the app bar page (main_page), the insurance link, the
 * pricing image, the warning text (content_text_view) and the protection switch.
 */
public final class ProtectionSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * A nested binding, not a view: the app bar's own views are reached through it.
     */
    public final AppBarBinding mainPage;
    public final MaterialTextView insuranceLinkTextView;
    public final AppCompatImageView pricingImageView;
    public final MaterialTextView contentTextView;
    public final MaterialSwitch switchButton;

    /**
     * Arguments are stored as given, without null checks.
     */
    public ProtectionSettingsBinding(LinearLayout rootView, AppBarBinding mainPage,
                                     MaterialTextView insuranceLinkTextView, AppCompatImageView pricingImageView,
                                     MaterialTextView contentTextView, MaterialSwitch switchButton) {
        this.rootView = rootView;
        this.mainPage = mainPage;
        this.insuranceLinkTextView = insuranceLinkTextView;
        this.pricingImageView = pricingImageView;
        this.contentTextView = contentTextView;
        this.switchButton = switchButton;
    }

    @Override
    public View getRoot() {
        // Returns the same LinearLayout passed to the constructor.
        return rootView;
    }
}
