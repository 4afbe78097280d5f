/*
 * Holds the four text views of one wallet order row, so the adapter can keep them as the row's tag
 * and reuse them without looking them up again when the row view is recycled.
 */
package app.dialog2;

import android.widget.TextView;

public final class OrderRowViews {

    public final TextView typeView;
    public final TextView amountView;
    public final TextView idView;
    public final TextView dateView;

    public OrderRowViews(TextView typeView, TextView amountView, TextView idView, TextView dateView) {
        this.typeView = typeView;
        this.amountView = amountView;
        this.idView = idView;
        this.dateView = dateView;
    }
}
