/*
 * Binds the station info view to final fields for its title, message, navigation icon, last update
 * text and positive button. The view comes from layout battery_station_info_fragment, a name that
 * differs from the class name. The only inflate overload takes a parent and an attach flag and
 * then calls bind. bind requires all five views and a LinearLayout root.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;

/**
 * View binding of layout/battery_station_info_fragment.xml. LanraTecInfoFragment: station name,
 * battery count or unavailable message, navigation icon, last update and the OK button.
 */
public final class LanraTecInfoFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final TextView message;
    public final ImageView iconNav;
    public final TextView lastUpdate;
    public final MaterialButton positiveButton;

    /**
     * Private; every instance comes from bind with non-null views.
     */
    private LanraTecInfoFragmentBinding(LinearLayout rootView, TextView title, TextView message, ImageView iconNav, TextView lastUpdate, MaterialButton positiveButton) {
        this.rootView = rootView;
        this.title = title;
        this.message = message;
        this.iconNav = iconNav;
        this.lastUpdate = lastUpdate;
        this.positiveButton = positiveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload, so callers pass the parent explicitly; a null parent
     * is accepted when attachToParent is false. The root is added with addView only when
     * attachToParent is true.
     */
    public static LanraTecInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.battery_station_info_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the whole subtree of root, so the views may be nested at any depth.
     */
    public static LanraTecInfoFragmentBinding bind(View root) {
        TextView title = root.findViewById(R.id.title);
        TextView message = root.findViewById(R.id.message);
        ImageView iconNav = root.findViewById(R.id.icon_nav);
        TextView lastUpdate = root.findViewById(R.id.last_update);
        MaterialButton positiveButton = root.findViewById(R.id.positive_button);
        // A single check for five views; the thrown message does not say which one is absent.
        if (title == null || message == null || iconNav == null || lastUpdate == null || positiveButton == null) {
            throw new NullPointerException("Missing required view in layout battery_station_info_fragment");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new LanraTecInfoFragmentBinding((LinearLayout) root, title, message, iconNav, lastUpdate, positiveButton);
    }
}
