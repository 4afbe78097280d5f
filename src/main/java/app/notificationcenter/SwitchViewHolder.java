/*
 * Holds the title, description and toggle views of one notification switch row. The views are
 * unpacked from a ToolbarCoordinatorBinding whose slots NotificationSwitchAdapter fills in a fixed
 * order. The holder also keeps the enabled flag and the shared states map that the adapter passes
 * in.
 */
package app.notificationcenter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ToolbarCoordinatorBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.LinkedHashMap;

public final class SwitchViewHolder extends RecyclerView.ViewHolder
{
    public final TextView descriptionView;
    public final TextView titleView;
    public final MaterialSwitch switchView;
    public final boolean enabled;
    /**
     * All holders of one adapter get the same map instance, so an entry put in by one row is seen
     * by every row.
     */
    public final LinkedHashMap states;

    public SwitchViewHolder(ToolbarCoordinatorBinding binding, boolean enabled, LinkedHashMap states)
    {
        super((RelativeLayout)binding.container);
        this.enabled = enabled;
        this.states = states;
        this.titleView = (TextView)binding.titleText;
        // The toolbar slot carries the description view and appBar carries the switch, matching
        // how the adapter builds the binding.
        this.descriptionView = (TextView)binding.toolbar;
        this.switchView = (MaterialSwitch)binding.appBar;
    }
}
