/*
 * Wraps a WemoNestedScrollView as root together with the MaterialTextView that holds its content;
 * getRoot returns the scroll view, and contentText gives the text view.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.view.widget.WemoNestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
    public final MaterialTextView contentText;
    public final WemoNestedScrollView scrollView;

    public ScrollContentBinding(final WemoNestedScrollView scrollView, final MaterialTextView contentText) {
        this.scrollView = scrollView;
        this.contentText = contentText;
    }

    @Override
    public final View getRoot() {
        return (View)this.scrollView;
    }
}
