/*
 * Gives typed access to the views of the fragment_map layout. The inflate methods inflate the
 * layout and then pass its root to bind. bind looks up each view by id, stops with a
 * NullPointerException if any is missing, and then builds the binding. The layout's root must be a
 * CoordinatorLayout, because bind casts it to one. Every field is final and is set once in the
 * private constructor, so a binding keeps pointing at the view tree it was built from.
 */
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

import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;
import com.lanvoza.view.widget.RentedActionButtonLayout;

/**
 * Binding of fragment_map: the map surface, the my-location button and the vehicle sheet (with
 * its rent actions and, during a ride, the ride's action row).
 */
public final class FragmentMapBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final FrameLayout mapSurface;
    public final ImageButton myLocationButton;
    public final LinearLayout bottomSheet;
    public final TextView scooterBattery;
    public final TextView scooterDistance;
    public final TextView scooterPricing;
    public final TextView rentStatus;
    public final MaterialButton scooterAction;
    public final MaterialButton cancelReservation;
    public final MaterialButton flashButton;
    /**
     * Holds the ride's action row, which MapFragment shows only while renting and switches with
     * the vehicle's power status.
     */
    public final RentedActionButtonLayout rentedActions;

    private FragmentMapBinding(CoordinatorLayout rootView, FrameLayout mapSurface, ImageButton myLocationButton,
                               LinearLayout bottomSheet, TextView scooterBattery, TextView scooterDistance,
                               TextView scooterPricing, TextView rentStatus, MaterialButton scooterAction,
                               MaterialButton cancelReservation, MaterialButton flashButton,
                               RentedActionButtonLayout rentedActions) {
        this.rootView = rootView;
        this.mapSurface = mapSurface;
        this.myLocationButton = myLocationButton;
        this.bottomSheet = bottomSheet;
        this.scooterBattery = scooterBattery;
        this.scooterDistance = scooterDistance;
        this.scooterPricing = scooterPricing;
        this.rentStatus = rentStatus;
        this.scooterAction = scooterAction;
        this.cancelReservation = cancelReservation;
        this.flashButton = flashButton;
        this.rentedActions = rentedActions;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMapBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot resolve the root's layout params against a
        // parent, so the caller has to attach and size the root itself.
        return inflate(inflater, null, false);
    }

    public static FragmentMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes LayoutInflater return the layout root rather
        // than the parent, which bind needs.
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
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
        TextView rentStatus = root.findViewById(R.id.map_rent_status);
        MaterialButton action = root.findViewById(R.id.map_scooter_action);
        MaterialButton cancel = root.findViewById(R.id.map_cancel_reservation);
        MaterialButton flash = root.findViewById(R.id.map_flash);
        RentedActionButtonLayout rentedActions = root.findViewById(R.id.map_rented_actions);
        // All eleven views are required, so a binding is never built with a null field, and a
        // layout that lacks any one of these ids fails here at once.
        if (mapSurface == null || myLocation == null || bottomSheet == null || battery == null
                || distance == null || pricing == null || rentStatus == null || action == null || cancel == null
                || flash == null || rentedActions == null) {
            throw new NullPointerException("Missing required view in fragment_map");
        }
        // Throws ClassCastException if fragment_map's root view is not a CoordinatorLayout.
        return new FragmentMapBinding((CoordinatorLayout) root, mapSurface, myLocation, bottomSheet, battery,
                distance, pricing, rentStatus, action, cancel, flash, rentedActions);
    }
}
