/*
 * Inflates item_vip_plan for one row of a plan list and collects its container, text views and
 * check image. inflate always goes through bind, which looks up all eight child views, throws if
 * any is missing and only then calls the private constructor. The root is exposed both as the
 * field root and, typed as FrameLayout, through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

/**
 * View binding of layout/item_vip_plan.xml: one WeMo Pass plan row of WemoPassPaymentOptionAdapter
 * (label, title, duration, special-offer line, offer price, struck-through original price, check).
 */
public final class PlanItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout planContainer;
    public final TextView label;
    public final TextView vipPlanTitle;
    public final TextView vipPlanDuration;
    public final TextView vipPlanSpecialDuration;
    public final TextView vipPlanSpecialPrice;
    public final TextView vipPlanPrice;
    public final ImageView checkImage;

    /**
     * Private, so every binding comes from bind and has passed its null check.
     */
    private PlanItemBinding(FrameLayout root, LinearLayout planContainer, TextView label, TextView vipPlanTitle, TextView vipPlanDuration,
                            TextView vipPlanSpecialDuration, TextView vipPlanSpecialPrice, TextView vipPlanPrice, ImageView checkImage) {
        this.root = root;
        this.planContainer = planContainer;
        this.label = label;
        this.vipPlanTitle = vipPlanTitle;
        this.vipPlanDuration = vipPlanDuration;
        this.vipPlanSpecialDuration = vipPlanSpecialDuration;
        this.vipPlanSpecialPrice = vipPlanSpecialPrice;
        this.vipPlanPrice = vipPlanPrice;
        this.checkImage = checkImage;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * There is no overload without a parent; with attachToParent false the parent only supplies
     * layout params, and true with a null parent makes addView throw NullPointerException.
     */
    public static PlanItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps inflate returning the row view itself, not the parent, which
        // bind needs for its lookups and cast.
        View view = inflater.inflate(R.layout.item_vip_plan, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Can also rebind a row that is already inflated; the view must be a FrameLayout or the cast
     * below throws ClassCastException.
     */
    public static PlanItemBinding bind(View view) {
        LinearLayout planContainer = view.findViewById(R.id.plan_container);
        TextView label = view.findViewById(R.id.plan_label);
        TextView vipPlanTitle = view.findViewById(R.id.vip_plan_title);
        TextView vipPlanDuration = view.findViewById(R.id.vip_plan_duration);
        TextView vipPlanSpecialDuration = view.findViewById(R.id.vip_plan_special_duration);
        TextView vipPlanSpecialPrice = view.findViewById(R.id.vip_plan_special_price);
        TextView vipPlanPrice = view.findViewById(R.id.vip_plan_price);
        ImageView checkImage = view.findViewById(R.id.plan_check_image);
        // Any one of the eight ids missing stops the bind here, so each field of a returned
        // binding is non-null.
        if (planContainer == null || label == null || vipPlanTitle == null || vipPlanDuration == null || vipPlanSpecialDuration == null
                || vipPlanSpecialPrice == null || vipPlanPrice == null || checkImage == null) {
            throw new NullPointerException("Missing required view in layout item_vip_plan");
        }
        return new PlanItemBinding((FrameLayout) view, planContainer, label, vipPlanTitle, vipPlanDuration, vipPlanSpecialDuration,
                vipPlanSpecialPrice, vipPlanPrice, checkImage);
    }
}
