/*
 * Nests a ProfileBinding as header inside a LinearLayout root. The kind comes from the caller, and
 * both the 0 case and the default of getRoot return root, so the root never varies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearHolderBinding implements ViewBinding {
    public final int kind;
    public final LinearLayout root;
    public final ProfileBinding header;

    public LinearHolderBinding(final LinearLayout root, final ProfileBinding header, final int n) {
        this.kind = n;
        this.root = root;
        this.header = header;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            default: {
                return (View)this.root;
            }
            case 0: {
                return (View)this.root;
            }
        }
    }
}
