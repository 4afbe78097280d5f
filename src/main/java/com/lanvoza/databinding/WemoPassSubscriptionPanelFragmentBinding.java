/*
 * Looks up the views of the subscription panel by ID and keeps them in final fields for the
 * fragment that shows the current WeMo Pass plan. Those views cover its dates, its payment method
 * and the modify, renew and cancel-renewal buttons. inflate builds the layout and hands its root
 * to bind, which finds all ten views, checks them together and only then calls the private
 * constructor. A missing view stops the binding with a NullPointerException, so no field is null
 * once a binding exists.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

/**
 * View binding of layout/wemo_pass_subscription_panel_fragment.xml (VipSubscriptionPanelFragment:
 * the current WeMo Pass subscription with its plan, dates, payment method and plan buttons).
 */
public final class WemoPassSubscriptionPanelFragmentBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView planTitleText;
    public final TextView expireDateText;
    /**
     * Held as a plain View, like paymentInfoView, so these two IDs can be any view type; only the
     * text and button fields need the matching widget class.
     */
    public final View continuousUsageOptionView;
    public final TextView continuePlanTitleText;
    public final TextView nextChargeDateText;
    public final View paymentInfoView;
    public final TextView paymentMethodText;
    public final Button modifyPlanButton;
    public final Button renewButton;
    public final Button cancelRenewalButton;

    /**
     * Private, so bind is the only caller, and every argument has passed its null check.
     */
    private WemoPassSubscriptionPanelFragmentBinding(ScrollView rootView, TextView planTitleText, TextView expireDateText, View continuousUsageOptionView, TextView continuePlanTitleText, TextView nextChargeDateText, View paymentInfoView, TextView paymentMethodText, Button modifyPlanButton, Button renewButton, Button cancelRenewalButton) {
        this.rootView = rootView;
        this.planTitleText = planTitleText;
        this.expireDateText = expireDateText;
        this.continuousUsageOptionView = continuousUsageOptionView;
        this.continuePlanTitleText = continuePlanTitleText;
        this.nextChargeDateText = nextChargeDateText;
        this.paymentInfoView = paymentInfoView;
        this.paymentMethodText = paymentMethodText;
        this.modifyPlanButton = modifyPlanButton;
        this.renewButton = renewButton;
        this.cancelRenewalButton = cancelRenewalButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * parent only lends layout params to the inflater; the root is attached by addView when
     * requested, which needs a non-null parent.
     */
    public static WemoPassSubscriptionPanelFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wemo_pass_subscription_panel_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WemoPassSubscriptionPanelFragmentBinding bind(View root) {
        TextView planTitleText = root.findViewById(R.id.plan_title_text);
        TextView expireDateText = root.findViewById(R.id.expire_date_text);
        View continuousUsageOptionView = root.findViewById(R.id.continuous_usage_option_view);
        TextView continuePlanTitleText = root.findViewById(R.id.continue_plan_title_text);
        TextView nextChargeDateText = root.findViewById(R.id.next_charge_date_text);
        View paymentInfoView = root.findViewById(R.id.payment_info_view);
        TextView paymentMethodText = root.findViewById(R.id.payment_method_text);
        Button modifyPlanButton = root.findViewById(R.id.modify_plan_button);
        Button renewButton = root.findViewById(R.id.renew_button);
        Button cancelRenewalButton = root.findViewById(R.id.cancel_renewal_button);
        // One combined check after all ten lookups means the message names the layout but not the
        // missing ID.
        if (planTitleText == null || expireDateText == null || continuousUsageOptionView == null || continuePlanTitleText == null
                || nextChargeDateText == null || paymentInfoView == null || paymentMethodText == null || modifyPlanButton == null
                || renewButton == null || cancelRenewalButton == null) {
            throw new NullPointerException("Missing required view in layout wemo_pass_subscription_panel_fragment");
        }
        // The root must be the layout's ScrollView; a different root type throws
        // ClassCastException on this cast.
        return new WemoPassSubscriptionPanelFragmentBinding((ScrollView) root, planTitleText, expireDateText, continuousUsageOptionView,
                continuePlanTitleText, nextChargeDateText, paymentInfoView, paymentMethodText, modifyPlanButton, renewButton, cancelRenewalButton);
    }
}
