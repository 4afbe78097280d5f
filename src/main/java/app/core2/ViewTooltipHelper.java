/*
 * Sets or clears a view's tooltip text, calling z1_2.a on API 26 and later and taking the B1_2
 * path below that.
 */
package app.core2;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.B1_2;
import androidx.appcompat.widget.z1_2;

public abstract class ViewTooltipHelper {
    public static void setTooltip(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            z1_2.a(view, charSequence);
            return;
        }
        B1_2 pendingHandler = B1_2.k;
        // Below API 26, a pending B1_2.k bound to this same view is cleared first; then non-empty
        // text creates a new B1_2 for the view.
        if (pendingHandler != null && pendingHandler.a == view) {
            B1_2.b(null);
        }
        if (!TextUtils.isEmpty(charSequence)) {
            new B1_2(view, charSequence);
            return;
        }
        // Null or empty text ends here: the active handler for this view is ended, then long-click
        // and hover listeners are removed and long-click is turned off.
        B1_2 activeHandler = B1_2.l;
        if (activeHandler != null && activeHandler.a == view) {
            activeHandler.a();
        }
        view.setOnLongClickListener(null);
        view.setLongClickable(false);
        view.setOnHoverListener(null);
    }
}
