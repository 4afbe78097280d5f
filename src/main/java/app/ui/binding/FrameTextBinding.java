/*
 * Holds a container and a single text view with a kind chosen by the caller. getRoot checks kinds
 * 0 through 3 plus a default, and every branch returns the container, so any int leaves the root
 * unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup container;
    public final TextView titleText;

    public FrameTextBinding(final ViewGroup container, final TextView titleText, final int n) {
        this.kind = n;
        this.container = container;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            default: {
                return (View)this.container;
            }
            case 0: {
                return (View)this.container;
            }
            case 1: {
                return (View)this.container;
            }
            case 2: {
                return (View)this.container;
            }
            case 3: {
                return (View)this.container;
            }
        }
    }
}
