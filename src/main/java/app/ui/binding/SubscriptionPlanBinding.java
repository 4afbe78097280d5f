package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/subscription_plan_fragment.xml (SubscriptionPlanFragment: next billing
 * date, the monthly plans list and the bottom button). The fragment looks the views up and builds it.
 */
public final class SubscriptionPlanBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button button;
    public final TextView subscriptionDate;
    public final RecyclerView list;

    public SubscriptionPlanBinding(ConstraintLayout rootView, Button button, TextView subscriptionDate, RecyclerView list) {
        this.rootView = rootView;
        this.button = button;
        this.subscriptionDate = subscriptionDate;
        this.list = list;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
