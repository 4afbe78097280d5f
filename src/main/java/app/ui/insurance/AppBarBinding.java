/*
 * Binds an already inflated RelativeLayout. bindAppBar finds the app bar layout and toolbar by id
 * and throws a NullPointerException naming the missing resource, rather than returning a partial
 * binding. The public constructor skips those checks. getRoot returns the container typed as
 * RelativeLayout.
 */
package app.ui.insurance;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar block of the protection settings page (the include with id main_page): an AppBarLayout
 * (secondChild) holding a Toolbar (firstChild).
 */
public final class AppBarBinding implements ViewBinding {
    public final RelativeLayout container;
    /**
     * Typed as plain View although bindAppBar stores an AppBarLayout here, so callers cast to use
     * app bar methods.
     */
    public final View secondChild;
    public final View firstChild;

    public AppBarBinding(RelativeLayout container, View secondChild, View firstChild) {
        this.container = container;
        this.secondChild = secondChild;
        this.firstChild = firstChild;
    }

    public static AppBarBinding bindAppBar(View view) {
        AppBarLayout appBarLayout = view.findViewById(com.lanvoza.R.id.main_page_app_bar_layout);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(com.lanvoza.R.id.main_page_app_bar_layout));
        }
        Toolbar toolbar = view.findViewById(com.lanvoza.R.id.main_page_toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(com.lanvoza.R.id.main_page_toolbar));
        }
        // Assumes the view passed in is itself the RelativeLayout; any other root type throws
        // ClassCastException.
        return new AppBarBinding((RelativeLayout) view, appBarLayout, toolbar);
    }

    @Override
    public RelativeLayout getRoot() {
        return container;
    }
}
