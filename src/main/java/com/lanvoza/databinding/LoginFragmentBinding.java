/*
 * Binds the login screen: a ViewPager2 with a CircleIndicator3 and two buttons. inflate creates
 * the layout, attaches it if asked, and calls bind. bind requires the pager, the indicator and
 * both buttons. The root is stored twice, once as rootView and once as rootLayout.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;
import me.relex.circleindicator.CircleIndicator3;

/**
 * View binding of layout/login_fragment.xml. LoginFragment: intro pages and the two sign-in buttons.
 */
public final class LoginFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The same object as rootView, because bind passes the cast root for both arguments.
     */
    public final LinearLayout rootLayout;
    public final ViewPager2 viewPager;
    public final CircleIndicator3 indicator;
    public final MaterialButton btnResetMonthlyPlan;
    public final MaterialButton btnMailLogin;

    /**
     * Private; only bind calls it, and only after the four child views were found.
     */
    private LoginFragmentBinding(LinearLayout rootView, LinearLayout rootLayout, ViewPager2 viewPager, CircleIndicator3 indicator, MaterialButton btnResetMonthlyPlan, MaterialButton btnMailLogin) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.btnResetMonthlyPlan = btnResetMonthlyPlan;
        this.btnMailLogin = btnMailLogin;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root's layout_* attributes are not resolved against any container.
     */
    public static LoginFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach; addView is called afterwards when requested, so parent
     * must be non-null in that case.
     */
    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginFragmentBinding bind(View root) {
        ViewPager2 viewPager = root.findViewById(R.id.view_pager);
        CircleIndicator3 indicator = root.findViewById(R.id.indicator);
        MaterialButton btnResetMonthlyPlan = root.findViewById(R.id.btn_reset_monthly_plan);
        MaterialButton btnMailLogin = root.findViewById(R.id.btn_mail_login);
        // The four lookups share one check, and the message names only the layout.
        if (viewPager == null || indicator == null || btnResetMonthlyPlan == null || btnMailLogin == null) {
            throw new NullPointerException("Missing required view in layout login_fragment");
        }
        // root is cast to LinearLayout twice. The cast throws ClassCastException if the root has
        // another type.
        return new LoginFragmentBinding((LinearLayout) root, (LinearLayout) root, viewPager, indicator, btnResetMonthlyPlan, btnMailLogin);
    }
}
