/*
 * AppCompatImageView subclass that only supplies the constructor used when inflating from XML.
 */
package app.webview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class CustomImageView extends AppCompatImageView {
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
