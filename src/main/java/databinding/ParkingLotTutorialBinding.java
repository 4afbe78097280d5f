/*
 * A binding for the parking tutorial. inflate loads parking_lot_tutorial and can attach it to a
 * parent. bind finds the tutorial pager, its circle indicator, and the OK button's frame and
 * label. bind groups the frame and label into one nested holder instead of looking the button up
 * as a single view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binding of parking_lot_tutorial: the tutorial pages, their page indicator and the OK button
 * (mainPage: firstChild = the button frame, secondChild = its label).
 */
public final class ParkingLotTutorialBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ViewPager pager;
    public final CircleIndicator indicator;
    public final ButtonBinding mainPage;

    private ParkingLotTutorialBinding(LinearLayout rootView, ViewPager pager, CircleIndicator indicator,
                                      ButtonBinding mainPage) {
        this.rootView = rootView;
        this.pager = pager;
        this.indicator = indicator;
        this.mainPage = mainPage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ParkingLotTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ParkingLotTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and added afterwards, so root stays the
        // layout's own LinearLayout. A null parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.parking_lot_tutorial, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ParkingLotTutorialBinding bind(View root) {
        ViewPager pager = root.findViewById(R.id.pager);
        CircleIndicator indicator = root.findViewById(R.id.indicator);
        FrameLayout okFrame = root.findViewById(R.id.parking_tutorial_ok_frame);
        MaterialTextView okText = root.findViewById(R.id.parking_tutorial_ok_text);
        // All four views are checked before any object is built, so a missing id never leaves a
        // half-filled button holder.
        if (pager == null || indicator == null || okFrame == null || okText == null) {
            throw new NullPointerException("Missing required view in parking_lot_tutorial");
        }
        // The holder's fields are typed as plain View, so callers must cast them to FrameLayout or
        // MaterialTextView to use anything beyond View.
        ButtonBinding mainPage = new ButtonBinding(okFrame, okText);
        // The root is cast to LinearLayout, so any other root type throws ClassCastException.
        return new ParkingLotTutorialBinding((LinearLayout) root, pager, indicator, mainPage);
    }

    /** The OK button: firstChild is the clickable frame, secondChild its label. */
    public static final class ButtonBinding {
        public final View firstChild;
        public final View secondChild;

        /**
         * Unlike bind, this public constructor checks nothing and stores whichever two views it
         * receives.
         */
        public ButtonBinding(View firstChild, View secondChild) {
            this.firstChild = firstChild;
            this.secondChild = secondChild;
        }
    }
}
