package app.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvoza.R;

/**
 * Binding of fragment_map: the map surface, the my-location button and the vehicle sheet.
 */
public final class FragmentMapBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final FrameLayout mapSurface;
    public final ImageButton myLocationButton;
    public final LinearLayout bottomSheet;
    public final TextView scooterBattery;
    public final TextView scooterDistance;
    public final TextView scooterPricing;

    private FragmentMapBinding(CoordinatorLayout rootView, FrameLayout mapSurface, ImageButton myLocationButton,
                               LinearLayout bottomSheet, TextView scooterBattery, TextView scooterDistance,
                               TextView scooterPricing) {
        this.rootView = rootView;
        this.mapSurface = mapSurface;
        this.myLocationButton = myLocationButton;
        this.bottomSheet = bottomSheet;
        this.scooterBattery = scooterBattery;
        this.scooterDistance = scooterDistance;
        this.scooterPricing = scooterPricing;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentMapBinding bind(View root) {
        FrameLayout mapSurface = root.findViewById(R.id.map_surface);
        ImageButton myLocation = root.findViewById(R.id.map_my_location);
        LinearLayout bottomSheet = root.findViewById(R.id.map_bottom_sheet);
        TextView battery = root.findViewById(R.id.map_scooter_battery);
        TextView distance = root.findViewById(R.id.map_scooter_distance);
        TextView pricing = root.findViewById(R.id.map_scooter_pricing);
        if (mapSurface == null || myLocation == null || bottomSheet == null || battery == null
                || distance == null || pricing == null) {
            throw new NullPointerException("Missing required view in fragment_map");
        }
        return new FragmentMapBinding((CoordinatorLayout) root, mapSurface, myLocation, bottomSheet, battery,
                distance, pricing);
    }
}
