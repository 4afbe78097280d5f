/*
 * Holds a linear-layout root with a material toolbar and a recycler view list. The constructor
 * only stores them, and getRoot returns the root so a host can attach the screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ListToolbarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView list;
    public final MaterialToolbar toolbar;

    public ListToolbarBinding(LinearLayout linearLayout, RecyclerView recyclerView, MaterialToolbar materialToolbar) {
        this.rootView = linearLayout;
        this.list = recyclerView;
        this.toolbar = materialToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
