/*
 * Inflates the contact_us layout and gathers its app bar, toolbar and nine text rows into one
 * immutable holder. Both inflate overloads end in bind, which does all the lookups, checks that
 * every view was found and only then calls the private constructor, so each public field of a
 * returned binding is non-null. getRoot hands back the inflated LinearLayout for the caller to
 * place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvoza.R;

/**
 * View binding of layout/contact_us.xml (ContactUsFragment, the customer service tab).
 */
public final class ContactUsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final TextView terms;
    public final TextView privacy;
    public final TextView latestTerms;
    public final TextView phone;
    public final TextView helpCenter;
    public final TextView sdkAccount;
    public final TextView fanPage;
    public final TextView website;
    public final TextView version;

    /**
     * Private, so bind is the only way to build one, and only after its null check has passed.
     */
    private ContactUsBinding(LinearLayout rootView, AppBarLayout appBar, Toolbar toolbar, TextView terms, TextView privacy, TextView latestTerms, TextView phone, TextView helpCenter, TextView sdkAccount, TextView fanPage, TextView website, TextView version) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.terms = terms;
        this.privacy = privacy;
        this.latestTerms = latestTerms;
        this.phone = phone;
        this.helpCenter = helpCenter;
        this.sdkAccount = sdkAccount;
        this.fanPage = fanPage;
        this.website = website;
        this.version = version;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent: the inflater then has no container to build layout params for the
     * root from, and the view is returned detached.
     */
    public static ContactUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws NullPointerException;
     * with a parent and false, the parent only supplies layout params.
     */
    public static ContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always tells the inflater not to attach and attaches by hand below, so the call returns
        // the inflated root itself rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches root and all its descendants; the root itself must be a LinearLayout or
     * the cast below throws ClassCastException.
     */
    public static ContactUsBinding bind(View root) {
        AppBarLayout appBar = root.findViewById(R.id.app_bar);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        TextView terms = root.findViewById(R.id.terms);
        TextView privacy = root.findViewById(R.id.privacy);
        TextView latestTerms = root.findViewById(R.id.latest_terms);
        TextView phone = root.findViewById(R.id.phone);
        TextView helpCenter = root.findViewById(R.id.help_center);
        TextView sdkAccount = root.findViewById(R.id.sdk_account);
        TextView fanPage = root.findViewById(R.id.fan_page);
        TextView website = root.findViewById(R.id.website);
        TextView version = root.findViewById(R.id.version);
        // One missing id fails the whole bind, so a layout edit that drops or renames any of these
        // eleven ids shows up here at once rather than later as a null field.
        if (appBar == null || toolbar == null || terms == null || privacy == null || latestTerms == null || phone == null || helpCenter == null || sdkAccount == null || fanPage == null || website == null || version == null) {
            throw new NullPointerException("Missing required view in layout contact_us");
        }
        return new ContactUsBinding((LinearLayout) root, appBar, toolbar, terms, privacy, latestTerms, phone, helpCenter, sdkAccount, fanPage, website, version);
    }
}
