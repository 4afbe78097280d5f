/*
 * Shows a list of NotificationSwitch rows, each with a title, description and toggle, and lets the
 * toggles of the whole list be enabled or disabled through payloads. A full bind sets the texts
 * and checked state and attaches a fresh NotificationSwitchListener. A partial bind with an enable
 * or disable payload only flips the switch and records the choice in switchesEnabled, so later
 * full binds match. Every view holder gets the construction-time enabled flag and the adapter's
 * cache map.
 */
package app.notificationcenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ToolbarCoordinatorBinding;
import app.util.ViewFinder;

import android.view.LayoutInflater;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanvoza.model.domain.NotificationSwitch;
import com.lanvoza.model.entity._NotificationSwitch;

import java.util.LinkedHashMap;
import java.util.List;

import ui.settings.NotificationSwitchListener;
import com.lanvoza.R;

public final class NotificationSwitchAdapter extends RecyclerView.Adapter
{
    public final List items;
    public final boolean enabled;
    /**
     * A single map is created per adapter and handed to every holder, so all rows share it.
     */
    public final LinkedHashMap cache;
    /**
     * Holds the current toggle state; it starts equal to enabled and changes only through
     * payloads, while enabled keeps the construction value.
     */
    private boolean switchesEnabled;

    public NotificationSwitchAdapter(List items, boolean enabled)
    {
        this.enabled = enabled;
        this.switchesEnabled = enabled;
        this.items = items;
        this.cache = new LinkedHashMap();
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SwitchViewHolder viewHolder = (SwitchViewHolder)holder;
        NotificationSwitch notificationSwitch = (NotificationSwitch)items.get(position);
        viewHolder.getClass();
        viewHolder.titleView.setText(notificationSwitch.getTitle());
        viewHolder.descriptionView.setText(notificationSwitch.getDescription());
        viewHolder.switchView.setChecked(notificationSwitch.isEnabled());
        // The enabled state starts from the adapter's construction value and follows the last
        // enable or disable payload.
        viewHolder.switchView.setEnabled(switchesEnabled);
        viewHolder.switchView.setClickable(switchesEnabled);
        // The new listener replaces the previous one, so a recycled holder reports changes for the
        // item it now shows.
        viewHolder.switchView.setOnCheckedChangeListener(new NotificationSwitchListener(viewHolder, notificationSwitch));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_switch, null, false);
        int id = R.id.notification_switch_texts;
        // Each required child is checked in turn, and id tracks the view being checked, so the
        // exception names the first missing one.
        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.notification_switch_texts) != null)
        {
            id = R.id.notification_switch_description;
            TextView descriptionView = (TextView)ViewFinder.findChildViewById(view, R.id.notification_switch_description);
            if (descriptionView != null)
            {
                id = R.id.notification_switch_title;
                TextView titleView = (TextView)ViewFinder.findChildViewById(view, R.id.notification_switch_title);
                if (titleView != null)
                {
                    id = R.id.notification_switch_toggle;
                    MaterialSwitch aSwitch = (MaterialSwitch)ViewFinder.findChildViewById(view, R.id.notification_switch_toggle);
                    if (aSwitch != null)
                    {
                        // The binding's slots are reused: the description goes in toolbar, the
                        // title in titleText and the switch in appBar, and SwitchViewHolder reads
                        // them back from those same slots.
                        ToolbarCoordinatorBinding binding = new ToolbarCoordinatorBinding((RelativeLayout) view, descriptionView, titleView, aSwitch, 0);
                        LinkedHashMap states = cache;
                        return new SwitchViewHolder(binding, enabled, states);
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads)
    {
        SwitchViewHolder viewHolder = (SwitchViewHolder)holder;
        // With no payload, the base class does a full rebind by calling the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty())
        {
            super.onBindViewHolder(viewHolder, position, payloads);
        }
        else if (payloads.contains("PAYLOAD_ENABLE_SWITCH"))
        {
            // Enable wins when both payloads are queued. The flag is stored so that later full
            // binds of other rows also come out enabled.
            switchesEnabled = true;
            viewHolder.switchView.setEnabled(true);
            viewHolder.switchView.setClickable(true);
        }
        else if (payloads.contains("PAYLOAD_DISABLE_SWITCH"))
        {
            // Payloads other than these two change nothing.
            switchesEnabled = false;
            viewHolder.switchView.setEnabled(false);
            viewHolder.switchView.setClickable(false);
        }
    }
}
