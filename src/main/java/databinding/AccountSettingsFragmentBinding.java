/*
 * Holds the views of the account settings page as final fields. The public constructor is the only
 * way to build it. It stores whatever views it is given and checks none of them for null, so the
 * caller must supply each one.
 */
package databinding;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.lanvoza.view.widget.DualInfoListItem;

/**
 * Views of the account settings page (AccountSettingsFragment): the toolbar, the phone / e-mail /
 * address rows and the ComposeView that draws the remaining settings.
 */
public final class AccountSettingsFragmentBinding implements ViewBinding {
    /**
     * getRoot returns this same view, typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout rootView;
    public final ComposeView compose;
    public final MaterialToolbar topAppBar;
    public final DualInfoListItem itemPhone;
    public final DualInfoListItem itemEmail;
    public final DualInfoListItem itemAddress;

    public AccountSettingsFragmentBinding(ConstraintLayout rootView, ComposeView compose, MaterialToolbar topAppBar,
            DualInfoListItem itemPhone, DualInfoListItem itemEmail, DualInfoListItem itemAddress) {
        this.rootView = rootView;
        this.compose = compose;
        this.topAppBar = topAppBar;
        this.itemPhone = itemPhone;
        this.itemEmail = itemEmail;
        this.itemAddress = itemAddress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
