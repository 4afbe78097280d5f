/*
 * Finds the views of the WeMo Pass screen by ID and groups them into holders for the header, the
 * plan section, the benefits card, the other-benefits card and the rules section. The timer,
 * divider, Compose host and purchase button are kept as single fields. inflate creates the layout
 * and passes the root to bind, which fetches each view through require and builds the holders
 * before the binding itself. require fails on the first missing ID and reports its resource name,
 * so a layout change that drops or renames a view shows up at bind time. Two fields are aliases
 * that point at the same object as another field.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;
import com.lanvoza.view.widget.WemoPassOnSaleTimerView;

/**
 * View binding of layout/wemo_pass_fragment.xml (WemoPassFragment, the WeMo Pass tab). The
 * sections are direct children of one RelativeLayout, because VipPassUiUpdater orders them with
 * BELOW rules. benefitsSection is cardTop and paymentPanel is onSaleTimer (the names the
 * screen's click handlers use).
 */
public final class WemoPassFragmentBinding implements ViewBinding {
    /** The title row. */
    public static final class Header {
        public final LinearLayout root;
        public final TextView titleText;

        Header(LinearLayout root, TextView titleText) {
            this.root = root;
            this.titleText = titleText;
        }
    }

    /** Plan name and dates, the edit button and the trip / pass-day counters. */
    public static final class PlanSection {
        public final LinearLayout root;
        public final TextView notSubscribedText;
        public final TextView planNameText;
        public final TextView planDateText;
        /**
         * Held as a plain View, so any view type under that ID satisfies bind.
         */
        public final View editPlanButton;
        public final TextView giftText;
        public final TextView discountText;
        public final AppCompatImageView planInfoButton;
        public final AppCompatImageView planDetailsButton;

        PlanSection(LinearLayout root, TextView notSubscribedText, TextView planNameText, TextView planDateText, View editPlanButton,
                    TextView giftText, TextView discountText, AppCompatImageView planInfoButton, AppCompatImageView planDetailsButton) {
            this.root = root;
            this.notSubscribedText = notSubscribedText;
            this.planNameText = planNameText;
            this.planDateText = planDateText;
            this.editPlanButton = editPlanButton;
            this.giftText = giftText;
            this.discountText = discountText;
            this.planInfoButton = planInfoButton;
            this.planDetailsButton = planDetailsButton;
        }
    }

    /** The pass status and the trip-benefits list with its show-all toggle. */
    public static final class CardTop {
        public final LinearLayout root;
        public final TextView statusText;
        /**
         * Found once in bind; no adapter or layout manager is set on it here.
         */
        public final RecyclerView benefitsList;
        public final MaterialButton toggleButton;

        CardTop(LinearLayout root, TextView statusText, RecyclerView benefitsList, MaterialButton toggleButton) {
            this.root = root;
            this.statusText = statusText;
            this.benefitsList = benefitsList;
            this.toggleButton = toggleButton;
        }
    }

    /** The other-benefits list. */
    public static final class CardMiddle {
        public final LinearLayout root;
        public final RecyclerView otherBenefitsList;

        CardMiddle(LinearLayout root, RecyclerView otherBenefitsList) {
            this.root = root;
            this.otherBenefitsList = otherBenefitsList;
        }
    }

    /** The rules section. */
    public static final class BottomLayout {
        public final LinearLayout root;

        BottomLayout(LinearLayout root) {
            this.root = root;
        }
    }

    public final LinearLayout rootView;
    public final Header header;
    /**
     * onSaleTimer and paymentPanel are one object assigned from the same constructor argument, so
     * text or visibility set through either shows on the same timer view.
     */
    public final WemoPassOnSaleTimerView onSaleTimer;
    public final WemoPassOnSaleTimerView paymentPanel;
    public final PlanSection planSection;
    public final CardTop cardTop;
    /**
     * Same instance as cardTop, so the benefits section and the top card cannot diverge.
     */
    public final CardTop benefitsSection;
    public final View dividerView;
    public final CardMiddle cardMiddle;
    public final BottomLayout bottomLayout;
    public final ComposeView memberShipActiveVariant;
    public final MaterialButton buttonPurchase;

    /**
     * Takes one timer and one CardTop and fans each out to two fields, which is why the
     * constructor has fewer parameters than the class has fields.
     */
    private WemoPassFragmentBinding(LinearLayout rootView, Header header, WemoPassOnSaleTimerView onSaleTimer, PlanSection planSection,
                                    CardTop cardTop, View dividerView, CardMiddle cardMiddle, BottomLayout bottomLayout,
                                    ComposeView memberShipActiveVariant, MaterialButton buttonPurchase) {
        this.rootView = rootView;
        this.header = header;
        this.onSaleTimer = onSaleTimer;
        this.paymentPanel = onSaleTimer;
        this.planSection = planSection;
        this.cardTop = cardTop;
        this.benefitsSection = cardTop;
        this.dividerView = dividerView;
        this.cardMiddle = cardMiddle;
        this.bottomLayout = bottomLayout;
        this.memberShipActiveVariant = memberShipActiveVariant;
        this.buttonPurchase = buttonPurchase;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so that parent only supplies layout params, then attaches with
     * addView on request; attachToParent true with a null parent throws in addView.
     */
    public static WemoPassFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wemo_pass_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * T is inferred from where the result is used, so a view of the wrong type passes this null
     * check and fails with ClassCastException at the call site in bind. A missing view fails here
     * with the ID's full resource name, for example com.lanvoza:id/wemo_pass_plan_name.
     */
    private static <T extends View> T require(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static WemoPassFragmentBinding bind(View root) {
        // Java evaluates the require calls left to right, so the first absent ID in this order is
        // the one the exception reports, and the later lookups never run.
        Header header = new Header(require(root, R.id.wemo_pass_header), require(root, R.id.wemo_pass_header_title));
        PlanSection planSection = new PlanSection(require(root, R.id.plan_section), require(root, R.id.wemo_pass_not_subscribed),
                require(root, R.id.wemo_pass_plan_name), require(root, R.id.wemo_pass_plan_date), require(root, R.id.wemo_pass_edit_plan),
                require(root, R.id.wemo_pass_gift_text), require(root, R.id.wemo_pass_discount_text),
                require(root, R.id.wemo_pass_plan_info), require(root, R.id.wemo_pass_plan_details));
        CardTop cardTop = new CardTop(require(root, R.id.card_top), require(root, R.id.wemo_pass_status_text),
                require(root, R.id.wemo_pass_benefits_list), require(root, R.id.wemo_pass_benefits_toggle));
        CardMiddle cardMiddle = new CardMiddle(require(root, R.id.card_middle), require(root, R.id.wemo_pass_other_benefits_list));
        BottomLayout bottomLayout = new BottomLayout(require(root, R.id.bottom_layout));
        // The root must be a LinearLayout or the cast throws; the holders are built first, then
        // the remaining four views are required inside the constructor call.
        return new WemoPassFragmentBinding((LinearLayout) root, header, require(root, R.id.on_sale_timer), planSection, cardTop,
                require(root, R.id.divider_view), cardMiddle, bottomLayout, require(root, R.id.wemo_pass_membership_active),
                require(root, R.id.wemo_pass_purchase));
    }
}
