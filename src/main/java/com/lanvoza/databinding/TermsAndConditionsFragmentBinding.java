/*
 * Binds the terms screen: its toolbar, the WebView showing the terms, the agree switch and a link
 * button. inflate produces the view tree and optionally attaches it. bind then resolves the four
 * ids and either returns a holder with all of them or throws NullPointerException.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.button.MaterialButton;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanvoza.R;

/**
 * View binding of layout/terms_and_conditions_fragment.xml. TermsAndConditionsFragment: the terms page and the agree controls.
 */
public final class TermsAndConditionsFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar materialToolbar;
    /**
     * Only referenced here. Nothing in this binding loads content into it or changes its settings.
     */
    public final WebView webView;
    /**
     * The element under sw_terms_agree must be a SwitchMaterial or a subclass, otherwise the typed
     * assignment in bind throws ClassCastException.
     */
    public final SwitchMaterial swTermsAgree;
    public final MaterialButton linkButton;

    private TermsAndConditionsFragmentBinding(LinearLayout rootView, MaterialToolbar materialToolbar, WebView webView, SwitchMaterial swTermsAgree, MaterialButton linkButton) {
        this.rootView = rootView;
        this.materialToolbar = materialToolbar;
        this.webView = webView;
        this.swTermsAgree = swTermsAgree;
        this.linkButton = linkButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TermsAndConditionsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach. The flag only controls the explicit addView that
     * follows, which needs a non-null parent.
     */
    public static TermsAndConditionsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.terms_and_conditions_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TermsAndConditionsFragmentBinding bind(View root) {
        MaterialToolbar materialToolbar = root.findViewById(R.id.material_toolbar);
        WebView webView = root.findViewById(R.id.web_view);
        SwitchMaterial swTermsAgree = root.findViewById(R.id.sw_terms_agree);
        MaterialButton linkButton = root.findViewById(R.id.link_button);
        // Any absent view aborts before the holder is built.
        if (materialToolbar == null || webView == null || swTermsAgree == null || linkButton == null) {
            throw new NullPointerException("Missing required view in layout terms_and_conditions_fragment");
        }
        // The root is cast to LinearLayout, so the layout's top element must be one.
        return new TermsAndConditionsFragmentBinding((LinearLayout) root, materialToolbar, webView, swTermsAgree, linkButton);
    }
}
