/*
 * Handles two clicks on the pass screen, picked by kind. Kind 0 switches the benefits list between
 * two item lists held by the fragment and updates the toggle button's label and arrow to match.
 * Any other kind logs a subscribe click and opens the plan dialog. The fragment's isFirstLoad flag
 * is the shared state that decides which list and which label are shown.
 */
package app.plans;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvoza.R;

import java.util.List;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.InteractionType;
import app.analytics.events.TrackingEvent;
import app.compose.StringFormatter;
import app.data.Dispatcher;
import androidx.core.content.ContextCompat;

public final class PlanToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final WemoPassFragment fragment;

    public PlanToggleClickListener(WemoPassFragment wemoPassFragment, int kind) {
        this.kind = kind;
        this.fragment = wemoPassFragment;
    }

    @Override
    public final void onClick(View view) {
        Object list;
        WemoPassFragment wemoPassFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Each click flips the flag, and the text, icon and list below are all chosen from
                // its new value, so they stay in step.
                wemoPassFragment.isFirstLoad = !wemoPassFragment.isFirstLoad;
                wemoPassFragment.getBinding().benefitsSection.toggleButton.setText(wemoPassFragment.getString(wemoPassFragment.isFirstLoad ? R.string.vip_button_show_all : R.string.vip_button_hide_exclusive));
                wemoPassFragment.getBinding().benefitsSection.toggleButton.setIcon(wemoPassFragment.isFirstLoad ? ContextCompat.getDrawable(wemoPassFragment.requireContext(), R.drawable.ic_arrow_upward) : ContextCompat.getDrawable(wemoPassFragment.requireContext(), R.drawable.ic_arrow_downward));
                // True submits pendingItems, false submits itemsSnapshot.
                if (wemoPassFragment.isFirstLoad) {
                    list = wemoPassFragment.pendingItems;
                } else {
                    list = wemoPassFragment.itemsSnapshot;
                }
                RecyclerView.Adapter adapter = wemoPassFragment.getBinding().benefitsSection.benefitsList.getAdapter();
                ListAdapter listAdapter = null;
                // If the list's adapter is absent or not a PlanAdapter, the button still changes
                // but no list is submitted.
                if (adapter instanceof PlanAdapter) {
                    listAdapter = (PlanAdapter) adapter;
                }
                if (listAdapter != null) {
                    listAdapter.submitList((List) list);
                    return;
                }
                return;
            default:
                AnalyticsEventLogger userEventTracker = wemoPassFragment.getUserEventTracker();
                Bundle bundle = StringFormatter.bundleOf("view", "main");
                bundle.putString("action", InteractionType.CLICK.getRawValue());
                // This bundle holds view, action and description only.
                bundle.putString("description", TrackingEvent.CLICK_WEMO_PASS_SUBSCRIBE.getDescription());
                Dispatcher.logEventDefault(userEventTracker.tracker, "WeMo_PASS", bundle, 4);
                // The event is logged before the dialog opens.
                wemoPassFragment.showPlanDialog();
                return;
        }
    }
}
